// Stand-in for ML Kit barcode's usage-log callback under R8's name: takes the aggregated events of
// one event type.
package com.google.mlkit.vision.barcode.internal;

import java.util.List;

public interface zzk {
    void log(Enum eventType, List<Object> events);
}
