/*
 * Binds the four ImageAnalysis message channels on a messenger to one handler object, or sets null
 * handlers on them when that object is null. The codec is picked once, from the handler object or
 * else a new DefaultCodec, and all four channels share it. Each ImageAnalysisHandler wraps the
 * same object with its own integer, 0 to 3 in the order the channels are created.
 */
package app.pigeon;

import channels.BasicChannel;
import codecs.DefaultCodec;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.BinaryMessenger;
import pigeonapi.BinaryMessenger_Handler;
import pigeonapi.ImageAnalysisHandler;

public abstract class ImageAnalysisSetup {

	public static void setUp(BinaryMessenger binaryMessenger, BinaryMessenger_Handler binaryMessenger_Handler) {
		MessageCodec<Object> codec;
		BasicChannel basicMessageChannel;
		// A null messenger throws NullPointerException here, before any codec or channel is made.
		binaryMessenger.getClass();

		// This null test decides the codec source, and the same test below decides whether real or
		// null handlers are installed.
		if (binaryMessenger_Handler != null) {
			codec = binaryMessenger_Handler.codecSource.getCodec();
		} else {
			codec = new DefaultCodec(1);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.pigeon_defaultConstructor", codec, null, 11);
		if (binaryMessenger_Handler != null) {
			basicMessageChannel.setMessageHandler(new ImageAnalysisHandler(binaryMessenger_Handler, 0));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setAnalyzer", codec, null, 11);
		if (binaryMessenger_Handler != null) {
			basicMessageChannel.setMessageHandler(new ImageAnalysisHandler(binaryMessenger_Handler, 1));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.clearAnalyzer", codec, null, 11);
		if (binaryMessenger_Handler != null) {
			basicMessageChannel.setMessageHandler(new ImageAnalysisHandler(binaryMessenger_Handler, 2));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
		basicMessageChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setTargetRotation", codec, null, 11);
		if (binaryMessenger_Handler != null) {
			basicMessageChannel.setMessageHandler(new ImageAnalysisHandler(binaryMessenger_Handler, 3));
		} else {
			basicMessageChannel.setMessageHandler(null);
		}
	}
}
