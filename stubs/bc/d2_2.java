// Stand-in for webview_flutter_android's ProxyApiRegistrar, under the shrunk build's name (no
// registry serves it): the generated registrar (common.Snapshot) with the context; b is the
// messenger, c the instance manager, i() the codec.
package bc;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class d2_2 extends common.Snapshot {
  public final Object b;
  public final Object c;
  public final Context context;

  public d2_2(BinaryMessenger messenger, Context context) {
    super(messenger);
    b = this.messenger;
    c = this.instanceManager;
    this.context = context;
  }

  public io.flutter.plugin.common.MessageCodec<Object> i() {
    return getCodec();
  }
}
