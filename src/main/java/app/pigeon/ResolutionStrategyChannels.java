package app.pigeon;

public abstract class ResolutionStrategyChannels {
   /**
    * Registers one handler per ResolutionStrategy channel. A null api clears all four handlers
    * instead of registering them.
    */
   public static void setUp(io.flutter.plugin.common.BinaryMessenger binaryMessenger, li.r1_2 api) {
      io.flutter.plugin.common.MessageCodec<Object> codec;
      // The codec comes from the api when one is given. Otherwise a new codecs.DefaultCodec(1) is used, so the
      // channels can still be built and cleared.
      if (api != null) {
         codec = api.a.a();
      } else {
         codec = new codecs.DefaultCodec(1);
      }

      b7.i_2 channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", codec, null, 11);
      if (api != null) {
         // Each channel gets li.ResolutionStrategyHandler with its own index, 0 to 3 in the order shown. Keep channel
         // names and indices paired when editing.
         channel.K(new li.ResolutionStrategyHandler(api, 0));
      } else {
         channel.K(null);
      }

      channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", codec, null, 11);
      if (api != null) {
         channel.K(new li.ResolutionStrategyHandler(api, 1));
      } else {
         channel.K(null);
      }

      channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", codec, null, 11);
      if (api != null) {
         channel.K(new li.ResolutionStrategyHandler(api, 2));
      } else {
         channel.K(null);
      }

      channel = new b7.i_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", codec, null, 11);
      if (api != null) {
         channel.K(new li.ResolutionStrategyHandler(api, 3));
      } else {
         channel.K(null);
      }

   }
}
