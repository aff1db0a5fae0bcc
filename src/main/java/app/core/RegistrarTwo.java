/*
 * Singleton ObjectEncoder whose encode always throws; initializing the class registers two
 * MetricTag bindings, Registration 1 and 2, in the default scope.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import registry.Bindings;

public final class RegistrarTwo implements ObjectEncoder {
  public static final RegistrarTwo INSTANCE = new RegistrarTwo();

  // No value gets through: null ends in a NullPointerException, anything else in a ClassCastException.
  @Override
  public final void encode(Object o, Object o2) {
    if (o == null) {
      ChannelMessage message = (ChannelMessage) o2;
      throw new NullPointerException();
    }
    throw new ClassCastException();
  }

  static {
    // Runs once at class initialization, right after INSTANCE is assigned, in the order 1 then 2.
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(2, ScopeKind.DEFAULT)));
  }
}
