// This build's form of one of Tink's registry functions, with the secret key access that R8 folded away.
package internal;

public interface ParametersReader {
  api.Parameters parseParameters(Node serialization) throws java.security.GeneralSecurityException;
}
