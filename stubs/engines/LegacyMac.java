// Stand-in for Tink's LegacyFullMac as this build makes it: R8 dropped the MAC and prefix it was
// made with, so it holds nothing.
package engines;

public final class LegacyMac {
}
