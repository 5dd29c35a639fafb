/*
 * OpenGL ES 2.0 renderer that draws a content layer and, when rotation is enabled, an overlay pass
 * on top of it using the same texture. The constructors build the layer and overlay and set the
 * layer's static size ratio. setBitmap stores the source image and setupTextures uploads it as the
 * layer's texture. drawFrame takes its viewport from the size stored by setViewSize. setScale and
 * translate move the layer's bounds and rebuild its matrix.
 */
package app.video.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

public class VideoRenderer extends BaseRenderer {
    public ContentLayer contentLayer;
    public OverlayRenderer overlayRenderer;

    /**
     * Holds the single texture name generated in setupTextures for the bitmap.
     */
    public int[] textureIds = new int[1];

    public Bitmap bitmap;

    /**
     * When false, drawFrame draws only the content layer.
     */
    public boolean rotateEnabled;

    public int viewWidth;
    public int viewHeight;

    public VideoRenderer(Resources resources, boolean isOriginal, int videoWidth, int videoHeight,
        float scale) {
        super(resources, true);

        contentLayer = new ContentLayer(resources) {
            @Override
            public void onPrepareDraw() {

            }
        };
        contentLayer.videoWidth = videoWidth;
        contentLayer.videoHeight = videoHeight;

        // 原图时比例为 1.0，否则为 0.4
        if (isOriginal) {
            // sizeRatio is static on ContentLayer, so each new renderer resets it for all layers.
            ContentLayer.sizeRatio = 1.0f;
        } else {
            ContentLayer.sizeRatio = 0.4f;
        }
        contentLayer.original = isOriginal;

        overlayRenderer = new OverlayRenderer(resources, videoWidth, videoHeight, scale);

        initWidth = videoWidth;
        initHeight = videoHeight;
        initialScale = scale;
    }

    public VideoRenderer(Resources resources, boolean isOriginal, final float[] cropPoints,
        int videoWidth, int videoHeight, float scale, boolean hideClient) {
        super(resources, true);
        // This constructor passes the crop points and hideClient to the layer and, unlike the
        // other one, sets neither the layer's video size nor initWidth, initHeight and
        // initialScale.
        contentLayer = new ContentLayer(resources, cropPoints, hideClient);

        // 原图时比例为 1.0，否则为 0.4
        if (isOriginal) {
            ContentLayer.sizeRatio = 1.0f;
        } else {
            ContentLayer.sizeRatio = 0.4f;
        }
        contentLayer.original = isOriginal;

        overlayRenderer = new OverlayRenderer(resources, videoWidth, videoHeight, scale);
    }

    public void setBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled before being replaced, so callers must not keep using
        // it; the layer's image size follows the new bitmap.
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
        contentLayer.imageWidth = bitmap.getWidth();
        contentLayer.imageHeight = bitmap.getHeight();
    }

    @Override
    public void drawFrame() {
        super.drawFrame();
        // Drawing holds this renderer's monitor for the whole pass.
        synchronized (this) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);

            // -----关闭深度测试和允许颜色混合------
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // ------绘制容器层-------
            contentLayer.draw();

            // ------绘制叠加图层-------
            if (rotateEnabled) {
                float[] rotateMatrix = TextureUtils.newIdentityMatrix();
                // Rotates about the z axis by contentLayer.rotation, in degrees, which keeps the
                // overlay in the screen plane.
                Matrix.rotateM(rotateMatrix, 0, contentLayer.rotation, 0.0f, 0.0f, 0.5f);
                overlayRenderer.rotateMatrix = rotateMatrix;
                overlayRenderer.setCoords(contentLayer.coords);

                // The overlay samples the content layer's texture, using the layer's current
                // coords and the rotation matrix built above.
                overlayRenderer.textureId = contentLayer.textureId;

                overlayRenderer.draw();
            }

            GLES20.glDisable(GLES20.GL_BLEND);

            GLES20.glViewport(0, 0, viewWidth, viewHeight);
        }
    }

    @Override
    public void setupTextures() {
        loadShader("shader/base_vertex.sh", "shader/base_fragment.sh");
        overlayRenderer.create();
        contentLayer.create();

        // With no bitmap set yet, no texture is created and the layer's textureId is left as it
        // was, so setBitmap has to come before setupTextures for the image to appear.
        if (bitmap != null) {
            GLES20.glGenTextures(1, textureIds, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

            // Nearest sampling when minified and linear when magnified; clamping stops edge pixels
            // from wrapping.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            TextureUtils.flip(contentLayer.matrix, false, false);
            contentLayer.textureId = textureIds[0];
        }
    }

    @Override
    public void setViewSize(int width,int height){
        viewWidth = width;
        viewHeight = height;
        overlayRenderer.resize(width, height);
        contentLayer.resize(width, height);
    }

    public void setScale(float scale){
        contentLayer.scale = scale;
        contentLayer.matrix = contentLayer.computeMatrix();

        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Scaling is about the bounds' centre: bounds 0,0,100,100 at scale 2 become
        // -50,-50,150,150.
        matrix.setScale(scale,scale,contentLayer.bounds.centerX(),contentLayer.bounds.centerY());
        RectF rectF = new RectF();
        matrix.mapRect(rectF,contentLayer.bounds);
        contentLayer.bounds = rectF;
    }

    public void translate(float translateX,float translateY){
        contentLayer.bounds.offset(translateX, translateY);
        // convert the pixel offset into normalized view coordinates
        float normalizedX = translateX * 2.0f / contentLayer.viewWidth;
        // The y offset uses the layer's top-to-bottom span in place of 2, so with top 1 and bottom
        // -1 it matches the x formula.
        float normalizedY = (Math.abs(contentLayer.top) + Math.abs(contentLayer.bottom)) * translateY / contentLayer.viewHeight;
        // Example: 50 px on a 500 px wide view gives 0.2, because the view spans 2 units in x. The
        // stored values are this call's offset only, while bounds are offset cumulatively.
        contentLayer.translateX = normalizedX;
        contentLayer.translateY = normalizedY;
        contentLayer.matrix = contentLayer.computeMatrix();
    }

    public int initWidth, initHeight;
    public float initialScale;

}
