/*
 * Turns a chosen image into a face clip: it decodes the image downsampled against a 1024 by 1024
 * bound, removes the background, trims transparent margins and runs face detection on what
 * remains. If no face is found a toast is shown and nothing else happens. Otherwise the first
 * face's points are stored on the activity, and a VideoClipper is set up with a ClipFilter, an
 * output path and a FaceClipCallback that carries the cropped bitmap. Clipping then covers the
 * current video from 0 to the current view's duration times 1000.
 */
package app.video.preview.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.syrovio.xeffect.App;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.effect.incall.common.view.SmallVideoView;

import app.media.filter.ClipFilter;
import app.storage.StorageUtils;
import app.video.render.BitmapProcessor;
import app.video.render.VideoClipper;
import lib.tools.android.helper.ToastUtils;
import face.analysis.FaceAnalyzer;
import face.analysis.bean.FaceResult;

import java.io.IOException;

public class FaceCropTask implements Runnable {
    public final HeadVideoEditorActivity activity;
    public final String imageUri;

    public FaceCropTask(HeadVideoEditorActivity activity, String imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        // imageUri is parsed as a URI and only its path part is passed to the decoder.
        Bitmap sampled = BitmapProcessor.decodeSampled(Uri.parse(this.imageUri).getPath(), 1024, 1024);
        BitmapProcessor bitmapProcessor = new BitmapProcessor(App.instance.getContext());
        Bitmap foreground = bitmapProcessor.removeBackground(sampled);

        int height = foreground.getHeight();
        int width = foreground.getWidth();

        // Each edge is trimmed while its line has no pixel with alpha above 40 (every third pixel is checked)
        int cropTop = 0;
        // When no checked pixel exceeds the threshold, the top count equals height or the left one
        // width, and nothing is left to crop: that counts as no face found.
        for (int y = 0; y < height; y++) {
            boolean hasContent = false;
            for (int x = 0; x < width; x += 3) {
                if (Color.alpha(foreground.getPixel(x, y)) > 40) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent) {
                break;
            }
            cropTop++;
        }

        int cropLeft = 0;
        for (int x = 0; x < width; x++) {
            boolean hasContent = false;
            for (int y = 0; y < height; y += 3) {
                if (Color.alpha(foreground.getPixel(x, y)) > 40) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent) {
                break;
            }
            cropLeft++;
        }

        // Right and bottom scans run from the far edge inward and stop at the first line with
        // visible content, just like top and left.
        int cropRight = 0;
        for (int x = width - 1; x >= 0; x--) {
            boolean hasContent = false;
            for (int y = 0; y < height; y += 3) {
                if (Color.alpha(foreground.getPixel(x, y)) > 40) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent) {
                break;
            }
            cropRight++;
        }

        int cropBottom = 0;
        for (int y = height - 1; y >= 0; y--) {
            boolean hasContent = false;
            for (int x = 0; x < width; x += 3) {
                if (Color.alpha(foreground.getPixel(x, y)) > 40) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent) {
                break;
            }
            cropBottom++;
        }

        // Example: a 300x400 bitmap whose visible pixels span x 50..249 and y 100..299 gives top
        // 100, left 50, right 50 and bottom 100, so the crop is 200 by 200 starting at (50, 100).
        int cropHeight = foreground.getHeight() - cropBottom - cropTop;
        // Only the top and left counts decide emptiness; a fully transparent bitmap makes both
        // reach their full size, so either test alone catches it.
        Bitmap clipBitmap = cropTop == height || cropLeft == width ? null : Bitmap.createBitmap(foreground, cropLeft, cropTop, (foreground.getWidth() - cropLeft) - cropRight, cropHeight);
        FaceResult[] faces = clipBitmap == null ? null : FaceAnalyzer.detectFaces(clipBitmap);
        if (faces == null || faces.length == 0) {
            ToastUtils.show("\u4eba\u8138\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", 4000);
            return;
        }

        // Only the first detected face's points are kept.
        activity.facePoints = faces[0].points;
        long clipStartTime = System.currentTimeMillis();

        VideoClipper videoClipper = new VideoClipper();
        videoClipper.init(null, activity);
        videoClipper.setSource(activity.getVideoPath(activity.videoUrl));
        StringBuilder sb = new StringBuilder();
        // Path becomes rootPath/xeffect/video/<millis>.mp4. If ensureDir returns false, the clip
        // goes to the app's files folder instead.
        sb.append(StorageUtils.ensureDir("/xeffect/video/") ? StorageUtils.rootPath + "/xeffect/video/" : activity.getFilesDir() + "/");
        sb.append(System.currentTimeMillis());
        sb.append(".mp4");
        activity.outputVideoPath = sb.toString();
        videoClipper.filter = new ClipFilter();
        videoClipper.outputPath = activity.outputVideoPath;
        // The callback is given the cropped bitmap, which its getBitmap returns to the clipper.
        videoClipper.callback = new FaceClipCallback(activity, clipStartTime, clipBitmap);

        try {
            // An IOException is only printed; run then returns without further handling.
            videoClipper.clip(0L, SmallVideoView.currentView.getVideoDuration() * 1000L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
