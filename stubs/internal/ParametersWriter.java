// This build's form of one of Tink's registry functions, with the secret key access that R8 folded away.
package internal;

public interface ParametersWriter {
  Node serializeParameters(api.Parameters parameters) throws java.security.GeneralSecurityException;
}
