package audio;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;

import chunk.ChunkExtractor;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.UnmodifiableListIterator;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import container.ContainerExtractor;

import convert.PrefixedPrimitive;
import convert.VariantConverter;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.prf.internal.PrfAesCmacConscrypt;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfHmacJce;

import errors.ErrorLog;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import fallback.FallbackExtractor;


import com.google.crypto.tink.internal.ConscryptUtil;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ConcurrentModificationException;
import java.util.Objects;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.HmacPrfKey;

import metadata.Entries;

import packet.FlaggedExtractor;
import packet.HeaderExtractor;
import packet.MultiplexExtractor;
import packet.SyncFrameExtractor;
import androidx.media3.extractor.ts.TsExtractor;

import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import playback.PlayerState;

import androidx.media3.exoplayer.BaseRenderer;
import player.ChannelHolder;
import androidx.media3.exoplayer.Renderer.WakeupListener;

import primitive.SivCipher;

import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;

import com.google.crypto.tink.util.SecretBytes;

import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;
import siv.SivChecks;

import androidx.media3.extractor.text.SubtitleParser;

import ui.Logger;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.TimestampAdjuster;

/**
 * Implements several callback interfaces; {@code type} selects which behaviour each call runs.
 */
public final class TinkDispatcher implements ListenerSet.Event,
        KeySerializer.KeySerializationFunction, ExtractorsFactory, ParametersSerializer.ParametersSerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction,
        ParametersParser.ParametersParsingFunction, KeyParser.KeyParsingFunction,
        Function {

  /**
   * Selects the behaviour of each interface method; unmatched values fall to each method's
   * default.
   */
  public final int type;

  public TinkDispatcher(int type) {
    this.type = type;
  }

  public static void throwConcurrentModification()
  {
    throw new ConcurrentModificationException();
  }

  public static void throwUnsupported(String message)
  {
    throw new UnsupportedOperationException(message);
  }


  public static void throwIllegalArgument(String message, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    // The four arguments are appended straight after the message, with no separators.
    StringBuilder builder = new StringBuilder(message).append(arg0).append(arg1).append(arg2).append(arg3);
    throw new IllegalArgumentException(builder.toString());
  }


  @Override
  public Extractor[] createExtractors() {
    // Each call returns a new single-element array holding a fresh extractor; unlisted types get a
    // FallbackExtractor.
    switch (type) {
      case 5: {
        return new Extractor[]{new ContainerExtractor()};
      }
      case 9: {
        return new Extractor[]{new ChunkExtractor()};
      }
      case 15: {
        return new Extractor[]{new HeaderExtractor()};
      }
      case 16: {
        return new Extractor[]{new SyncFrameExtractor()};
      }
      case 17: {
        return new Extractor[]{new FlaggedExtractor(0)};
      }
      case 18: {
        return new Extractor[]{new MultiplexExtractor()};
      }
      case 19: {
        // Case 19 gives the transport extractor a fresh timestamp adjuster starting at 0 and a
        // payload reader factory over an empty NAL unit list.
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
        UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
        ImmutableList emptyList = ImmutableList.of();
        final DefaultTsPayloadReaderFactory readerFactory = new DefaultTsPayloadReaderFactory(0, emptyList);
        final SubtitleParser.Factory parserFactory = SubtitleParser.Factory.UNSUPPORTED;
        final Extractor[] res = new Extractor[]{
                new TsExtractor(1, 1, parserFactory, timestampAdjuster, readerFactory)};
        return res;
      }
      default: {
        return new Extractor[]{new FallbackExtractor()};
      }
    }
  }

  @Override
  public Object apply(Object parentList) {
    // Case 4 wraps the entry values; case 20 runs checkThread before copying the mapped entries;
    // other types return null.
    switch (type) {
      case 4:
        return ImmutableList.copyOf(((Entries) parentList).values);
      case 20: {
        final PlayerState playerState = (PlayerState) parentList;
        playerState.checkThread();
        return ImmutableList.copyOf(
                Lists.transform(playerState.info.entries, new androidx.lifecycle.v_2(6)));
      }
      default:
        return null;
    }
  }

  @Override
  public ProtoKeySerialization serializeKey(Key cryptoKey, SecretKeyAccess access) throws GeneralSecurityException {
    // Case 12 writes an AES-SIV key proto from the raw key bytes; any other type expects a
    // WrappedKey and returns its stored serialization after requireSupported.
    switch (type) {
      case 12: {
        final AesSivKey params = (AesSivKey) cryptoKey;
        byte[] byteArr = params.getKeyBytes().toByteArray(SecretKeyAccess.requireAccess(access));
        ByteString key = ByteString.copyFrom(byteArr, 0, byteArr.length);

        com.google.crypto.tink.proto.AesSivKey.Builder builder = com.google.crypto.tink.proto.AesSivKey.newBuilder();
        builder.setKeyValue(key);

        com.google.crypto.tink.proto.AesSivKey key2 = builder.build();
        // This type URL must match the one parseKey and parseParameters accept, or a serialized
        // key cannot be read back.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey", key2.toByteString(),
                KeyMaterialType.SYMMETRIC, VariantConverter.toOutputPrefix(params.getParameters().getVariant()),
                params.getIdRequirementOrNull());
      }
      default: {
        ProtoKeySerialization key = ((LegacyProtoKey) cryptoKey).getSerialization(access);
        return key;
      }
    }
  }


  @Override
  public ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
    // Ignores type: always casts to SivParameters and builds a template carrying the key size and
    // the output prefix mapped from the variant.
    final AesSivParameters sivParameters = (AesSivParameters) parameters;

    KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
    AesSivKeyFormat.Builder formatBuilder = AesSivKeyFormat.newBuilder();
    int keySize = sivParameters.getKeySizeBytes();

    formatBuilder.setKeySize(keySize);
    templateBuilder.setValue(formatBuilder.build().toByteString());
    templateBuilder.setOutputPrefixType(VariantConverter.toOutputPrefix(sivParameters.getVariant()));
    return ProtoParametersSerialization.create(templateBuilder.build());
  }


  @Override
  public Object constructPrimitive(Key cryptoKey) throws GeneralSecurityException {
    // Types 6, 7 and 24 to 27 are handled here; any other type falls through to the MAC wrapping
    // after the switch.
    switch (type) {
      case 6: {
        AesSivKey key = (AesSivKey) cryptoKey;
        SivChecks.validate(key.getParameters());
        Object supportLevel = SivCipher.SUPPORT_LEVEL;

        byte[] bytes = key.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
        return new SivCipher(bytes, key.getOutputPrefix());
      }
      case 7: {
        ProtoKeySerialization entry = ((LegacyProtoKey) cryptoKey).getSerialization(InsecureSecretKeyAccess.get());
        Integer idRequirement = entry.getIdRequirementOrNull();
        DeterministicAead primitive = (DeterministicAead) KeyManagerRegistry.globalInstance()
                .getKeyManager(entry.getTypeUrl(), DeterministicAead.class).getPrimitive(entry.getValue());
        OutputPrefixType prefixType = entry.getOutputPrefixType();

        byte[] byteArray;
        // RAW keys get an empty prefix; LEGACY and CRUNCHY share one prefix form and TINK uses
        // another, both built from the id requirement.
        switch (prefixType) {
            case RAW: {
              byteArray = OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
              break;
            }
            case LEGACY:
            case CRUNCHY: {
              byteArray = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement).toByteArray();
              break;
            }
            case TINK: {
              byteArray = OutputPrefixUtil.getTinkOutputPrefix(idRequirement).toByteArray();
              break;
            }
          default: {
            // An unknown prefix type throws here, whereas the MAC path below reports it and
            // returns null.
            throw new GeneralSecurityException("unknown output prefix type " + prefixType.getNumber());
          }
        }

        return new PrefixedPrimitive(primitive, prefixType, byteArray);
      }
      case 24: {
        AesCmacPrfKey key = (AesCmacPrfKey) cryptoKey;
        // Only 32-byte CMAC keys are accepted; any other size goes to ErrorLog.fail, which throws.
        if (key.getParameters().getKeySizeBytes() == 32) {
          if (PrfAesCmac.FIPS.isCompatible()) {
            Provider provider = ConscryptUtil.providerOrNull();
            // The preferred provider is tried first; a null provider or a GeneralSecurityException
            // from it both lead to the built-in engine.
            if (provider != null) {
              try {
                return PrfAesCmacConscrypt.create(key);
              } catch (GeneralSecurityException e) {
                // Falls back to the built-in engine below.
              }
            }
            return new PrfAesCmac(key.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()));
          }
          ErrorLog.fail("Cannot use AES-CMAC in FIPS-mode.");
        } else {
          ErrorLog.fail("AesCmacKey size wrong, must be 32 bytes");
        }
        return null;
      }
      case 25: {
        AesCmacKey key = (AesCmacKey) cryptoKey;
        ChunkedAesCmacImpl computer;
        if (key.getParameters().getKeySizeBytes() == 32) {
          computer = new ChunkedAesCmacImpl(key);
        } else {
          ErrorLog.fail("AesCmacKey size wrong, must be 32 bytes");
          computer = null;
        }
        return computer;
      }
      case 26: {
        Object compatibility = PrfHmacJce.FIPS;
        HmacPrfKey key = (HmacPrfKey) cryptoKey;
        // The engine is created before the compatibility check and replaced by null if the check
        // fails.
        Object engine = PrfHmacJce.create(key);
        if (!PrfHmacJce.FIPS.isCompatible()) {
          ErrorLog.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
          engine = null;
        }
        return engine;
      }
      case 27: {
        HmacKey key = (HmacKey) cryptoKey;
        return new ChunkedHmacImpl(key);
      }
    }

    // Reached by every type not matched above: requires a supported WrappedKey and looks up a MAC
    // primitive in the default registry.
    ProtoKeySerialization entry = ((LegacyProtoKey) cryptoKey).getSerialization(InsecureSecretKeyAccess.get());
    final Integer num = entry.getIdRequirementOrNull();
    Mac primitive = (Mac) KeyManagerRegistry.globalInstance()
            .getKeyManager(entry.getTypeUrl(), Mac.class).getPrimitive(entry.getValue());

    OutputPrefixType schemeEnum = entry.getOutputPrefixType();

    switch (schemeEnum) {
      case RAW: {
        OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
        break;
      }
      case LEGACY:
      case CRUNCHY: {
        OutputPrefixUtil.getLegacyOutputPrefix(num).toByteArray();
        break;
      }
      case TINK: {
        OutputPrefixUtil.getTinkOutputPrefix(num).toByteArray();
        break;
      }
      default: {
        // An unknown prefix type is reported through ErrorLog.fail and null is returned.
        ErrorLog.fail("unknown output prefix type");
        return null;
      }
    }

    return LegacyFullMac.create((LegacyProtoKey) cryptoKey);
  }


  @Override
  public Parameters parseParameters(Serialization node) throws GeneralSecurityException {
    KeyTemplate proto = ((ProtoParametersSerialization) node).getKeyTemplate();
    String envRawName = "type.googleapis.com/google.crypto.tink.AesSivKey";
    String nameType = proto.getTypeUrl();
    boolean response = nameType.equals(envRawName);
    // Any type URL other than AES-SIV is reported and yields null; a parse failure becomes a
    // GeneralSecurityException with the cause chained.
    if (!response) {
      androidx.lifecycle.v_2.k(proto.getTypeUrl(), "Wrong type URL in call to AesSivParameters.parseParameters: ");
      return null;
    }

    AesSivKeyFormat format;
    try {
      format = AesSivKeyFormat.parseFrom(proto.getValue(), ExtensionRegistryLite.getEmptyRegistry());
      // A format with a non-zero version is rejected even when it parses.
      if (format.getVersion() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
    }
    catch (InvalidProtocolBufferException exception) {
      throw new GeneralSecurityException("Parsing AesSivParameters failed: ", exception);
    }

    AesSivParameters.Builder b = AesSivParameters.builder();
    b.setKeySizeBytes(format.getKeySize());
    b.setVariant(VariantConverter.fromOutputPrefix(proto.getOutputPrefixType()));
    return b.build();
  }


  @Override
  public Key parseKey(Serialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
    final ProtoKeySerialization input = (ProtoKeySerialization) serialization;
    final String url = input.getTypeUrl();
    final String envRawName = "type.googleapis.com/google.crypto.tink.AesSivKey";

    if (url.equals(envRawName)) {
      try
      {
        com.google.crypto.tink.proto.AesSivKey key = com.google.crypto.tink.proto.AesSivKey.parseFrom(input.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        if (key.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }

        AesSivParameters.Builder b = AesSivParameters.builder();
        // The key size is the length of the stored key bytes; for example, a 64-byte key value
        // gives key size 64.
        b.setKeySizeBytes(key.getKeyValue().size());
        b.setVariant(VariantConverter.fromOutputPrefix(input.getOutputPrefixType()));
        AesSivParameters cipherSpec = b.build();

        // The parameters, a copy of the secret bytes and the id requirement are all set before
        // build.
        AesSivKey.Builder b2 = AesSivKey.builder();
        b2.setParameters(cipherSpec);
        byte[] bytes = key.getKeyValue().toByteArray();
        b2.setKeyBytes(SecretBytes.copyFrom(bytes, SecretKeyAccess.requireAccess(access)));
        b2.setIdRequirement(input.getIdRequirementOrNull());
        return b2.build();
      }
      catch (InvalidProtocolBufferException invalidProtocolBufferException)
      {
        ErrorLog.fail("Parsing AesSivKey failed");
      }
    }
    else {
      Logger.e("Wrong type URL in call to AesSivParameters.parseParameters");
    }
    // Both a wrong type URL and a parse failure end here with null if the logging calls return.
    return null;
  }



  @Override
  public void invoke(Object o) {
    switch (type)
    {
      // Cases 0 and 1 act only when the handle is still the sink's active one; events from a
      // replaced handle are dropped.
      case 0: {
        SinkHandle handle = (SinkHandle) o;
        AudioOutputSink sink = handle.sink;
        if (handle.equals(sink.activeHandle)) {
          ChannelHolder channelHolder = sink.listener;
          // A wakeup is sent only while the sink is playing and a wakeup listener is registered.
          if (channelHolder != null && sink.playing) {
            WakeupListener wakeupListener = ((AudioRenderer) channelHolder.renderer).wakeupListener;
            if (wakeupListener != null) {
              wakeupListener.onWakeup();
            }
          }
        }
        return;
      }
      case 1: {
        SinkHandle handle = (SinkHandle) o;
        AudioOutputSink sink = handle.sink;
        if (handle.equals(sink.activeHandle)) {
          sink.presentationEnded = true;
        }
        return;
      }
      default: {
        ChannelHolder channelHolder = ((SinkCallback) o).sink.listener;
        if (channelHolder != null) {
          BaseRenderer renderer = (AudioRenderer) channelHolder.renderer;
          TrackSelector internalPlayer;
          // The capabilities listener is read under the renderer's lock, then checked under its
          // own lock, so the two locks are never held at once.
          synchronized (renderer.lock) {
            internalPlayer = renderer.capabilitiesListener;
          }
          if (internalPlayer != null) {
            synchronized (internalPlayer.lock) {
              Objects.requireNonNull(internalPlayer.settings);
            }
          }
        }
        return;
      }
    }
  }

}
