// Stand-in for the Flutter embedding's FlutterJNI (no engine: the default font manager is only marked prefetched; no registry serves it): only the members that the code calls.
package io.flutter.embedding.engine;

public class FlutterJNI {
  public boolean fontManagerPrefetched;

  public void prefetchDefaultFontManager() {
    fontManagerPrefetched = true;
  }
}
