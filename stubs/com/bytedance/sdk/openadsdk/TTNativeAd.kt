// Stand-in for the Pangle (ByteDance) ad SDK's native ad: called members only.
package com.bytedance.sdk.openadsdk

import android.view.View

interface TTNativeAd {
    interface AdInteractionListener {
        fun onAdClicked(view: View, ad: TTNativeAd?)
        fun onAdCreativeClick(view: View, ad: TTNativeAd?)
        fun onAdShow(ad: TTNativeAd?)
    }
}
