// OkHttp's ConnectionSpec as this copy reads it (the real one keeps these fields internal): TLS or
// cleartext, and the TLS versions and cipher suites it allows (null allows all).
package http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.net.ssl.SSLSocket;
import okhttp3.CipherSuite;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

public final class ConnectionSpec {
  public final boolean tls;
  public final boolean supportsTlsExtensions;
  public final String[] cipherSuiteNames;
  public final String[] tlsVersionNames;

  public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuiteNames, String[] tlsVersionNames) {
    this.tls = tls;
    this.supportsTlsExtensions = supportsTlsExtensions;
    this.cipherSuiteNames = cipherSuiteNames;
    this.tlsVersionNames = tlsVersionNames;
  }

  /** A TLS spec whose versions and suites each share one with those the socket enables. */
  public boolean isCompatible(SSLSocket socket) {
    if (!tls) {
      return false;
    }
    if (tlsVersionNames != null
        && !Util.hasIntersection(tlsVersionNames, socket.getEnabledProtocols(), Comparator.naturalOrder())) {
      return false;
    }
    return cipherSuiteNames == null
        || Util.hasIntersection(cipherSuiteNames, socket.getEnabledCipherSuites(), CipherSuites.ORDER_BY_NAME);
  }

  public List<TlsVersion> tlsVersions() {
    if (tlsVersionNames == null) {
      return null;
    }
    List<TlsVersion> versions = new ArrayList<>();
    for (String name : tlsVersionNames) {
      versions.add(TlsVersion.forJavaName(name));
    }
    return versions;
  }

  public List<CipherSuite> cipherSuites() {
    if (cipherSuiteNames == null) {
      return null;
    }
    List<CipherSuite> suites = new ArrayList<>();
    for (String name : cipherSuiteNames) {
      suites.add(CipherSuite.forJavaName(name));
    }
    return suites;
  }

  @Override
  public String toString() {
    return "ConnectionSpec(tlsVersions=" + Arrays.toString(tlsVersionNames) + ", cipherSuites="
        + Arrays.toString(cipherSuiteNames) + ")";
  }
}
