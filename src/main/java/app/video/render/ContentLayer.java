package app.video.render;

import android.content.res.Resources;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A textured quad in view units: x runs from -1 to 1 across the view, y from top to bottom
 * (top = -viewHeight/viewWidth). bounds is the quad in view pixels. With crop points (x, y pairs in
 * image pixels) the layer shows their bounding box of the image; hideClient leaves the layer undrawn.
 */
class ContentLayer {
    static float sizeRatio = 1.0f;

    int videoWidth, videoHeight;
    int imageWidth, imageHeight;
    boolean original;
    int viewWidth, viewHeight;
    float top, bottom;
    float translateX, translateY;
    float scale = 1.0f;
    float rotation;
    float[] coords = new float[8];
    float[] matrix = TextureUtils.newIdentityMatrix();
    int textureId;
    RectF bounds = new RectF();

    private final float[] cropPoints;
    private final boolean hideClient;
    private final float[] projection = TextureUtils.newIdentityMatrix();
    private final FloatBuffer vertices = newBuffer();
    private final FloatBuffer texCoords = newBuffer();

    ContentLayer(Resources resources) {
        this(resources, null, false);
    }

    ContentLayer(Resources resources, float[] cropPoints, boolean hideClient) {
        this.cropPoints = cropPoints;
        this.hideClient = hideClient;
    }

    void onPrepareDraw() {
    }

    /** Runs on a new GL context: any earlier texture is gone, the crop goes into the texture coordinates. */
    void create() {
        float l = 0f, t = 0f, r = 1f, b = 1f;
        if (cropPoints != null && imageWidth > 0) {
            float[] box = cropBox();
            l = box[0] / imageWidth;
            t = box[1] / imageHeight;
            r = box[2] / imageWidth;
            b = box[3] / imageHeight;
        }
        texCoords.put(new float[] {l, b, r, b, l, t, r, t}).position(0);
        textureId = 0;
    }

    /** Lays the quad out sizeRatio of the view's width wide, centred, with the aspect of the crop, image or video. */
    void resize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        bottom = (float) height / width;
        top = -bottom;
        Matrix.orthoM(projection, 0, -1f, 1f, bottom, top, -1f, 1f);

        float w = videoWidth, h = videoHeight;
        if (cropPoints != null) {
            float[] box = cropBox();
            w = box[2] - box[0];
            h = box[3] - box[1];
        } else if (imageWidth > 0) {
            w = imageWidth;
            h = imageHeight;
        }
        float halfW = sizeRatio;
        float halfH = w > 0 ? sizeRatio * h / w : sizeRatio;
        coords = new float[] {-halfW, halfH, halfW, halfH, -halfW, -halfH, halfW, -halfH};
        float px = width / 2f;
        bounds = new RectF((1f - halfW) * px, (bottom - halfH) * px, (1f + halfW) * px, (bottom + halfH) * px);
        matrix = computeMatrix();
    }

    float[] computeMatrix() {
        float[] m = new float[16];
        Matrix.translateM(m, 0, projection, 0, translateX, translateY, 0f);
        Matrix.scaleM(m, 0, scale, scale, 1f);
        return m;
    }

    void draw() {
        onPrepareDraw();
        if (hideClient || textureId == 0) {
            return;
        }
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) {
            Matrix.multiplyMV(v, 0, matrix, 0, new float[] {coords[2 * i], coords[2 * i + 1], 0f, 1f}, 0);
            vertices.put(2 * i, v[0]).put(2 * i + 1, v[1]);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private float[] cropBox() {
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i + 1 < cropPoints.length; i += 2) {
            box[0] = Math.min(box[0], cropPoints[i]);
            box[1] = Math.min(box[1], cropPoints[i + 1]);
            box[2] = Math.max(box[2], cropPoints[i]);
            box[3] = Math.max(box[3], cropPoints[i + 1]);
        }
        return box;
    }

    private static FloatBuffer newBuffer() {
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
