/*
 * Exposes a shared ObjectEncoder INSTANCE. On class initialization, it runs three Registrations
 * for DataType through Helpers.annotate and then Helpers.toDescriptor.
 */
package app.core;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import util.Helpers;

public final class Binding3Loader implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance is assigned before the
     * registration block runs.
     */
    public static final Binding3Loader INSTANCE = new Binding3Loader();

    
    static {
        // Ids 1 to 3 are registered one call each, in ascending order, all with DEFAULT scope, and
        // the returned descriptors are not kept.
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(1, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(2, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(3, ScopeKind.DEFAULT)));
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
