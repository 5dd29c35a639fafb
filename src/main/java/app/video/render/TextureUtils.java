/*
 * Static helpers over android.opengl.Matrix: a new identity matrix, and an in-place mirror along
 * x, y or both.
 */
package app.video.render;

import android.opengl.Matrix;

/** 4x4 matrix helpers for the render layers. */
final class TextureUtils {

    static float[] newIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    static void flip(float[] matrix, boolean flipX, boolean flipY) {
        Matrix.scaleM(matrix, 0, flipX ? -1f : 1f, flipY ? -1f : 1f, 1f);
    }
}
