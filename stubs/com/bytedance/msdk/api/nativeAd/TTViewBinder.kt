// Stand-in for the GroMore (ByteDance) ad SDK's view binder: the ids the SDK fills.
package com.bytedance.msdk.api.nativeAd

class TTViewBinder(val layoutId: Int, val titleId: Int, val descriptionTextId: Int, val mainImageId: Int) {
    class Builder(private val layoutId: Int) {
        private var titleId = 0
        private var descriptionTextId = 0
        private var mainImageId = 0
        fun titleId(id: Int) = apply { titleId = id }
        fun decriptionTextId(id: Int) = apply { descriptionTextId = id }
        fun mainImageId(id: Int) = apply { mainImageId = id }
        fun build() = TTViewBinder(layoutId, titleId, descriptionTextId, mainImageId)
    }
}
