package lib.app.core.feature.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.wjxg.wannengptu.R

/** The app's built-in wallpapers by id; null for an unknown id. */
object WallpaperProvider {

    private val builtIn = mapOf("4" to R.drawable.wallpaper_preview)

    fun getWallpaper(context: Context, id: String): Bitmap? =
        builtIn[id]?.let { BitmapFactory.decodeResource(context.resources, it) }
}
