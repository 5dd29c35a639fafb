/*
 * Robolectric tests of VideoRenderer's content layer: a bitmap gets bounds centred in the view
 * that setScale grows about the centre and compounds, translate takes pixels and stores them in
 * units of half the view width, setBitmap recycles the bitmap it replaces, and setupTextures
 * builds the program but uploads a texture only once a bitmap is set.
 */
package app.video.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.Matrix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {

    private VideoRenderer renderer() {
        return new VideoRenderer(RuntimeEnvironment.getApplication().getResources(), false, 720, 1280, 1f);
    }

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void setScaleScalesBoundsAboutCentreAndCompounds() {
        VideoRenderer renderer = renderer();
        renderer.setBitmap(bitmap(100, 50));
        renderer.setViewSize(1000, 2000);
        // A 100x50 bitmap in a 1000x2000 view gets 400x200 bounds centred at (500, 1000).
        assertEquals(new RectF(300, 900, 700, 1100), renderer.contentLayer.bounds);
        renderer.setScale(2f);
        // Scale 2 doubles them to 800x400 about the same centre; a second 2 gives 1600x800, so
        // scales multiply rather than replace.
        assertEquals(new RectF(100, 800, 900, 1200), renderer.contentLayer.bounds);
        renderer.setScale(2f);
        assertEquals(new RectF(-300, 600, 1300, 1400), renderer.contentLayer.bounds);
    }

    @Test
    public void translateTurnsPixelsIntoViewUnits() {
        VideoRenderer renderer = renderer();
        renderer.setBitmap(bitmap(100, 100));
        renderer.setViewSize(1080, 1920);
        // On a 1080x1920 view, 540 and 960 pixels divided by half the width, 540, give 1 and
        // 1920/1080.
        renderer.translate(540, 960);
        ContentLayer layer = renderer.contentLayer;
        assertEquals(1.0f, layer.translateX, 1e-6f);
        assertEquals(1920f / 1080f, layer.translateY, 1e-6f);
        // The bounds centre moves from (540, 960) by the same pixels to (1080, 1920).
        assertEquals(1080f, layer.bounds.centerX(), 1e-3f);
        assertEquals(1920f, layer.bounds.centerY(), 1e-3f);
        // the layer's centre lands on the bottom-right corner of the view, where its bounds moved to
        float[] centre = new float[4];
        Matrix.multiplyMV(centre, 0, layer.matrix, 0, new float[] {0f, 0f, 0f, 1f}, 0);
        assertEquals(1f, centre[0], 1e-5f);
        // In the matrix's space y points up, so the bottom-right corner is (1, -1).
        assertEquals(-1f, centre[1], 1e-5f);
    }

    @Test
    public void setBitmapRecyclesTheBitmapItReplaces() {
        VideoRenderer renderer = renderer();
        Bitmap first = bitmap(10, 20);
        Bitmap second = bitmap(30, 40);
        renderer.setBitmap(first);
        renderer.setBitmap(second);
        // Only the replaced bitmap is recycled; the layer takes the new one's 30x40 size.
        assertTrue(first.isRecycled());
        assertFalse(second.isRecycled());
        assertEquals(30, renderer.contentLayer.imageWidth);
        assertEquals(40, renderer.contentLayer.imageHeight);
    }

    @Test
    public void setupTexturesUploadsOnlyWhenBitmapWasSet() {
        VideoRenderer renderer = renderer();
        renderer.setupTextures();
        // The program is built even without a bitmap, but the layer's texture id stays 0.
        assertNotEquals(0, renderer.program);
        assertEquals(0, renderer.contentLayer.textureId);
        renderer.setBitmap(bitmap(10, 10));
        renderer.setupTextures();
        assertNotEquals(0, renderer.contentLayer.textureId);
        // Once a bitmap is set, the layer's texture is the first id in textureIds.
        assertEquals(renderer.textureIds[0], renderer.contentLayer.textureId);
    }
}
