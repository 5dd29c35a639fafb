package lib.tools.android.helper

import android.widget.Toast
import androidx.annotation.StringRes
import com.syrovio.xeffect.App

/** Toasts on the app's context; a duration over 2 s shows as a long toast. */
object ToastUtils {

    @JvmStatic
    fun show(@StringRes resId: Int, duration: Int) = show(App.getContext().getString(resId), duration)

    @JvmStatic
    fun show(text: String, duration: Int) {
        Toast.makeText(App.getContext(), text, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showText(text: String) = show(text, Toast.LENGTH_SHORT)
}
