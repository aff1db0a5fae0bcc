// Stand-in, under the code's name, for the config holder that a ConfigSource makes (library unknown).
package app.dispatch3;

public interface ConfigHolder {}
