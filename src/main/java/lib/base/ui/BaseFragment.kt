/*
 * Turns resume, pause and hidden changes into onPageVisible and onPageHidden calls, so a subclass
 * hears only when the page actually becomes visible or hidden.
 */
package lib.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A page: initView runs once its view exists; onPageVisible/onPageHidden follow resume, pause and hide. */
abstract class BaseFragment : Fragment() {

    abstract fun initView(bundle: Bundle?)

    open fun onPageVisible() {}

    open fun onPageHidden() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A hidden page stays silent here, and onHiddenChanged reports it once it is shown.
        if (!isHidden) onPageVisible()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onPageHidden()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While the page is not resumed, showing or hiding reports nothing; the next onResume or
        // onPause covers that change.
        if (!isResumed) return
        if (hidden) onPageHidden() else onPageVisible()
    }
}
