package app.video.render;

import android.content.res.Resources;
import android.opengl.Matrix;

/** Draws the quad it is given once more, turned by rotateMatrix and scaled, in the view centre. */
class OverlayRenderer extends ContentLayer {
    float[] rotateMatrix = TextureUtils.newIdentityMatrix();

    OverlayRenderer(Resources resources, int videoWidth, int videoHeight, float scale) {
        super(resources);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.scale = scale;
    }

    void setCoords(float[] coords) {
        this.coords = coords;
    }

    @Override
    void draw() {
        Matrix.multiplyMM(matrix, 0, computeMatrix(), 0, rotateMatrix, 0);
        super.draw();
    }
}
