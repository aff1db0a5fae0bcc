package app.core;

import java.util.Iterator;
import java.util.Set;

public abstract class RangeUtils {

    /**
     * Returns whether {@code set} holds a range compatible with {@code range}; a zero value in
     * {@code range} matches any candidate value.
     */
    public static final boolean containsMatchingRange(i0.i0_2 range, Set set) {
        range.getClass();
        set.getClass();
        // A range for which b() holds must be present exactly, with no wildcard matching.
        if (range.b()) {
            return set.contains(range);
        }
        Iterator iterator = set.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            i0.i0_2 candidate = (i0.i0_2) match;
            i2.e_2.g("Fully specified range is not actually fully specified.", candidate.b());
            int requestedSecondary = range.b;
            // The requested second value must equal the candidate's unless it is 0.
            if (requestedSecondary != 0 && requestedSecondary != candidate.b) {
                continue;
            }
            i2.e_2.g("Fully specified range is not actually fully specified.", candidate.b());
            int requestedPrimary = range.a;
            if (requestedPrimary == 0) {
                break;
            }
            int candidatePrimary = candidate.a;
            // A requested first value of 2 matches any candidate except 1, and any other nonzero
            // value must be equal. Example: a request of (2, 0) matches a candidate of (3, 7) but
            // not (1, 7).
            if (requestedPrimary == 2 && candidatePrimary != 1 || requestedPrimary == candidatePrimary) {
                break;
            }
        }
        // The loop stops at the first compatible candidate.
        return match != null;
    }
}
