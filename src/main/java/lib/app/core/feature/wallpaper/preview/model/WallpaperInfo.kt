package lib.app.core.feature.wallpaper.preview.model

import android.net.Uri

/** A wallpaper's description (id, type, preview picture, live or not), handed to its preview. */
class WallpaperInfo(id: String, type: Int, previewUri: Uri, isLive: Boolean)
