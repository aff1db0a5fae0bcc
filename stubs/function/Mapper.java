// This build's name for Guava's Function.
package function;

public interface Mapper extends com.google.common.base.Function {
}
