/*
 * Holds the effect list's data as LiveData for the page to observe. loadData reads banner_order
 * and builds the banner group from the picture and video slots, leaving out the ad slot.
 * requestBannerAds creates the banner AdController on its first call and reuses it afterwards. On
 * a load, the controller's callback posts an ad BannerItem through insertBannerResult; when the ad
 * closes, it posts that page's position through removeBannerPosition. onCleared destroys the
 * controller.
 */
package app.effect.ui

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ad.AdConfigManager
import app.ad.banner.AdController
import app.effect.list.model.BannerGroup
import app.effect.list.model.BannerItem
import app.remote.config.RemoteConfig
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import lib.money.data.result.Resource

/**
 * The effect list's data. The banner order comes from the remote value banner_order ("1" a picture,
 * "2" a video, "3" the ad's slot); the banner group holds its pages other than the ad, which
 * requestBannerAds loads and hands over through insertBannerResult.
 */
class EffectViewModel(val app: Application) : AndroidViewModel(app) {

    val items: MutableList<Any> = mutableListOf()
    val bannerOrder = MutableLiveData<List<String>>()
    val bannerGroup = MutableLiveData<BannerGroup>()
    val insertBannerResult = MutableLiveData<Resource<BannerItem>>()
    val removeBannerPosition = MutableLiveData<Int?>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()
    var needRefresh = true

    private var bannerAdController: AdController? = null

    fun loadData() {
        // The default "1,2,3,1" gives four slots, and trimming accepts values with spaces such as
        // "1, 2".
        val order = (RemoteConfig.get(app).getValue(848, "banner_order") ?: "1,2,3,1").split(",").map { it.trim() }
        bannerOrder.value = order
        // Every value other than "2" and "3" becomes a picture, so "1,2,3,1" gives picture, video,
        // picture.
        bannerGroup.value = BannerGroup(order.filter { it != "3" }.mapTo(mutableListOf()) {
            BannerItem(if (it == "2") BannerItem.TYPE_VIDEO else BannerItem.TYPE_IMAGE)
        })
        // The list has no further pages, so load-more reports the end at once.
        loadMoreStatus.value = LoadMoreStatus.End
        needRefresh = false
    }

    fun requestBannerAds(activity: FragmentActivity) {
        // The callback is added only when the controller is created. autoLoad is false, so a
        // closed ad is not loaded again.
        val controller = bannerAdController ?: AdController(
            app, 1031, AdConfigManager.getInstance().adModuleId, "EffectBannerAdMgr", AdDataFactory, false
        ).also {
            bannerAdController = it
            it.addCallback(bannerAdCallback)
        }
        controller.loadAd(activity)
    }

    private val bannerAdCallback = object : AdLoadCallback {
        override fun onAdLoaded(list: List<AdData>?, e: Exception?) {
            // Posted on success only. setValue needs the main thread, and the controller delivers
            // its results there.
            insertBannerResult.value = Resource(Resource.SUCCESS, BannerItem(BannerItem.TYPE_AD).also { it.ad = bannerAdController })
        }

        override fun onAdClosed(configuration: AdConfiguration, data: AdData) {
            // Looks for the ad page in the banner group held as the first list item; the result is
            // -1 when there is none.
            val index = (items.getOrNull(0) as? BannerGroup)?.items?.indexOfFirst { it.type == BannerItem.TYPE_AD } ?: -1
            // Index plus one equals the page's data position in the banner pager when the loop
            // copies are present.
            if (index >= 0) removeBannerPosition.value = index + 1
        }
    }

    override fun onCleared() {
        // Only a controller that has been created is destroyed.
        bannerAdController?.destroy()
    }
}
