package ve;

/** Type of EdgeEffectSupport.implementation, a field that nothing reads or sets. */
public final class EdgeEffectImpl {
}
