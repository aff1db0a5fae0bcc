package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.ConscryptUtil;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.prf.internal.PrfAesCmacConscrypt;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.util.SecretBytes;

public abstract class AesCmacFactory implements Prf {
    /**
     * Returns the software CMAC alone unless a provider exists and supplies "AESCMAC". In that
     * case the provider-backed CMAC is combined with it.
     */
    public static Prf createCmac(AesCmacPrfKey keyset) throws GeneralSecurityException {
        SecretBytes keyMaterial = keyset.getKeyBytes();
        PrfAesCmac softwareCmac = new PrfAesCmac(keyMaterial.toByteArray(InsecureSecretKeyAccess.get()));
        try {
            TinkFipsUtil.AlgorithmFipsCompatibility staticConfig = PrfAesCmac.FIPS;
            Provider provider = ConscryptUtil.providerOrNull();
            if (provider == null) throw new GeneralSecurityException("Conscrypt not available");
            // This probes for the algorithm. NoSuchAlgorithmException is a
            // GeneralSecurityException, so a missing algorithm lands in the fallback.
            Mac.getInstance("AESCMAC", provider);
            return new u0.i_2(10, softwareCmac, PrfAesCmacConscrypt.create(keyset));
        } catch (GeneralSecurityException e) {
            return softwareCmac;
        }
    }
}
