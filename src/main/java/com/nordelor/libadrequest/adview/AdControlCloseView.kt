/*
 * A close-button overlay. It inflates its layout into itself and puts an optional drawable from
 * the close_view_src XML attribute on the background child. When AdDebugConfig.enabled is set, it
 * tints the clickable child with a debug color. Clicks on that child go to clickCloseListener, and
 * setCloseAreaPercent resizes only that child, not the whole view.
 */
package com.nordelor.libadrequest.adview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import com.nordelor.libadrequest.R
import com.app.ad.AdDebugConfig

class AdControlCloseView : FrameLayout {

    /**
     * Invoked on each click of the close area; while null, clicks do nothing.
     */
    var clickCloseListener: (()->Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.ad_request_view_control_close_view, this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AdControlCloseView)
        val drawable = ta.getDrawable(R.styleable.AdControlCloseView_close_view_src)
        // The drawable is read before recycle because the TypedArray must not be used after it.
        ta.recycle()
        drawable?.apply {
            val bgView = findViewById<View>(R.id.ad_close_view_bg)
            bgView.background = this
        }
        if (AdDebugConfig.enabled) {
            findViewById<View>(R.id.ad_close_view).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.click_close_area_debug_color
                )
            )
        }
        findViewById<View>(R.id.ad_close_view).setOnClickListener { onClick() }
    }

    /**
     *设置点击关闭区域，点击区域为整个视图宽高 * percent/100
     */
    fun setCloseAreaPercent(@IntRange(from = 0, to = 100) percent: Int) {
        // Posted so the resize runs later on the UI thread, after a pending layout can set this
        // view's size; e.g. 200 by 100 at 30 percent gives 60 by 30, and a percent of 0 leaves the
        // area unchanged.
        post {
            if (percent > 0) {
                val w = this@AdControlCloseView.width * percent / 100
                val h = this@AdControlCloseView.height * percent / 100
                // The cast holds only while the close child's parent in the inflated layout is a
                // FrameLayout.
                val lp =
                    findViewById<View>(R.id.ad_close_view).layoutParams as FrameLayout.LayoutParams
                lp.width = w
                lp.height = h
                findViewById<View>(R.id.ad_close_view).layoutParams = lp
            }
        }
    }

    private fun onClick() {
        clickCloseListener?.invoke()
    }


}
