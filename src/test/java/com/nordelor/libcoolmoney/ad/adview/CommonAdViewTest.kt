/*
 * Shows ads from each network in one CommonAdView. It checks that titles, descriptions and images
 * reach the view ids that each format's layout uses, and that taps on the ad and on its close
 * control are counted. The click and close counters carry across every show within one test, so
 * each final pair sums all taps made before it.
 */
package com.nordelor.libcoolmoney.ad.adview

import adnetwork.AdNetwork.Network.*
import android.widget.FrameLayout
import app.ad.view.*
import com.app.ad.core.source.AdFormat.*
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.kwad.sdk.api.KsNativeAd
import com.nordelor.libcoolmoney.R
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonAdViewTest {

    @Test
    fun gdtFormats() = with(show { CommonAdView(it) }) {
        // IMAGE and BANNER fill the same banner views, so the loop taps the same root twice,
        // giving two clicks.
        for (format in listOf(IMAGE, BANNER)) {
            val ad = show(GDT, format).adData as NativeUnifiedADData
            assertEquals(ad.title + ad.desc, text(R.id.coolmoney_banner_ad_tv_title) + text(R.id.coolmoney_banner_ad_tv_desc))
            assertTrue(loaded(R.id.coolmoney_banner_ad_iv_image))
            tap(R.id.coolmoney_image_ad_root)
        }
        tapClose(R.id.coolmoney_banner_ad_iv_close)
        assertEquals(listOf(2, 1), listOf(clicks, closes))
        show(GDT, GROUP_IMAGE, false)
        show(GDT, VIDEO)
        // The video format puts exactly one child into the MediaView.
        assertEquals(1, findViewById<MediaView>(R.id.coolmoney_video_ad).childCount)
    }

    @Test
    fun ttFeedFormats() = with(show { CommonAdView(it) }) {
        show(TT, SMALL_IMAGE, false)
        show(TT, GROUP_IMAGE, false)
        val image = show(TT, IMAGE).adData as TTFeedAd
        assertEquals(image.description, text(R.id.open_screen_tv_description))
        assertTrue(loaded(R.id.open_screen_iv_img))
        // A tap on the whole ad view counts as the one click here.
        performClick()
        tapClose(R.id.open_screen_control_close_view)
        assertEquals(listOf(1, 1), listOf(clicks, closes))
        val video = show(TT, VIDEO).adData as TTFeedAd
        // The feed ad's own view becomes the video container's first child.
        assertEquals(video.adView, findViewById<FrameLayout>(R.id.open_screen_video_container).getChildAt(0))
    }

    @Test
    fun ksAndTtNative() = with(show { CommonAdView(it).apply { setActivity(it) } }) {
        assertEquals((show(KS, IMAGE).adData as KsNativeAd).appName, text(R.id.coolmoney_banner_ad_tv_title))
        tap(R.id.coolmoney_image_ad_root)
        assertEquals((show(TT_NATIVE, NATIVE).adData as TTNativeAd).description, text(R.id.ad_tv_desc))
        assertTrue(loaded(R.id.ad_iv_image))
        tap(R.id.image_ad_root)
        tapClose(R.id.ad_iv_close)
        show(TT_NATIVE, EXPRESS)
        // A click on the express view's first child reaches the ad listener. Together with the KS
        // and native taps this makes three clicks, and the two close controls make two closes.
        findViewById<FrameLayout>(R.id.iv_listitem_express).getChildAt(0).performClick()
        tapClose(R.id.ad_iv_close_2)
        assertEquals(listOf(3, 2), listOf(clicks, closes))
    }
}
