// Stand-in for the GDT (Tencent) ad SDK's ad container view.
package com.qq.e.ads.nativ.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdContainer(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
