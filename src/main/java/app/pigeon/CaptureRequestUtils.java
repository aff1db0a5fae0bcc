/*
 * Copies key/value pairs onto a camera2 CaptureRequest.Builder. setCaptureValues passes each map
 * entry to setCaptureValue. That method ignores keys that are null or not a CaptureRequest.Key.
 * When the builder rejects a value, it logs a warning instead of throwing, so later entries are
 * still applied.
 */
package app.pigeon;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public abstract class CaptureRequestUtils {
   public static final void setCaptureValue(CaptureRequest.Builder builder, Object key, Object value) {
      CaptureRequest.Key captureKey;
      if (key != null) {
         // A key of any other type becomes null here, and the entry is skipped without a log line.
         captureKey = key instanceof CaptureRequest.Key ? (CaptureRequest.Key)key : null;
         if (captureKey != null) {
            try {
               builder.set(captureKey, value);
            } catch (IllegalArgumentException e) {
               String name = captureKey.getName();
               Log.w("CXCP", "Failed to set [" + name + ": " + value + "] on CaptureRequest.Builder", e);
            }
         }

      }
   }

   public static final void setCaptureValues(CaptureRequest.Builder builder, Map values) {
      Iterable entries = (Iterable)values.entrySet();

      for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         setCaptureValue(builder, entry.getKey(), entry.getValue());
      }

   }
}
