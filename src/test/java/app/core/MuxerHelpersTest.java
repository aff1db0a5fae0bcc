/*
 * Tests media muxing helpers on hand-built byte buffers. The helpers split an Annex B stream into
 * NAL units, write a protobuf-style length-delimited field, and add a duration given in frames to
 * a microsecond timestamp. The bytes helper reads buffers without disturbing them, so the later
 * position checks stay valid.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.media.LengthDelimitedField;
import java.nio.ByteBuffer;
import java.util.List;
import org.junit.Test;

/** Media3's muxer helpers and its sample-count arithmetic. */
public class MuxerHelpersTest {
  /**
   * Copies the readable bytes through a duplicate, so the buffer's own position stays where it
   * was.
   */
  private static byte[] bytes(ByteBuffer buffer) {
    byte[] out = new byte[buffer.remaining()];
    buffer.duplicate().get(out);
    return out;
  }

  @Test
  public void splitsAnnexBIntoUnitsWithoutStartCodesOrPadding() {
    // A 4-byte start code, a 3-byte one after zero padding, and a unit running to the end.
    ByteBuffer stream = ByteBuffer.wrap(new byte[] {0, 0, 0, 1, 0x67, 1, 0, 0, 0, 0, 1, 0x68, 0, 0, 1, 0x65, 4});
    List<ByteBuffer> units = NalUnitSplitter.splitNalUnits(stream);
    assertEquals(3, units.size());
    assertEquals("[103, 1]", java.util.Arrays.toString(bytes(units.get(0))));
    assertEquals("[104]", java.util.Arrays.toString(bytes(units.get(1))));
    assertEquals("[101, 4]", java.util.Arrays.toString(bytes(units.get(2))));
    // The units are read-only views, and splitting leaves the input position at 0.
    assertTrue(units.get(0).isReadOnly());
    assertEquals(0, stream.position());
    assertTrue(NalUnitSplitter.splitNalUnits(ByteBuffer.allocate(0)).isEmpty());
    // Six zero bytes contain no start code, so no unit comes out, just as with an empty buffer.
    assertTrue(NalUnitSplitter.splitNalUnits(ByteBuffer.allocate(6)).isEmpty());
    // Data before the first start code is an error.
    assertThrows(IllegalStateException.class, () -> NalUnitSplitter.splitNalUnits(ByteBuffer.wrap(new byte[] {7, 0, 0, 1, 9})));
  }

  @Test
  public void encodesALengthDelimitedFieldWithAVarintLength() {
    ByteBuffer payload = ByteBuffer.allocate(300);
    ByteBuffer field = LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, payload));
    // One tag byte and two length bytes come before the 300 payload bytes, giving 303.
    assertEquals(303, field.remaining());
    // Tag 10 is field 1 with wire type 2; 300 as a varint is 0xAC (172, which is -84 as a signed
    // byte) followed by 2.
    assertEquals("[10, -84, 2]", java.util.Arrays.toString(java.util.Arrays.copyOf(bytes(field), 3)));
    // Encoding does not consume the payload.
    assertEquals(300, payload.remaining());
    // Field 4 with wire type 2 gives (4 << 3) | 2 = 34 = 0x22.
    assertEquals(0x22, LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(4, ByteBuffer.allocate(1))).get(0));
    assertThrows(IllegalArgumentException.class,
        () -> LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, ByteBuffer.allocate(0))));
  }

  @Test
  public void aWrappedFrameCounterStillCountsForward() {
    // 2^32 - 3 to 5 is 8 frames: 8 / 44100 s is 181 us, rounded down.
    assertEquals(1181, TimestampUtils.addScaledDuration(1000, 5, 4294967293L, 44100));
    // 48000 frames at 48000 Hz are one second, so 1,000,000 us is added to 0.
    assertEquals(1000000, TimestampUtils.addScaledDuration(0, 48000, 0, 48000));
  }
}
