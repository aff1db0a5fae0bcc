/*
 * Marker values; the continuations compare read results to COROUTINE_SUSPENDED by identity to
 * detect suspension.
 */
package intrinsics;

import enums.EnumEntries;
import enums.EnumEntriesList;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED,

    ;

    private static final EnumEntries entries = new EnumEntriesList(values());

    CoroutineSingletons() {
    }
}
