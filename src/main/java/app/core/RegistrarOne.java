package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import registry.Bindings;

/**
 * Loading this class registers one MetricTag binding through Bindings.
 */
public final class RegistrarOne implements ObjectEncoder {
  public static final RegistrarOne INSTANCE = new RegistrarOne();

  // No value gets through: null ends in a NullPointerException, anything else in a ClassCastException.
  @Override
  public final void encode(Object o, Object o2) {
    if (o == null) {
      // A non-ChannelMessage o2 makes this cast throw ClassCastException first.
      ChannelMessage message = (ChannelMessage) o2;
      throw new NullPointerException();
    }
    throw new ClassCastException();
  }

  static {
    Bindings.register(
        Bindings.bind(
            MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
  }
}
