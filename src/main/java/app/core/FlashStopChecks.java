/*
 * Reports whether a list of capture request entries needs the flash stop-repeating workaround. It
 * returns true only when ComponentRegistry holds a StillCaptureFlashStopRepeatingQuirk and the
 * list contains both an entry whose flash info has state 2 and an entry whose CONTROL_AE_MODE is 2
 * or 3.
 */
package app.core;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import app.capture.CaptureRequestEntry;
import app.capture.FlashStateInfo;
import app.registry.ComponentRegistry;

import java.util.ArrayList;

public abstract class FlashStopChecks {
    public static final boolean needsFlashStopWorkaround(ArrayList list) {
        if ((StillCaptureFlashStopRepeatingQuirk) ComponentRegistry.getInstance().get(StillCaptureFlashStopRepeatingQuirk.class) != null) {
            boolean hasFlashCapture = false;
            boolean hasFlashAeMode = false;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CaptureRequestEntry entry = (CaptureRequestEntry) list.get(i);
                FlashStateInfo flashInfo = entry.flashInfo;
                if (flashInfo != null && flashInfo.state == 2) {
                    hasFlashCapture = true;
                }

                Integer aeMode = (Integer) entry.options.get(CaptureRequest.CONTROL_AE_MODE);
                // AE modes 2 and 3 are the auto-flash and always-flash modes.
                if (aeMode != null && (aeMode == 2 || aeMode == 3)) {
                    hasFlashAeMode = true;
                }
            }

            // The two flags may come from different entries. A missing quirk or an empty list
            // gives false.
            if (hasFlashCapture && hasFlashAeMode) {
                return true;
            }
        }

        return false;
    }
}
