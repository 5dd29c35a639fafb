/*
 * Binds a GDT image ad and a TT feed ad straight into an InteractionFlowAdView. It checks that a
 * tap on the ad marks it shown and closes the view, just as the close control does.
 */
package com.nordelor.libcoolmoney.ad.adview

import adnetwork.AdNetwork.Network.*
import android.widget.TextView
import app.ad.view.*
import com.app.ad.core.source.AdFormat.IMAGE
import com.app.ad.core.source.TtAdSource
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.nordelor.libcoolmoney.R
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InteractionFlowAdViewTest {

    @Test
    fun clicksMarkShownAndCloseAsDoesTheCloseArea() = with(show { InteractionFlowAdView(it) }) {
        closeListener = closer
        val gdt = ad(GDT, IMAGE)
        val ad = gdt.adData as NativeUnifiedADData
        assertTrue(bindImageAd(gdt, ad))
        assertEquals(ad.title, text(R.id.coolmoney_banner_ad_tv_title))
        tap(R.id.coolmoney_image_ad_root)
        tapClose(R.id.coolmoney_banner_ad_iv_close)
        // One tap on the ad root and one on the close control both reach closer, hence two closes.
        assertTrue(gdt.isShown && closes == 2)

        val feed = ad(TT, IMAGE) as TtAdSource
        val desc = TextView(context)
        bindFeedAd(feed, feed.adData as TTFeedAd, TextView(context), desc, null)
        assertEquals((feed.adData as TTFeedAd).description, desc.text)
        // Binding alone does not mark the feed ad shown. The container click does, and it adds the
        // third close.
        assertFalse(feed.isShown)
        adContainer.performClick()
        assertTrue(feed.isShown && closes == 3)
    }
}
