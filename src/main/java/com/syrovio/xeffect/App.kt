/*
 * At startup the application stores itself for getContext, records the cache directory in
 * AppContext and initialises FaceAnalyzer.
 */
package com.syrovio.xeffect

import android.app.Application
import android.content.Context
import app.common.config.AppContext
import face.analysis.FaceAnalyzer

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.cacheDir = cacheDir.absolutePath
        FaceAnalyzer.init2(this, null)
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws.
         */
        lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
