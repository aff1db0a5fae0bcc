/*
 * Value key pairing an int owner hash with a camera identifier, meant for hash-based lookups. Two
 * keys are equal only when both parts are equal, and hashCode mixes the same two parts so equal
 * keys hash alike.
 */
package camera;

import androidx.camera.core.CameraIdentifier;

/**
 * Key made of a lifecycle owner's hash code and a camera identifier.
 */
public final class CameraKey {
    public final int lifecycleOwnerHash;
    public final CameraIdentifier cameraIdentifier;

    public CameraKey(int lifecycleOwnerHash, CameraIdentifier cameraIdentifier) {
        this.lifecycleOwnerHash = lifecycleOwnerHash;
        // equals, hashCode and toString dereference cameraIdentifier without checks, so a null is
        // rejected here, at construction, instead of failing later.
        if (cameraIdentifier == null) {
            throw new NullPointerException(  "Null cameraIdentifier");
        }
        this.cameraIdentifier = cameraIdentifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof CameraKey) {
            CameraKey that = (CameraKey) o;
            return  (this.lifecycleOwnerHash == that.lifecycleOwnerHash)
                    && (this.cameraIdentifier.equals(that.cameraIdentifier));
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying by the prime 1000003 before each XOR makes swapped field values hash
        // differently; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= lifecycleOwnerHash;
        h *= 1000003;
        h ^= cameraIdentifier.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Key{"
                + "lifecycleOwnerHash=" + lifecycleOwnerHash
                + ", cameraIdentifier=" + cameraIdentifier
                + "}";
    }
}
