/*
 * Builds the main effect screen. It fills the view model's item list with a banner group and a
 * grid of effect entries, wires the adapter and its listeners, and shows a bottom banner ad inside
 * a container it creates at runtime. View-model LiveData for the unlock insert result, the banner
 * group, the banner removal position and the load-more status is passed to static helpers in the
 * companion object. Those helpers edit the banner group at items[0] and refresh adapter row 1.
 * isReady is set at the end of initView and gates the reload work in onPageVisible and onResume.
 * Players in VideoPlayerRegistry are paused and resumed with page visibility and released on
 * destroy.
 */
package app.effect.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ad.AdConfigManager
import app.ad.AdSwitch
import app.ad.banner.AdController
import app.config.AppConfig
import app.effect.list.EffectAdapter
import app.effect.list.EffectGroup
import app.effect.list.VideoAdParams
import app.effect.list.VideoPlayerRegistry
import app.effect.list.model.BannerGroup
import app.effect.list.model.BannerItem
import app.effect.list.model.EffectEntry
import app.remote.config.RemoteConfig
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.syrovio.xeffect.App
import com.syrovio.xeffect.ui.effect.entranceunlock.EntranceUnlockMgr
import com.syrovio.xeffect.ui.guide.UserGuideMgr
import com.syrovio.xeffect.ui.money.RxEventListener
import com.nordelor.libcoolmoney.data.repo.CoolMoneyRepo
import com.wjxg.wannengptu.R
import common.base.util.DisplayUtil
import d.l.a.r_2
import d.x.a.h.e_2
import kotlinx.android.synthetic.main.fragment_effect.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import lib.app.core.sdk.statistic.Statistics
import lib.base.rx.EventBus
import lib.base.ui.BaseFragment
import lib.base.util.ClickThrottle
import lib.money.MoneyViewModel
import lib.money.MoneyViewModelProvider
import lib.money.data.MoneyApi
import lib.money.data.MoneyTask
import lib.money.data.result.Resource
import lib.money.event.MoneyEvent
import lib.money.ui.dialog.RewardDialog
import java.lang.ref.WeakReference

class EffectFragment : BaseFragment() {

    /**
     * Assigned first thing in initView. Any access before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: EffectViewModel

    /**
     * 主列表adapter
     */
    var adapter: EffectAdapter? = null

    /**
     * 标识当前页面是否已经初始化了数据
     */
    var isReady: Boolean = false

    var entranceUnlockMgr: EntranceUnlockMgr? = null

    var videoParams: VideoAdParams? = null
    /**
     * Created in initView only when a context is available, and set back to null in onDestroy.
     */
    var bannerAd: AdController? = null

    /**
     * 防抖动点击处理
     */
    val clickThrottle = ClickThrottle(500L)
    val eventBus = EventBus()
    /**
     * Listens for MoneyEvent on this fragment's own eventBus. It is registered in initView before
     * the subscribe call there.
     */
    val rxEventListener = RxEventListener<MoneyEvent>(MoneyEvent::class.java, eventBus)

    override fun initView(bundle: Bundle?) {
        // The factory is built from the App instance, and the view model is scoped to this
        // fragment through ViewModelProvider(this).
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory(App.instance)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(EffectViewModel::class.java)
        rxEventListener.register(this)
        // The adapter is given mViewModel.items. The code below adds to that list directly and
        // then calls notifyDataSetChanged.
        adapter = EffectAdapter(mViewModel.items, lifecycle).apply {
            // This 90dp header takes adapter position 0, so items[0] (the banner group) is adapter
            // position 1. That is why the helpers call notifyItemChanged(1).
            addHeaderView(Space(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(requireContext(), 90f)
                )
            })
        }
        // Both style flags give the same white background. With neither flag set, the layout's own
        // background stays.
        if (AppConfig.whiteStyle) {
            container.setBackgroundColor(Color.WHITE)
        } else if (AppConfig.altWhiteStyle) {
            container.setBackgroundColor(Color.WHITE)
        }
        // A WeakReference lets the guide manager reach this fragment without keeping it from being
        // garbage collected.
        UserGuideMgr.fragmentRef = WeakReference(this)

        main_rv_content.layoutManager = GridLayoutManager(context, 3)
        main_rv_content.adapter = adapter
        (main_rv_content.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        d.x.a.j.c.b = -4
        r_2.e = e_2::class.java
        videoParams = VideoAdParams(
            R.id.video_item_video_view,
            0,
            r_2.e(requireContext())
        )

        Statistics.uploadPageShow("1")

        // The ad container and bannerAd are built only when context is non-null. Otherwise
        // bannerAd stays null.
        context?.let { ctx ->
            adContainer = FrameLayout(ctx)
            label_ad_container.addView(adContainer)
            // addView has given the new FrameLayout its parent's layout params. The cast throws if
            // those are not MarginLayoutParams.
            val params = adContainer?.layoutParams as ViewGroup.MarginLayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.topMargin = DisplayUtil.dp2px(ctx, 10f)
            adContainer?.requestLayout()

            val controller = AdController(
                ctx.applicationContext,
                1030,
                AdConfigManager.getInstance().adModuleId,
                "EffectBottomBannerAdMgr",
                AdDataFactory,
                true,
                lifeCycleProvider = requireActivity(),
                supportTypes = 3
            )
            bannerAd = controller
            controller.addCallback(bannerCallback)
            // 广告宽度换算为 dp
            val adWidth: Int = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 0f)
            bannerAd?.setAdWidth(adWidth / ctx.resources.displayMetrics.density)
            // The load result arrives through bannerCallback, which shows or hides adContainer.
            bannerAd?.loadAd(requireActivity())
        }

        // The scroll, click and long-click listeners receive this fragment so they can reach its
        // view model and adapter.
        main_rv_content.addOnScrollListener(ContentScrollListener(this))
        adapter?.itemClickListener = EffectItemClickListener(this)
        adapter?.itemLongClickListener = EffectItemLongClickListener(this)

        // These observers use the fragment as lifecycle owner. Each one forwards the emitted value
        // to a companion helper.
        mViewModel.insertBannerResult.observe(this@EffectFragment) { insertUnlockedItem(this@EffectFragment, it) }
        mViewModel.bannerGroup.observe(this@EffectFragment) { updateEffectList(this@EffectFragment, it) }
        mViewModel.removeBannerPosition.observe(this@EffectFragment) { removeItemAt(this@EffectFragment, it) }
        mViewModel.loadMoreStatus.observe(this@EffectFragment) { onLoadStateChanged(this@EffectFragment, it) }

        new_user_entry.setOnClickListener { onNewUserEntryClick(this, it) }

        // The literal comparisons are fixed string compares that evaluate to false, so load-more
        // stays enabled only when RemoteConfig returns "1" for other_ad_switch.
        if (!("channel" == "market"
                    || "dev" == "market"
                    || "1" == RemoteConfig.get(App.getContext())
                .getValue(848, "other_ad_switch"))
        ) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }
        // The helpers cast items[0] to BannerGroup, so the banner group must stay first and the
        // effect group second. The branches differ only in entry order, whether the hair-colour
        // entry (3) is present, and the extra flag on entry 11.
        mViewModel.items.addAll(
            if ("wanneng" == "effect" || "wanneng" == "outEffect") {
                listOf(
                    BannerGroup(mutableListOf(BannerItem(-1))),
                    EffectGroup(
                        mutableListOf(
                            EffectEntry(6, R.drawable.entry_young, mViewModel.app.getString(R.string.effect_young)),
                            EffectEntry(0, R.drawable.entry_aging, mViewModel.app.getString(R.string.effect_aging)),
                            EffectEntry(4, R.drawable.entry_koutu, mViewModel.app.getString(R.string.effect_cutout)),
                            EffectEntry(11, R.drawable.enrty_effect_baby, mViewModel.app.getString(R.string.effect_choose_baby), true),
                            EffectEntry(8, R.drawable.entry_hair_style, mViewModel.app.getString(R.string.effect_hairstyle)),
                            EffectEntry(9, R.drawable.entry_calling, mViewModel.app.getString(R.string.effect_calling)),
                            EffectEntry(10, R.drawable.entry_one_button_change, mViewModel.app.getString(R.string.effect_one_button_change)),
                            EffectEntry(1, R.drawable.entry_filter, mViewModel.app.getString(R.string.effect_filter)),
                            EffectEntry(2, R.drawable.entry_cartoon, mViewModel.app.getString(R.string.effect_cartoon))
                        )
                    )
                )
            } else if (AppConfig.whiteStyle || AppConfig.altWhiteStyle) {
                listOf(
                    BannerGroup(mutableListOf(BannerItem(-1))),
                    EffectGroup(
                        mutableListOf(
                            EffectEntry(10, R.drawable.entry_one_button_change, mViewModel.app.getString(R.string.effect_one_button_change)),
                            EffectEntry(11, R.drawable.enrty_effect_baby, mViewModel.app.getString(R.string.effect_choose_baby)),
                            EffectEntry(2, R.drawable.entry_cartoon, mViewModel.app.getString(R.string.effect_cartoon)),
                            EffectEntry(6, R.drawable.entry_young, mViewModel.app.getString(R.string.effect_young)),
                            EffectEntry(1, R.drawable.entry_filter, mViewModel.app.getString(R.string.effect_filter)),
                            EffectEntry(0, R.drawable.entry_aging, mViewModel.app.getString(R.string.effect_aging)),
                            EffectEntry(9, R.drawable.entry_calling, mViewModel.app.getString(R.string.effect_calling)),
                            EffectEntry(8, R.drawable.entry_hair_style, mViewModel.app.getString(R.string.effect_hairstyle)),
                            EffectEntry(4, R.drawable.entry_koutu, mViewModel.app.getString(R.string.effect_cutout)),
                            EffectEntry(3, R.drawable.entry_hair, mViewModel.app.getString(R.string.effect_hair_color))
                        )
                    )
                )
            } else listOf(
                BannerGroup(mutableListOf(BannerItem(-1))),
                EffectGroup(
                    mutableListOf(
                        EffectEntry(11, R.drawable.enrty_effect_baby, mViewModel.app.getString(R.string.effect_choose_baby)),
                        EffectEntry(10, R.drawable.entry_one_button_change, mViewModel.app.getString(R.string.effect_one_button_change)),
                        EffectEntry(6, R.drawable.entry_young, mViewModel.app.getString(R.string.effect_young)),
                        EffectEntry(0, R.drawable.entry_aging, mViewModel.app.getString(R.string.effect_aging)),
                        EffectEntry(4, R.drawable.entry_koutu, mViewModel.app.getString(R.string.effect_cutout)),
                        EffectEntry(8, R.drawable.entry_hair_style, mViewModel.app.getString(R.string.effect_hairstyle)),
                        EffectEntry(2, R.drawable.entry_cartoon, mViewModel.app.getString(R.string.effect_cartoon)),
                        EffectEntry(9, R.drawable.entry_calling, mViewModel.app.getString(R.string.effect_calling)),
                        EffectEntry(1, R.drawable.entry_filter, mViewModel.app.getString(R.string.effect_filter)),
                        EffectEntry(3, R.drawable.entry_hair, mViewModel.app.getString(R.string.effect_hair_color))
                    )
                )
            )
        )
        // A full refresh is needed because items was changed directly. loadData then fetches
        // further content.
        adapter?.notifyDataSetChanged()
        mViewModel.loadData()

        requireContext().also {
            entranceUnlockMgr = EntranceUnlockMgr(it, 8).also { e -> e.attach(this) }
        }

        // Each EVENT_TASK event runs its task against a new CoolMoneyRepo. The outcome goes to
        // MoneyEventCallback with the same event.
        rxEventListener.subscribe(NewUserDialogListener.EVENT_TASK) { event ->
            event.task.execute(CoolMoneyRepo(MoneyApi.create()), MoneyEventCallback(this, event))
        }
        // In this branch the new-user entry is hidden and isReady is set before returning. Both
        // exits of initView therefore mark the page as ready.
        if (!("wanneng" == "effect" || "wanneng" == "outEffect")) {
            new_user_entry.visibility = View.GONE
            isReady = true
            return
        }
        // With ads switched on, the entry's visibility follows the money user state. Otherwise the
        // entry stays hidden.
        if (AdSwitch.isOpen()) {
            val coolMoneyViewModel = MoneyViewModelProvider().get(MoneyViewModel::class.java)
            coolMoneyViewModel.userState.observe(this@EffectFragment) { status ->
                observeCoolMoneyStatus(coolMoneyViewModel, this@EffectFragment, status)
            }
        } else new_user_entry.visibility = View.GONE
        isReady = true
    }

    override fun onPageHidden() {
        super.onPageHidden()
        // Every registered player that currently has a player is paused. After the loop, the
        // banner's own player is paused as well.
        if (VideoPlayerRegistry.players.size > 0) {
            for (key in VideoPlayerRegistry.players.keys) {
                if (VideoPlayerRegistry.get(key).currentPlayer() != null) {
                    VideoPlayerRegistry.get(key).currentPlayer()?.onVideoPause()
                }
            }
        }
        adapter?.let {
            it.bannerBinder.playerHolder.currentPlayer()?.onVideoPause()
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Before initView finishes, items may be empty and bannerAd unset. The guard keeps
        // items[0] from being read too early.
        if (isReady) {
            if (mViewModel.needRefresh) {
                mViewModel.loadData()
            }
            // Reads the third banner slot. If the group has fewer than three items, getOrNull
            // returns null, and null is not TYPE_AD, so banner ads are requested. For example, a
            // group holding only BannerItem(-1) triggers a request.
            val item = (mViewModel.items[0] as BannerGroup).items.getOrNull(2)
            // 第 3 个 banner 位不是类型 2 时重新请求 banner 广告
            if (item?.type != BannerItem.TYPE_AD) {
                mViewModel.requestBannerAds(requireActivity())
            }
        }
        // Resumes the same registry players that onPageHidden paused.
        if (VideoPlayerRegistry.players.size > 0) {
            for (key in VideoPlayerRegistry.players.keys) {
                if (VideoPlayerRegistry.get(key).currentPlayer() != null) {
                    VideoPlayerRegistry.get(key).currentPlayer()?.onVideoResume()
                }
            }
        }
        adapter?.let {
            it.bannerBinder.playerHolder.currentPlayer()?.a(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_effect, container, false)
    }

    override fun onDestroy() {
        // The callback is removed before destroy so that bannerAd no longer delivers results into
        // adContainer.
        bannerAd?.removeCallback(bannerCallback)
        bannerAd?.destroy()
        bannerAd = null
        if (VideoPlayerRegistry.players.size > 0) {
            // Each registered player is released first. The map is then cleared so no released key
            // remains.
            for (entry in VideoPlayerRegistry.players.entries) {
                VideoPlayerRegistry.release(entry.key)
            }
        }
        VideoPlayerRegistry.players.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isReady) {
            // A new load starts only when no ad is held, so an ad that is already loaded is kept
            // on each resume.
            if (bannerAd!!.getLoadedAd() == null) {
                bannerAd!!.loadAd(requireActivity())
            }
        }
    }

    /**
     * 将字符串转换为对应的特效类型
     */
    fun toEffectType(type: String): Int {
        // Any unknown string maps to 0, the same value as "aging". Values 5 and 7 are never
        // produced.
        return when (type) {
            "aging" -> 0  //变老
            "filter" -> 1  //滤镜
            "cartoon" -> 2  //卡通
            "hair" -> 3  //染发
            "cutout" -> 4   //抠图
            "young" -> 6    //变年轻
            "hair_style" -> 8 //发型
            "ONE_BUTTON_CHANGE" -> 10
            "ACTION_BABY" -> 11
            else -> 0
        }
    }

    var adContainer: FrameLayout? = null

    /**
     * Initialised when the fragment is constructed, before initView. Its methods use the nullable
     * bannerAd and adContainer through safe calls.
     */
    val bannerCallback = object : AdLoadCallback {
        override fun onAdClick(configuration: AdConfiguration, data: AdData) {
            // A click starts a fresh banner load on the main dispatcher. activity!! throws if the
            // fragment is no longer attached when the coroutine runs.
            mViewModel.viewModelScope.launch(Dispatchers.Main) {
                bannerAd?.loadAd(activity!!)
            }
        }

        override fun onAdFail(code: Int, message: String?, configuration: AdConfiguration) {
            // banner 请求失败
            adContainer?.visibility = View.GONE
        }

        override fun onAdLoaded(list: List<AdData>?, e: Exception?) {
            // The previous ad view is cleared before the new one is shown centred at full width.
            adContainer?.removeAllViews()

            adContainer?.visibility = View.VISIBLE
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            bannerAd?.showAd(adContainer, layoutParams)
        }
    }

    companion object {
        private fun onNewUserEntryClick(fragment: EffectFragment, v: View) {
            // The new-user task may be null. The dialog opens only when both the activity and the task
            // exist, but the click is logged either way.
            val task = MoneyViewModelProvider().get(MoneyViewModel::class.java).getTask(MoneyViewModel.NEW_USER_TASK)
            val activity = fragment.activity
            if (activity != null && task != null) {
                RewardDialog(activity, "3").also {
                    it.listener = NewUserDialogListener(task, activity, fragment, it)
                }.show()
            }
            Statistics.uploadClick("12", "1")
        }

        /**
         * A null status falls through to the else branch and is treated as a completed load.
         */
        private fun onLoadStateChanged(fragment: EffectFragment, status: LoadMoreStatus?) {
            when (status) {
                LoadMoreStatus.End -> fragment.adapter?.loadMoreModule?.loadMoreEnd()
                LoadMoreStatus.Fail -> fragment.adapter?.loadMoreModule?.loadMoreFail()
                else -> fragment.adapter?.loadMoreModule?.loadMoreComplete()
            }
        }

        private fun insertUnlockedItem(fragment: EffectFragment, status: Resource<*>) {
            if (status.status == Resource.SUCCESS) {
                val list = (fragment.mViewModel.items[0] as BannerGroup).items
                // The slot is the position of "3" in bannerOrder, or 2 if "3" is absent. For
                // example, ["1","3","2"] gives index 1. The cast throws if bannerOrder has no
                // value yet.
                var index = (fragment.mViewModel.bannerOrder.value as List<*>).indexOf("3")
                if (index == -1) index = 2
                val item = list.getOrNull(index)
                // The item is inserted only when the slot is inside the list and does not already
                // hold an ad item. With two items and index 2, nothing is inserted.
                if (item?.type != BannerItem.TYPE_AD && index < list.size) {
                    list.add(index, status.data as BannerItem)
                }
                // This row, after the header, refreshes even when nothing was inserted.
                fragment.adapter?.notifyItemChanged(1)
            }
        }

        private fun removeItemAt(fragment: EffectFragment, index: Int?) {
            if (index == null) return
            val list = (fragment.mViewModel.items[0] as BannerGroup).items
            // The banner list and the banner adapter's data are offset by one. An index of 3
            // removes list[2] and data[3].
            val remove = list.getOrNull(index - 1)
            // Only an ad item is removed. Any other index leaves both lists unchanged.
            if (remove != null && remove.type == BannerItem.TYPE_AD) {
                list.removeAt(index - 1)
                fragment.adapter?.bannerBinder?.bannerAdapter?.data?.let { data ->
                    data.removeAt(index)
                    fragment.adapter?.bannerBinder?.bannerAdapter?.notifyItemRemoved(index)
                    // The indicator is told the new data size so its page count matches after the
                    // removal.
                    fragment.adapter?.bannerBinder?.indicator?.notifyAdInsertChange(data.size)
                }
            }
            // LiveData hands its last value to every new observer, so it is reset here to stop a
            // re-observe from removing again. The null is ignored at the top of this method.
            fragment.mViewModel.removeBannerPosition.value = null
        }

        /**
         * A null group is ignored. Otherwise items[0] is replaced, row 1 is rebound, and ads are
         * requested to fill the new group's slots.
         */
        private fun updateEffectList(fragment: EffectFragment, entity: BannerGroup?) {
            if (entity == null) return
            fragment.mViewModel.items[0] = entity
            fragment.adapter?.notifyItemChanged(1)
            fragment.mViewModel.requestBannerAds(fragment.requireActivity())
        }

        private fun observeCoolMoneyStatus(moneyViewModel: MoneyViewModel, fragment: EffectFragment, status: Resource<*>?) {
            // The new-user task's status is observed only after the user state reaches SUCCESS.
            if (status?.status == Resource.SUCCESS) {
                // If the new-user task is null, nothing is observed and the entry keeps its
                // current visibility.
                moneyViewModel.getTask(MoneyViewModel.NEW_USER_TASK)?.status?.observe(fragment) {
                    updateNewUserEntryVisibility(
                        fragment,
                        it
                    )
                }
            }
        }

        private fun updateNewUserEntryVisibility(fragment: EffectFragment, status: Int?) {
            // Only DONE hides the entry. Null or any other value shows it.
            if (status == MoneyTask.DONE) fragment.new_user_entry.visibility = View.GONE
            else fragment.new_user_entry.visibility = View.VISIBLE
        }
    }
}
