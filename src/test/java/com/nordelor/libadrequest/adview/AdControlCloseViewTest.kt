/*
 * Builds the two close views side by side in a frame and sets each close area by percent. It then
 * checks each area's size and the debug colour, and that a click on either area reaches closer
 * once.
 */
package com.nordelor.libadrequest.adview

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import app.ad.view.*
import com.app.ad.AdDebugConfig
import com.nordelor.libadrequest.R
import com.nordelor.libcoolmoney.ad.adview.AdControlCloseView as CoolMoneyCloseView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdControlCloseViewTest {

    @Test
    fun closeAreaPercent() {
        // Debug mode is on only while the views are built. The colour check below still expects
        // the debug colour after debug mode is turned off.
        AdDebugConfig.enabled = true
        val frame = show { FrameLayout(it).apply { addView(AdControlCloseView(it), 300, 200); addView(CoolMoneyCloseView(it), 300, 200) } }
        AdDebugConfig.enabled = false
        val debug = frame.getChildAt(0) as AdControlCloseView
        val coolMoney = frame.getChildAt(1) as CoolMoneyCloseView
        // 50 percent of the 300 by 200 view gives a 150 by 100 area. 0 leaves the area at the full
        // 300 by 200.
        debug.setCloseAreaPercent(50)
        coolMoney.setCloseAreaPercent(0)
        idle()
        val (area, coolMoneyArea) = listOf(debug, coolMoney).map { it.findViewById<View>(R.id.ad_close_view) }
        assertEquals(listOf(150, 100, 300, 200), listOf(area.width, area.height, coolMoneyArea.width, coolMoneyArea.height))
        assertEquals(frame.context.getColor(R.color.click_close_area_debug_color), (area.background as ColorDrawable).color)
        debug.clickCloseListener = closer::onAdClose
        coolMoney.setOnClickCloseListener(object : CoolMoneyCloseView.ClickCloseListener {
            override fun onCloseClicked() = closer.onAdClose()
        })
        // Each click goes through its view's own listener style to the same closer, so two clicks
        // give two closes.
        area.performClick()
        coolMoneyArea.performClick()
        assertEquals(2, closes)
    }
}
