// Stand-in for just_audio's MainMethodCallHandler (the stock plugin's class, not in the repo): it
// creates and disposes the players that the Dart side names by id.
package app.player;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainMethodCallHandler implements MethodChannel.MethodCallHandler {
  private final Context applicationContext;
  private final BinaryMessenger messenger;
  private final Map<String, AudioPlayer> players = new HashMap<>();

  public MainMethodCallHandler(Context applicationContext, BinaryMessenger messenger) {
    this.applicationContext = applicationContext;
    this.messenger = messenger;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "init": {
        String id = call.argument("id");
        if (players.containsKey(id)) {
          result.error("Platform player " + id + " already exists", null, null);
          break;
        }
        // Unlike just_audio, which also hands the new player the call's audio load configuration
        // and Android audio effects, this stub builds it from the context, messenger and id alone.
        players.put(id, new AudioPlayer(applicationContext, messenger, id));
        result.success(null);
        break;
      }
      case "disposePlayer": {
        AudioPlayer player = players.remove(call.<String>argument("id"));
        if (player != null) {
          player.dispose();
        }
        result.success(new HashMap<String, Object>());
        break;
      }
      case "disposeAllPlayers":
        dispose();
        result.success(new HashMap<String, Object>());
        break;
      default:
        result.notImplemented();
    }
  }

  public void dispose() {
    for (AudioPlayer player : new ArrayList<>(players.values())) {
      player.dispose();
    }
    players.clear();
  }
}
