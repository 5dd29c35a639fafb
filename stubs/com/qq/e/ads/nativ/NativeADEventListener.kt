// Stand-in for the GDT (Tencent) ad SDK's ad event listener.
package com.qq.e.ads.nativ

interface NativeADEventListener {
    fun onADClicked()
}
