// Stand-in for the Flutter embedding's io.flutter.embedding.engine.loader.FlutterLoader: Flutter
// packages the app's assets under flutter_assets/ in the APK's assets. Its initialization prefetches
// the engine's default font manager (the build's merged DeferredTask, kind 0).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
  /** The engine's JNI (FlutterLoader's flutterJNI). */
  public io.flutter.embedding.engine.FlutterJNI f = new io.flutter.embedding.engine.FlutterJNI();

  private boolean started;

  public void startInitialization(android.content.Context applicationContext) {
    if (started) {
      return;
    }
    started = true;
    new tasks.DeferredTask(0, new tasks.FlutterLoaderInitTask(this)).run();
  }

  public String getLookupKeyForAsset(String asset) {
    return "flutter_assets/" + asset;
  }
}
