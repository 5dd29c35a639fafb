package app.video.render;

import android.net.Uri;

/** Result of adding a saved file to the media store. */
public interface ScanCallback {
    void onMediaScanned(String path, Uri uri, int mediaType);
}
