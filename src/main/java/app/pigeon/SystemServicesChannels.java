package app.pigeon;

import camerax.CameraApi;
import camerax.SystemServicesHandler;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class SystemServicesChannels {
   /**
    * Registers one handler per SystemServicesManager channel, or clears all three when api is
    * null.
    */
   public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
      MessageCodec<Object> codec;
      if (api != null) {
         codec = api.registrar.getCodec();
      } else {
         codec = new DefaultCodec(1);
      }

      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor", codec, null);
      if (api != null) {
         // Each handler is SystemServicesHandler with its own index, 0 to 2 in the order shown. Keep names and
         // indices paired.
         channel.setMessageHandler(new SystemServicesHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions", codec, null);
      if (api != null) {
         channel.setMessageHandler(new SystemServicesHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath", codec, null);
      if (api != null) {
         channel.setMessageHandler(new SystemServicesHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

   }
}
