/*
 * Runs a start screen that asks for consent to the user agreement and privacy policy before
 * applying a wallpaper through the BaseSetWallpaperActivity flow. initData reads the launch
 * entrance and builds the linked agreement text. Depending on a stored flag and a remote config
 * value, it then shows a non-cancelable policy dialog, reveals an inline checkbox with a confirm
 * button, or goes straight to prepareWallpaperPreview. Agreeing in the dialog, confirming, or
 * pressing back with the box checked each lead to prepareWallpaperPreview, which goes to the main
 * activity if applying fails. NEED_SHOW_PRIVACY_KEY is read or written by initData, the checkbox
 * listener, the dialog and onSetWallpaperResult, and agreementState tells onSetWallpaperResult
 * which consent UI was used.
 */
package com.syrovio.xeffect.ui.wallpaper.choose

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.syrovio.xeffect.App
import com.syrovio.xeffect.R
import com.syrovio.xeffect.ui.main.SyrovioMainActivity
import com.syrovio.xeffect.ui.wallpaper.core.BaseSetWallpaperActivity
import com.syrovio.xeffect.ui.wallpaper.widget.WallpaperItemView
import com.nordelor.base.widget.RippleView
import com.wjxg.wannengptu.R as AppR

import lib.app.core.feature.wallpaper.WallpaperProvider
import lib.app.core.feature.wallpaper.choose.ChooseWallpaperViewModel
import lib.app.core.feature.wallpaper.preview.model.WallpaperInfo
import lib.app.core.feature.wallpaper.preview.model.WallpaperPreview
import lib.app.core.feature.wallpaper.preview.util.WallpaperUtils
import lib.app.core.sdk.config.CounterConfig
import lib.app.core.sdk.statistic.Statistics
import lib.common.base.util.CommonUtils
import lib.tools.android.helper.FastClickChecker
import lib.tools.android.helper.PreferenceHelper
import lib.tools.android.helper.ToastUtils

import java.io.File

class SyrovioChooseWallpaperActivity : BaseSetWallpaperActivity() {

    /**
     * Launch source read from the "key_wallpaper_entrance" extra in initData; onSetWallpaperResult
     * compares it with "0" to decide whether to open the main activity and persist consent.
     */
    private var entrance: String? = null

    companion object {
        init {
            // 初始化App类
            val app = App
        }

        /**
         * Boolean kept through CommonUtils, defaulting to true when absent; while true, initData
         * shows a consent UI instead of applying the wallpaper at once.
         */
        const val NEED_SHOW_PRIVACY_KEY = "need_show_provicy"
        /**
         * Config value of "privacy_ctr" that selects the policy dialog over the inline checkbox.
         */
        const val PRIVACY_DIALOG_VALUE = 2
        /**
         * Written through PreferenceHelper, a different store from NEED_SHOW_PRIVACY_KEY, and only
         * in onSetWallpaperResult.
         */
        const val AGREE_SHOW_KEY = "IS_ARGEE_SHOW"

        /**
         * Intent to start wallpaper activity.
         *
         * @param context current context.
         * @param entrance where the activity is opened from.
         */
        fun start(context: Context, entrance: String) {
            val intent = Intent(context, SyrovioChooseWallpaperActivity::class.java)
            intent.putExtra("key_wallpaper_entrance", entrance)
            // FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = AppR.layout.activity_provicy

    private val mWallpaperItemViews = arrayOfNulls<WallpaperItemView>(4)
    /**
     * Starts true, so back and confirm proceed unless initData or the checkbox sets it to false.
     */
    private var agreementChecked = true
    /**
     * Drops confirm taps that come too close together, so the wallpaper is not prepared twice.
     */
    private val mDebounceUtils = FastClickChecker()
    private val mHandler = Handler()
    /**
     * Marks which consent UI initData used: -1 none (flag already off), 0 the dialog, 1 the inline
     * checkbox.
     */
    private var agreementState = -1

    /**
     * super is not called, so back never closes the screen here; it only starts the preview when
     * the agreement is checked, and is otherwise ignored.
     */
    override fun onBackPressed() {
        if (agreementChecked) {
            prepareWallpaperPreview()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setupExtras() {

    }

    override fun bindListeners() {
        findViewById<RippleView>(R.id.choose_wallpaper_tv_confirm).setOnClickListener { view: View? ->
            if (mDebounceUtils.isFastClick()) {
                return@setOnClickListener
            }
            // With the box unchecked, only a notice is shown and neither the preview nor the
            // statistic runs.
            if (!agreementChecked) {
                ToastUtils.show(AppR.string.use_agreement_notice, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            prepareWallpaperPreview()
            val confirmClick = Statistics.builder()
            confirmClick.operationCode = "start_a000"
            confirmClick.position = "0"
            confirmClick.extra = 0.toString()
            confirmClick.build().upload()
        }

        // Taps on the surrounding frame are forwarded to the checkbox, so the frame acts as a
        // larger hit area and fires the listener below.
        findViewById<FrameLayout>(R.id.choose_wallpaper_cb_agreement_ly).setOnClickListener { view: View? ->
            findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).performClick()
        }

        // Handle the check box change event.
        findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            agreementChecked = isChecked
            // The inverse is stored at once, so checking the box turns the flag off even before
            // confirm; the next launch then skips the consent UI and goes to the preview.
            CommonUtils.putBoolean(this, NEED_SHOW_PRIVACY_KEY, !isChecked)
        }
    }


    override fun initData() {
        val mWallpaperViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(ChooseWallpaperViewModel::class.java)

        // "key_wallpaper_entrance" marks where the activity was opened from.
        intent?.let {
            // Stays null when the extra is missing, and then onSetWallpaperResult only finishes.
            entrance = it.getStringExtra("key_wallpaper_entrance")
        }
        // Set the text view to be clickable of agreement and policy.
        val agreement = resources.getString(AppR.string.user_agreement)
        val policy = resources.getString(AppR.string.privacy_policy)
        val content = resources.getString(
            AppR.string.use_agreement_text,
            agreement,
            policy
        )
        // The agreement and policy names are formatted into one string, so addPolicyLink can
        // locate them by text search.
        val mSpannableString = SpannableString(content)

        // Passing false gives the links the plain policy color; the dialog passes true for the
        // blue one.
        addPolicyLink(mSpannableString, policy, "http://policy.example/privacy.html", false)
        addPolicyLink(mSpannableString, agreement, "http://policy.example/service.html", false)

        findViewById<TextView>(R.id.choose_wallpaper_tv_tips).text = mSpannableString
        // LinkMovementMethod is needed for the URLSpans to open on tap; without it the links are
        // only styled text.
        findViewById<TextView>(R.id.choose_wallpaper_tv_tips).movementMethod = LinkMovementMethod.getInstance()
        val startWindow = Statistics.builder()
        startWindow.operationCode = "start_f000"
        startWindow.build().upload()
        if (CommonUtils.getBoolean(this,
                NEED_SHOW_PRIVACY_KEY, true)) {
            // In this branch the dialog check passes PRIVACY_DIALOG_VALUE as the third argument,
            // while the checkbox check passes 0.
            if ("market" == "market") {
                // Show the policy dialog when the privacy config asks for it.
                if (CounterConfig.instance
                    .getConfigValue(932, "privacy_ctr", PRIVACY_DIALOG_VALUE) == PRIVACY_DIALOG_VALUE) {
                    // Reached when the config yields 2, for example, and leaves the inline views
                    // untouched.
                    showPolicyDialog()
                    agreementState = 0
                } else {
                    showAgreementViews()
                    // The box starts checked only when the config yields 0. With a value of 1, for
                    // example, the views show with the box unchecked, and confirm only shows the
                    // notice until the user checks it.
                    findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked =
                        CounterConfig.instance
                            .getConfigValue(932, "privacy_ctr", 0) == 0
                    // Copied from the box because changing isChecked in code changes the field
                    // only through the listener.
                    agreementChecked = findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked
                    agreementState = 1
                }
            } else {
                if (CounterConfig.instance
                    .getConfigValue(932, "privacy_ctr", 0) == PRIVACY_DIALOG_VALUE) {
                    showPolicyDialog()
                    agreementState = 0
                } else {
                    showAgreementViews()
                    findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked =
                        CounterConfig.instance
                            .getConfigValue(932, "privacy_ctr", 0) == 0
                    agreementChecked = findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked
                    agreementState = 1
                }
            }
        } else {
            // The flag is already off, so no consent UI is shown and agreementState stays -1.
            prepareWallpaperPreview()
        }
    }

    private fun prepareWallpaperPreview() {
        val filePath: String =
            CommonUtils.buildPath(cacheDir.path, "wallpaper") + File.separator
        val wallpaperPath = filePath + "wallpaper.png"
        WallpaperUtils.loadWallpaper(lifecycleScope, baseContext, wallpaperPath) { cachedWallpaper ->
            val wallpaperResource = cachedWallpaper
                ?: WallpaperProvider
                    .getWallpaper(baseContext, "4")
            val info = WallpaperInfo("-1", 0,
                WallpaperUtils.resourceToUri(baseContext, AppR.drawable.wallpaper_preview), false)
            val preview =
                WallpaperPreview("0", wallpaperResource, info)
            val success: Boolean = WallpaperUtils.applyWallpaper(this, preview)
            // When applyWallpaper reports false, the activity moves to the main screen and
            // finishes; on true, nothing more happens in this method.
            if (!success) {
                navigateToMain()
            }
        }
    }

    /**
     * Shows the consent dialog. It is not cancelable, so back and outside taps do not close it;
     * only the agree control dismisses it.
     */
    private fun showPolicyDialog() {
        val dialog = AlertDialog.Builder(this, AppR.style.ex_custom_dialog)
            .show()
        dialog.setCancelable(false)

        val window = dialog.window!!
        // The content view is set on the window after show(), so the dialog's window already
        // exists when the custom layout replaces it.
        window.setContentView(AppR.layout.dialog_prolicy)
        window.findViewById<LinearLayout>(AppR.id.fl_agree)
            .setOnClickListener {
                // Agreeing clears the flag before the preview starts, so later launches skip the
                // consent UI.
                CommonUtils.putBoolean(
                    this,
                    NEED_SHOW_PRIVACY_KEY,
                    false
                )
                prepareWallpaperPreview()
                dialog.dismiss()
            }
        val linkPolicy: TextView = window.findViewById(AppR.id.tv_policy)
        val agreement = resources.getString(AppR.string.user_agreement)
        val policy = resources.getString(AppR.string.privacy_policy)
        val content = resources.getString(AppR.string.use_agreement_text_dialog, agreement, policy)
        val mSpannableString = SpannableString(content)

        addPolicyLink(mSpannableString, policy, "http://policy.example/privacy.html", true)
        addPolicyLink(mSpannableString, agreement, "http://policy.example/service.html", true)

        linkPolicy.text = mSpannableString
        linkPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showAgreementViews() {
        findViewById<FrameLayout>(R.id.choose_wallpaper_cb_agreement_ly).visibility = View.VISIBLE
        findViewById<TextView>(R.id.choose_wallpaper_tv_tips).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_company).visibility = View.VISIBLE
        findViewById<RippleView>(
            R.id.choose_wallpaper_tv_confirm
        ).visibility = View.VISIBLE
    }

    private fun navigateToMain() {
        SyrovioMainActivity.start(this)
        finish()
    }

    /**
     * Override of the BaseSetWallpaperActivity hook: a toast appears only on success, and the
     * activity finishes in every case.
     */
    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            ToastUtils.showText(getString(AppR.string.set_wallpaper_success))
        }
        // Opened with entrance "0": go on to the main activity.
        if ("0" == entrance) {
            SyrovioMainActivity.start(this)
            // Inline path: the flag is stored as the inverse of the box, and AGREE_SHOW_KEY as the
            // box itself.
            if (agreementState == 1) {
                CommonUtils.putBoolean(this, NEED_SHOW_PRIVACY_KEY,
                    !findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked)
                PreferenceHelper.getInstance(applicationContext)
                    .putBoolean(AGREE_SHOW_KEY, findViewById<AppCompatCheckBox>(R.id.choose_wallpaper_cb_agreement).isChecked, false)
            } else if (agreementState == 0) {
                // Dialog path: agreement was given through the dialog, so AGREE_SHOW_KEY is stored
                // as true.
                PreferenceHelper.getInstance(applicationContext).putBoolean(AGREE_SHOW_KEY, true, false)
            }
        }
        finish()
    }

    /**
     * Turns the first occurrence of show into a tappable, colored, underlined link to url. It does
     * nothing when the text is empty or show does not occur.
     */
    private fun addPolicyLink(spannableString: SpannableString, show: String, url: String, withColor: Boolean) {
        val content = spannableString.toString()
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Only the first match is used. For example, in "Read A and B" with show "A", the span
        // covers indices 5 to 6.
        val startIndex = content.indexOf(show)
        val endIndex = startIndex + show.length
        // endIndex is computed before this check but is only used once a match is found.
        if (startIndex == -1) {
            return
        }
        spannableString.setSpan(
            URLSpan(url),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // withColor picks the blue color used in the dialog, and otherwise the plain policy color
        // used on the screen.
        if (withColor) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        AppR.color.wallpaper_policy_text_color_blue
                    )
                ),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        AppR.color.wallpaper_policy_text_color
                    )
                ),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannableString.setSpan(
            UnderlineSpan(), startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
