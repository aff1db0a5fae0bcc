package transforms;

/** The JSON store's transformer under the name ChannelFactory gives it. */
public interface Transformer extends ig.TextTransformer {
}
