package com.app.ad.core.source

/** A loaded ad: the ad network's ad object and its format. A GDT ad is a plain AdSource. */
open class AdSource(val adData: Any, val format: AdFormat) {

    var isShown = false
        private set

    /** Called on every tap on the ad. */
    var clickListener: (() -> Unit)? = null

    fun markShown() {
        isShown = true
    }

    fun notifyClick() {
        clickListener?.invoke()
    }
}

/** IMAGE is the single (large) image; NATIVE and EXPRESS are the self-rendered and SDK-rendered TT native ads. */
enum class AdFormat { IMAGE, BANNER, GROUP_IMAGE, SMALL_IMAGE, VIDEO, NATIVE, EXPRESS }
