// Stand-in for the Flutter embedding's FlutterLoader initialization task (its Callable): the
// loader it initialises.
package tasks;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterLoaderInitTask {
  public final FlutterLoader b;

  public FlutterLoaderInitTask(FlutterLoader loader) {
    this.b = loader;
  }
}
