package app.video.render;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;

import app.media.filter.ClipFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Clips the source video with the face bitmap drawn over it through VideoRenderer at the face points,
 * then calls back onFinish on the main thread. Encoding the drawn frames needs the platform codecs:
 * that part is a plain stand-in that writes the source video to outputPath as it is.
 */
public class VideoClipper {
    public ClipFilter filter;
    public String outputPath;
    public Callback callback;
    private HeadVideoEditorActivity activity;
    private String source;

    public void init(EGLContext sharedContext, HeadVideoEditorActivity activity) {
        this.activity = activity;
    }

    public void setSource(String path) {
        source = path;
    }

    /** startUs and endUs (microseconds) bound the encoded part; the stand-in copies the whole source. */
    public void clip(long startUs, long endUs) throws IOException {
        Bitmap face = callback.getBitmap();
        DetectResult detected = callback.detectFace(face);
        float[] points = detected != null ? detected.points : activity.facePoints;
        int width = face.getWidth();
        int height = face.getHeight();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (w != null && h != null) {
                width = Integer.parseInt(w);
                height = Integer.parseInt(h);
            }
        } catch (RuntimeException e) {
            throw new IOException("unreadable video " + source, e);
        } finally {
            retriever.release();
        }
        // The renderer needs a current GL context on this thread: one of its own, on a small offscreen surface.
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        EGL14.eglInitialize(display, new int[1], 0, new int[1], 0);
        EGLConfig[] config = new EGLConfig[1];
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0,
            config, 0, 1, new int[1], 0);
        EGLContext context = EGL14.eglCreateContext(display, config[0], EGL14.EGL_NO_CONTEXT,
            new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
        try {
            VideoRenderer renderer = new VideoRenderer(activity.getResources(), false, points, width, height, 1.0f, false);
            renderer.setBitmap(face);
            renderer.setupTextures();
            renderer.setViewSize(width, height);
            renderer.drawFrame();
        } finally {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
        }

        // While the video downloads, the source is its url.
        try (InputStream in = new File(source).isFile() ? new FileInputStream(source) : new URL(source).openStream()) {
            Files.copy(in, new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new Handler(Looper.getMainLooper()).post(callback::onFinish);
    }

    public interface Callback {
        Bitmap getBitmap();

        void onFinish();

        DetectResult detectFace(Bitmap bitmap);
    }
}
