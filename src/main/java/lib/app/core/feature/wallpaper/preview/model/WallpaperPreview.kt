package lib.app.core.feature.wallpaper.preview.model

import android.graphics.Bitmap

/** A wallpaper ready to apply: its picture (null when none could be had) and its info. */
class WallpaperPreview(val id: String, val wallpaper: Bitmap?, val info: WallpaperInfo)
