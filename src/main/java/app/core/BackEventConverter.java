/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into an androidx
 * BackEventCompat. On API 36 and later it adds the frame time, read by reflection; on older
 * releases the frame time is 0.
 */
package app.core;

import android.os.Build;
import android.window.BackEvent;

import androidx.activity.BackEventCompat;

public abstract class BackEventConverter {
    public static final BackEventCompat toBackEventCompat(BackEvent event) {
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        float progress = event.getProgress();
        int swipeEdge = event.getSwipeEdge();
        long frameTimeMillis;
        if (Build.VERSION.SDK_INT >= 36) {
            // getFrameTimeMillis is API 36, past the SDK 35 that this builds against.
            try {
                frameTimeMillis = (Long) BackEvent.class.getMethod("getFrameTimeMillis").invoke(event);
            } catch (ReflectiveOperationException e) {
                // If the method is missing on API 36 or later, the caller gets an unchecked
                // failure rather than a zero time.
                throw new IllegalStateException(e);
            }
        } else {
            frameTimeMillis = 0L;
        }

        return new BackEventCompat(touchX, touchY, progress, swipeEdge, frameTimeMillis);
    }
}
