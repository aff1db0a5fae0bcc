// Stand-in for flutter_contacts' request code of the native contact editor (no registry serves it): only the members that dispatch.ConfigModule uses.
package dispatch;

public final class EditRequest {
  public int requestCode;
}
