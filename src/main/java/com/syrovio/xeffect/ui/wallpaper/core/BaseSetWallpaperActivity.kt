package com.syrovio.xeffect.ui.wallpaper.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A screen that sets a wallpaper: content from getLayoutResId, then extras, data and listeners. */
abstract class BaseSetWallpaperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        setupExtras()
        initData()
        bindListeners()
    }

    abstract fun getLayoutResId(): Int

    abstract fun setupExtras()

    abstract fun initData()

    abstract fun bindListeners()

    /** Called on the main thread when applying a wallpaper (WallpaperUtils.applyWallpaper) ends. */
    abstract fun onSetWallpaperResult(success: Boolean)
}
