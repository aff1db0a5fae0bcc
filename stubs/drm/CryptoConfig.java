// Stand-in for Media3's CryptoConfig.
package drm;

public interface CryptoConfig {
}
