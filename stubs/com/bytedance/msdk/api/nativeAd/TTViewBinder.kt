// Stand-in for the GroMore (ByteDance) ad SDK's view binder: the ids of the text views the SDK fills.
package com.bytedance.msdk.api.nativeAd

class TTViewBinder(val titleId: Int, val descriptionTextId: Int) {
    class Builder(layoutId: Int) {
        private var titleId = 0
        private var descriptionTextId = 0
        fun titleId(id: Int) = apply { titleId = id }
        fun decriptionTextId(id: Int) = apply { descriptionTextId = id }
        fun mainImageId(id: Int) = this
        fun build() = TTViewBinder(titleId, descriptionTextId)
    }
}
