// Stand-in for Gson's Streams.AppendableWriter (package-private there) (no registry serves it): only the members that dispatch.ConfigModule uses.
package jsonio;

import java.io.Writer;

public final class AppendableWriter extends Writer {
  private final Appendable out;

  public AppendableWriter(Appendable out) {
    this.out = out;
  }

  @Override
  public void write(char[] buffer, int offset, int count) throws java.io.IOException {
    out.append(new String(buffer, offset, count));
  }

  @Override
  public void flush() {}

  @Override
  public void close() {}
}
