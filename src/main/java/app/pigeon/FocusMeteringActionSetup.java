/*
 * Binds the six FocusMeteringActionBuilder message channels on a messenger to one handler object,
 * or sets null handlers on them when that object is null. One codec is chosen first, from the
 * handler object or else a new DefaultCodec, and all six channels share it. Each channel gets its
 * own FocusMeteringHandler wrapping the same api with a distinct integer, 0 to 5 in the order the
 * channels are created, so each channel name and its integer must stay paired.
 */
package app.pigeon;

import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.BinaryMessenger;
import pigeonapi.BinaryMessenger_Handler;
import pigeonapi.FocusMeteringHandler;

public abstract class FocusMeteringActionSetup {

	public static void setUp(BinaryMessenger binaryMessenger, BinaryMessenger_Handler api) {
		MessageCodec<Object> codec;
		BasicChannel basicMessageChannel;

		// Calling getClass on a null messenger throws NullPointerException, so a null messenger
		// fails before any codec or channel is made.
		binaryMessenger.getClass();
		if (api != null) {
			codec = api.codecSource.getCodec();
		} else {
			codec = new DefaultCodec(1);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor", codec, null, 11);
		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 0));
		} else {
			// With a null api each channel is still created, but it gets a null handler in place
			// of a FocusMeteringHandler.
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode", codec, null, 11);
		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 1));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint", codec, null, 11);

		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 2));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode", codec, null, 11);

		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 3));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel", codec, null, 11);

		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 4));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build", codec, null, 11);

		if (api != null) {
			basicMessageChannel.setMessageHandler(new FocusMeteringHandler(api, 5));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
	}
}
