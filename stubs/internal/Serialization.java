// This build's name for Tink's internal Serialization: a serialized key or parameters.
package internal;

public interface Serialization {
}
