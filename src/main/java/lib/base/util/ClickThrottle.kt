package lib.base.util

import android.os.SystemClock

/** Lets a click through only when the last one let through is at least intervalMs ago. */
class ClickThrottle(private val intervalMs: Long) {

    private var last = -1L

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last >= 0 && now - last < intervalMs) return false
        last = now
        return true
    }
}
