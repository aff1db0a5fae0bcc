// Flutter's MethodChannel.Result under the name CallbackRunnable gives it.
package results;

public interface ResultReply extends io.flutter.plugin.common.MethodChannel.Result {}
