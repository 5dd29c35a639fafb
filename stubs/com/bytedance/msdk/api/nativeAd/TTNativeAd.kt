// Stand-in for the GroMore (ByteDance) ad SDK's native ad: called members only.
package com.bytedance.msdk.api.nativeAd

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class TTNativeAd(val title: String, val description: String, val imageUrl: String) {

    /** Fills the binder's text views and sends taps on the click and creative views to the listener. */
    fun registerView(
        container: ViewGroup?, clickViews: List<View>, creativeViews: List<View>,
        binder: TTViewBinder, listener: TTNativeAdListener
    ) {
        container?.findViewById<TextView>(binder.titleId)?.text = title
        container?.findViewById<TextView>(binder.descriptionTextId)?.text = description
        (clickViews + creativeViews).forEach { it.setOnClickListener { listener.onAdClick() } }
    }

    /** The express (SDK-rendered) form: title, description and image; a tap goes to the listener. */
    fun expressView(context: Context, listener: TTNativeAdListener): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = title })
        addView(TextView(context).apply { text = description })
        addView(ImageView(context).apply { setImageBitmap(BitmapFactory.decodeFile(imageUrl)) })
        setOnClickListener { listener.onAdClick() }
    }
}
