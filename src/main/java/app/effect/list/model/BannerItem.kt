package app.effect.list.model

import app.ad.banner.AdController

/** One page of the banner: TYPE_IMAGE, TYPE_VIDEO or TYPE_AD (then ad shows it); -1 holds the place while loading. */
class BannerItem(val type: Int) {
    var ad: AdController? = null

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_AD = 2
    }
}
