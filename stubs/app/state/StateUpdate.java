// Library unknown (TaskRunnable kind 1), kept under the code's own name: one state update.
package app.state;

public class StateUpdate {}
