/*
 * Immutable key built from the kind and position in channel arguments. Its equality and hash code
 * cover those two fields, so it can serve as a key in hash-based collections.
 */
package app.core;

import java.util.Arrays;
import params.ChannelArgs;
import util.Equality;

public final class ChannelKey {
    public final ChannelKind kind;
    public final Integer position;

    public ChannelKey(final ChannelArgs channelArgs) {
        // Each cast throws ClassCastException if the arguments hold a value of another type, and a
        // null value passes through unchanged.
        this.kind = (ChannelKind) channelArgs.kind;
        this.position = (Integer) channelArgs.position;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelKey)) {
            return false;
        }
        final ChannelKey other = (ChannelKey) obj;
        return Equality.areEqual(this.kind, other.kind) && Equality.areEqual(this.position, other.position) && Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash covers the same fields that equals compares, so equal keys share a hash code.
        return Arrays.hashCode(new Object[]{this.kind, this.position, null, null});
    }
}
