package com.app.reward.ui.view

import com.app.ad.core.source.AdSource
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import com.qq.e.ads.nativ.NativeADEventListener

/** GDT events of a flow ad: a click marks the source shown and closes the flow view. */
class FlowNativeAdEventListener(
    private val adSource: AdSource,
    private val flowView: InteractionFlowAdView
) : NativeADEventListener {
    override fun onADClicked() {
        adSource.markShown()
        flowView.closeListener?.onAdClose()
    }
}
