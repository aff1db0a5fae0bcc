// Stand-in, under the code's name, for a merged block (the int picks the variant; 5 unregisters a
// layout listener from the tracker's backend).
package app.callbacks

import app.window.LayoutInfoTracker

class UnregisterBlock(private val kind: Int, private val tracker: LayoutInfoTracker, private val listener: i2.Consumer) : () -> Unit {
    override fun invoke() = tracker.backend.unregisterLayoutChangeCallback(listener)
}
