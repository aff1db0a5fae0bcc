// Stand-in for flutter_contacts' `{ "?" }` lambdas (kinds 21 and 23) that make SQL placeholders (no registry serves it): only the members that camera.ContactLookupTask uses.
package transforms;

import kotlin.jvm.functions.Function1;

public final class TransformFunction implements Function1<Object, CharSequence> {
  public final int kind;

  public TransformFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public CharSequence invoke(Object item) {
    return "?";
  }
}
