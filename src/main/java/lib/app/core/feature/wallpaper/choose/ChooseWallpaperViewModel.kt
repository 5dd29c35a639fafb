package lib.app.core.feature.wallpaper.choose

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** State of the choose-wallpaper screen. */
class ChooseWallpaperViewModel(application: Application) : AndroidViewModel(application)
