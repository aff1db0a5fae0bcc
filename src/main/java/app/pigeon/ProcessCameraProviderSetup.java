/*
 * Wires six ProcessCameraProvider operations onto a BinaryMessenger, one BasicChannel per
 * operation name, all sharing one codec. With an api, each channel gets a
 * ProcessCameraProviderHandler holding the api and an index from 0 to 5 in block order. With a
 * null api, each channel is given a null handler instead. Every block repeats this pattern, so a
 * new operation takes a new block with the next index.
 */
package app.pigeon;

import camerax.CameraApi;
import camerax.ProcessCameraProviderHandler;
import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class ProcessCameraProviderSetup {
    public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
        // The codec comes from the api's factory when there is an api, and is DefaultCodec(1)
        // otherwise, so channels still get a codec when their handlers are set to null.
        MessageCodec<Object> codec = api != null ? api.codecFactory.create() : new DefaultCodec(1);
        {
            // The messenger routes messages by this channel name, so it must match the name the
            // sending side uses character for character.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getInstance",
                    codec,
                    null,
                    11);
            // Index 0 pairs this handler with getInstance; each handler's index must stay aligned
            // with the channel it is set on.
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 0));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // getAvailableCameraInfos is served by the handler with index 1.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getAvailableCameraInfos",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 1));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // bindToLifecycle is served by the handler with index 2.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.bindToLifecycle",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 2));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // isBound is served by the handler with index 3.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.isBound",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 3));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // unbind is served by the handler with index 4.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbind",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 4));
            } else {
                channel.setHandler(null);
            }
        }
        {
            // unbindAll takes index 5, the last of the six.
            BasicChannel channel = new BasicChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbindAll",
                    codec,
                    null,
                    11);
            if (api != null) {
                channel.setHandler(new ProcessCameraProviderHandler(api, 5));
            } else {
                channel.setHandler(null);
            }
        }
    }
}
