// Stand-in (identity unknown, kept under the code's name): an enum whose entries carry an int
// value, which EnumLookup.findByValue searches. The constants are placeholders.
package enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValueEnum {
    FIRST(0),
    SECOND(1),
    THIRD(2);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final int value;

    ValueEnum(int value) {
        this.value = value;
    }
}
