// Stand-in for an AppMetrica internal component (analytics is not rebuilt): its action goes to the log, under the shrunk build's name (no registry serves it): only the members that the code calls.
package io.appmetrica.analytics.impl;

public class B0 {
  public void o() {
    android.util.Log.i("AppMetrica", "B0.o");
  }
}
