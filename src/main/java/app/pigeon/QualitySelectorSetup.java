package app.pigeon;

import camerax.CameraApi;
import camerax.QualitySelectorHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class QualitySelectorSetup {
    /**
     * Registers three QualitySelector channels that share one codec. With a null api, every
     * channel gets a null handler instead of one.
     */
    public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
        // Without an api a DefaultCodec is used, so the channels can still be built.
        MessageCodec<Object> codec = api != null ? api.registrar.getCodec() : new DefaultCodec(1);
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.from",
                    codec,
                    null);
            if (api != null) {
                // The handler index pairs each handler with its channel name. Indices run 0 to 2
                // in registration order, so changing one index means changing its channel too.
                channel.setMessageHandler(new QualitySelectorHandler(api, 0));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.fromOrderedList",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new QualitySelectorHandler(api, 1));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.QualitySelector.getResolution",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new QualitySelectorHandler(api, 2));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
