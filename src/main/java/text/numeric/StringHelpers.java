package text.numeric;

import java.util.Objects;

/**
 * String comparison, search and replace helpers.
 */
public abstract class StringHelpers extends StringHelpersBase {

    /**
     * Case-insensitive equality where {@code null == null} is {@code true} and
     * {@code null} never equals a non-null string.
     */
    public static boolean equalsIgnoreCaseNullSafe(String receiver, String other) {
        // A null receiver equals only null.
        if (receiver == null) {
            return other == null;
        }
        return receiver.equalsIgnoreCase(other);
    }

    /**
     * Replaces every occurrence of {@code old} in {@code receiver} with {@code replacement}
     * (case-sensitive). An empty {@code old} inserts the replacement before every
     * character and at the end.
     */
    public static String replace(String receiver, String old, String replacement) {
        Objects.requireNonNull(receiver, "receiver");
        Objects.requireNonNull(old, "old");
        Objects.requireNonNull(replacement, "replacement");

        // With no occurrence, the receiver itself is returned.
        int firstIndex = StringFunctions.indexOf(receiver, old, 0, false);
        if (firstIndex < 0) {
            return receiver;
        }

        final int oldLength = old.length();
        // Search at least one character further each time so an empty pattern still advances.
        final int step = oldLength >= 1 ? oldLength : 1;

        // old cannot be longer than receiver once a match exists, so only int overflow can make
        // capacity negative. The builder still grows past this first estimate.
        final int remaining = receiver.length() - oldLength;
        final int capacity = remaining + replacement.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }

        var builder = new StringBuilder(capacity);
        int i = 0;

        while (true) {
            // Empty old example: "ab" with "-" gives "-a-b-".
            builder = builder.append(receiver, i, firstIndex).append(replacement);
            i = firstIndex + oldLength;
            // Only an empty old can match at receiver.length(). Searching again would start past
            // the end.
            if (firstIndex >= receiver.length()) {
                break;
            }
            firstIndex = StringFunctions.indexOf(receiver, old, firstIndex + step, false);
            // The search starts at index 1 or later, so any match is at least 1. The loop
            // therefore stops only when nothing is found.
            if (firstIndex <= 0) {
                break;
            }
        }
        // Copies the text after the last match.
        return builder.append(receiver, i, receiver.length()).toString();
    }

    /**
     * {@link String#regionMatches} with the comparison optionally ignoring case.
     */
    public static final boolean regionMatchesIgnoreCase(final int receiver, final int thatOffset, final int length, final String other, final String otherOffset, final boolean ignoreCase) {
        Objects.requireNonNull(other);
        Objects.requireNonNull(otherOffset);
        if (!ignoreCase) {
            // Compares other from offset receiver against the string otherOffset from offset
            // thatOffset, over length chars.
            return other.regionMatches(receiver, otherOffset, thatOffset, length);
        }
        return other.regionMatches(ignoreCase, receiver, otherOffset, thatOffset, length);
    }

    /** Whether {@code receiver} starts with {@code other} at {@code index}, optionally ignoring case. */
    public static boolean startsWithAt(int index, final String receiver, final String other, final boolean ignoreCase) {
        Objects.requireNonNull(receiver);
        return ignoreCase
            ? regionMatchesIgnoreCase(index, 0, other.length(), receiver, other, ignoreCase)
            : receiver.startsWith(other, index);
    }

    /** Whether {@code receiver} starts with {@code prefix}, optionally ignoring case. */
    public static boolean startsWith(final String receiver, final String prefix, final boolean ignoreCase) {
        Objects.requireNonNull(receiver);
        Objects.requireNonNull(prefix);
        return ignoreCase
            ? regionMatchesIgnoreCase(0, 0, prefix.length(), receiver, prefix, ignoreCase)
            : receiver.startsWith(prefix);
    }

}
