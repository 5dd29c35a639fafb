package com.syrovio.xeffect

import android.app.Application
import android.content.Context
import app.common.config.AppContext

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.cacheDir = cacheDir.absolutePath
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
