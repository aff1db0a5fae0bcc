// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragment: the fragment
// that would show the Flutter UI. Its engine is the activity's own, never injected from a cache.
package io.flutter.embedding.android;

import android.app.Fragment;

public class FlutterFragment extends Fragment {
  public boolean isFlutterEngineInjected() {
    return false;
  }
}
