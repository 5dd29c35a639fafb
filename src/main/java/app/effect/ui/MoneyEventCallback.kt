package app.effect.ui

import lib.money.data.MoneyTask
import lib.money.data.result.Resource
import lib.money.event.MoneyEvent

/** Marks the event's task done once the coin server has finished it, while the page is there. */
class MoneyEventCallback(private val fragment: EffectFragment, private val event: MoneyEvent) : MoneyTask.Callback {
    override fun onResult(result: Resource<Int>) {
        if (fragment.isAdded && result.status == Resource.SUCCESS) event.task.status.value = MoneyTask.DONE
    }
}
