// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (AAR only): holds its analyzer and
// target rotation (no frames: the camera is a device).
package androidx.camera.core;

import android.view.Surface;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
  public interface Analyzer {
    void analyze(ImageProxy image);
  }

  public static final class Builder {
    private int targetRotation = Surface.ROTATION_0;

    public Builder setTargetRotation(int rotation) {
      targetRotation = rotation;
      return this;
    }

    public ImageAnalysis build() {
      ImageAnalysis analysis = new ImageAnalysis();
      analysis.targetRotation = targetRotation;
      return analysis;
    }
  }

  private int targetRotation;
  private Analyzer analyzer;
  private Executor executor;

  public void setAnalyzer(Executor executor, Analyzer analyzer) {
    this.executor = executor;
    this.analyzer = analyzer;
  }

  /** Not in CameraX: the camera device hands a frame to the analyzer, on its executor. */
  public void deliver(android.graphics.Bitmap frame) {
    Analyzer target = analyzer;
    if (target == null) return;
    executor.execute(() -> target.analyze(new ImageProxy() {
      @Override
      public android.graphics.Bitmap toBitmap() {
        return frame;
      }

      @Override
      public void close() {}
    }));
  }

  public void clearAnalyzer() {
    executor = null;
    analyzer = null;
  }

  public int getTargetRotation() {
    return targetRotation;
  }

  public void setTargetRotation(int rotation) {
    targetRotation = rotation;
  }

  @Override
  public String toString() {
    return "ImageAnalysis{analyzer=" + analyzer + ", targetRotation=" + targetRotation + "}";
  }
}
