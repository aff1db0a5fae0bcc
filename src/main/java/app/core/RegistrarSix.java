/*
 * Singleton ObjectEncoder whose encode always throws; initializing the class registers six
 * MetricTag bindings, Registration 1 through 6, all in the default scope.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import registry.Bindings;

public final class RegistrarSix implements ObjectEncoder {
  public static final RegistrarSix INSTANCE = new RegistrarSix();

  // No value gets through: null ends in a NullPointerException, anything else in a ClassCastException.
  @Override
  public final void encode(Object o, Object o2) {
    if (o == null) {
      // The cast runs first, so with a null o and an o2 that is neither null nor a ChannelMessage,
      // the exception is ClassCastException.
      ChannelMessage message = (ChannelMessage) o2;
      throw new NullPointerException();
    }
    throw new ClassCastException();
  }

  static {
    // Runs once at class initialization, after INSTANCE is set, registering 1 to 6 in order.
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(2, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(3, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(4, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(5, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(6, ScopeKind.DEFAULT)));
  }
}
