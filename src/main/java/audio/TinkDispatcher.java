/*
 * Packs many single-method callbacks into one class, where the type given to the constructor picks
 * the branch each method runs. It covers extractor factories, list mappers, AES-SIV key and
 * parameter conversion, cipher and MAC primitive construction, and audio sink events. The AES-SIV
 * parameter writer and the key and parameter readers ignore type entirely. Methods that switch on
 * type send unlisted values to a default branch. An instance holds no state besides its final
 * type.
 */
package audio;

import api.CipherPrimitive;
import api.MacPrimitive;
import api.Parameters;

import chunk.ChunkExtractor;

import collect.ImmutableSequence;
import collect.NalUnitList;
import collect.SequenceIterator;
import collect.Transforms;

import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

import container.ContainerExtractor;

import convert.PrefixedPrimitive;
import convert.VariantConverter;

import engines.CmacEngine;
import engines.HmacEngine;
import engines.LegacyMac;
import engines.ProviderCmac;

import errors.ErrorLog;

import extractor.Extractor;
import extractor.ExtractorFactory;

import fallback.FallbackExtractor;

import function.Mapper;

import holder.ValueHolder;

import internal.KeyReader;
import internal.KeySerialization;
import internal.KeyWriter;
import internal.Node;
import internal.OutputPrefixes;
import internal.ParametersReader;
import internal.ParametersWriter;
import internal.PrimitiveFactory;
import internal.Registry;
import internal.SecurityProviders;
import internal.Serialization;
import internal.WrappedKey;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ConcurrentModificationException;
import java.util.Objects;

import keys.CryptoKey;

import mac.CmacKey;
import mac.HmacKey;

import metadata.Entries;

import packet.FlaggedExtractor;
import packet.HeaderExtractor;
import packet.MultiplexExtractor;
import packet.SyncFrameExtractor;
import packet.TransportExtractor;

import pair.TaggedValue;

import payload.PayloadReaderFactory;

import playback.PlayerState;

import player.BaseRenderer;
import player.ChannelHolder;
import player.WakeupListener;

import primitive.MacComputer;
import primitive.SivCipher;

import proto.DataType;
import proto.KeyTemplateProto;
import proto.PrefixType;
import proto.SivKeyFormat;
import proto.SivKeyProto;
import proto.TemplateBuilder;

import secret.SecretBytes;

import selection.TrackSelector;

import serialization.KeyConverter;

import siv.SivChecks;
import siv.SivKey;
import siv.SivParameters;

import subtitle.ParserDefaults;

import text.ParserFactory;

import ui.Logger;

import util.ListenerEvent;
import util.TimestampAdjuster;

/**
 * Implements several callback interfaces; {@code type} selects which behaviour each call runs.
 */
public final class TinkDispatcher implements ListenerEvent,
        KeyConverter, ExtractorFactory, ParametersWriter, PrimitiveFactory,
        ParametersReader, KeyReader,
        KeyWriter, Mapper {

  /**
   * One value steers every switching method, and it means different things in each, e.g. 0 wakes
   * the renderer in invoke, gives the fallback extractor in createExtractors and reaches the
   * legacy MAC path in constructPrimitive.
   */
  public final int type;

  public TinkDispatcher(int type) {
    this.type = type;
  }

  /**
   * Static and independent of type; it always throws, so a call never returns normally.
   */
  public static void throwConcurrentModification()
  {
    throw new ConcurrentModificationException();
  }

  public static void throwUnsupported(String message)
  {
    throw new UnsupportedOperationException(message);
  }


  /**
   * Appends the four arguments straight after message with no separators, e.g. ("size ", 3, "/",
   * 4, "") gives "size 3/4"; a null argument appears as the text null.
   */
  public static void throwIllegalArgument(String message, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    StringBuilder builder = new StringBuilder(message).append(arg0).append(arg1).append(arg2).append(arg3);
    throw new IllegalArgumentException(builder.toString());
  }


  @Override
  public Extractor[] createExtractors() {
    // Each call builds a new one-element array with a new extractor, so separate calls share no
    // extractor instance.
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
      // The transport extractor gets a new TimestampAdjuster starting at 0, a PayloadReaderFactory
      // built from 0 and the empty NAL list, and the default parser factory.
      case 19: {
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
        SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
        NalUnitList emptyList = NalUnitList.EMPTY;
        final PayloadReaderFactory readerFactory = new PayloadReaderFactory(0, emptyList);
        final ParserFactory parserFactory = ParserDefaults.FACTORY;
        final Extractor[] res = new Extractor[]{
                new TransportExtractor(1, 1, parserFactory, timestampAdjuster, readerFactory)};
        return res;
      }
      // Reached by type 0 and by every type not listed above.
      default: {
        return new Extractor[]{new FallbackExtractor()};
      }
    }
  }

  @Override
  public Object apply(Object parentList) {
    switch (type) {
      case 4:
        return ImmutableSequence.wrap(((Entries) parentList).values);
      // The player state's checkThread runs before its info.entries are read and mapped through
      // the v_2(6) mapper into a sequence.
      case 20: {
        final PlayerState playerState = (PlayerState) parentList;
        playerState.checkThread();
        return ImmutableSequence.copyOf(
                Transforms.map(playerState.info.entries, new androidx.lifecycle.v_2(6)));
      }
      // Every other type returns null, so callers of apply must accept null.
      default:
        return null;
    }
  }

  @Override
  public KeySerialization serializeKey(CryptoKey cryptoKey) throws GeneralSecurityException {
    switch (type) {
      // Builds an AesSivKey proto holding the raw secret bytes, then wraps it with the AES-SIV
      // type URL, SYMMETRIC data type, an output prefix derived from the parameters' variant, and
      // the key's id requirement.
      case 12: {
        final SivKey params = (SivKey) cryptoKey;
        byte[] byteArr = ((SecretBytes) params.keyMaterial.value).toByteArray();
        h_2 key = i_2.h(byteArr, 0, byteArr.length);

        w_2 builder = SivKeyProto.newBuilder();
        builder.e();
        SivKeyProto.setKeyValue((SivKeyProto) builder.b, key);

        SivKeyProto key2 = (SivKeyProto) builder.b();
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey", key2.f(),
                DataType.SYMMETRIC, VariantConverter.toOutputPrefix(params.parameters.variant),
                params.idRequirement);
      }
      // Other types expect a WrappedKey and return its stored serialization once requireSupported
      // has accepted it.
      default: {
        KeySerialization key = ((WrappedKey) cryptoKey).serialization;
        WrappedKey.requireSupported(key);
        return key;
      }
    }
  }


  /**
   * Ignores type; any Parameters that are not SivParameters fail the cast with a
   * ClassCastException. The template records only the key size and the prefix type derived from
   * the variant.
   */
  @Override
  public Node serializeParameters(Parameters parameters) throws GeneralSecurityException {
    final SivParameters sivParameters = (SivParameters) parameters;

    TemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
    w_2 formatBuilder = SivKeyFormat.newBuilder();
    int keySize = sivParameters.keySizeBytes;

    formatBuilder.e();
    SivKeyFormat.setKeySize((SivKeyFormat) formatBuilder.b, keySize);
    templateBuilder.setValue(((SivKeyFormat) formatBuilder.b()).f());
    templateBuilder.setOutputPrefixType(VariantConverter.toOutputPrefix(sivParameters.variant));
    return Node.create((KeyTemplateProto) templateBuilder.b());
  }


  @Override
  public Object constructPrimitive(CryptoKey cryptoKey) throws GeneralSecurityException {
    switch (type) {
      case 6: {
        SivKey key = (SivKey) cryptoKey;
        // Parameters are validated before any key bytes are read.
        SivChecks.validate(key.parameters);
        Object supportLevel = SivCipher.SUPPORT_LEVEL;

        byte[] bytes = ((SecretBytes) key.keyMaterial.value).toByteArray();
        return new SivCipher(bytes, key.outputPrefix);
      }
      case 7: {
        KeySerialization entry = ((WrappedKey) cryptoKey).serialization;
        WrappedKey.requireSupported(entry);
        Integer idRequirement = entry.idRequirement;
        CipherPrimitive primitive = (CipherPrimitive) Registry.DEFAULT
                .lookup(entry.typeUrl, CipherPrimitive.class).create(entry.value);
        PrefixType prefixType = entry.outputPrefixType;

        byte[] byteArray;
        // The prefix bytes follow the prefix type: RAW gets the empty prefix, LEGACY and CRUNCHY
        // share the legacy prefix built from the id requirement, and TINK gets the Tink prefix
        // from the same id.
        switch (prefixType) {
            case RAW: {
              byteArray = OutputPrefixes.EMPTY.toByteArray();
              break;
            }
            case LEGACY:
            case CRUNCHY: {
              byteArray = OutputPrefixes.forLegacy(idRequirement).toByteArray();
              break;
            }
            case TINK: {
              byteArray = OutputPrefixes.forTink(idRequirement).toByteArray();
              break;
            }
          // Unlike the MAC path below, an unknown prefix type here throws instead of returning
          // null.
          default: {
            throw new GeneralSecurityException("unknown output prefix type " + prefixType.getNumber());
          }
        }

        return new PrefixedPrimitive(primitive, prefixType, byteArray);
      }
      // Only a 32-byte key passes; e.g. a 16-byte key goes to the size message. When compatible, a
      // preferred security provider is tried first and CmacEngine is used if no provider is
      // returned or the provider attempt throws. Failing paths call ErrorLog.fail and return null
      // if that call returns.
      case 24: {
        CmacKey key = (CmacKey) cryptoKey;
        if (key.parameters.keySizeBytes == 32) {
          if (CmacEngine.COMPATIBILITY.isCompatible()) {
            Provider provider = SecurityProviders.preferred();
            if (provider != null) {
              try {
                return ProviderCmac.create(key, provider);
              } catch (GeneralSecurityException e) {
                // Falls back to the built-in engine below.
              }
            }
            return new CmacEngine();
          }
          ErrorLog.fail("Cannot use AES-CMAC in FIPS-mode.");
        } else {
          ErrorLog.fail("AesCmacKey size wrong, must be 32 bytes");
        }
        return null;
      }
      // Same 32-byte rule as type 24 but with no compatibility check; a wrong size calls
      // ErrorLog.fail and yields null if that call returns.
      case 25: {
        CmacKey key = (CmacKey) cryptoKey;
        MacComputer computer;
        if (key.parameters.keySizeBytes == 32) {
          computer = new MacComputer(key);
        } else {
          ErrorLog.fail("AesCmacKey size wrong, must be 32 bytes");
          computer = null;
        }
        return computer;
      }
      // The engine is created before the compatibility check and replaced by null when the check
      // fails; the cast still rejects a key that is not an HmacKey.
      case 26: {
        Object compatibility = HmacEngine.COMPATIBILITY;
        HmacKey key = (HmacKey) cryptoKey;
        HmacEngine engine = new HmacEngine();
        if (!HmacEngine.COMPATIBILITY.isCompatible()) {
          ErrorLog.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
          engine = null;
        }
        return engine;
      }
      // No size or compatibility check runs for this HMAC computer.
      case 27: {
        HmacKey key = (HmacKey) cryptoKey;
        return new MacComputer(key);
      }
    }

    // Every type not handled above, including 0 to 5 and 12, ends here and treats the key as a
    // wrapped MAC key looked up in the default registry by its type URL.
    KeySerialization entry = ((WrappedKey) cryptoKey).serialization;
    WrappedKey.requireSupported(entry);
    final Integer num = entry.idRequirement;
    MacPrimitive primitive = (MacPrimitive) Registry.DEFAULT
            .lookup(entry.typeUrl, MacPrimitive.class).create(entry.value);

    PrefixType schemeEnum = entry.outputPrefixType;
    byte[] prefix;

    switch (schemeEnum) {
      case RAW: {
        prefix = OutputPrefixes.EMPTY.toByteArray();
        break;
      }
      case LEGACY:
      case CRUNCHY: {
        prefix = OutputPrefixes.forLegacy(num).toByteArray();
        break;
      }
      case TINK: {
        prefix = OutputPrefixes.forTink(num).toByteArray();
        break;
      }
      // An unknown prefix type calls ErrorLog.fail and returns null if that call returns, rather
      // than throwing.
      default: {
        ErrorLog.fail("unknown output prefix type");
        return null;
      }
    }

    return new LegacyMac(primitive, schemeEnum, prefix);
  }


  /**
   * Ignores type; the proto's type URL must equal the AES-SIV URL, otherwise v_2.k receives it
   * with the message and the method returns null.
   */
  @Override
  public Parameters parseParameters(Node node) throws GeneralSecurityException {
    KeyTemplateProto proto = (KeyTemplateProto) node.proto;
    String envRawName = "type.googleapis.com/google.crypto.tink.AesSivKey";
    String nameType = proto.getTypeUrl();
    boolean response = nameType.equals(envRawName);
    if (!response) {
      androidx.lifecycle.v_2.k(proto.getTypeUrl(), "Wrong type URL in call to AesSivParameters.parseParameters: ");
      return null;
    }

    SivKeyFormat format;
    // The version check throws inside the try, but only g0_2 is caught, so that
    // GeneralSecurityException leaves unwrapped while parse failures are wrapped with their cause.
    try {
      format = SivKeyFormat.parseFrom(proto.getValue(), o_2.a());
      if (format.getVersion() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
    }
    catch (g0_2 exception) {
      throw new GeneralSecurityException("Parsing AesSivParameters failed: ", exception);
    }

    app.media2.MediaBridge b = SivParameters.builder();
    b.setKeySize(format.getKeySize());
    b.variant = VariantConverter.fromOutputPrefix(proto.getOutputPrefixType());
    return b.build();
  }


  /**
   * Ignores type; a non-matching type URL is logged and gives null rather than an exception.
   */
  @Override
  public CryptoKey parseKey(Serialization serialization) throws GeneralSecurityException {
    final KeySerialization input = (KeySerialization) serialization;
    final String url = input.typeUrl;
    final String envRawName = "type.googleapis.com/google.crypto.tink.AesSivKey";

    if (url.equals(envRawName)) {
      try
      {
        SivKeyProto key = SivKeyProto.parseFrom(input.value, o_2.a());
        // As in parseParameters, this exception is not caught by the g0_2 handler below and leaves
        // the method.
        if (key.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }

        app.media2.MediaBridge b = SivParameters.builder();
        // Key size comes from the stored key bytes, e.g. a 64-byte key value sets a key size of
        // 64, so the parameters always match the material.
        b.setKeySize(key.getKeyValue().size());
        b.variant = VariantConverter.fromOutputPrefix(input.outputPrefixType);
        SivParameters cipherSpec = b.build();

        // The holder gets the parameters in first, the secret bytes wrapped as TaggedValue 22 in
        // second and the id requirement in third before build assembles the key.
        ValueHolder b2 = new ValueHolder();
        b2.second = null;
        b2.third = null;
        b2.first = cipherSpec;
        byte[] bytes = key.getKeyValue().j();
        b2.second = new TaggedValue(22, SecretBytes.copyFrom(bytes));
        b2.third = input.idRequirement;
        return b2.build();
      }
      catch (g0_2 invalidProtocolBufferException)
      {
        ErrorLog.fail("Parsing AesSivKey failed");
      }
    }
    else {
      Logger.e("Wrong type URL in call to AesSivParameters.parseParameters");
    }
    return null;
  }



  @Override
  public void invoke(Object o) {
    switch (type)
    {
      // Acts only for the sink's active handle, with a listener present, while the sink is playing
      // and the renderer has a wakeup listener; any failed condition makes the event a no-op.
      case 0: {
        SinkHandle handle = (SinkHandle) o;
        AudioOutputSink sink = handle.sink;
        if (handle.equals(sink.activeHandle)) {
          ChannelHolder channelHolder = sink.listener;
          if (channelHolder != null && sink.playing) {
            WakeupListener wakeupListener = ((AudioRenderer) channelHolder.renderer).wakeupListener;
            if (wakeupListener != null) {
              wakeupListener.onWakeup();
            }
          }
        }
        return;
      }
      // Only the active handle can mark the sink's presentation as ended.
      case 1: {
        SinkHandle handle = (SinkHandle) o;
        AudioOutputSink sink = handle.sink;
        if (handle.equals(sink.activeHandle)) {
          sink.presentationEnded = true;
        }
        return;
      }
      // Other types expect a SinkCallback instead of a SinkHandle. The renderer lock is released
      // before the selector's lock is taken, so the two are never held together.
      default: {
        ChannelHolder channelHolder = ((SinkCallback) o).sink.listener;
        if (channelHolder != null) {
          BaseRenderer renderer = (AudioRenderer) channelHolder.renderer;
          TrackSelector internalPlayer;
          synchronized (renderer.lock) {
            internalPlayer = renderer.capabilitiesListener;
          }
          if (internalPlayer != null) {
            synchronized (internalPlayer.lock) {
              // Throws NullPointerException if the selector's settings are null at this point.
              Objects.requireNonNull(internalPlayer.settings);
            }
          }
        }
        return;
      }
    }
  }

}
