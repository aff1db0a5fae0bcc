// Stand-in for Media3's C.UUID_NIL.
package tracks;

import java.util.UUID;

public final class SchemeIds {
    public static final UUID DEFAULT = new UUID(0L, 0L);

    private SchemeIds() {}
}
