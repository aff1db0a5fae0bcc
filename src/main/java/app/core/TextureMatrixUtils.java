/*
 * Edits a 4x4 OpenGL matrix in place around the texture centre 0.5, 0.5.
 */
package app.core;

import android.opengl.Matrix;

public abstract class TextureMatrixUtils {
    public static void rotateAroundCenter(float[] fArr, float f) {
        // Translate, rotate by f degrees about z, then translate back, so the pivot is the centre
        // rather than the origin.
        Matrix.translateM(fArr, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(fArr, 0, f, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.5f, -0.5f, 0.0f);
    }

    public static void flipVertical(float[] fArr) {
        Matrix.translateM(fArr, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(fArr, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.0f, -0.5f, 0.0f);
    }
}
