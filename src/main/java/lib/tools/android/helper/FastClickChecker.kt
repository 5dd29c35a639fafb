package lib.tools.android.helper

import android.os.SystemClock

/** Tells a click that follows the last accepted one within 500 ms. */
class FastClickChecker {

    private var lastClick: Long? = null

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last != null && now - last < 500) {
            return true
        }
        lastClick = now
        return false
    }
}
