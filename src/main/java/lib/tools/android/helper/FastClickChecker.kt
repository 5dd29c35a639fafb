package lib.tools.android.helper

import lib.base.util.ClickThrottle

/** Tells a click that follows the last accepted one within 500 ms. */
class FastClickChecker {

    private val throttle = ClickThrottle(500L)

    fun isFastClick(): Boolean = !throttle.pass()
}
