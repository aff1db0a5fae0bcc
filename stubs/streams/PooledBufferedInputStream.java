// Stand-in for Glide's RecyclableBufferedInputStream (Glide is AAR only), under the shrunk build's
// name: a buffered stream with mark and reset, handed on to java.io.BufferedInputStream.
package streams;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class PooledBufferedInputStream extends BufferedInputStream {
    public PooledBufferedInputStream(InputStream in, io.flutter.plugin.platform.c_2 byteArrayPool) {
        super(in, 64 * 1024);
    }
}
