// OkHttp's CipherSuite companion as this copy reads it: the name order of cipher suites.
package http;

public final class CipherSuites {
  public static final CipherSuiteNameComparator ORDER_BY_NAME = new CipherSuiteNameComparator();

  private CipherSuites() {}
}
