// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface.
package io.flutter.embedding.engine.plugins.activity;

import android.content.Intent;

/**
 * Unlike Flutter's, this stub declares only these two callbacks, with no attach, detach or
 * activity-result methods.
 */
public interface ActivityControlSurface {
  void onNewIntent(Intent intent);

  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
