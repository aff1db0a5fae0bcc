// Stand-in for Media3's CryptoInfo: the platform's crypto info for a secure buffer.
package crypto;

import android.media.MediaCodec;

public final class CryptoData {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
