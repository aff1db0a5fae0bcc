// Okio's Source as the OkHttp copy calls it, over its Buffer name.
package stream;

import java.io.IOException;

public interface Source {
  long read(TrieBuffer sink, long byteCount) throws IOException;

  void close() throws IOException;

  Timeout timeout();
}
