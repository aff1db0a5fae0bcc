// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragmentActivity (its real
// base, androidx's FragmentActivity, is AAR-only: the platform's fragments stand for it). It adds
// the FlutterFragment, creates the engine, lets the subclass configure it and attaches the
// engine's plugins to this activity. Like FragmentActivity it is a LifecycleOwner, and it hands
// permission results on to the plugins.
package io.flutter.embedding.android;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends Activity implements LifecycleOwner {
  protected static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

  protected FlutterFragment flutterFragment;
  private FlutterEngine flutterEngine;
  private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterFragment = new FlutterFragment();
    // Added with no view container here, whereas Flutter's activity adds the fragment into a
    // FrameLayout it creates.
    getSupportFragmentManager().beginTransaction().add(flutterFragment, TAG_FLUTTER_FRAGMENT).commitNow();
    // In Flutter, the fragment's delegate obtains the engine, not the activity, and then asks the
    // host to configure it.
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
    flutterEngine.attachToActivity(this);
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onPause() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    super.onPause();
  }

  @Override
  protected void onStop() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onDestroy() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    if (flutterEngine != null) {
      cleanUpFlutterEngine(flutterEngine);
      // Always destroyed here, whereas Flutter keeps a cached or provided engine alive.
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
