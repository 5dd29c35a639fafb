/*
 * A text view made into a pressable button: it is always clickable and has a ripple foreground.
 */
package com.nordelor.base.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text button that ripples over its own bounds when pressed. */
class RippleView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        isClickable = true
        // The opaque mask keeps the ripple inside the view's bounds. The ripple colour is white at
        // alpha 0x40.
        foreground = RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, ColorDrawable(Color.WHITE))
    }
}
