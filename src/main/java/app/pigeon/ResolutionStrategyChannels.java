package app.pigeon;

import camerax.CameraApi;
import camerax.ResolutionStrategyHandler;
import codecs.DefaultCodec;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class ResolutionStrategyChannels {
   /**
    * Registers one handler per ResolutionStrategy channel. A null api clears all four handlers
    * instead of registering them.
    */
   public static void setUp(BinaryMessenger binaryMessenger, CameraApi api) {
      MessageCodec<Object> codec;
      // The codec comes from the api when one is given. Otherwise a new DefaultCodec(1) is used, so the
      // channels can still be built and cleared.
      if (api != null) {
         codec = api.registrar.getCodec();
      } else {
         codec = new DefaultCodec(1);
      }

      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", codec, null);
      if (api != null) {
         // Each channel gets ResolutionStrategyHandler with its own index, 0 to 3 in the order shown. Keep channel
         // names and indices paired when editing.
         channel.setMessageHandler(new ResolutionStrategyHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", codec, null);
      if (api != null) {
         channel.setMessageHandler(new ResolutionStrategyHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", codec, null);
      if (api != null) {
         channel.setMessageHandler(new ResolutionStrategyHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", codec, null);
      if (api != null) {
         channel.setMessageHandler(new ResolutionStrategyHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }

   }
}
