// Stand-in for ML Kit text recognition's usage-log callback under R8's name: takes the aggregated
// events of one event type.
package com.google.mlkit.vision.text.internal;

import java.util.List;

public interface zzr {
    void log(Enum eventType, List<Object> events);
}
