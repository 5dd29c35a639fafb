/*
 * Robolectric tests of EffectFragment inside SyrovioMainActivity: the effect grid per skin, the
 * bottom banner ad, the load-more switch, the ad slot in the banner group and a grid click opening
 * the editor. Each open() builds a new activity, so values written with remote() and
 * AppConfig.whiteStyle take effect for the fragment it returns. agree stores the privacy key as
 * false before each test, and defaultSkin puts whiteStyle back afterwards so the white skin does
 * not leak into later tests.
 */
package app.effect.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.effect.list.model.BannerGroup
import app.effect.list.model.BannerItem
import com.nordelor.libcoolmoney.ad.adview.CommonAdView
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity
import com.syrovio.xeffect.ui.main.SyrovioMainActivity
import com.syrovio.xeffect.ui.wallpaper.choose.SyrovioChooseWallpaperActivity
import com.wjxg.wannengptu.R
import kotlinx.android.synthetic.main.fragment_effect.container
import lib.common.base.util.CommonUtils
import lib.money.data.result.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EffectFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agree() = CommonUtils.putBoolean(app, SyrovioChooseWallpaperActivity.NEED_SHOW_PRIVACY_KEY, false)

    @After
    fun defaultSkin() {
        AppConfig.whiteStyle = false
    }

    /**
     * commit writes synchronously, so the value is in place before the next open() reads it.
     */
    private fun remote(key: String, value: String) =
        app.getSharedPreferences("remote_config", 0).edit().putString(key, value).commit()

    /**
     * Advances the main looper clock by one second, running delayed tasks that fall due within it.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun open(): EffectFragment {
        val activity = Robolectric.buildActivity(SyrovioMainActivity::class.java).setup().get()
        idle()
        // single() fails unless the activity holds exactly one fragment.
        return activity.supportFragmentManager.fragments.single() as EffectFragment
    }

    private fun grid(f: EffectFragment) = f.requireView().requireViewById<RecyclerView>(R.id.effect_grid)

    /**
     * Reads only the children the grid has laid out, in on-screen order.
     */
    private fun names(f: EffectFragment) = grid(f).let { g ->
        (0 until g.childCount).map { g.getChildAt(it).requireViewById<TextView>(R.id.entry_name).text.toString() }
    }

    @Test
    fun entriesPerSkin() {
        val f = open()
        // In the default skin the first entry's icon comes from enrty_effect_baby.
        assertEquals(listOf("宝宝预测", "一键换脸", "变年轻", "变老", "抠图", "发型", "卡通", "来电秀", "滤镜", "染发"), names(f))
        val icon = grid(f).getChildAt(0).requireViewById<ImageView>(R.id.entry_icon)
        assertEquals(R.drawable.enrty_effect_baby, shadowOf(icon.drawable).createdFromResId)
        AppConfig.whiteStyle = true
        val white = open()
        // The white skin orders the same ten entries differently and paints the container white.
        assertEquals(listOf("一键换脸", "宝宝预测", "卡通", "变年轻", "滤镜", "变老", "来电秀", "发型", "抠图", "染发"), names(white))
        assertEquals(Color.WHITE, (white.container.background as ColorDrawable).color)
    }

    @Test
    fun bottomBannerShowsAndHidesOnFailure() {
        val box = open().adContainer!!
        assertEquals(View.VISIBLE, box.visibility)
        val ad = box.getChildAt(0) as CommonAdView
        assertEquals("万能P图 横幅广告", ad.requireViewById<TextView>(R.id.coolmoney_banner_ad_tv_title).text.toString())

        // With ad_networks empty the banner container is hidden and left empty.
        remote("ad_networks", "")
        val failed = open().adContainer!!
        assertEquals(View.GONE, failed.visibility)
        assertEquals(0, failed.childCount)
    }

    @Test
    fun loadMoreOnlyWithOtherAdSwitch() {
        // Load-more stays off by default and for "2"; only "1" turns it on.
        assertFalse(open().adapter!!.loadMoreModule.isEnableLoadMore)
        remote("other_ad_switch", "2")
        assertFalse(open().adapter!!.loadMoreModule.isEnableLoadMore)
        remote("other_ad_switch", "1")
        assertTrue(open().adapter!!.loadMoreModule.isEnableLoadMore)
    }

    @Test
    fun bannerAdSlotAndRemoval() {
        remote("ad_networks", "")
        val f = open()
        val vm = f.mViewModel
        fun types() = (vm.items[0] as BannerGroup).items.map { it.type }
        fun insert(status: Int) {
            vm.insertBannerResult.value = Resource(status, BannerItem(BannerItem.TYPE_AD))
            idle()
        }
        fun remove(index: Int) {
            vm.removeBannerPosition.value = index
            idle()
        }
        // Types start as 0,1,0; a SUCCESS (2) result inserts the ad item (type 2) at index 2.
        assertEquals(listOf(0, 1, 0), types())
        insert(2)
        assertEquals(listOf(0, 1, 2, 0), types())
        // A second SUCCESS and a FAILED (1) leave the group unchanged, so only one ad slot is
        // added here.
        insert(2)
        insert(1)
        assertEquals(listOf(0, 1, 2, 0), types())
        // Positions count in the banner adapter's data, which the assertion below shows has one
        // more entry at each end than the group, so the ad at group index 2 is position 3;
        // position 2 removes nothing, and the position is reset to null once handled.
        remove(2)
        assertEquals(listOf(0, 1, 2, 0), types())
        assertNull(vm.removeBannerPosition.value)
        remove(3)
        assertEquals(listOf(0, 1, 0), types())
        assertEquals(listOf(0, 0, 1, 0, 0), f.adapter!!.bannerBinder.bannerAdapter.data.map { it.type })
        vm.bannerOrder.value = listOf("1", "2")
        insert(2)
        assertEquals(listOf(0, 1, 2, 0), types())
        // A new bannerOrder of "3","1" lets one more SUCCESS insert, this time at index 0, keeping
        // the earlier ad.
        vm.bannerOrder.value = listOf("3", "1")
        insert(2)
        assertEquals(listOf(2, 0, 1, 2, 0), types())
    }

    /**
     * The first entry starts no activity; after the one-second idle, a click on the second entry
     * opens HeadVideoEditorActivity.
     */
    @Test
    fun oneButtonChangeOpensEditor() {
        val f = open()
        val started = shadowOf(f.requireActivity())
        grid(f).getChildAt(0).performClick()
        assertNull(started.nextStartedActivity)
        idle()
        grid(f).getChildAt(1).performClick()
        assertEquals(HeadVideoEditorActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
