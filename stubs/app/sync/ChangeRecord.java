// Stand-in for flutter_contacts' contact change (TaskRunnable kind 2): what changed, on which id.
package app.sync;

public final class ChangeRecord {
  public final ChangeType type;
  public final String id;

  public ChangeRecord(ChangeType type, String id) {
    this.type = type;
    this.id = id;
  }
}
