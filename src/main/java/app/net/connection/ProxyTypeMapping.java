/*
 * Builds, at class load, a table from Proxy.Type ordinals to switch case numbers. DIRECT maps to
 * 1, HTTP maps to 2, and any other type stays 0.
 */
package app.net.connection;

import java.net.Proxy;

// Case numbers for switching over proxy types.
public abstract class ProxyTypeMapping {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        // Each store sits in its own try, so a missing enum constant leaves only that slot at 0.
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
