/*
 * Checks whether a set of camera DynamicRange values can serve a requested range, where the
 * unspecified parts of the request act as wildcards.
 */
package app.core;

import androidx.camera.core.DynamicRange;
import androidx.core.util.Preconditions;
import java.util.Iterator;
import java.util.Set;

public abstract class RangeUtils {

    /**
     * Returns whether {@code set} holds a range compatible with {@code range}; a zero value in
     * {@code range} matches any candidate value.
     */
    public static final boolean containsMatchingRange(DynamicRange range, Set set) {
        // Both getClass calls throw NullPointerException on a null argument before any work is
        // done.
        range.getClass();
        set.getClass();
        // A fully specified range must be present exactly, with no wildcard matching.
        if (range.isFullySpecified()) {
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
            DynamicRange candidate = (DynamicRange) match;
            // Every member reached in the set must be fully specified; a partly specified one
            // throws IllegalStateException.
            Preconditions.checkState(candidate.isFullySpecified(), "Fully specified range is not actually fully specified.");
            int requestedSecondary = range.getBitDepth();
            // Bit depth is compared first, and an unspecified requested depth accepts any
            // candidate depth.
            if (requestedSecondary != DynamicRange.BIT_DEPTH_UNSPECIFIED && requestedSecondary != candidate.getBitDepth()) {
                continue;
            }
            Preconditions.checkState(candidate.isFullySpecified(), "Fully specified range is not actually fully specified.");
            int requestedPrimary = range.getEncoding();
            if (requestedPrimary == DynamicRange.ENCODING_UNSPECIFIED) {
                break;
            }
            int candidatePrimary = candidate.getEncoding();
            // HDR_UNSPECIFIED accepts any candidate encoding except SDR, and any other requested
            // encoding must match exactly. Example: a request of HDR_UNSPECIFIED with 10-bit depth
            // matches an HLG 10-bit candidate but not an SDR one.
            if (requestedPrimary == DynamicRange.ENCODING_HDR_UNSPECIFIED && candidatePrimary != DynamicRange.ENCODING_SDR || requestedPrimary == candidatePrimary) {
                break;
            }
        }
        // match holds the first member that passed, or null once the iterator ran out.
        return match != null;
    }
}
