/*
 * Tests how Tink keysets are stored encrypted in shared preferences and read back, how damaged or
 * empty stored data is rejected, how key templates are found by name, and the zig-zag integer
 * decoding used by the protobuf code. writeKeyset encrypts a keyset with the master KeysetCipher
 * and the AAD and stores it as hex under a preference key. The read helper feeds raw stored bytes
 * back through readKeysetHandle with the same AAD, so each test can pass in a different cipher or
 * hand-built bytes.
 */
package app.pigeon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.Hex;
import crypto.KeysetCipher;
import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import keys.RegistryEntry;
import keys.TypedHolder;
import keysets.KeysetContainer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceTarget;

@RunWith(RobolectricTestRunner.class)
public class TinkKeysetTest {
  /**
   * Associated data bound to every encryption here; reading must use the same bytes.
   */
  private static final byte[] AAD = "prefs".getBytes();
  /**
   * Cipher used for every write; tests build a second cipher from different bytes to show a wrong
   * key fails.
   */
  private final KeysetCipher master = new KeysetCipher(new byte[16]);
  private Context context;

  @Before
  public void setUp() throws Exception {
    // Registers the deterministic AEAD key types so the AES256_SIV template can make keys.
    DeterministicAeadConfig.register();
    context = RuntimeEnvironment.getApplication();
  }

  private static KeysetContainer read(byte[] stored, KeysetCipher master) throws Exception {
    return KeysetStore.readKeysetHandle(new TypedHolder(0, new ByteArrayInputStream(stored)), master, AAD);
  }

  @Test
  public void keysetIsStoredEncryptedAndReadBack() throws Exception {
    KeysetHandle keyset = KeysetHandle.generateNew(KeyTemplates.get("AES256_SIV"));
    // Stored as hex under key "ks" in the preferences file "file", which the test reads straight
    // back.
    KeysetStore.writeKeyset(new KeysetContainer(keyset), new PreferenceTarget(context, "ks", "file"), master, AAD);

    byte[] stored = Hex.decode(context.getSharedPreferences("file", Context.MODE_PRIVATE).getString("ks", null));
    EncryptedKeyset encrypted = EncryptedKeyset.parseFrom(stored, ExtensionRegistryLite.getEmptyRegistry());
    Keyset plain = CleartextKeysetHandle.getKeyset(keyset);
    // The unencrypted keyset info must carry the same primary key id as the plain keyset.
    assertEquals(plain.getPrimaryKeyId(), encrypted.getKeysetInfo().getPrimaryKeyId());
    // The encrypted bytes must differ from the plain serialized keyset.
    assertFalse(encrypted.getEncryptedKeyset().equals(plain.toByteString()));
    assertEquals(plain, CleartextKeysetHandle.getKeyset(read(stored, master).handle));
  }

  @Test
  public void missingOrDamagedEntriesFail() throws Exception {
    KeysetStore.writeKeyset(new KeysetContainer(KeysetHandle.generateNew(KeyTemplates.get("AES256_SIV"))),
        new PreferenceTarget(context, "ks", "file"), master, AAD);
    byte[] stored = Hex.decode(context.getSharedPreferences("file", Context.MODE_PRIVATE).getString("ks", null));
    // A cipher with different key bytes cannot decrypt the stored data, so reading is expected to
    // fail.
    assertThrows(GeneralSecurityException.class, () -> read(stored, new KeysetCipher(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16})));
    assertEquals("empty keyset", assertThrows(GeneralSecurityException.class, () -> read(new byte[0], master)).getMessage());

    // A one-byte payload that decrypts correctly but does not parse as a keyset.
    byte[] notAKeyset = EncryptedKeyset.newBuilder().setEncryptedKeyset(
        com.google.crypto.tink.shaded.protobuf.ByteString.copyFrom(master.encrypt(new byte[] {(byte) 0xff}, AAD))).build().toByteArray();
    assertEquals("invalid keyset, corrupted key material",
        assertThrows(GeneralSecurityException.class, () -> read(notAKeyset, master)).getMessage());
    // A keyset that names primary key 7 but holds no keys is expected to be rejected as empty, the
    // same message as zero bytes.
    byte[] noKeys = EncryptedKeyset.newBuilder().setEncryptedKeyset(com.google.crypto.tink.shaded.protobuf.ByteString.copyFrom(
        master.encrypt(Keyset.newBuilder().setPrimaryKeyId(7).build().toByteArray(), AAD))).build().toByteArray();
    assertEquals("empty keyset", assertThrows(GeneralSecurityException.class, () -> read(noKeys, master)).getMessage());
  }

  @Test
  public void templatesAreFoundByName() throws Exception {
    TypedHolder template = KeysetRegistry.getKeysetByName("AES256_SIV");
    assertEquals(2, template.kind);
    // AES-SIV splits its key into two halves, so AES256_SIV uses 64 key bytes.
    assertEquals(64, ((AesSivParameters) ((RegistryEntry) template.value).parameters).getKeySizeBytes());
    assertEquals("Name AES512_SIV does not exist",
        assertThrows(GeneralSecurityException.class, () -> KeysetRegistry.getKeysetByName("AES512_SIV")).getMessage());
  }

  @Test
  public void zigZagDecodesBothWidths() {
    // Zig-zag maps n to (n >>> 1) ^ -(n & 1): 0 to 0, 1 to -1, 2 to 1, 3 to -2; -2 has all bits
    // set but the lowest, giving Integer.MAX_VALUE, and -1 gives Integer.MIN_VALUE.
    assertArrayEquals(new int[] {0, -1, 1, -2, Integer.MAX_VALUE, Integer.MIN_VALUE}, new int[] {
        ZigZagCodec.decodeInt(0), ZigZagCodec.decodeInt(1), ZigZagCodec.decodeInt(2), ZigZagCodec.decodeInt(3),
        ZigZagCodec.decodeInt(-2), ZigZagCodec.decodeInt(-1)});
    assertEquals(Long.MIN_VALUE, ZigZagCodec.decodeLong(-1L));
    // 1L << 33 is even, so it just shifts right by one to 1L << 32, showing the long form keeps
    // bits above 32.
    assertEquals(1L << 32, ZigZagCodec.decodeLong(1L << 33));
  }
}
