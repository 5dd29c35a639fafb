/*
 * Logs under the given tag when a native ad's app download starts. adData must be a KsNativeAd, or
 * the cast throws.
 */
package com.app.ad.core.source

import com.kwad.sdk.api.KsAppDownloadListener
import com.kwad.sdk.api.KsNativeAd
import common.log.LogUtils

class KsAdDownloadListener(private val ksAdSource: KsAdSource, private val tag: String) : KsAppDownloadListener {
    override fun onDownloadStarted() {
        LogUtils.i(tag, "ks app download started: " + (ksAdSource.adData as KsNativeAd).appName)
    }
}
