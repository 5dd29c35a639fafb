package lib.app.core.feature.wallpaper.preview.model

import android.graphics.Bitmap

/** A wallpaper ready to apply: its picture (null when none could be had), built with its id and info. */
class WallpaperPreview(id: String, val wallpaper: Bitmap?, info: WallpaperInfo)
