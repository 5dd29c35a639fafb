package lib.app.core.feature.wallpaper.preview.util

import android.app.WallpaperManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.syrovio.xeffect.ui.wallpaper.core.BaseSetWallpaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.app.core.feature.wallpaper.preview.model.WallpaperPreview
import java.io.File

object WallpaperUtils {

    /** Decodes the picture file at path off the main thread; the callback gets null when there is none. */
    fun loadWallpaper(scope: CoroutineScope, context: Context, path: String, callback: (Bitmap?) -> Unit) {
        scope.launch {
            callback(withContext(Dispatchers.IO) {
                if (File(path).isFile) BitmapFactory.decodeFile(path) else null
            })
        }
    }

    fun resourceToUri(context: Context, resId: Int): Uri {
        val res = context.resources
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(res.getResourcePackageName(resId))
            .appendPath(res.getResourceTypeName(resId))
            .appendPath(res.getResourceEntryName(resId))
            .build()
    }

    /**
     * Sets the preview's picture as the wallpaper (home and lock screen) off the main thread, then reports to
     * activity.onSetWallpaperResult. False, with no report, when it cannot be applied at all.
     */
    fun applyWallpaper(activity: BaseSetWallpaperActivity, preview: WallpaperPreview): Boolean {
        val bitmap = preview.wallpaper ?: return false
        val manager = WallpaperManager.getInstance(activity)
        if (!manager.isWallpaperSupported || !manager.isSetWallpaperAllowed) {
            return false
        }
        activity.lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) { runCatching { manager.setBitmap(bitmap) }.isSuccess }
            activity.onSetWallpaperResult(success)
        }
        return true
    }
}
