// Stand-in for the Media3 muxer's value of one protobuf length-delimited field (field number and
// payload), under the name this build gives it.
package app.media;

import java.nio.ByteBuffer;

public final class LengthDelimitedField {
  public final int fieldNumber;
  public final ByteBuffer payload;

  public LengthDelimitedField(int fieldNumber, ByteBuffer payload) {
    this.fieldNumber = fieldNumber;
    this.payload = payload;
  }
}
