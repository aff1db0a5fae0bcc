// Stand-in for flutter_image_compress's CompressListHandler (kind 19), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package v9;

public class c_2 {
  public Call e;
  public io.flutter.plugin.common.MethodChannel.Result result;

  /** The call: c is its argument list. */
  public static final class Call {
    public Object c;
  }

  /** Replies with the compressed bytes, or null. */
  public void a(byte[] bytes) {
    result.success(bytes);
  }
}
