/*
 * Shows an exit dialog for one effect type and drives an AdController that loads an ad for it. The
 * ad goes into the view from adContainerView() when adEnabled is true; otherwise it goes into the
 * container of a follow-up RecommendResultDialog. The constructor builds the controller, its load
 * callback and a lifecycle observer on the context. show() requests an ad and attaches the
 * callback, while dismiss() and onDialogDismiss detach and destroy the controller. The observer
 * keeps a paused flag so that a loaded ad and the 3-second exit button wait until the host
 * resumes. Clicks report a string code derived from effectType and then run onEffectSelected or
 * onDismissCallback.
 */
package app.exit.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.syrovio.xeffect.R as XEffectR
import com.wjxg.wannengptu.R

import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import com.app.ad.core.source.TtNativeAdSource
import lib.ad.core.listener.AdEventListener
import app.ad.AdSceneConfig
import app.ad.controller.AdController
import app.config.AppConfig
import app.exit.base.BaseDialog
import app.exit.recommend.RecommendResultDialog
import lib.app.core.sdk.config.CounterConfig
import app.statistics.EventTracker
import common.base.util.DisplayUtil

import java.lang.ref.WeakReference

/**
 * effectType selects the artwork and the tracking code; title fills the title view. adEnabled
 * picks the ad key and style, and decides which container shows the ad and how load, fail and
 * close events are handled.
 */
class AppExitDialog(
        context: Context,
        val effectType: Int,
        val title: String,
        val adEnabled: Boolean
) : BaseDialog(context) {
    /**
     * Receives effectType after a try-now click, either in this dialog or through the recommend
     * dialog's onTryNow.
     */
    var onEffectSelected: ((Int) -> Unit)? = null
    /**
     * Runs after an exit click in this dialog and from the recommend dialog's onExit.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * True from ON_PAUSE until the next ON_RESUME. It starts false, so events before any pause act
     * at once.
     */
    private var paused = false
    /**
     * Set when the delayed exit-button reveal fires while paused; the next resume shows the button
     * and clears this flag.
     */
    private var exitButtonPending = false
    /**
     * Set when an ad loads while paused with adEnabled. On resume showAd is tried once and the
     * flag is cleared whatever the result.
     */
    private var adShowPending = false
    /**
     * Assigned only in showRecommendResult. Until then the ?. calls on it are skipped.
     */
    private var adContainer: ViewGroup? = null
    /**
     * Held weakly so the dialog does not keep the activity alive. It is only set here when the
     * context is an Activity and is replaced in showRecommendResult.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Kept in a field so that dismiss and onDialogDismiss can remove the very instance that was
     * added.
     */
    private var lifecycleObserver: LifecycleEventObserver? = null
    private var adListener: AdEventListener? = null

    /**
     * Created in init and set to null in dismiss. updateLayoutParams and showRecommendResult use
     * !! on it, so they must run before dismiss().
     */
    private var adController: AdController? = null

    init {

        // With a non-Activity context activityRef stays null, and show() then skips its loadAd
        // call.
        if(context is Activity) {
            activityRef = WeakReference<Activity>(context)
        }

        // While paused, a loaded ad and the delayed exit button are deferred until resume
        lifecycleObserver = LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                // Only records the pause; deferred work is queued by the callbacks that check this
                // flag.
                Lifecycle.Event.ON_PAUSE -> {
                    paused = true
                }
                // Acts only when a pause was seen first, and handles the pending ad before the
                // pending exit button.
                Lifecycle.Event.ON_RESUME -> {
                    if(paused) {
                        if (adShowPending){
                            // onAdShown() runs only when showAd reports true.
                            if(adController?.showAd(adContainerView(), adHost()) == true) {
                                onAdShown()
                            }
                            // Cleared even when showAd returned false, so a failed show is not
                            // retried on a later resume.
                            adShowPending = false
                        }
                        if(exitButtonPending) {
                            findViewById<TextView>(XEffectR.id.tv_exit).visibility = View.VISIBLE
                            exitButtonPending = false
                        }
                    }
                    // Reset after the pending work, so later loads and the exit timer act
                    // immediately.
                    paused = false
                }
                else -> {
                }
            }

        }
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver!!)

        // adList and error are not read, so every call is treated as a loaded ad. With adEnabled
        // the ad is shown in adContainerView() now or deferred until resume. Otherwise it is laid
        // out in adContainer.
        adListener = object : AdLoadCallback {
            override fun onAdLoaded(adList: List<AdData>?, error: Exception?) {
                if(adEnabled) {
                    if (paused) {
                        adShowPending = true
                    } else {
                        if (adController?.showAd(adContainerView(), adHost()) == true) {
                            onAdShown()
                        }
                    }
                } else {
                    // This path ignores paused and places the ad at once, using adController!!.
                    updateLayoutParams()
                }
            }
            override fun onAdFailed(configuration: AdConfiguration, data: AdData) {
                if(adEnabled) {
                    // Only the adEnabled container is hidden; with adEnabled false a failure
                    // changes nothing.
                    adContainerView().visibility = View.GONE
                }
            }
            // Both branches empty the container that showed the ad (adContainer without ads enabled)
            // and load a fresh ad, but only while the Activity held by activityRef is still alive.
            override fun onAdClosed(configuration: AdConfiguration, data: AdData) {
                if(adEnabled) {
                    adContainerView().removeAllViews()
                    adContainerView().visibility = View.GONE
                    if(activityRef != null && activityRef?.get() != null) {
                        adController?.loadAd(activityRef?.get()!!)
                    }
                } else {
                    adContainer?.removeAllViews()
                    adContainer?.visibility = View.GONE
                    val activity = activityRef!!.get()
                    if (activity != null) {
                        adController!!.loadAd(activity)
                    }
                }
            }
        }
        val key: Int
        val sceneId: Int
        // Both branches read the same sceneId; only the key differs between the two modes.
        if (adEnabled) {
            key = 1017
            sceneId = AdSceneConfig.getInstance().sceneId
        } else {
            key = 1055
            sceneId = AdSceneConfig.getInstance().sceneId
        }
        // activity = context as Activity throws ClassCastException for any other Context, so the
        // dialog must be built from an Activity. popCountProvider is a lambda, so the counter is
        // read whenever the controller calls it, not once here. isSplash mirrors adEnabled, and
        // adStyle is 2 with ads enabled, 4 without.
        adController = AdController(
                context,
                key,
                sceneId,
                popCountProvider = { CounterConfig.getConfigValue(908, "pop_ctr", 100) },
                autoLoad = true,
                isSplash = adEnabled,
                activity = context as Activity,
                adStyle = if (adEnabled) 2 else 4
        )
        // Set in the constructor, before show() issues its load request.
        adController?.setAdWidth(270f)
    }

    /**
     * The same isRecommendSkin flag decides whether show() and showRecommendResult load the GIF
     * into iv_confirm.
     */
    override fun getLayoutId(): Int {
        if (AppConfig.isRecommendSkin) {
            return R.layout.exit_app_dlg
        } else {
            return R.layout.exit_app_dlg_effect
        }
    }

    /**
     * With setCancelable(false), a back press does not close the dialog. tv_exit gets
     * onDelayedShowExit 3000 ms later on its handler, and dismiss() clears that handler's queue so
     * the reveal cannot fire afterwards.
     */
    override fun initView(dialogRootView: View) {
        setCancelable(false)
        dialog_icon.visibility = View.GONE
        findViewById<TextView>(XEffectR.id.tv_try_now).setOnClickListener(::onTryNowClick)
        findViewById<TextView>(XEffectR.id.tv_exit).setOnClickListener(::onExitClick)
        findViewById<TextView>(XEffectR.id.tv_exit).postDelayed(::onDelayedShowExit, 3000)
    }

    /**
     * Reports action "1" with a code mapped from effectType. For example, 0 gives "2", 6 gives
     * "1", 10 gives "8", and an unlisted value such as 3 gives "-1".
     */
    private fun onTryNowClick(view: View) {
        EventTracker.trackExitDialogClick(
                "1",
                when (effectType) {
                    0 -> "2"
                    1 -> "4"
                    2 -> "5"
                    6 -> "1"
                    10 -> "8"
                    11 -> "9"
                    8 -> "6"
                    9 -> "7"
                    4 -> "3"
                    else -> "-1"
                }
        );
        // dismiss() runs first, so by the time onEffectSelected fires the controller is already
        // destroyed and null.
        dismiss()
        onEffectSelected?.invoke(effectType)
    }

    /**
     * Reports action "2" with no effect code, then tears down before calling onDismissCallback.
     */
    fun onExitClick(view: View) {
        EventTracker.trackExitDialogClick("2", null);
        dismiss()
        onDismissCallback?.invoke()
    }

    /**
     * Runs once, 3 s after initView. While paused it only marks the button as pending, and
     * ON_RESUME reveals it.
     */
    private fun onDelayedShowExit() {
        if(paused) {
            exitButtonPending = true
        } else {
            findViewById<TextView>(XEffectR.id.tv_exit).visibility = View.VISIBLE
        }

    }

    /**
     * Picks the artwork before showing. Types without a branch, such as 3 or 6, keep
     * recommend_young. Type 10 picks the guide image when any of the three guide or banner skin
     * flags is set, otherwise recommend_one_button_change.
     */
    override fun show() {
        var image = R.drawable.recommend_young
        when (effectType) {
            0 -> {
                image = R.drawable.recommend_aging
            }
            1 -> {
                image = R.drawable.recommend_filter
            }
            2 -> {
                image = R.drawable.recommend_cartoon
            }
            8 -> {
                image = R.drawable.recommend_hair_style
            }
            9 -> {
                image = R.drawable.recommend_calling
            }
            10 -> {
                if ( AppConfig.isGuideSkin  ||  AppConfig.isGuideSkinAlt || AppConfig.isAiBannerSkin) {
                    image = R.drawable.guide_one_button_change_
                } else {
                    image = R.drawable.recommend_one_button_change
                }
            }
            11 -> {
                image = R.drawable.recommend_baby
            }
            4 -> {
                image = R.drawable.recommend_cutout
            }
        }
        Glide.with(context).load(image).into(dialog_deco1)
        if (AppConfig.isRecommendSkin) {
            Glide.with(context)
                .asGif()
                .load(R.raw.btn_back)
                .into(findViewById<ImageView>(R.id.iv_confirm))
        }
        findViewById<TextView>(XEffectR.id.dlg_tv_title).text = title

        // The load is requested only while the weakly held activity still exists.
        if(activityRef != null && activityRef?.get() != null) {
            adController?.loadAd(activityRef?.get()!!)
        }


        // The callback is attached after the load request. onAdLoaded then places the ad according
        // to adEnabled.
        adController?.addAdListener(adListener)

        // Uses the same effectType-to-code mapping as the click report.
        EventTracker.trackExitDialogShow(
                when (effectType) {
                    0 -> "2"
                    1 -> "4"
                    2 -> "5"
                    6 -> "1"
                    10 -> "8"
                    11 -> "9"
                    8 -> "6"
                    9 -> "7"
                    4 -> "3"
                    else -> "-1"
                }
                )

        // The base show runs last, after the image, title, ad request and tracking are set up.
        super.show()
    }

    /**
     * Order matters here. The pending exit reveal is cancelled first, then the listener is
     * detached, the controller destroyed and both fields nulled. The lifecycle observer is removed
     * last, before the base dismiss.
     */
    override fun dismiss() {
        findViewById<TextView>(XEffectR.id.tv_exit).handler.removeCallbacksAndMessages(null)

        adController?.removeAdListener(adListener);
        adController?.destroy();

        // After this, every adController?. call is a no-op and any adController!! use throws.
        adController = null

        adListener = null
        (adHost() as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver!!)

        super.dismiss()
    }

   /**
    * If the ad data is a TtNativeAdSource, the container is narrowed to 276 dp and centred, and
    * the ad view wraps its content. Otherwise the ad view matches the parent width. Either way the
    * ad view gets a 10 dp top margin and centre gravity before it is added, and the container
    * becomes visible.
    */
   private fun updateLayoutParams() {
        var layoutParams: FrameLayout.LayoutParams
        if (adController!!.getAdData() is TtNativeAdSource) {
            // 适配信息流布局参数的处理
            adContainer?.let {
                // The container gets LinearLayout params, which suit it only when its parent is a
                // LinearLayout.
                val ll = LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 276f), ViewGroup.LayoutParams.WRAP_CONTENT)
                ll.gravity = Gravity.CENTER
                it.layoutParams = ll
            }
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.topMargin = DisplayUtil.dp2px(context, 10f)
        layoutParams.gravity = Gravity.CENTER
        adController!!.addAdView(adContainer, layoutParams)// 显示广告
        adContainer?.visibility = View.VISIBLE
    }

    /**
     * Retargets activityRef to this activity, then shows a RecommendResultDialog with matching
     * artwork and a 3-second delayed exit button. Next it places an ad in that dialog's container
     * and wires its try-now and exit actions to this dialog's callbacks and tracking.
     */
    fun showRecommendResult(activity: Activity) {

        activityRef = WeakReference<Activity>(activity)

        val dialog = RecommendResultDialog(activity)
        // When the recommend dialog closes, onDialogDismiss releases the controller and observer.
        dialog.setOnDismissListener(::onDialogDismiss)
        if (AppConfig.isRecommendSkin) {
            Glide.with(dialog.context)
                .asGif()
                .load(R.raw.btn_back)
                .into(dialog.findViewById<ImageView>(R.id.iv_confirm))
        }
        var image = R.drawable.recommend_young
        // The image is chosen by skin in this order: fun skins, recommend skin, no guide or banner
        // flag, banner only, then guide. For example, a guide skin with effectType 11 gives
        // guide_baby, and a fun skin with effectType 5 gives recommend_fun_young.
        if (! AppConfig.isFunSkin && ! AppConfig.isFunSkinAlt) {
            if (! AppConfig.isRecommendSkin) {
                if (!AppConfig.isGuideSkin && !AppConfig.isGuideSkinAlt && !AppConfig.isAiBannerSkin) {
                    if (effectType == 0) {
                        image = R.drawable.guide_age
                    } else if (effectType == 1) {
                        image = R.drawable.guide_filter
                    } else if (effectType == 2) {
                        image = R.drawable.guide_cartoon
                    } else if (effectType == 3) {
                        image = R.drawable.ai_banner_hair_color
                    } else if (effectType == 4) {
                        image = R.drawable.ai_banner_cutout
                    } else if (effectType == 8) {
                        image = R.drawable.ai_banner_hair_style
                    } else if (effectType == 9) {
                        image = R.drawable.card_laidianxiu
                    } else if (effectType == 10) {
                        image = R.drawable.recommend_fun_one_button_change
                    } else if (effectType == 11) {
                        image = R.drawable.recommend_fun_baby
                    } else {
                        image = R.drawable.guide_child
                    }
                } else if (!AppConfig.isGuideSkin && !AppConfig.isGuideSkinAlt) {
                    if (effectType == 0) {
                        image = R.drawable.ai_banner_age
                    } else if (effectType == 1) {
                        image = R.drawable.ai_banner_filter
                    } else if (effectType == 2) {
                        image = R.drawable.ai_banner_cartoon
                    } else if (effectType == 3) {
                        image = R.drawable.ai_banner_hair_color
                    } else if (effectType == 4) {
                        image = R.drawable.ai_banner_cutout
                    } else if (effectType == 8) {
                        image = R.drawable.ai_banner_hair_style
                    } else if (effectType == 9) {
                        image = R.drawable.card_laidianxiu
                    } else if (effectType == 10) {
                        image = R.drawable.recommend_fun_one_button_change
                    } else if (effectType == 11) {
                        image = R.drawable.recommend_fun_baby
                    } else {
                        image = R.drawable.ai_banner_child
                    }
                } else if (effectType == 0) {
                    image = R.drawable.guide_age
                } else if (effectType == 1) {
                    image = R.drawable.guide_filter
                } else if (effectType == 2) {
                    image = R.drawable.guide_cartoon
                } else if (effectType == 3) {
                    image = R.drawable.ai_banner_hair_color
                } else if (effectType == 4) {
                    image = R.drawable.ai_banner_cutout
                } else if (effectType == 8) {
                    image = R.drawable.ai_banner_hair_style
                } else if (effectType == 9) {
                    image = R.drawable.card_laidianxiu
                } else if (effectType == 10) {
                    image = R.drawable.recommend_fun_one_button_change
                } else if (effectType == 11) {
                    image = R.drawable.guide_baby
                } else {
                    image = R.drawable.guide_child
                }
            } else if (effectType == 0) {
                image = R.drawable.recommend_aging
            } else if (effectType == 1) {
                image = R.drawable.recommend_filter
            } else if (effectType == 2) {
                image = R.drawable.recommend_cartoon
            } else if (effectType == 3) {
                image = R.drawable.recommend_haircolor
            } else if (effectType == 4) {
                image = R.drawable.recommend_cutout
            } else if (effectType == 8) {
                image = R.drawable.recommend_hair_style
            } else if (effectType == 9) {
                image = R.drawable.recommend_calling
            } else if (effectType == 10) {
                image = R.drawable.recommend_fun_one_button_change
            } else if (effectType == 11) {
                image = R.drawable.recommend_baby
            } else {
                image = R.drawable.recommend_young
            }
        } else if (effectType == 0) {
            image = R.drawable.recommend_fun_old
        } else if (effectType == 1) {
            image = R.drawable.recommend_fun_filter
        } else if (effectType == 2) {
            image = R.drawable.recommend_fun_cart
        } else if (effectType == 3) {
            image = R.drawable.recommend_fun_haircolor
        } else if (effectType == 4) {
            image = R.drawable.recommend_fun_cut
        } else if (effectType == 8) {
            image = R.drawable.recommend_fun_hair_style
        } else if (effectType == 9) {
            image = R.drawable.card_laidianxiu
        } else if (effectType == 10) {
            image = R.drawable.recommend_fun_one_button_change
        } else if (effectType == 11) {
            image = R.drawable.recommend_fun_baby
        } else {
            image = R.drawable.recommend_fun_young
        }

        Glide.with(dialog.context).load(image).into(dialog.findViewById<ImageView>(XEffectR.id.recommend_result_item))
        // The exit reveal is scheduled on the recommend dialog's view and does not check paused.
        dialog.findViewById<TextView>(XEffectR.id.recommend_result_exit).postDelayed({ RecommendResultDialog.showExitButton(dialog) }, 3000)
        dialog.setCancelable(false)
        dialog.show()

        // Looked up after show(); this is the container that updateLayoutParams and the
        // non-adEnabled close branch use.
        adContainer = dialog.findViewById<ViewGroup>(R.id.container)

        // With no ad data yet, a load is requested and onAdLoaded later lays out the ad. If data
        // already exists, it is placed right away.
        if (adController!!.getAdData() == null) {
            adController!!.loadAd(activity)
            adController?.addAdListener(adListener)
        } else {
            updateLayoutParams()
        }

        // Calls onEffectSelected first, then reports the mapped code with action 1.
        dialog.onTryNow = {
            onEffectSelected?.invoke(effectType)
            EventTracker.trackRecommendClick(
                    when (effectType) {
                        0 -> "2"
                        1 -> "4"
                        2 -> "5"
                        6 -> "1"
                        10 -> "8"
                        11 -> "9"
                        8 -> "6"
                        9 -> "7"
                        4 -> "3"
                        else -> "-1"
                    },
                    1
            )
        }

        // Calls onDismissCallback first, then reports the mapped code with action 2.
        dialog.onExit = {
            onDismissCallback?.invoke()
            EventTracker.trackRecommendClick(
                    when (effectType) {
                        0 -> "2"
                        1 -> "4"
                        2 -> "5"
                        6 -> "1"
                        10 -> "8"
                        11 -> "9"
                        8 -> "6"
                        9 -> "7"
                        4 -> "3"
                        else -> "-1"
                    },
                    2
            )
        }

        // Reports that the recommend dialog was shown, using the same code mapping as the click
        // reports.
        EventTracker.trackRecommendShow(
                when (effectType) {
                    0 -> "2"
                    1 -> "4"
                    2 -> "5"
                    6 -> "1"
                    10 -> "8"
                    11 -> "9"
                    8 -> "6"
                    9 -> "7"
                    4 -> "3"
                    else -> "-1"
                }
                )
    }

    /**
     * Releases the listener, stops observing the activity and destroys the controller without nulling it,
     * unlike dismiss.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        adController?.removeAdListener(adListener);
        adController?.destroy();
        (adHost() as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver!!)
    }

}
