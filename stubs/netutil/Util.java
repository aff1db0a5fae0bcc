// OkHttp's internal Util under the name its copy gives it; hands on to okhttp3.internal.Util.
package netutil;

import java.net.Socket;
import java.util.Comparator;

public final class Util {
  public static final byte[] EMPTY_BYTE_ARRAY = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;

  private Util() {}

  public static void closeQuietly(Socket socket) {
    okhttp3.internal.Util.closeQuietly(socket);
  }

  public static String[] intersect(String[] first, String[] second, Comparator comparator) {
    return okhttp3.internal.Util.intersect(first, second, comparator);
  }
}
