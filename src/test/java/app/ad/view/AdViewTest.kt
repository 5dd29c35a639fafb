/*
 * Robolectric tests that feed ads of several networks and formats into MixedAdView and
 * GdtNativeAdView, checking which formats each view takes, which layout shows them and what taps
 * count. The top-level helpers share two counters: show() resets them and wires closer in, ad()
 * makes each ad bump clicks, so a test reads as show, tap and assert steps.
 */
package app.ad.view

import adnetwork.AdNetwork
import adnetwork.AdNetwork.Network.*
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdFormat.*
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.nordelor.libcoolmoney.R
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// MixedAdView and GdtNativeAdView tests; support for all ad view tests.
internal var clicks = 0
/**
 * Incremented by closer on each onAdClose; show() zeroes it together with clicks.
 */
internal var closes = 0
/**
 * One listener shared by every view that show() builds.
 */
internal val closer = object : InteractionFlowAdView.CloseListener {
    override fun onAdClose() { closes++ }
}

/**
 * Runs every task queued on the paused main looper, so posted layout and image work is done before
 * the next assertion.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The listener is set after the view is attached and idled, and only views that are AdViewBase get
 * it.
 */
internal fun <V : View> show(make: (Activity) -> V): V {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    clicks = 0
    closes = 0
    return make(activity).also { activity.setContentView(it); idle(); (it as? AdViewBase)?.listener = closer }
}

/**
 * The !! fails the test with an exception when AdNetwork.load gives no ad for that network and
 * format.
 */
internal fun ad(network: AdNetwork.Network, format: AdFormat) =
    AdNetwork.load(RuntimeEnvironment.getApplication(), network, format)!!.apply { clickListener = { clicks++ } }

/**
 * With taken false the assertion passes when showAd refuses the ad or the view ends up not shown.
 */
internal fun AdViewBase.show(network: AdNetwork.Network, format: AdFormat, taken: Boolean = true) =
    ad(network, format).also { assertEquals(taken, showAd(it) && it.isShown) }

internal fun View.tap(id: Int) = findViewById<View>(id).performClick()
/**
 * Clicks the ad_close_view nested inside the view with the given id, not that view itself.
 */
internal fun View.tapClose(id: Int) = findViewById<View>(id).tap(R.id.ad_close_view)
internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Polls up to 200 times, sleeping 10 ms after each miss, so an image gets about two seconds to
 * arrive before this gives false.
 */
internal fun View.loaded(id: Int) = (1..200).any {
    idle()
    findViewById<ImageView>(id).drawable != null || false.also { Thread.sleep(10) }
}

@RunWith(RobolectricTestRunner::class)
class AdViewTest {

    @Test
    fun mixedAdViewGdtTtNative() = with(show { MixedAdView(it) }) {
        // Both GDT formats fill the same title view in this view.
        for (format in listOf(IMAGE, BANNER)) {
            assertEquals((show(GDT, format).adData as NativeUnifiedADData).title, text(R.id.coolmoney_dialog_ad_tv_title))
            assertTrue(loaded(R.id.coolmoney_dialog_ad_iv_image))
        }
        tapClose(R.id.coolmoney_dialog_ad_iv_close)
        // GDT VIDEO and GROUP_IMAGE and KS IMAGE are all refused by MixedAdView.
        show(GDT, VIDEO, false)
        show(GDT, GROUP_IMAGE, false)
        show(KS, IMAGE, false)
        assertEquals((show(TT_NATIVE, NATIVE).adData as TTNativeAd).title, text(R.id.ad_tv_title))
        assertTrue(loaded(R.id.ad_iv_image))
        tap(R.id.image_ad_root)
        tapClose(R.id.ad_iv_close)
        // One click from tapping image_ad_root; two closes, one from each tapClose.
        assertEquals(listOf(1, 2), listOf(clicks, closes))
    }

    @Test
    fun mixedAdViewTtFeed() = with(show { MixedAdView(it) }) {
        assertEquals((show(TT, SMALL_IMAGE).adData as TTFeedAd).title, text(R.id.receive_coin_ad_tv_title))
        assertTrue(loaded(R.id.receive_coin_ad_iv_img_small) && loaded(R.id.receive_coin_ad_iv_img))
        show(TT, GROUP_IMAGE)
        assertTrue(listOf(R.id.receive_coin_ad_iv_img1, R.id.receive_coin_ad_iv_img2, R.id.receive_coin_ad_iv_img3).all { loaded(it) })
        tapClose(R.id.receive_coin_ad_close_view)
        assertEquals(1, closes)
        show(TT, IMAGE)
        assertTrue(loaded(R.id.open_screen_iv_img))
        val video = show(TT, VIDEO).adData as TTFeedAd
        // The feed video's own adView is placed as the container's first child.
        assertEquals(video.adView, findViewById<FrameLayout>(R.id.open_screen_video_container).getChildAt(0))
    }

    @Test
    fun gdtNativeAdView() = with(show { GdtNativeAdView(it) }) {
        assertEquals((show(GDT, IMAGE).adData as NativeUnifiedADData).desc, text(R.id.coolmoney_banner_ad_tv_desc))
        assertTrue(loaded(R.id.coolmoney_banner_ad_iv_image))
        tapClose(R.id.coolmoney_banner_ad_iv_close)
        assertEquals(1, closes)
        // Unlike MixedAdView, this view refuses GROUP_IMAGE but takes a GDT VIDEO.
        show(GDT, GROUP_IMAGE, false)
        show(GDT, VIDEO)
        assertEquals(1, findViewById<MediaView>(R.id.coolmoney_video_ad).childCount)
    }
}
