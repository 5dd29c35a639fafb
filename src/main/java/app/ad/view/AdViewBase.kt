package app.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdSource
import com.app.ad.core.source.KsAdSource
import com.app.ad.core.source.TtAdSource
import com.app.ad.core.source.TtNativeAdSource
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.nordelor.libcoolmoney.ad.adview.AdControlCloseView
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * Shows one ad (showAd) through the show method of its network and format; a view overrides the
 * ones it renders, the others decline with false. Taps on the ad reach the source, the close area the listener.
 */
open class AdViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    protected val mContext: Context = context
    protected val mTag: String = javaClass.simpleName
    protected var mControlCloseView: AdControlCloseView? = null
    var listener: InteractionFlowAdView.CloseListener? = null

    private val closeListener = object : AdControlCloseView.ClickCloseListener {
        override fun onCloseClicked() {
            listener?.onAdClose()
        }
    }

    /** Replaces what this view shows with the ad; false when this view declines the ad's format. */
    fun showAd(adSource: AdSource): Boolean {
        removeAllViews()
        mControlCloseView = null
        val shown = when (adSource) {
            is TtNativeAdSource -> showTtNativeAd(adSource)
            is KsAdSource -> showKsNativeAd(adSource)
            is TtAdSource -> when (adSource.format) {
                AdFormat.SMALL_IMAGE -> showTtFeedSmallImageAd(adSource)
                AdFormat.GROUP_IMAGE -> showTtFeedGroupImageAd(adSource)
                AdFormat.VIDEO -> showTtFeedVideoAd(adSource)
                else -> showTtFeedLargeImageAd(adSource)
            }
            else -> {
                val ad = adSource.adData as NativeUnifiedADData
                when (adSource.format) {
                    AdFormat.BANNER -> showGdtBannerAd(adSource, ad)
                    AdFormat.GROUP_IMAGE -> showGdtGroupImageAd(adSource, ad)
                    AdFormat.VIDEO -> showGdtVideoAd(adSource, ad)
                    else -> showGdtImageAd(adSource, ad)
                }
            }
        }
        if (shown) adSource.markShown()
        return shown
    }

    open fun showGdtImageAd(adSource: AdSource, ad: NativeUnifiedADData) = false
    open fun showGdtBannerAd(adSource: AdSource, ad: NativeUnifiedADData) = false
    open fun showGdtGroupImageAd(adSource: AdSource, ad: NativeUnifiedADData) = false
    open fun showGdtVideoAd(adSource: AdSource, ad: NativeUnifiedADData) = false
    open fun showTtFeedSmallImageAd(ttAdSource: TtAdSource) = false
    open fun showTtFeedGroupImageAd(ttAdSource: TtAdSource) = false
    open fun showTtFeedLargeImageAd(ttAdSource: TtAdSource) = false
    open fun showTtFeedVideoAd(ttAdSource: TtAdSource) = false
    open fun showTtNativeAd(ttAdSource: TtNativeAdSource) = false
    open fun showKsNativeAd(ksAdSource: KsAdSource) = false

    /** GDT: the ad's clicks go to the source, the close area's tap to the listener. */
    protected fun bindGestureDetector(adSource: AdSource, ad: NativeUnifiedADData, closeView: AdControlCloseView?) {
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADClicked() = adSource.notifyClick()
        })
        closeView?.setOnClickCloseListener(closeListener)
    }

    /** Pangle feed: title and description, taps on this view go to the source, the close area's tap to the listener. */
    protected fun bindTtFeedAdViews(
        ttAdSource: TtAdSource, ad: TTFeedAd, title: TextView, desc: TextView, closeView: AdControlCloseView?
    ) {
        title.text = ad.title
        desc.text = ad.description
        ad.registerViewForInteraction(this, listOf<View>(this), null, object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(view: View, ad: TTNativeAd?) = ttAdSource.notifyClick()
            override fun onAdCreativeClick(view: View, ad: TTNativeAd?) = ttAdSource.notifyClick()
            override fun onAdShow(ad: TTNativeAd?) {}
        })
        closeView?.setOnClickCloseListener(closeListener)
    }
}
