// OkHttp's ConnectionSpec.Builder as this copy uses it; the int is the builder's tls flag (0 for
// cleartext).
package http;

public final class ConnectionSpecBuilder {
  public boolean tls;
  /**
   * The tls-only check that OkHttp's supportsTlsExtensions setter applies is skipped here, since
   * this is a plain field.
   */
  public boolean supportsTlsExtensions;
  public String[] cipherSuiteNames;
  public String[] tlsVersionNames;

  public ConnectionSpecBuilder(int tls) {
    this.tls = tls != 0;
  }

  public ConnectionSpecBuilder cipherSuites(String[] cipherSuites) {
    if (!tls) {
      throw new IllegalArgumentException("no cipher suites for cleartext connections");
    }
    if (cipherSuites.length == 0) {
      throw new IllegalArgumentException("At least one cipher suite is required");
    }
    this.cipherSuiteNames = cipherSuites.clone();
    return this;
  }

  public ConnectionSpecBuilder tlsVersions(String[] tlsVersions) {
    if (!tls) {
      throw new IllegalArgumentException("no TLS versions for cleartext connections");
    }
    if (tlsVersions.length == 0) {
      throw new IllegalArgumentException("At least one TLS version is required");
    }
    this.tlsVersionNames = tlsVersions.clone();
    return this;
  }

  public ConnectionSpec build() {
    return new ConnectionSpec(tls, supportsTlsExtensions, cipherSuiteNames, tlsVersionNames);
  }
}
