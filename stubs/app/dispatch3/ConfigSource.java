// Stand-in, under the code's name, for the config-source interface that CameraConfigProvider
// implements (library unknown): makes a config holder and gives the config store.
package app.dispatch3;

public interface ConfigSource {
  ConfigHolder createConfigHolder();

  ValueFormat getConfigStore();
}
