// Stand-in for Tink's chunked MACs (ChunkedAesCmacImpl, ChunkedHmacImpl) as this build makes them:
// the key they compute with.
package primitive;

public final class MacComputer {
  public final keys.CryptoKey key;

  public MacComputer(mac.CmacKey key) {
    this.key = key;
  }

  public MacComputer(mac.HmacKey key) {
    this.key = key;
  }
}
