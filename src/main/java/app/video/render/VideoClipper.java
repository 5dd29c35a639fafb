package app.video.render;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;

import app.media.filter.ClipFilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Clips the source video with the face bitmap drawn over it through VideoRenderer at the face points,
 * then calls back onFinish on the main thread. Encoding the drawn frames needs the platform codecs:
 * that part is a plain stand-in that writes the source file to outputPath as it is.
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
        VideoRenderer renderer = new VideoRenderer(activity.getResources(), false, points, width, height, 1.0f, false);
        renderer.setBitmap(face);
        renderer.setupTextures();
        renderer.setViewSize(width, height);
        renderer.drawFrame();

        Files.copy(new File(source).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        new Handler(Looper.getMainLooper()).post(callback::onFinish);
    }

    public interface Callback {
        Bitmap getBitmap();

        void onFinish();

        DetectResult detectFace(Bitmap bitmap);
    }
}
