// OkHttp's cipher suite name order (CipherSuite.ORDER_BY_NAME, internal there): names compare from
// their fifth character on, so "TLS_" and "SSL_" forms of one suite are equal.
package http;

import java.util.Comparator;

public final class CipherSuiteNameComparator implements Comparator<String> {
  @Override
  public int compare(String a, String b) {
    int limit = Math.min(a.length(), b.length());
    for (int i = 4; i < limit; i++) {
      char charA = a.charAt(i);
      char charB = b.charAt(i);
      if (charA != charB) {
        return charA < charB ? -1 : 1;
      }
    }
    return Integer.compare(a.length(), b.length());
  }
}
