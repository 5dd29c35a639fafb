/*
 * On each native ad click, logs the app name under the given tag, then runs the source's
 * clickListener through notifyClick.
 */
package com.app.ad.core.source

import android.view.View
import com.kwad.sdk.api.KsNativeAd
import common.log.LogUtils

class KsAdInteractionListener(private val ksAdSource: KsAdSource, private val tag: String) : KsNativeAd.AdInteractionListener {
    override fun onAdClicked(view: View, ad: KsNativeAd) {
        LogUtils.i(tag, "ks ad clicked: " + ad.appName)
        ksAdSource.notifyClick()
    }
}
