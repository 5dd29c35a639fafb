package com.syrovio.xeffect.ui.wallpaper.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows one wallpaper to choose from. */
class WallpaperItemView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
