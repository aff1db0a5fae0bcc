/*
 * Wires four Flutter message channels, for the getCName, getDName, getOName and getUName calls of
 * an SSL certificate name API, to one ApiWrapper. All four share one codec, taken from the
 * wrapper's registrar or else a DefaultCodec. A null wrapper gives every channel a null handler
 * instead.
 */
package app.core;

import app.bridge.ApiWrapper;
import app.bridge.Handler2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import app.codec.DefaultCodec;
import channels.BasicChannel;

public abstract class SslDNameChannelSetup {
    public static void setUp(BinaryMessenger binaryMessenger, ApiWrapper apiWrapper) {
        ApiRegistrar registrar;
        MessageCodec<Object> codec;
        // A null messenger fails here with a NullPointerException.
        binaryMessenger.getClass();
        // Falls back to DefaultCodec when either the wrapper or its registrar is null.
        if (apiWrapper != null && (registrar = apiWrapper.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new DefaultCodec(8);
        }
        BasicChannel cNameChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName", codec, null, 11);
        if (apiWrapper != null) {
            // The Handler2 indexes 0 to 3 follow the channel order C, D, O, U; keep each index
            // with its channel name when editing.
            cNameChannel.setMessageHandler(new Handler2(apiWrapper, 0));
        } else {
            // Without a wrapper the channel is still created but gets no handler.
            cNameChannel.setMessageHandler(null);
        }
        BasicChannel dNameChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName", codec, null, 11);
        if (apiWrapper != null) {
            dNameChannel.setMessageHandler(new Handler2(apiWrapper, 1));
        } else {
            dNameChannel.setMessageHandler(null);
        }
        BasicChannel oNameChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName", codec, null, 11);
        if (apiWrapper != null) {
            oNameChannel.setMessageHandler(new Handler2(apiWrapper, 2));
        } else {
            oNameChannel.setMessageHandler(null);
        }
        BasicChannel uNameChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName", codec, null, 11);
        if (apiWrapper != null) {
            uNameChannel.setMessageHandler(new Handler2(apiWrapper, 3));
        } else {
            uNameChannel.setMessageHandler(null);
        }
    }
}
