/*
 * Closes at once when the path extra is missing. Otherwise playback and a media scan of the same
 * path start together, and the scanner's result is passed to a ScanCallback with a media type
 * added.
 */
package com.syrovio.xeffect.effect.video.ui;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.effect.incall.common.view.SmallVideoView;
import com.wjxg.wannengptu.R;

import app.video.preview.MediaScanListener;
import app.video.render.ScanCallback;

/** Plays the saved clip of extra "key_img_url" and adds it to the media store. */
public class VideoPreViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        String path = getIntent().getStringExtra("key_img_url");
        // Without a path there is nothing to play or scan, so the activity finishes before looking
        // up the video view.
        if (path == null) {
            finish();
            return;
        }
        SmallVideoView videoView = findViewById(R.id.preview_video);
        videoView.play(path);
        ScanCallback callback = new MediaScanListener(this);
        // scanFile reports only the path and uri, so the listener is given MEDIA_TYPE_VIDEO
        // explicitly.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"video/mp4"},
            (scanned, uri) -> callback.onMediaScanned(scanned, uri, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
    }
}
