/*
 * Exposes a shared ObjectEncoder INSTANCE. On class initialization, it runs seven Registrations
 * for DataType through Helpers.annotate and then Helpers.toDescriptor, one call per id.
 */
package app.core;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import util.Helpers;

public final class Binding7Installer implements ObjectEncoder {
    
    /**
     * Static initializers run in textual order, so this instance is assigned before any of the
     * registrations below run.
     */
    public static final Binding7Installer INSTANCE = new Binding7Installer();

    
    static {
        // Each line registers one id, ascending from 1 to 7, all with DEFAULT scope. The returned
        // descriptors are discarded, so only the effects of the Helpers calls remain, and a
        // failure in any call aborts class initialization.
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(1, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(2, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(3, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(4, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(5, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(6, ScopeKind.DEFAULT)));
        Helpers.toDescriptor(Helpers.annotate(DataType.class, new Registration(7, ScopeKind.DEFAULT)));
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
