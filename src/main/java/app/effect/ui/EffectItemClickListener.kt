/*
 * Handles a tap on an effect entry. Taps pass the fragment's clickThrottle first, and only code 10
 * opens a screen, the editor; every other code does nothing.
 */
package app.effect.ui

import android.content.Intent
import android.view.View
import app.effect.list.model.EffectEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity

/** Opens the clicked effect's screen where the app has one (10, one-button change: the face-swap editor). */
class EffectItemClickListener(private val fragment: EffectFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the grid adapter holding EffectEntry items, as EffectGroupBinder's
        // grid does.
        val entry = adapter.getItem(position) as EffectEntry
        if (!fragment.clickThrottle.pass()) return
        if (entry.code == 10) {
            fragment.startActivity(Intent(fragment.requireContext(), HeadVideoEditorActivity::class.java))
        }
    }
}
