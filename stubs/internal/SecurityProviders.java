// This build's name for Tink's ConscryptUtil: the preferred security provider, if present.
package internal;

import com.google.crypto.tink.internal.ConscryptUtil;
import java.security.Provider;

public final class SecurityProviders {
  private SecurityProviders() {}

  public static Provider preferred() {
    return ConscryptUtil.providerOrNull();
  }
}
