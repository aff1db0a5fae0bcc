/*
 * Registers three Flutter message channels for the SystemServicesManager API on a BinaryMessenger,
 * and all three share one codec. When api is non-null, each channel is given a handler bound to
 * that api. When api is null, each channel is given null instead.
 */
package app.pigeon;

public abstract class SystemServicesChannels {
   public static void setUp(io.flutter.plugin.common.BinaryMessenger binaryMessenger, li.r1_2 api) {
      io.flutter.plugin.common.MessageCodec<Object> codec;
      // The codec is resolved once and reused by every channel. It comes from api.a.a(), or is a
      // fresh codecs.DefaultCodec(1) when api is null.
      if (api != null) {
         codec = api.a.a();
      } else {
         codec = new codecs.DefaultCodec(1);
      }

      // Each channel name is the API prefix plus a method name, and each channel is built with
      // null and 11 as its last two arguments.
      b7.i_2 channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor", codec, null, 11);
      if (api != null) {
         // Each handler is li.SystemServicesManagerHandler with its own index, 0 to 2 in the order shown. Keep names and
         // indices paired.
         channel.K(new li.SystemServicesManagerHandler(api, 0));
      } else {
         // A null api makes every channel receive null here instead of a handler.
         channel.K(null);
      }

      channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions", codec, null, 11);
      if (api != null) {
         channel.K(new li.SystemServicesManagerHandler(api, 1));
      } else {
         channel.K(null);
      }

      channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath", codec, null, 11);
      if (api != null) {
         channel.K(new li.SystemServicesManagerHandler(api, 2));
      } else {
         channel.K(null);
      }

   }
}
