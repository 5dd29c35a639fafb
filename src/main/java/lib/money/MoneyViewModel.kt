package lib.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lib.money.data.MoneyApi
import lib.money.data.MoneyTask
import lib.money.data.result.Resource

/** The coin account: the user's state on the coin server and the reward tasks by id. */
class MoneyViewModel : ViewModel() {

    private val api = MoneyApi.create()
    private val tasks = mapOf(NEW_USER_TASK to MoneyTask(NEW_USER_TASK, api.isFinished(NEW_USER_TASK)))

    val userState = MutableLiveData<Resource<*>>(Resource(Resource.SUCCESS, null))

    fun getTask(id: Int): MoneyTask? = tasks[id]

    companion object {
        const val NEW_USER_TASK = 50
    }
}
