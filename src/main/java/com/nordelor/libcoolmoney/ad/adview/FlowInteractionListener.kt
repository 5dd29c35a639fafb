/*
 * Both click callbacks first mark the ad source shown and then ask the flow view's closeListener
 * to close; a null closeListener only skips the close, and onAdShow does nothing.
 */
package com.nordelor.libcoolmoney.ad.adview

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.app.ad.core.source.TtAdSource

//插屏的广告点击监听器，触发点击回调与手势关闭回调
class FlowInteractionListener(
    private val flowViewAdSource: TtAdSource,
    private val flowView: InteractionFlowAdView
) : TTNativeAd.AdInteractionListener {
    override fun onAdCreativeClick(view: View, ad: TTNativeAd?) {
        flowViewAdSource.markShown()
        flowView.closeListener?.onAdClose()
    }

    override fun onAdClicked(view: View, ad: TTNativeAd?) {
        flowViewAdSource.markShown()
        flowView.closeListener?.onAdClose()
    }

    override fun onAdShow(ad: TTNativeAd?) {
    }
}
