package text.numeric;

/**
 * Checks that a string is a floating-point literal before handing it to
 * {@link Double#parseDouble(String)}.
 */
public abstract class DoubleParser extends DoubleParserBase {

    /**
     * Returns {@code true} if {@code text}, ignoring surrounding whitespace, is a
     * decimal or hexadecimal floating-point literal, {@code NaN} or {@code Infinity}.
     */
    public static final boolean isValidDouble(String text) {
        final int len = text.length();

        // Trim whitespace from both ends: ASCII 0x00..0x20.
        int i = 0;
        while (i <= len - 1 && text.charAt(i) <= 32) {
            i++;
        }
        // An empty or all-whitespace string is rejected.
        if (!(i <= len - 1)) {
            return false;
        }
        // From here i and end are inclusive bounds of the trimmed text, for example i=1 and end=3
        // for " NaN ".
        int end = len - 1;
        while (end > i && text.charAt(end) <= 32) {
            end--;
        }

        int p = i;
        if (text.charAt(p) == '+' || text.charAt(p) == '-') {
            p++;
            if (!(p <= end)) {
                return false;
            }
        }

        boolean consumedFixed;

        // OR with 0x20 folds 'X' to 'x', so both 0x and 0X start a hex literal.
        boolean isHex = text.charAt(p) == '0'
            && (p + 1 <= end ? (text.charAt(p + 1) | 0x20) == 'x' : false);

        if (isHex) {
            int q = p + 2;
            int digitsStart = q;
            while (q <= end) {
                char c = text.charAt(q);
                // Masking the difference to 16 bits turns characters below '0' into large values,
                // so one unsigned compare checks the range: '/' gives -1 & 0xFFFF = 65535, not
                // below 10; 'F' | 0x20 is 'f', and 'f' - 'a' = 5 is below 6.
                boolean hexDigit = (c - '0' & 0xFFFF) < 10
                    || ((c | 0x20) - 'a' & 0xFFFF) < 6;
                if (!hexDigit) {
                    break;
                }
                q++;
            }
            boolean consumedIntDigits = digitsStart != q;
            boolean consumedDot = false;
            int dotPos = q;
            if (q <= end && text.charAt(q) == '.') {
                dotPos = q + 1;
                int fracDigits = dotPos;
                while (fracDigits <= end) {
                    char c = text.charAt(fracDigits);
                    boolean hexDigit = (c - '0' & 0xFFFF) < 10
                        || ((c | 0x20) - 'a' & 0xFFFF) < 6;
                    if (!hexDigit) {
                        break;
                    }
                    fracDigits++;
                }
                consumedDot = dotPos != fracDigits;
                dotPos = fracDigits;
            }
            // The mantissa needs a digit before or after the dot: "0x.p1" fails here, while
            // "0x1.p1" passes.
            if (!consumedIntDigits && !consumedDot) {
                consumedFixed = false;
            } else {
                consumedFixed = true;
                p = dotPos;
            }
            if (!consumedFixed || p > end) {
                return false;
            }
            // hex float: mandatory p/P exponent
        } else {
            int q = p;
            while (q <= end && (text.charAt(q) - '0' & 0xFFFF) < 10) {
                q++;
            }
            boolean consumedIntDigits = p != q;
            boolean consumedDot = false;
            int dotPos = q;
            // A trailing dot is consumed even without fraction digits, so "1." and ".5" pass while
            // "." alone fails.
            if (q <= end && text.charAt(q) == '.') {
                dotPos = q + 1;
                int fracDigits = dotPos;
                while (fracDigits <= end && (text.charAt(fracDigits) - '0' & 0xFFFF) < 10) {
                    fracDigits++;
                }
                consumedDot = dotPos != fracDigits;
                q = fracDigits;
            }
            p = q;
            if (!consumedIntDigits && !consumedDot) {
                // No digits: only "NaN" or "Infinity" may follow, case-sensitive.
                String keyword = null;
                // The keyword is chosen from the remaining span: end == p + 2 leaves three
                // characters for NaN, and end == p + 7 leaves eight for Infinity; "-Infinity"
                // gives p=1 and end=8.
                if (end == p + 2) {
                    keyword = "NaN";
                } else if (end == p + 7) {
                    keyword = "Infinity";
                }
                if (keyword != null && StringFunctions.indexOf(text, keyword, p, false) == p) {
                    p = end + 1;
                } else {
                    return false;
                }
            }
            // A decimal with nothing after the mantissa is complete, for example "12.5".
            if (p > end) {
                return true;
            }
        }

        // Exponent: required for hex floats, optional for decimals.
        int q = p + 1;
        // p is within bounds here, because both branches above return when p passes end.
        char marker = (char) (text.charAt(p) | 0x20);
        boolean isExp = isHex ? marker == 'p' : marker == 'e';

        if (isExp) {
            // Sign
            if (q > end) {
                return false;
            }
            if (text.charAt(q) == '+' || text.charAt(q) == '-') {
                q++;
                if (!(q <= end)) {
                    return false;
                }
            }
            // Digits: at least one must follow the marker and its sign.
            int digitsStart = q;
            while (q <= end && (text.charAt(q) - '0' & 0xFFFF) < 10) {
                q++;
            }
            if (q == digitsStart) {
                return false;
            }
        } else if (!isHex && (marker == 'f' || marker == 'd')) {
            // A decimal may end with a single f/d suffix.
            return q > end;
        } else {
            return false;
        }

        // After the exponent digits, at most one character may remain and it must be f or d in
        // either case: "1.5e10f" passes, "1e5ff" fails.
        if (q <= end) {
            if (q != end) {
                return false;
            }
            char suffix = (char) (text.charAt(q) | 0x20);
            if (suffix != 'f' && suffix != 'd') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the parsed value if {@code s} passes {@link #isValidDouble(String)}
     * and parses, otherwise {@code null}.
     */
    public static Double toDoubleOrNull(String s) {
        // The catch covers text that this check accepts but Double.parseDouble still rejects.
        try {
            return isValidDouble(s) ? Double.parseDouble(s) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
