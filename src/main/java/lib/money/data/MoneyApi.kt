package lib.money.data

import android.content.Context
import com.syrovio.xeffect.App
import lib.money.data.result.Resource

/** Stand-in for the reward (coin) server: finished tasks are kept in the app's "cool_money" preferences. */
class MoneyApi private constructor(private val context: Context) {

    private val prefs get() = context.getSharedPreferences("cool_money", Context.MODE_PRIVATE)

    fun isFinished(taskId: Int) = prefs.getBoolean("task_$taskId", false)

    /** Finishes a task once: SUCCESS with its id, FAILED when it was finished before. */
    fun finishTask(taskId: Int): Resource<Int> {
        if (isFinished(taskId)) return Resource(Resource.FAILED, taskId)
        prefs.edit().putBoolean("task_$taskId", true).apply()
        return Resource(Resource.SUCCESS, taskId)
    }

    companion object {
        @JvmStatic
        fun create() = MoneyApi(App.getContext())
    }
}
