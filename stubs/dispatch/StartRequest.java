// Stand-in for flutter_contacts' request code of the native contact pickers (no registry serves it): only the members that dispatch.ConfigModule uses.
package dispatch;

public final class StartRequest {
  public int requestCode;
}
