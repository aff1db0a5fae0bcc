// This build's name for Guava's Lists.transform: a live view of a list through a function.
package collect;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import java.util.List;

public final class Transforms {
  private Transforms() {}

  public static List map(List list, Function function) {
    return Lists.transform(list, function);
  }
}
