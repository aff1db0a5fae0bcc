// R8's name in this build for Tink's ConscryptUtil: a() is the Conscrypt provider, or null.
package rd;

import com.google.crypto.tink.internal.ConscryptUtil;
import java.security.Provider;

public final class l_2 {
  private l_2() {}

  public static Provider a() {
    return ConscryptUtil.providerOrNull();
  }
}
