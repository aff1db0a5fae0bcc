package analytics;

import app.sdk.SdkComponent;
import metrics.AnalyticsSender;

/** Stand-in for the push client SDK's client analytics sender (analytics go nowhere here). */
public final class ClientAnalyticsSender extends SdkComponent implements AnalyticsSender {
    public ClientAnalyticsSender(Object... parts) {
        super(parts);
    }
}
