// Stand-in for flutter_contacts' contact change kinds (TaskRunnable kind 2).
package app.sync;

public enum ChangeType {
  ADDED,
  UPDATED,
  REMOVED
}
