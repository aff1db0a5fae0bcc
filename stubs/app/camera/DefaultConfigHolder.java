// Stand-in, under the code's name, for the config holder that CameraConfigProvider makes (library
// unknown).
package app.camera;

import app.dispatch3.ConfigHolder;

public final class DefaultConfigHolder implements ConfigHolder {}
