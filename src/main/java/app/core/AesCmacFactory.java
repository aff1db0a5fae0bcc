package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

public abstract class AesCmacFactory implements ud.c_2 {
    /**
     * Returns the software CMAC alone unless a provider exists and supplies "AESCMAC". In that
     * case the provider-backed CMAC is combined with it.
     */
    public static ud.c_2 createCmac(ud.a_2 keyset) {
        v6.k_2 keyMaterial = keyset.b;
        vd.a_2 softwareCmac = new vd.a_2(((yd.a_2) keyMaterial.b).b());
        try {
            nd.c_2 staticConfig = vd.b_2.c;
            Provider provider = rd.l_2.a();
            if (provider == null) throw new GeneralSecurityException("Conscrypt not available");
            // This probes for the algorithm. NoSuchAlgorithmException is a
            // GeneralSecurityException, so a missing algorithm lands in the fallback.
            Mac.getInstance("AESCMAC", provider);
            return new u0.i_2(10, softwareCmac, new vd.b_2(((yd.a_2) keyMaterial.b).b(), provider));
        } catch (GeneralSecurityException e) {
            return softwareCmac;
        }
    }
}
