// Stand-in for the Flutter embedding's io.flutter.embedding.engine.loader.FlutterLoader: Flutter
// packages the app's assets under flutter_assets/ in the APK's assets.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
  /** The engine's JNI (FlutterLoader's flutterJNI). */
  public io.flutter.embedding.engine.FlutterJNI f = new io.flutter.embedding.engine.FlutterJNI();

  public String getLookupKeyForAsset(String asset) {
    return "flutter_assets/" + asset;
  }
}
