/*
 * An AdSource whose adData must be a KsNativeAd when it is built.
 */
package com.app.ad.core.source

import com.kwad.sdk.api.KsNativeAd

class KsAdSource(adData: KsNativeAd, format: AdFormat) : AdSource(adData, format)
