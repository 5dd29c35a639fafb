package app.effect.ui

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Holds the fragment's Glide loads back while the list is flung, and lets them run again once it stops or is dragged. */
class ContentScrollListener(private val fragment: EffectFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!fragment.isAdded) return
        val glide = Glide.with(fragment)
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) glide.pauseRequests() else glide.resumeRequests()
    }
}
