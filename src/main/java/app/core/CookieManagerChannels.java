/*
 * Registers or clears message handlers on five Flutter binary-message channels for the
 * CookieManager operations instance, setCookie, removeAllCookies, setAcceptThirdPartyCookies and
 * getCookies. With an apiWrapper, each channel gets an ApiCallHandler over that wrapper, with its
 * own index 0 through 4 in that order. With a null apiWrapper, each channel gets a null handler
 * instead. All five channels share one codec and the same trailing constructor arguments.
 */
package app.core;

import java.util.Objects;

import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import webview.ApiCallHandler;
import webview.ApiWrapper;

public abstract class CookieManagerChannels {
  public static void setUp(BinaryMessenger binaryMessenger,
      ApiWrapper apiWrapper) {
    // A null messenger fails here with a NullPointerException before any channel is created.
    Objects.requireNonNull(binaryMessenger);
    // The codec comes from the wrapper's channel when both exist, otherwise from a new
    // DefaultCodec; it is built once and reused by all five channels so they encode alike.
    Channel obj = apiWrapper != null ? apiWrapper.channel : null;
    MessageCodec<Object> codec = obj != null
        ? obj.codec()
        : new DefaultCodec(8);
    BasicChannel binaryMessageChannelGeneric2 = new BasicChannel(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance",
        codec, null, 11);
    // The handlers on the five channels differ only in the index passed to ApiCallHandler, so keep
    // each index paired with its channel name when adding or reordering operations.
    if (apiWrapper != null) {
      binaryMessageChannelGeneric2.setMessageHandler(new ApiCallHandler(apiWrapper, 0));
    } else {
      binaryMessageChannelGeneric2.setMessageHandler(null);
    }
    BasicChannel binaryMessageChannelGeneric3 = new BasicChannel(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie",
        codec, null, 11);
    if (apiWrapper != null) {
      binaryMessageChannelGeneric3.setMessageHandler(new ApiCallHandler(apiWrapper, 1));
    } else {
      binaryMessageChannelGeneric3.setMessageHandler(null);
    }
    BasicChannel binaryMessageChannelGeneric4 = new BasicChannel(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies",
        codec, null, 11);
    if (apiWrapper != null) {
      binaryMessageChannelGeneric4.setMessageHandler(new ApiCallHandler(apiWrapper, 2));
    } else {
      binaryMessageChannelGeneric4.setMessageHandler(null);
    }
    BasicChannel binaryMessageChannelGeneric5 = new BasicChannel(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies",
        codec, null, 11);
    if (apiWrapper != null) {
      binaryMessageChannelGeneric5.setMessageHandler(new ApiCallHandler(apiWrapper, 3));
    } else {
      binaryMessageChannelGeneric5.setMessageHandler(null);
    }
    BasicChannel binaryMessageChannelGeneric6 = new BasicChannel(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.CookieManager.getCookies",
        codec, null, 11);
    if (apiWrapper != null) {
      binaryMessageChannelGeneric6.setMessageHandler(new ApiCallHandler(apiWrapper, 4));
    } else {
      binaryMessageChannelGeneric6.setMessageHandler(null);
    }
  }
}
