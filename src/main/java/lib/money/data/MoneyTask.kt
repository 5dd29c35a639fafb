/*
 * Holds a reward task's id and an observable status, DONE or OPEN from the constructor's finished
 * flag; execute passes the repository's finishTask result for this id straight to the callback.
 */
package lib.money.data

import androidx.lifecycle.MutableLiveData
import com.nordelor.libcoolmoney.data.repo.CoolMoneyRepo
import lib.money.data.result.Resource

/** A reward task; status is DONE once it is finished. */
class MoneyTask(val id: Int, finished: Boolean) {

    val status = MutableLiveData(if (finished) DONE else OPEN)

    fun execute(repo: CoolMoneyRepo, callback: Callback) = callback.onResult(repo.finishTask(id))

    fun interface Callback {
        fun onResult(result: Resource<Int>)
    }

    companion object {
        const val OPEN = 0
        const val DONE = 3
    }
}
