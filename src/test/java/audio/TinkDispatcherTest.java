/*
 * Checks TinkDispatcher's conversion between the AES-SIV key and parameter classes and Tink's
 * proto serializations. It also checks that the dispatcher builds HMAC primitives whose tags
 * follow Tink's output-prefix rules. The helpers wrap raw bytes in a KeySerialization or a key
 * template with the RAW prefix, so the failure test can feed any bytes under any type URL.
 * MacConfig is registered before the HMAC primitive is constructed.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.daead.AesSivParameters.Variant;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.h_2;
import internal.KeySerialization;
import internal.Node;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import org.junit.Test;
import pair.TaggedValue;
import proto.DataType;
import proto.KeyTemplateProto;
import proto.PrefixType;
import secret.SecretBytes;
import siv.SivKey;
import siv.SivParameters;

public class TinkDispatcherTest {
  private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
  private final TinkDispatcher dispatcher = new TinkDispatcher(12);

  private static KeySerialization serialization(String typeUrl, byte[] value) throws GeneralSecurityException {
    // RAW prefix with no id requirement, the combination under which create accepts empty and
    // malformed value bytes.
    return KeySerialization.create(typeUrl, h_2.of(ByteString.copyFrom(value)), DataType.SYMMETRIC, PrefixType.RAW, null);
  }

  private static Node template(String typeUrl, byte[] value) {
    return Node.create(new KeyTemplateProto(com.google.crypto.tink.proto.KeyTemplate.newBuilder().setTypeUrl(typeUrl)
        .setValue(ByteString.copyFrom(value)).setOutputPrefixType(com.google.crypto.tink.proto.OutputPrefixType.RAW).build()));
  }

  /** Keys and parameters go to Tink's proto form and back. */
  @Test
  public void aesSivKeysAndParametersRoundTrip() throws Exception {
    SivParameters parameters = new SivParameters(64, Variant.CRUNCHY);
    byte[] keyBytes = new byte[64];
    Arrays.fill(keyBytes, (byte) 7);
    // A 64-byte key matches the parameters' size; the CRUNCHY variant should come out as the
    // CRUNCHY prefix with id requirement 77.
    SivKey key = new SivKey(parameters, new TaggedValue(22, SecretBytes.copyFrom(keyBytes)), 77);

    KeySerialization serialized = dispatcher.serializeKey(key);
    assertEquals(TYPE_URL, serialized.typeUrl);
    assertEquals(PrefixType.CRUNCHY, serialized.outputPrefixType);
    assertEquals(Integer.valueOf(77), serialized.idRequirement);
    // The key bytes sit in the AesSivKey proto's key value field, and parsing the serialization
    // gives back an equal key.
    assertArrayEquals(keyBytes, com.google.crypto.tink.proto.AesSivKey.parseFrom(serialized.value.bytes).getKeyValue().toByteArray());
    assertTrue(dispatcher.parseKey(serialized).equalsKey(key));

    Node node = dispatcher.serializeParameters(parameters);
    // The parameters serialize to an AesSivKeyFormat carrying the 64-byte size, and parsing the
    // node returns equal parameters.
    assertEquals(64, com.google.crypto.tink.proto.AesSivKeyFormat.parseFrom(node.proto.getValue().bytes).getKeySize());
    assertEquals(parameters, dispatcher.parseParameters(node));
  }

  /** A legacy HMAC key's tags are the key's prefix, then the raw HMAC of the data (with a zero byte after LEGACY data). */
  @Test
  public void legacyMacTagsCarryTheKeysPrefix() throws Exception {
    com.google.crypto.tink.mac.MacConfig.register();
    ByteString hmacKey = com.google.crypto.tink.proto.HmacKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[32]))
        .setParams(com.google.crypto.tink.proto.HmacParams.newBuilder().setHash(com.google.crypto.tink.proto.HashType.SHA256).setTagSize(16))
        .build().toByteString();
    javax.crypto.Mac hmac = javax.crypto.Mac.getInstance("HmacSHA256");
    hmac.init(new javax.crypto.spec.SecretKeySpec(new byte[32], "HmacSHA256"));
    byte[] data = "data".getBytes();
    for (PrefixType type : new PrefixType[] {PrefixType.TINK, PrefixType.LEGACY}) {
      api.MacPrimitive mac = (api.MacPrimitive) new TinkDispatcher(0).constructPrimitive(new internal.WrappedKey(KeySerialization.create(
          "type.googleapis.com/google.crypto.tink.HmacKey", h_2.of(hmacKey), DataType.SYMMETRIC, type, 9)));
      byte[] tag = mac.computeMac(data);
      // Worked prefix: byte 1 for TINK or 0 for LEGACY, then key id 9 as four big-endian bytes,
      // giving 1,0,0,0,9 or 0,0,0,0,9.
      assertArrayEquals(new byte[] {(byte) (type == PrefixType.TINK ? 1 : 0), 0, 0, 0, 9}, Arrays.copyOf(tag, 5));
      // LEGACY computes the HMAC over the data with one zero byte appended, which copyOf supplies
      // by padding.
      byte[] macked = type == PrefixType.LEGACY ? Arrays.copyOf(data, data.length + 1) : data;
      // The rest of the tag is the HMAC-SHA256 output cut to the 16-byte tag size set in the
      // params, using the same 32 key bytes as the Tink key.
      assertArrayEquals(Arrays.copyOf(hmac.doFinal(macked), 16), Arrays.copyOfRange(tag, 5, tag.length));
      mac.verifyMac(tag, data);
      // Flipping the low bit turns TINK's 1 into 0 and LEGACY's 0 into 1, so the prefix no longer
      // matches the key and verification must throw.
      tag[0] ^= 1;
      assertThrows(GeneralSecurityException.class, () -> mac.verifyMac(tag, data));
    }
  }

  @Test
  public void wrongOrDamagedSerializationsFail() throws Exception {
    // A foreign type URL gives an IllegalArgumentException, while bad contents under the right URL
    // give GeneralSecurityExceptions.
    assertThrows(IllegalArgumentException.class, () -> dispatcher.parseKey(serialization("type.googleapis.com/other", new byte[0])));
    assertEquals("Parsing AesSivKey failed", assertThrows(GeneralSecurityException.class,
        () -> dispatcher.parseKey(serialization(TYPE_URL, new byte[] {(byte) 0xff}))).getMessage());
    byte[] version1 = com.google.crypto.tink.proto.AesSivKey.newBuilder().setVersion(1).build().toByteArray();
    assertEquals("Only version 0 keys are accepted", assertThrows(GeneralSecurityException.class,
        () -> dispatcher.parseKey(serialization(TYPE_URL, version1))).getMessage());
    byte[] shortKey = com.google.crypto.tink.proto.AesSivKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[16])).build().toByteArray();
    // A 16-byte key value is rejected even at version 0.
    assertThrows(GeneralSecurityException.class, () -> dispatcher.parseKey(serialization(TYPE_URL, shortKey)));

    assertEquals("Wrong type URL in call to AesSivParameters.parseParameters: type.googleapis.com/other",
        assertThrows(IllegalArgumentException.class, () -> dispatcher.parseParameters(template("type.googleapis.com/other", new byte[0]))).getMessage());
    assertThrows(GeneralSecurityException.class, () -> dispatcher.parseParameters(template(TYPE_URL, new byte[] {(byte) 0xff})));
    assertThrows(GeneralSecurityException.class,
        () -> KeySerialization.create(TYPE_URL, h_2.of(ByteString.EMPTY), DataType.SYMMETRIC, PrefixType.TINK, null));
  }
}
