// Stand-in for a name that R8 gave several unrelated library classes; each field says whose it is.
// Media3's AudioRendererEventListener.EventDispatcher: the handler that events are posted to and
// the listener they reach. mobile_scanner's BarcodeHandler: its event sink. Tink's AesSivParameters.Builder: the key size and variant it builds.
package app.media2;

import com.google.crypto.tink.daead.AesSivParameters.Variant;
import java.security.GeneralSecurityException;
import siv.SivParameters;

public final class MediaBridge {
  public Object target;
  public Object listener;
  /** Media3's ExoPlayerImpl.ComponentListener that the player's internal events go to. */
  public Object delegate;
  /** mobile_scanner's BarcodeHandler: the sink Dart listens to barcodes with. */
  public Object eventSink;
  public Object variant = Variant.NO_PREFIX;
  private Integer keySize;

  /** AES-SIV takes 32-, 48- or 64-byte keys. */
  public void setKeySize(int keySize) throws GeneralSecurityException {
    if (keySize != 32 && keySize != 48 && keySize != 64) {
      throw new GeneralSecurityException("Invalid key size " + keySize
          + "; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported");
    }
    this.keySize = keySize;
  }

  public SivParameters build() throws GeneralSecurityException {
    if (keySize == null) {
      throw new GeneralSecurityException("Key size is not set");
    }
    return new SivParameters(keySize, (Variant) variant);
  }
}
