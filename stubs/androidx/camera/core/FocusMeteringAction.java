// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction (AAR only): the points for
// auto focus, auto exposure and auto white balance, and the auto-cancel duration.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FocusMeteringAction {
  public static final int FLAG_AF = 1;
  public static final int FLAG_AE = 1 << 1;
  public static final int FLAG_AWB = 1 << 2;

  public static final class Builder {
    private final List<MeteringPoint> af = new ArrayList<>();
    private final List<MeteringPoint> ae = new ArrayList<>();
    private final List<MeteringPoint> awb = new ArrayList<>();
    private long autoCancelDurationMs = 5000;

    public Builder(MeteringPoint point) {
      this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder(MeteringPoint point, int meteringMode) {
      addPoint(point, meteringMode);
    }

    public Builder addPoint(MeteringPoint point) {
      return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder addPoint(MeteringPoint point, int meteringMode) {
      // A null point gets past this check and into the lists in this stub, whereas CameraX rejects
      // a null point with IllegalArgumentException before checking the mode.
      if (meteringMode < FLAG_AF || meteringMode > (FLAG_AF | FLAG_AE | FLAG_AWB)) {
        throw new IllegalArgumentException("Invalid metering mode " + meteringMode);
      }
      if ((meteringMode & FLAG_AF) != 0) {
        af.add(point);
      }
      if ((meteringMode & FLAG_AE) != 0) {
        ae.add(point);
      }
      if ((meteringMode & FLAG_AWB) != 0) {
        awb.add(point);
      }
      return this;
    }

    public Builder disableAutoCancel() {
      autoCancelDurationMs = 0;
      return this;
    }

    public FocusMeteringAction build() {
      return new FocusMeteringAction(this);
    }
  }

  private final List<MeteringPoint> af;
  private final List<MeteringPoint> ae;
  private final List<MeteringPoint> awb;
  private final long autoCancelDurationMs;

  private FocusMeteringAction(Builder builder) {
    af = new ArrayList<>(builder.af);
    ae = new ArrayList<>(builder.ae);
    awb = new ArrayList<>(builder.awb);
    autoCancelDurationMs = builder.autoCancelDurationMs;
  }

  public boolean isAutoCancelEnabled() {
    return autoCancelDurationMs != 0;
  }

  @Override
  public String toString() {
    return "FocusMeteringAction{af=" + af + ", ae=" + ae + ", awb=" + awb + ", autoCancel="
        + (isAutoCancelEnabled() ? autoCancelDurationMs + "ms" : "off") + "}";
  }
}
