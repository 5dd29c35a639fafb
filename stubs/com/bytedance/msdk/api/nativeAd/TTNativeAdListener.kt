// Stand-in for the GroMore (ByteDance) ad SDK's click listener.
package com.bytedance.msdk.api.nativeAd

fun interface TTNativeAdListener {
    fun onAdClick()
}
