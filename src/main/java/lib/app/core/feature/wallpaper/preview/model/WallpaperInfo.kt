package lib.app.core.feature.wallpaper.preview.model

import android.net.Uri

/** A wallpaper's id, type, preview picture and whether it is a live one. */
class WallpaperInfo(val id: String, val type: Int, val previewUri: Uri, val isLive: Boolean)
