/*
 * Trampoline activity that forwards its launch intent's action and extras to MainActivity and then
 * finishes at once.
 */
package ru.galteria.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class LauncherActivity extends Activity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent incoming = getIntent();
    Intent activityIntent = new Intent(this, MainActivity.class);
    // With no incoming intent, the forwarded action is null and no extras are copied.
    activityIntent.setAction(incoming != null ? incoming.getAction() : null);
    if (incoming != null && incoming.getExtras() != null) {
      activityIntent.putExtras(incoming.getExtras());
    }
    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top and hands it the intent
    // through onNewIntent instead of stacking a new copy.
    activityIntent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP
    );
    startActivity(activityIntent);
    finish();
  }
}
