package com.media.image.loader

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bytedance.sdk.openadsdk.TTImage

/** Loads a Pangle ad image into a view through the caller's Glide request manager. */
object TtImageLoader {
    fun load(image: TTImage, requestManager: RequestManager, imageView: ImageView) {
        requestManager.load(image.imageUrl).into(imageView)
    }
}
