/*
 * Exposes a shared ObjectEncoder INSTANCE. When the class is initialized, it runs a Registration
 * for DataType through Helpers.annotate and then Helpers.toDescriptor.
 */
package app.core;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import util.Helpers;

public final class Binding1Registrar implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the registration
     * block below executes.
     */
    public static final Binding1Registrar INSTANCE = new Binding1Registrar();

    
    static {
        // This registers id 1 with DEFAULT scope, and the returned descriptor is not kept.
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(1, ScopeKind.DEFAULT)));
    }

    
    @Override
    public final void encode(Object instance, Object context) {
        if (instance == null) {
            ChannelMessage msg = (ChannelMessage) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
