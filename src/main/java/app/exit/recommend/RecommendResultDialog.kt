/*
 * Builds the dialog from its layout and wires both buttons so each one closes the dialog before
 * running its optional callback. A null callback only closes the dialog.
 */
package app.exit.recommend

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.wjxg.wannengptu.R

/** Shows a recommended effect's result image with try-now and exit buttons and an ad container. */
class RecommendResultDialog(activity: Activity) : Dialog(activity) {
    var onTryNow: (() -> Unit)? = null
    var onExit: (() -> Unit)? = null

    init {
        setContentView(R.layout.recommend_result_dlg)
        findViewById<View>(R.id.iv_confirm).setOnClickListener {
            dismiss()
            onTryNow?.invoke()
        }
        findViewById<View>(R.id.recommend_result_exit).setOnClickListener {
            dismiss()
            onExit?.invoke()
        }
    }

    companion object {
        /**
         * The layout sets the exit button's starting visibility; this only ever turns it on.
         */
        fun showExitButton(dialog: RecommendResultDialog) {
            dialog.findViewById<TextView>(R.id.recommend_result_exit).visibility = View.VISIBLE
        }
    }
}
