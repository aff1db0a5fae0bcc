package xi;

/** Kotlin's Lazy under the shrunk build's name. */
public interface j extends kotlin.Lazy<Object> {
}
