// Stand-in for Media3's MediaCodecBufferEnqueuer.
package codec;

import android.os.Bundle;
import crypto.CryptoData;

public interface BufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoData data, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);

    void flush();

    void shutdown();

    void awaitQueueing();
}
