package text.numeric;

/** The parent that Kotlin's multi-file facade chain gives DoubleParser; it adds nothing. */
public abstract class DoubleParserBase {
}
