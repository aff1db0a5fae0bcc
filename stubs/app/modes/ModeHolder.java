package app.modes;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Stand-in for the camera-pipe session state whose operating mode, parameters and extras are resolved into a graph config. */
public final class ModeHolder {
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(new app.dispatch3.ModeState(false));
    public final MutableStateFlow<Object> modeFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Object> headersFlow = StateFlowKt.MutableStateFlow(java.util.Collections.emptyMap());
    public final MutableStateFlow<Object> extrasFlow = StateFlowKt.MutableStateFlow(java.util.Collections.emptyMap());
}
