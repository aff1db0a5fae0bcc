// webview_flutter_android's pigeon codec (codecs.DefaultCodec) under the name that SslDNameChannelSetup gives it.
package app.codec;

public class DefaultCodec extends codecs.DefaultCodec {
  public DefaultCodec(int kind) {
    super(kind);
  }
}
