// Stand-in for a three-field holder that R8 merged under this name; for the audio output's stream
// event callback (Media3's StreamEventCallbackV29), third is the audio output that it reports to.
// As Tink's AesSivKey.Builder, first, second and third are the parameters, key material and id.
package holder;

import java.security.GeneralSecurityException;
import pair.TaggedValue;
import siv.SivKey;
import siv.SivParameters;

public final class ValueHolder {
  public Object first;
  public Object second;
  public Object third;

  public SivKey build() throws GeneralSecurityException {
    if (first == null || second == null) {
      throw new GeneralSecurityException("Cannot build without parameters and key material");
    }
    return new SivKey((SivParameters) first, (TaggedValue) second, (Integer) third);
  }
}
