// Stand-in for webview_flutter_android's no-op result callback, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package s7;

public final class c_2 implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
  public final int kind;

  public c_2(int kind) {
    this.kind = kind;
  }

  @Override
  public kotlin.Unit invoke(Object result) {
    return kotlin.Unit.INSTANCE;
  }
}
