// Stand-in for Guava's Joiner, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package bk;

import java.util.List;

public final class u_2 {
  private final String separator;

  public u_2(String separator, int kind) {
    this.separator = separator;
  }

  public String d(List<?> parts) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < parts.size(); i++) {
      if (i > 0) out.append(separator);
      out.append(parts.get(i));
    }
    return out.toString();
  }
}
