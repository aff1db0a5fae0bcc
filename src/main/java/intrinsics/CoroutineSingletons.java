package intrinsics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineSingletons {
    /**
     * Continuations compare results against this constant by identity.
     */
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED,

    ;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CoroutineSingletons() {
    }
}
