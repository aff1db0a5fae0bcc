package app.core;

import android.os.Build;
import android.window.BackEvent;

import app.activity.BackEventCompat;

public abstract class BackEventConverter {
    public static final BackEventCompat toBackEventCompat(BackEvent event) {
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        float progress = event.getProgress();
        int swipeEdge = event.getSwipeEdge();
        long frameTimeMillis;
        // Frame time is read only on API 36 and above. Earlier releases report 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = event.getFrameTimeMillis();
        } else {
            frameTimeMillis = 0L;
        }

        // The constructor takes progress first, ahead of the touch coordinates.
        return new BackEventCompat(progress, touchX, touchY, swipeEdge, frameTimeMillis);
    }
}
