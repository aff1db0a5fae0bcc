/*
 * Builds an AES-CMAC Prf from a key, preferring an implementation backed by the Conscrypt provider
 * and falling back to the pure software one. The software Prf is created first in every case. The
 * provider-backed Prf is added alongside it only when Conscrypt is present and offers the AESCMAC
 * Mac.
 */
package app.core;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.ConscryptUtil;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

public abstract class AesCmacFactory implements Prf {
    public static Prf createCmac(ud.AesCmacPrfKey keyset) {
        v6.k_2 keyMaterial = keyset.b;
        vd.SoftwareAesCmacPrf softwareCmac = new vd.SoftwareAesCmacPrf(((Bytes) keyMaterial.b).toByteArray());
        try {
            TinkFipsUtil.AlgorithmFipsCompatibility staticConfig = vd.ProviderAesCmacPrf.c;
            Provider provider = ConscryptUtil.providerOrNull();
            if (provider == null) throw new GeneralSecurityException("Conscrypt not available");
            // Probes whether the provider supports AESCMAC. A missing provider or a failed probe
            // throws GeneralSecurityException, which the catch turns into the software-only Prf.
            Mac.getInstance("AESCMAC", provider);
            return new u0.i_2(10, softwareCmac, new vd.ProviderAesCmacPrf(((Bytes) keyMaterial.b).toByteArray(), provider));
        } catch (GeneralSecurityException e) {
            return softwareCmac;
        }
    }
}
