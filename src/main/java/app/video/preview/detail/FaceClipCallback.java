/*
 * Callback handed to VideoClipper for a face clip: it supplies the cropped bitmap, and when
 * clipping finishes it logs the elapsed time, closes the activity's loading dialog, opens the
 * preview screen with the output video unless sourceType is 1, and sets clipState to 2.
 */
package app.video.preview.detail;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;

import com.syrovio.xeffect.effect.video.ui.VideoPreViewActivity;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;

import app.video.render.DetectResult;
import app.video.render.VideoClipper;
import common.log.LogUtils;
import face.analysis.FaceAnalyzer;
import face.analysis.bean.FaceResult;

public class FaceClipCallback implements VideoClipper.Callback {
    public final HeadVideoEditorActivity activity;
    /**
     * Wall-clock millis taken just before the clipper was set up, used only for the elapsed-time
     * log.
     */
    public final long startTime;
    public final Bitmap bitmap;

    public FaceClipCallback(HeadVideoEditorActivity activity, long startTime, Bitmap bitmap) {
        this.activity = activity;
        this.startTime = startTime;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void onFinish() {
        // Integer division drops the fraction, so 4,700 ms is logged as 4 s.
        LogUtils.i("VideoClipper", "videotime = " + (System.currentTimeMillis() - this.startTime) /
            1000 + " s");
        DialogFragment dialogFragment = this.activity.loadingDialog;
        if (dialogFragment != null) {
            // Dismissal errors are swallowed so the rest of onFinish still runs and the dialog
            // field is cleared.
            try {
                dialogFragment.dismissAllowingStateLoss();
            } catch (Throwable th) {
                // Blank catch
            }
        }
        this.activity.loadingDialog = null;
        LogUtils.d("VideoClipper222",
            this.activity.clipState + "+" + this.activity.sourceType);
        // For sourceType 1 the activity stays open; otherwise the preview screen gets
        // outputVideoPath under key_img_url and this activity finishes.
        if (this.activity.sourceType != 1) {
            Intent intent = new Intent(this.activity, VideoPreViewActivity.class);
            intent.putExtra("key_img_url", this.activity.outputVideoPath);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Set after the navigation branch, so it is updated whichever way that branch goes.
        this.activity.clipState = 2;
    }

    @Override
    public DetectResult detectFace(Bitmap bitmap) {
        try {
            FaceResult[] faces = FaceAnalyzer.detectFaces(bitmap);
            float[] points = faces[0].points;
            // no result object is built here, so every path ends in the catch below
            throw new NullPointerException();
        } catch (Throwable th) {
            return null;
        }
    }
}
