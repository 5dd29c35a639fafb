/*
 * A close-button overlay that inflates its layout, applies the optional close_view_src drawable to
 * the background child and reports clicks on the clickable child through ClickCloseListener. The
 * clickable area can be resized in two ways: by a percent of this view's size after a post, or at
 * once to a square pixel size.
 */
package com.nordelor.libcoolmoney.ad.adview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import com.nordelor.libcoolmoney.R

class AdControlCloseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickCloseListener: ClickCloseListener? = null

    init {
        inflate(context, R.layout.coolmoney_ad_control_close_view, this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AdControlCloseView)
        val drawable = ta.getDrawable(R.styleable.AdControlCloseView_close_view_src)
        ta.recycle()
        drawable?.apply {
            val bgView = findViewById<View>(R.id.ad_close_view_bg)
            bgView.background = this
        }
        findViewById<View>(R.id.ad_close_view).apply {
            setOnClickListener {
                onCloseClicked()
            }
        }
    }

    /**
     *设置点击关闭区域，点击区域为整个视图宽高 * percent/100
     */
    fun setCloseAreaPercent(@IntRange(from = 0, to = 100) percent: Int) {
        post {
            if (percent > 0) {
                // Inside the posted lambda this is still the view, so its laid-out size is used;
                // integer division turns a width of 250 at 50 percent into 125.
                resizeCloseArea(this.width * percent / 100, this.height * percent / 100)
            }
        }
    }

    /**
     * Not posted, so it applies immediately and works before layout; 48 gives a 48 by 48 area.
     */
    fun setCloseAreaPxSize(px: Int) {
        resizeCloseArea(px, px)
    }

    fun setOnClickCloseListener(clickCloseListener: ClickCloseListener) {
        this.clickCloseListener = clickCloseListener
    }

    private fun onCloseClicked() {
        this.clickCloseListener?.onCloseClicked()
    }

    private fun resizeCloseArea(width: Int, height: Int) {
        val closeViewLp = findViewById<View>(R.id.ad_close_view).layoutParams
        closeViewLp.width = width
        closeViewLp.height = height
        // Reassigning the params object requests a new layout, which makes the new width and
        // height take effect.
        findViewById<View>(R.id.ad_close_view).layoutParams = closeViewLp
    }

    interface ClickCloseListener {
        fun onCloseClicked()
    }
}
