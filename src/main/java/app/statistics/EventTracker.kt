package app.statistics

import common.log.LogUtils

/** Stand-in for the statistics upload service: the exit dialog's events are logged, not sent. */
object EventTracker {
    private const val TAG = "EventTracker"

    fun trackExitDialogShow(type: String) = LogUtils.i(TAG, "exit_dialog_show type=$type")

    fun trackExitDialogClick(action: String, type: String?) =
        LogUtils.i(TAG, "exit_dialog_click action=$action type=$type")

    fun trackRecommendShow(type: String) = LogUtils.i(TAG, "recommend_show type=$type")

    fun trackRecommendClick(type: String, action: Int) =
        LogUtils.i(TAG, "recommend_click type=$type action=$action")
}
