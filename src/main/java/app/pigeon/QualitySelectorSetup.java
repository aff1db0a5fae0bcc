/*
 * Wires three QualitySelector operations onto a BinaryMessenger, one BasicChannel per operation
 * name, all sharing a single codec. With an api, each channel gets a QualitySelectorHandler
 * holding the api and index 0 to 2 in block order; with a null api, it gets a null handler.
 */
package app.pigeon;

import camerax.CameraApi;
import camerax.QualitySelectorHandler;
import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class QualitySelectorSetup {
    public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
        // Takes the codec from the api's factory, falling back to DefaultCodec(1) when no api is
        // given.
        MessageCodec<Object> codec = api != null ? api.codecFactory.create() : new DefaultCodec(1);
        {
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.from",
                    codec,
                    null,
                    11);
            // Index 0 ties this handler to the from channel.
            if (api != null) {
                channel.setHandler(new QualitySelectorHandler(api, 0));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // fromOrderedList is served by index 1.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.fromOrderedList",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new QualitySelectorHandler(api, 1));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // getResolution is served by index 2.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.getResolution",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new QualitySelectorHandler(api, 2));
            } else {
                channel.setHandler(null);
            }
        }
    }
}
