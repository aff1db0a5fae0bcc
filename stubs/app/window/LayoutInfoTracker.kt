// Stand-in, under the code's name, for androidx.window's WindowInfoTracker (AAR only): its layout
// backend.
package app.window

import app.window.backend.LayoutBackend

class LayoutInfoTracker(@JvmField val backend: LayoutBackend)
