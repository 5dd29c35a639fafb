/*
 * An AdSource whose adData must be a TTFeedAd when it is built.
 */
package com.app.ad.core.source

import com.bytedance.sdk.openadsdk.TTFeedAd

class TtAdSource(adData: TTFeedAd, format: AdFormat) : AdSource(adData, format)
