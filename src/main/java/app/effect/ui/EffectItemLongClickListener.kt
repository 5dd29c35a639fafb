/*
 * A long press on an entry shows its name in a toast, but only while the fragment is attached.
 */
package app.effect.ui

import android.view.View
import app.effect.list.model.EffectEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import lib.tools.android.helper.ToastUtils

/** A long press on an effect tells its name. */
class EffectItemLongClickListener(private val fragment: EffectFragment) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // When the fragment is detached the press is left unhandled (false); otherwise it returns
        // true to mark it handled.
        if (!fragment.isAdded) return false
        ToastUtils.showText((adapter.getItem(position) as EffectEntry).name)
        return true
    }
}
