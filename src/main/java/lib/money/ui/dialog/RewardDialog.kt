package lib.money.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.Button

/** Offers the reward of a scene; its one button tells the listener. */
class RewardDialog(activity: Activity, scene: String) : Dialog(activity) {

    var listener: Listener? = null

    init {
        setContentView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { listener?.onConfirm() }
        })
    }

    fun interface Listener {
        fun onConfirm()
    }
}
