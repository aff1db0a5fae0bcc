// Library unknown (TaskRunnable kind 1), kept under the code's own name: takes a state update.
package app.dispatch;

import app.state.StateUpdate;

public interface StateUpdateReceiver {
  void onStateUpdate(StateUpdate update);
}
