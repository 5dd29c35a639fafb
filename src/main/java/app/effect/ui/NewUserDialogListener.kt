package app.effect.ui

import androidx.fragment.app.FragmentActivity
import lib.money.data.MoneyTask
import lib.money.event.MoneyEvent
import lib.money.ui.dialog.RewardDialog

/** Confirming the new-user reward closes the dialog and asks the page to carry out the task. */
class NewUserDialogListener(
    private val task: MoneyTask,
    private val activity: FragmentActivity,
    private val fragment: EffectFragment,
    private val dialog: RewardDialog
) : RewardDialog.Listener {
    override fun onConfirm() {
        if (!activity.isFinishing) dialog.dismiss()
        fragment.eventBus.post(EVENT_TASK, MoneyEvent(task))
    }

    companion object {
        const val EVENT_TASK = 11
    }
}
