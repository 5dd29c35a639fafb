// Stand-in for the Pangle (ByteDance) ad SDK's ad image.
package com.bytedance.sdk.openadsdk

class TTImage(val imageUrl: String) {
    val isValid: Boolean get() = imageUrl.isNotEmpty()
}
