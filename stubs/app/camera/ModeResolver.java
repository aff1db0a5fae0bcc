package app.camera;

import java.util.Map;

/** Stand-in for camera-pipe's graph config builder: the config it would build, as text. */
public final class ModeResolver {
    public Object resolve(int mode, app.dispatch3.ModeInfo info, boolean flag, app.modes.Token token, Object defaults,
            Map parameters, Map extras) {
        return "GraphConfig(" + token + ", mode " + mode + ", parameters " + parameters + ", extras " + extras + ")";
    }
}
