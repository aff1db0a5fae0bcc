// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragmentActivity (its real
// base, androidx's FragmentActivity, is AAR-only: the platform's fragments stand for it). It adds
// the FlutterFragment, creates the engine, lets the subclass configure it and attaches the
// engine's plugins to this activity.
package io.flutter.embedding.android;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends Activity {
  protected static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

  protected FlutterFragment flutterFragment;
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterFragment = new FlutterFragment();
    getSupportFragmentManager().beginTransaction().add(flutterFragment, TAG_FLUTTER_FRAGMENT).commitNow();
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
    flutterEngine.attachToActivity(this);
  }

  @Override
  protected void onDestroy() {
    if (flutterEngine != null) {
      cleanUpFlutterEngine(flutterEngine);
      flutterEngine.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    flutterEngine.getActivityControlSurface().onNewIntent(intent);
    super.onNewIntent(intent);
  }

  public FragmentManager getSupportFragmentManager() {
    return getFragmentManager();
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}
}
