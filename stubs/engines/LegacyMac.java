// Stand-in for Tink's LegacyFullMac: a raw MAC whose tags carry the key's output prefix (none for
// RAW keys); a LEGACY key's MAC covers the data with a zero byte appended.
package engines;

import api.MacPrimitive;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import proto.PrefixType;

public final class LegacyMac implements MacPrimitive {
  private final MacPrimitive rawMac;
  private final PrefixType outputPrefixType;
  private final byte[] identifier;

  public LegacyMac(MacPrimitive rawMac, PrefixType outputPrefixType, byte[] identifier) {
    this.rawMac = rawMac;
    this.outputPrefixType = outputPrefixType;
    this.identifier = identifier;
  }

  private byte[] macked(byte[] data) {
    return outputPrefixType == PrefixType.LEGACY ? Arrays.copyOf(data, data.length + 1) : data;
  }

  @Override
  public byte[] computeMac(byte[] data) throws GeneralSecurityException {
    byte[] tag = rawMac.computeMac(macked(data));
    byte[] result = Arrays.copyOf(identifier, identifier.length + tag.length);
    System.arraycopy(tag, 0, result, identifier.length, tag.length);
    return result;
  }

  @Override
  public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
    if (mac.length < identifier.length || !Arrays.equals(identifier, Arrays.copyOf(mac, identifier.length))) {
      throw new GeneralSecurityException("wrong prefix");
    }
    rawMac.verifyMac(Arrays.copyOfRange(mac, identifier.length, mac.length), macked(data));
  }
}
