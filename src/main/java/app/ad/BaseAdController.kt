package app.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import adnetwork.AdNetwork
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdSource
import com.nordelor.libcoolmoney.ad.adview.CommonAdView
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import common.base.util.DisplayUtil
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import lib.ad.core.listener.AdEventListener
import java.lang.ref.WeakReference

/**
 * What both ad controllers share: loads one ad from the ad network (request) and shows it in a CommonAdView.
 * With autoLoad a closed ad is followed by a new load. Results reach the listeners on the main thread.
 */
abstract class BaseAdController(context: Context, protected val configuration: AdConfiguration, private val autoLoad: Boolean) {
    protected val context: Context = context.applicationContext
    protected val listeners = mutableListOf<AdEventListener>()
    private val handler = Handler(Looper.getMainLooper())
    protected var loaded: AdData? = null
    private var loading = false
    protected var activity: WeakReference<Activity>? = null
    private var adWidth = 0f

    protected abstract fun request(): AdData?

    /** The first ad that a network in order serves in one of the formats, or null. */
    protected fun firstFill(networks: List<AdNetwork.Network>, formats: List<AdFormat>): AdSource? {
        for (network in networks) for (format in formats) AdNetwork.load(context, network, format)?.let { return it }
        return null
    }

    fun loadAd(activity: Activity) {
        this.activity = WeakReference(activity)
        if (loading) return
        loading = true
        handler.post {
            loading = false
            val ad = request()
            loaded = ad
            listeners.toList().forEach {
                if (ad != null) it.onAdLoaded(listOf(ad), null)
                else (it as? AdLoadCallback)?.onAdFail(NO_FILL, "no fill", configuration)
            }
        }
    }

    /** The ad's width in dp; 0 keeps the controller's own width. */
    fun setAdWidth(width: Float) {
        adWidth = width
    }

    /** The width set by setAdWidth in pixels, or null when none is set. */
    protected fun adWidthPx(): Int? = if (adWidth > 0) DisplayUtil.dp2px(context, adWidth) else null

    /** Puts a view showing the loaded ad in place of the container's views; false when there is none or no view takes its format. */
    protected fun show(container: ViewGroup, params: FrameLayout.LayoutParams): Boolean {
        val ad = loaded ?: return false
        val view = CommonAdView(container.context)
        activity?.get()?.let { view.setActivity(it) }
        view.listener = object : InteractionFlowAdView.CloseListener {
            override fun onAdClose() {
                container.removeView(view)
                if (loaded === ad) loaded = null
                listeners.toList().forEach { it.onAdClosed(configuration, ad) }
                if (autoLoad) activity?.get()?.let { loadAd(it) }
            }
        }
        ad.source.clickListener = { listeners.toList().forEach { it.onAdClick(configuration, ad) } }
        if (!view.showAd(ad.source)) {
            listeners.toList().forEach { it.onAdFailed(configuration, ad) }
            return false
        }
        container.removeAllViews()
        container.addView(view, params)
        return true
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        loaded = null
        loading = false
        activity = null
    }

    companion object {
        const val NO_FILL = 1
    }
}
