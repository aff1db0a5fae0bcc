// Stand-in for a class that R8 merged under this name (kind picks the role; b and c are its
// values). Kind 10 is Tink's AES-CMAC PRF that prefers a provider's CMAC (c) and falls back to
// the software one (b) when the provider fails.
package u0;


import java.security.GeneralSecurityException;

public final class i_2 implements com.google.crypto.tink.prf.Prf {
  public final int kind;
  public final Object b;
  public final Object c;

  public i_2(int kind, Object b, Object c) {
    this.kind = kind;
    this.b = b;
    this.c = c;
  }

  @Override
  public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
    try {
      return ((com.google.crypto.tink.prf.Prf) c).compute(input, outputLength);
    } catch (GeneralSecurityException e) {
      return ((com.google.crypto.tink.prf.Prf) b).compute(input, outputLength);
    }
  }

  /** Media3's RTSP MessageListener (c is its client): the DESCRIBE response. */
  public void f(x3.RtspDescribeResponse response) {
    describeResponse = response;
  }

  /** The PAUSE response. */
  public void g() {
    paused = true;
  }

  public x3.RtspDescribeResponse describeResponse;
  public boolean paused;
}
