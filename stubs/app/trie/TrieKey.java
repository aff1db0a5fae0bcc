// Okio's ByteString as the copy of Options' trie builder reads it: a real okio ByteString.
package app.trie;

import okio.ByteString;

public final class TrieKey extends ByteString {
  public TrieKey(byte[] data) {
    super(data);
  }
}
