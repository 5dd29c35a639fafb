// Stand-in for the Kuaishou ad SDK's native (app download) ad: called members only.
package com.kwad.sdk.api

import android.view.View
import android.view.ViewGroup

class KsNativeAd(val appName: String, val adDescription: String, val imageList: List<KsImage>?) {
    private var downloadListener: KsAppDownloadListener? = null

    /** A tap on a click view reports the click, then starts the app's download. */
    fun registerViewForInteraction(container: ViewGroup, clickViews: List<View>, listener: AdInteractionListener) {
        clickViews.forEach {
            it.setOnClickListener { v ->
                listener.onAdClicked(v, this)
                downloadListener?.onDownloadStarted()
            }
        }
    }

    fun setDownloadListener(listener: KsAppDownloadListener) {
        downloadListener = listener
    }

    interface AdInteractionListener {
        fun onAdClicked(view: View, ad: KsNativeAd)
    }
}
