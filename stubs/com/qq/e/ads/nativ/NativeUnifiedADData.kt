// Stand-in for the GDT (Tencent) ad SDK's native ad: called members only.
package com.qq.e.ads.nativ

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.widget.NativeAdContainer

class NativeUnifiedADData(val title: String, val desc: String, val imgUrl: String) {
    private var eventListener: NativeADEventListener? = null

    fun bindAdToView(context: Context, container: NativeAdContainer, params: FrameLayout.LayoutParams?, clickViews: List<View>) {
        clickViews.forEach { it.setOnClickListener { eventListener?.onADClicked() } }
    }

    /** The video's first frame (the ad image) stands in for the player. */
    fun bindMediaView(mediaView: MediaView, option: VideoOption, mediaListener: Any?) {
        mediaView.removeAllViews()
        mediaView.addView(ImageView(mediaView.context).apply { setImageBitmap(BitmapFactory.decodeFile(imgUrl)) })
    }

    fun setNativeAdEventListener(listener: NativeADEventListener) {
        eventListener = listener
    }
}
