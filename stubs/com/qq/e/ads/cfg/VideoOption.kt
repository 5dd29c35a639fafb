// Stand-in for the GDT (Tencent) ad SDK's video options.
package com.qq.e.ads.cfg

class VideoOption private constructor() {
    class Builder {
        fun build() = VideoOption()
    }
}
