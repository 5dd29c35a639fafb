// Stand-in for the Pangle (ByteDance) ad SDK's feed ad: called members only.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class TTFeedAd(
    context: Context, val title: String, val description: String,
    val icon: TTImage?, val imageList: List<TTImage>, isVideo: Boolean
) : TTNativeAd {
    /** A video ad's player view; its first frame (the first image) stands in for the video. */
    val adView: View? = if (isVideo) ImageView(context).apply {
        setImageBitmap(BitmapFactory.decodeFile(imageList[0].imageUrl))
    } else null

    fun registerViewForInteraction(
        container: ViewGroup, clickViews: List<View>, creativeViews: List<View>?,
        listener: TTNativeAd.AdInteractionListener
    ) {
        clickViews.forEach { it.setOnClickListener { v -> listener.onAdClicked(v, this) } }
        creativeViews?.forEach { it.setOnClickListener { v -> listener.onAdCreativeClick(v, this) } }
        listener.onAdShow(this)
    }
}
