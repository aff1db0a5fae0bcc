/*
 * Sets or clears the message handlers on six Flutter platform channels of the WebChromeClient API.
 * All six channels share one codec, taken from the api's registrar when there is one and otherwise
 * a DefaultCodec. With a non-null api, each channel gets a SynchronousReplyHandler bound to that
 * api and a distinct index from 0 to 5, in channel order. With a null api, every channel gets a
 * null handler instead.
 */
package app.core;

import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar;
import ui.ApiWrapper;
import ui.SynchronousReplyHandler;

public abstract class WebChromeClientChannels {
    public static void setUp(final BinaryMessenger binaryMessenger, final ApiWrapper api) {
        // Calling getClass throws NullPointerException at once when the messenger is null, before
        // any channel is created.
        binaryMessenger.getClass();
        AndroidWebkitLibraryPigeonProxyApiRegistrar registrar;
        MessageCodec<Object> codec;
        // The registrar is read only when api is non-null, so a null api, or an api without a
        // registrar, falls back to the default codec.
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new DefaultCodec(8);
        }
        // Each channel name must match the name used on the Dart side exactly, or incoming
        // messages on that channel find no handler.
        final BasicChannel constructorChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor", codec, null, 11);
        if (api != null) {
            // Index 0 is the constructor channel. The other channels use 1 through 5, so each
            // handler built on the same api can be told apart.
            constructorChannel.setMessageHandler(new SynchronousReplyHandler(api, 0));
        } else {
            // With no api, a null handler is set explicitly instead of leaving the channel
            // untouched.
            constructorChannel.setMessageHandler(null);
        }
        final BasicChannel fileChooserChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", codec, null, 11);
        if (api != null) {
            // Index 1 ties this handler to the file-chooser return-value channel.
            fileChooserChannel.setMessageHandler(new SynchronousReplyHandler(api, 1));
        } else {
            fileChooserChannel.setMessageHandler(null);
        }
        final BasicChannel consoleMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", codec, null, 11);
        if (api != null) {
            consoleMessageChannel.setMessageHandler(new SynchronousReplyHandler(api, 2));
        } else {
            consoleMessageChannel.setMessageHandler(null);
        }
        final BasicChannel jsAlertChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert", codec, null, 11);
        if (api != null) {
            jsAlertChannel.setMessageHandler(new SynchronousReplyHandler(api, 3));
        } else {
            jsAlertChannel.setMessageHandler(null);
        }
        final BasicChannel jsConfirmChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm", codec, null, 11);
        if (api != null) {
            jsConfirmChannel.setMessageHandler(new SynchronousReplyHandler(api, 4));
        } else {
            jsConfirmChannel.setMessageHandler(null);
        }
        // This is the last of the six channels and takes index 5. A new channel would need its own
        // name and an unused index.
        final BasicChannel jsPromptChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt", codec, null, 11);
        if (api != null) {
            jsPromptChannel.setMessageHandler(new SynchronousReplyHandler(api, 5));
        } else {
            jsPromptChannel.setMessageHandler(null);
        }
    }
}
