/*
 * Receives media-scan completion callbacks for the video preview screen and only logs that a scan
 * finished; the path, URI, media type and stored activity are not read.
 */
package app.video.preview;

import android.net.Uri;
import android.util.Log;

import com.syrovio.xeffect.effect.video.ui.VideoPreViewActivity;

import app.video.render.ScanCallback;

/**
 * 类描述：扫描多媒体回调
 */
public class MediaScanListener implements ScanCallback {
    public final VideoPreViewActivity activity;

    public MediaScanListener(VideoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScanned(String path, Uri uri, int mediaType) {
        Log.e("onScanCompleted", "yes");
    }
}
