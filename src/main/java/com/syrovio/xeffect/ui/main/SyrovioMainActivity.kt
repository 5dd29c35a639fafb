package com.syrovio.xeffect.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.effect.ui.EffectFragment
import app.exit.dialog.AppExitDialog
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity
import com.syrovio.xeffect.ui.wallpaper.choose.SyrovioChooseWallpaperActivity
import com.wjxg.wannengptu.R
import lib.app.core.sdk.config.CounterConfig
import lib.common.base.util.CommonUtils

/** The launcher: the main screen, reached only once the agreement is given. */
class SyrovioMainActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SyrovioMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (CommonUtils.getBoolean(this, SyrovioChooseWallpaperActivity.NEED_SHOW_PRIVACY_KEY, true)) {
            SyrovioChooseWallpaperActivity.start(this, "0")
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, EffectFragment()).commit()
        }
    }

    /**
     * Back recommends the one-button change (10), the effect that has a screen here, before leaving: in the
     * exit dialog with its ad, or in the recommend-result dialog when the config exit_ad_ctr is 0.
     */
    override fun onBackPressed() {
        val adEnabled = CounterConfig.getConfigValue(908, "exit_ad_ctr", 1) != 0
        val dialog = AppExitDialog(this, 10, getString(R.string.effect_one_button_change), adEnabled)
        dialog.onEffectSelected = { type ->
            if (type == 10) startActivity(Intent(this, HeadVideoEditorActivity::class.java))
        }
        dialog.onDismissCallback = { finish() }
        if (adEnabled) dialog.show() else dialog.showRecommendResult(this)
    }
}
