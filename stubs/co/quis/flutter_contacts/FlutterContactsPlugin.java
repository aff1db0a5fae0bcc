// Stand-in for flutter_contacts' plugin class (co.quis.flutter_contacts.FlutterContactsPlugin): its
// method channel "flutter_contacts" and the routing of each "domain.method" name to the handler
// action that serves it, run by dispatch.ConfigModule kind 21 on the plugin's executor.
package co.quis.flutter_contacts;

import android.content.Context;
import app.contacts.ContactsHandler;
import dispatch.ConfigModule;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlutterContactsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /** The method names, in the order of ContactsHandler's actions. */
  private static final List<String> ACTIONS = List.of("permissions.openSettings", "profile.get", "accounts.getAll",
      "accounts.getDefault", "accounts.showDefaultPicker", "ringtones.getAll", "ringtones.getDefaultUri", "ringtones.get",
      "ringtones.setDefaultUri", "blockedNumbers.block", "blockedNumbers.getAll", "blockedNumbers.isAvailable",
      "blockedNumbers.isBlocked", "blockedNumbers.openDefaultAppSettings", "blockedNumbers.unblock", "sim.get",
      "crud.createAll", "crud.create", "crud.deleteAll", "crud.delete", "crud.getAll", "crud.get", "crud.updateAll",
      "crud.update", "groups.addContacts", "groups.create", "groups.delete", "groups.getAll", "groups.getForContact",
      "groups.get");

  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private MethodChannel channel;
  private Context context;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_contacts");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    int action = ACTIONS.indexOf(call.method);
    if (action < 0) {
      result.notImplemented();
      return;
    }
    executor.execute(new ConfigModule(new ContactsHandler(context, executor, action), call, result, 21));
  }
}
