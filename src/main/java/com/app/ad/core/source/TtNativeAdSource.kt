/*
 * Wraps a TTNativeAd and binds it in one of two ways. The app can register its own laid-out views,
 * or the SDK's express view can be added to a container. Both ways send clicks to onClick, which
 * logs, runs the source's clickListener, then the optional SDK listener.
 */
package com.app.ad.core.source

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import common.log.LogUtils

class TtNativeAdSource(adData: TTNativeAd, format: AdFormat) : AdSource(adData, format) {

    /** Rendered by the app into its own layout; otherwise the SDK renders it (express). */
    val isTemplate: Boolean get() = format != AdFormat.EXPRESS

    private val ad get() = adData as TTNativeAd

    fun bindView(container: ViewGroup?, clickViews: List<View>, creativeViews: List<View>, binder: TTViewBinder, tag: String) {
        ad.registerView(container, clickViews, creativeViews, binder) { onClick(tag, null) }
    }

    fun bindExpressView(activity: Activity, tag: String, container: FrameLayout, listener: TTNativeAdListener?) {
        container.addView(ad.expressView(activity) { onClick(tag, listener) })
    }

    /**
     * Only bindExpressView passes a listener, so clicks on registered views reach clickListener
     * alone.
     */
    private fun onClick(tag: String, listener: TTNativeAdListener?) {
        LogUtils.i(tag, "tt native ad clicked: " + ad.title)
        notifyClick()
        listener?.onAdClick()
    }
}
