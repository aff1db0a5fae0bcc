// Stand-in for flutter_contacts' request code of the permission request (no registry serves it): only the members that dispatch.ConfigModule uses.
package launch;

public final class PermissionRequest {
  public int requestCode;
}
