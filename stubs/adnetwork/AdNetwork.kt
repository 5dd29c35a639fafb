// Stand-in for the remote ad network: serves one ad per network and format from ads.txt beside this file.
package adnetwork

import android.content.Context
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdSource
import com.app.ad.core.source.KsAdSource
import com.app.ad.core.source.TtAdSource
import com.app.ad.core.source.TtNativeAdSource
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.kwad.sdk.api.KsImage
import com.kwad.sdk.api.KsNativeAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.io.File

object AdNetwork {
    /** GDT (Tencent), TT (Pangle feed), TT_NATIVE (GroMore), KS (Kuaishou). */
    enum class Network { GDT, TT, TT_NATIVE, KS }

    /** A new ad of this network and format, or null when the network has none (no fill). */
    @JvmStatic
    fun load(context: Context, network: Network, format: AdFormat): AdSource? {
        val row = javaClass.getResourceAsStream("ads.txt")!!.bufferedReader().useLines { lines ->
            lines.map { it.split('\t') }.firstOrNull { it[0] == network.name && it[1] == format.name }
        } ?: return null
        val title = row[2]
        val desc = row[3]
        val images = row[4].split(',').map { imageFile(context, it) }
        return when (network) {
            Network.GDT -> AdSource(NativeUnifiedADData(title, desc, images[0]), format)
            Network.TT -> TtAdSource(
                TTFeedAd(context, title, desc, TTImage(images[0]), images.drop(1).map { TTImage(it) }, format == AdFormat.VIDEO),
                format
            )
            Network.TT_NATIVE -> TtNativeAdSource(TTNativeAd(title, desc, images[0]), format)
            Network.KS -> KsAdSource(KsNativeAd(title, desc, images.map { KsImage(it) }), format)
        }
    }

    /** The ad image as a file in the cache folder, which Glide loads by its path. */
    private fun imageFile(context: Context, name: String): String {
        val file = File(context.cacheDir, "ads/$name")
        if (!file.exists()) {
            file.parentFile!!.mkdirs()
            javaClass.getResourceAsStream(name)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return file.absolutePath
    }
}
