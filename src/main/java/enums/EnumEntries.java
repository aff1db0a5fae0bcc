package enums;

/** Kotlin's EnumEntries (an enum's constants as a list) under the name that the shrunk build gave it. */
public interface EnumEntries<E extends Enum<E>> extends kotlin.enums.EnumEntries<E> {
}
