package app.exit.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.wjxg.wannengptu.R

/**
 * A dialog whose content view comes from getLayoutId and is set up by initView as soon as it is
 * built, so subclasses can look up views before show.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {
    private val host = context as Activity
    val dialog_icon: View get() = findViewById(R.id.dialog_icon)
    val dialog_deco1: ImageView get() = findViewById(R.id.dialog_deco1)

    init {
        val root = layoutInflater.inflate(getLayoutId(), null)
        setContentView(root)
        initView(root)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(dialogRootView: View)

    fun adContainerView(): ViewGroup = findViewById(R.id.dialog_ad_container)

    /** The activity the dialog was built from; ad views that need one are bound to it. */
    fun adHost(): Activity = host

    /** The container stays hidden until an ad is shown in it. */
    protected fun onAdShown() {
        adContainerView().visibility = View.VISIBLE
    }
}
