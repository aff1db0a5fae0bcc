package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;
import org.junit.Test;

public class TinkDispatcherTest {
  private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
  private final TinkDispatcher dispatcher = new TinkDispatcher(12);

  private static ProtoKeySerialization serialization(String typeUrl, byte[] value) throws GeneralSecurityException {
    return ProtoKeySerialization.create(typeUrl, ByteString.copyFrom(value), KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null);
  }

  @Test
  public void aesSivKeysAndParametersRoundTrip() throws Exception {
    AesSivParameters parameters = AesSivParameters.builder().setKeySizeBytes(64).setVariant(AesSivParameters.Variant.CRUNCHY).build();
    AesSivKey key = AesSivKey.builder().setParameters(parameters).setIdRequirement(77).setKeyBytes(SecretBytes.randomBytes(64)).build();

    ProtoKeySerialization serialized = dispatcher.serializeKey(key, InsecureSecretKeyAccess.get());
    assertEquals(TYPE_URL, serialized.getTypeUrl());
    assertEquals(OutputPrefixType.CRUNCHY, serialized.getOutputPrefixType());
    assertEquals(Integer.valueOf(77), serialized.getIdRequirementOrNull());
    assertTrue(dispatcher.parseKey(serialized, InsecureSecretKeyAccess.get()).equalsKey(key));

    ProtoParametersSerialization template = dispatcher.serializeParameters(parameters);
    assertEquals(parameters, dispatcher.parseParameters(template));
  }

  @Test
  public void secretsNeedAccess() throws Exception {
    AesSivKey key = AesSivKey.builder().setParameters(AesSivParameters.builder().setKeySizeBytes(64).build())
        .setKeyBytes(SecretBytes.randomBytes(64)).build();
    assertThrows(GeneralSecurityException.class, () -> dispatcher.serializeKey(key, null));
    LegacyProtoKey legacy = new LegacyProtoKey(serialization("type.googleapis.com/other", new byte[] {1}), InsecureSecretKeyAccess.get());
    assertThrows(GeneralSecurityException.class, () -> new TinkDispatcher(0).serializeKey(legacy, null));
    assertEquals("type.googleapis.com/other", new TinkDispatcher(0).serializeKey(legacy, InsecureSecretKeyAccess.get()).getTypeUrl());
  }

  @Test
  public void wrongOrDamagedSerializationsFail() throws Exception {
    assertThrows(IllegalArgumentException.class,
        () -> dispatcher.parseKey(serialization("type.googleapis.com/other", new byte[0]), InsecureSecretKeyAccess.get()));
    assertEquals("Parsing AesSivKey failed", assertThrows(GeneralSecurityException.class,
        () -> dispatcher.parseKey(serialization(TYPE_URL, new byte[] {(byte) 0xff}), InsecureSecretKeyAccess.get())).getMessage());
    byte[] version1 = com.google.crypto.tink.proto.AesSivKey.newBuilder().setVersion(1).build().toByteArray();
    assertEquals("Only version 0 keys are accepted", assertThrows(GeneralSecurityException.class,
        () -> dispatcher.parseKey(serialization(TYPE_URL, version1), InsecureSecretKeyAccess.get())).getMessage());

    KeyTemplate other = KeyTemplate.newBuilder().setTypeUrl("type.googleapis.com/other").setOutputPrefixType(OutputPrefixType.RAW).build();
    assertEquals("Wrong type URL in call to AesSivParameters.parseParameters: type.googleapis.com/other",
        assertThrows(IllegalArgumentException.class, () -> dispatcher.parseParameters(ProtoParametersSerialization.create(other))).getMessage());
    KeyTemplate damaged = other.toBuilder().setTypeUrl(TYPE_URL).setValue(ByteString.copyFrom(new byte[] {(byte) 0xff})).build();
    assertThrows(GeneralSecurityException.class, () -> dispatcher.parseParameters(ProtoParametersSerialization.create(damaged)));
  }
}
