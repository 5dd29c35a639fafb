/*
 * Builds events from an operation code, a position and an extra string, then logs each one under
 * the tag Statistics. uploadPageShow and uploadClick fill the builder for the fixed codes
 * "page_show" and "click".
 */
package lib.app.core.sdk.statistic

import common.log.LogUtils

/** Stand-in for the statistics upload service: an event is logged instead of sent. */
object Statistics {

    fun builder() = Builder()

    fun uploadPageShow(page: String) = builder().apply { operationCode = "page_show"; position = page }.build().upload()

    fun uploadClick(position: String, extra: String) =
        builder().apply { operationCode = "click"; this.position = position; this.extra = extra }.build().upload()

    class Builder {
        var operationCode: String? = null
        var position: String? = null
        var extra: String? = null

        fun build() = Event(operationCode, position, extra)
    }

    class Event(private val operationCode: String?, private val position: String?, private val extra: String?) {
        /**
         * Unset fields print as null; for example, a page show of "home" logs op=page_show
         * position=home extra=null.
         */
        fun upload() = LogUtils.i("Statistics", "op=$operationCode position=$position extra=$extra")
    }
}
