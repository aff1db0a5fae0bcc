package app.pigeon;

import camerax.CameraApi;
import camerax.ProcessCameraProviderHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class ProcessCameraProviderSetup {
    /**
     * Registers one channel per ProcessCameraProvider method on this messenger. A null api sets
     * every channel's handler to null instead of installing one.
     */
    public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
        // One codec is shared by all six channels. Without an api a DefaultCodec is used, so the
        // channels can still be built.
        MessageCodec<Object> codec = api != null ? api.registrar.getCodec() : new DefaultCodec(1);
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getInstance",
                    codec,
                    null);
            if (api != null) {
                // The index passed to the handler pairs it with this channel name. Indices run 0
                // to 5 in registration order, so changing one index means changing its channel
                // too.
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 0));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getAvailableCameraInfos",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 1));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.bindToLifecycle",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 2));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.isBound",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 3));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbind",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 4));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbindAll",
                    codec,
                    null);
            if (api != null) {
                channel.setMessageHandler(new ProcessCameraProviderHandler(api, 5));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
