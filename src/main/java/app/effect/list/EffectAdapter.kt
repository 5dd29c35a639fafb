/*
 * Builds the effect list from two kinds of item: a BannerGroup row drawn by BannerBinder and
 * EffectGroup rows drawn by EffectGroupBinder, each spanning the full width. The banner is a
 * horizontal snapping pager that loops by holding copies of the last and first page at its ends.
 * When a swipe settles on a copy, settle jumps to the matching real page. show then pauses the
 * previous video player, resumes the new one only while the lifecycle is resumed, and updates the
 * BannerIndicator. Video players are tracked by pager position in a PlayerHolder that
 * BannerPageAdapter fills.
 */
package app.effect.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.effect.list.model.BannerGroup
import app.effect.list.model.BannerItem
import app.effect.list.model.EffectEntry
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wjxg.wannengptu.R
import d.x.a.k.c.b

/** The effect list: the banner row, then the grid of effect entrances, each a full-width row. */
class EffectAdapter(items: MutableList<Any>, lifecycle: Lifecycle) : BaseBinderAdapter(items), LoadMoreModule {

    var itemClickListener: OnItemClickListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null
    val bannerBinder = BannerBinder(lifecycle)

    init {
        addItemBinder(BannerGroup::class.java, bannerBinder)
        addItemBinder(EffectGroup::class.java, EffectGroupBinder())
        // Every item takes the manager's whole span count, so banner and grid rows fill the width
        // whatever the span count is.
        setGridSpanSizeLookup { manager, _, _ -> manager.spanCount }
        // Load-more is on unless switched off; the page's view model reports its status.
        loadMoreModule.setOnLoadMoreListener {}
    }
}

/** The grid of an EffectGroup; clicks go to the adapter's item listeners. */
class EffectGroupBinder : QuickItemBinder<EffectGroup>() {

    override fun getLayoutId() = R.layout.item_effect_group

    override fun convert(holder: BaseViewHolder, data: EffectGroup) {
        // The cast needs this binder to be inside an EffectAdapter. Clicks look up the adapter's
        // listeners when they happen, so listeners set after binding still apply.
        val owner = adapter as EffectAdapter
        val grid = holder.getView<RecyclerView>(R.id.effect_grid)
        // Each bind builds a new three-column grid adapter over the group's entries.
        grid.layoutManager = GridLayoutManager(context, 3)
        grid.adapter = object : BaseQuickAdapter<EffectEntry, BaseViewHolder>(R.layout.item_effect_entry, data.entries) {
            override fun convert(holder: BaseViewHolder, item: EffectEntry) {
                holder.setImageResource(R.id.entry_icon, item.icon).setText(R.id.entry_name, item.name)
            }
        }.apply {
            setOnItemClickListener { a, v, p -> owner.itemClickListener?.onItemClick(a, v, p) }
            // Without a long-click listener the press is reported as not handled (false).
            setOnItemLongClickListener { a, v, p -> owner.itemLongClickListener?.onItemLongClick(a, v, p) ?: false }
        }
    }
}

/**
 * The banner row: a looping pager (its data holds the last item first and the first item last, so
 * data position = group position + 1), its page indicator and the players of its video pages.
 */
class BannerBinder(private val lifecycle: Lifecycle) : QuickItemBinder<BannerGroup>() {

    val playerHolder = PlayerHolder()
    val bannerAdapter = BannerPageAdapter(playerHolder)
    var indicator: BannerIndicator? = null

    override fun getLayoutId() = R.layout.item_effect_banner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val pager = holder.getView<RecyclerView>(R.id.banner_pager)
        pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Snapping to whole pages lets findFirstCompletelyVisibleItemPosition in settle report the
        // page the swipe landed on.
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.adapter = bannerAdapter
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only an idle pager is settled, so loop jumps and player switches happen once per
                // swipe, not while it moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) settle(recyclerView)
            }
        })
        // The binder keeps the indicator of the most recently created holder.
        indicator = holder.getView(R.id.banner_indicator)
        return holder
    }

    override fun convert(holder: BaseViewHolder, data: BannerGroup) {
        val items = data.items
        // Players registered for the old pages are dropped before the new list binds its own.
        playerHolder.players.clear()
        // For example, pages A,B,C become the data C,A,B,C,A (5 entries). A single page, or none,
        // stays as it is, with no loop copies.
        bannerAdapter.setList(if (items.size > 1) listOf(items.last()) + items + items.first() else items)
        indicator?.notifyAdInsertChange(bannerAdapter.data.size)
        // Starts on data position 1, the first real page, when the loop copies exist.
        show(holder.getView(R.id.banner_pager), if (items.size > 1) 1 else 0)
    }

    private fun settle(pager: RecyclerView) {
        val size = bannerAdapter.data.size
        val pos = (pager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // -1 means no page is fully visible; a position already in front needs no switch.
        if (pos < 0 || pos == playerHolder.currentIndex) return
        // With pages A,B,C (size 5), landing on 0 (the copy of C) jumps to 3, the real C. Landing
        // on 4 (the copy of A) jumps to 1. Positions 1 to 3 stay as they are.
        show(pager, if (size > 2 && pos == 0) size - 2 else if (size > 2 && pos == size - 1) 1 else pos)
    }

    private fun show(pager: RecyclerView, pos: Int) {
        pager.scrollToPosition(pos)
        // The old player is paused before currentIndex moves, because currentPlayer reads
        // currentIndex.
        playerHolder.currentPlayer()?.onVideoPause()
        playerHolder.currentIndex = pos
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playerHolder.currentPlayer()?.onVideoResume()
        // The indicator takes the real page index. With loop copies, data position 3 selects index
        // 2, shown as "3/3".
        indicator?.select(if (bannerAdapter.data.size > 2) pos - 1 else pos)
    }
}

/** Pages of the banner: a picture, a video (its player registered by position) or an ad. */
class BannerPageAdapter(private val playerHolder: PlayerHolder) :
    BaseQuickAdapter<BannerItem, BaseViewHolder>(R.layout.item_banner_page) {

    override fun convert(holder: BaseViewHolder, item: BannerItem) {
        val video = holder.getView<b>(R.id.video_item_video_view)
        val ad = holder.getView<FrameLayout>(R.id.banner_ad)
        // The picture shows for every type other than video and ad, including the -1 placeholder.
        holder.getView<ImageView>(R.id.banner_image).isVisible = item.type != BannerItem.TYPE_VIDEO && item.type != BannerItem.TYPE_AD
        video.isVisible = item.type == BannerItem.TYPE_VIDEO
        ad.isVisible = item.type == BannerItem.TYPE_AD
        // Players are keyed by pager position, so each loop copy of a video page registers its own
        // entry. A recycled position that no longer holds a video drops its key.
        if (item.type == BannerItem.TYPE_VIDEO) playerHolder.players[holder.layoutPosition] = video
        else playerHolder.players.remove(holder.layoutPosition)
        // The ad slot is emptied on every bind; an item with a controller then puts its loaded ad
        // into the slot, filling it.
        ad.removeAllViews()
        item.ad?.showAd(ad, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}

/** "page/pages" of the banner; the pager's data holds two loop copies once there is more than one page. */
class BannerIndicator(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var count = 0
    private var current = 0

    fun notifyAdInsertChange(size: Int) {
        // The two loop copies are subtracted when present: data size 5 gives 3 pages, and size 1
        // gives 1.
        count = if (size > 2) size - 2 else size
        // Keeps the current page within the new count. With count 0 the index -1 is raised to 0 by
        // select.
        select(current.coerceAtMost(count - 1))
    }

    fun select(index: Int) {
        current = index.coerceAtLeast(0)
        // One page or none shows no text; 3 pages at index 2 show "3/3".
        text = if (count > 1) "${current + 1}/$count" else ""
    }
}
