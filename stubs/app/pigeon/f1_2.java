// Stand-in for Media3's Util string helpers, under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.pigeon;

public class f1_2 {
  public static String d(String text) {
    return text == null ? null : text.toUpperCase(java.util.Locale.US);
  }
}
