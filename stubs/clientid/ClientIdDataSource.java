package clientid;

import app.sdk.SdkComponent;

/** Stand-in for the push client SDK's client id data source (a merged class; the int picks the variant). */
public final class ClientIdDataSource extends SdkComponent {
    public ClientIdDataSource(int variant) {
        super(variant);
    }
}
