// Stand-in for the Flutter embedding's FlutterLoader initialization task (its Callable), under the
// shrunk build's name: the loader it initialises.
package tasks;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class ConfigModule {
  public final FlutterLoader b;

  public ConfigModule(FlutterLoader loader) {
    this.b = loader;
  }
}
