package text.numeric;

/** The parent that Kotlin's multi-file facade chain gives StringHelpers; it adds nothing. */
public abstract class StringHelpersBase {
}
