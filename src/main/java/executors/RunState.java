package executors;

/** Where SerialExecutor's worker is: not scheduled, being handed to the delegate, scheduled, or draining. */
public enum RunState {
  IDLE,
  QUEUING,
  QUEUED,
  RUNNING,
}
