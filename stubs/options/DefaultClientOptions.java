package options;

import app.identity.ClientOptions;
import app.sdk.SdkComponent;

/** Stand-in for the push client SDK's default client options (a merged class; the int picks the variant). */
public final class DefaultClientOptions extends SdkComponent implements ClientOptions {
    public DefaultClientOptions(int variant) {
        super(variant);
    }
}
