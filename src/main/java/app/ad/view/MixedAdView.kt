/*
 * Renders ads from two SDKs into layouts inflated into this view. GDT image and banner ads share a
 * two-image layout, while GDT video and group-image ads are refused with false. TT feed ads come
 * in small-image, three-image, large-image and video forms. Each of these casts adSource.adData to
 * TTFeedAd and looks up the title, description and close views, then delegates shared binding to
 * bindTtFeedAdViews. After that, it loads only the images the ad reports as valid. The TT native
 * path builds its view by hand, binds it with a TTViewBinder through adSource.bindView, and
 * forwards close clicks to listener.onAdClose.
 */
package app.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.nordelor.libcoolmoney.R
import com.nordelor.libcoolmoney.ad.adview.AdControlCloseView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer

import com.media.image.loader.TtImageLoader
import com.bumptech.glide.Glide
import com.app.ad.core.source.AdSource
import com.app.ad.core.source.TtAdSource
import com.app.ad.core.source.TtNativeAdSource

/**
 * 混合视图
 */
class MixedAdView(context: Context, attrs: AttributeSet? = null) : AdViewBase(context, attrs) {

    /**
     * 绑定广点通广告，使用双图布局
     */
    override fun showGdtImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // The result of showGdtBannerAd is ignored. That method always returns true, so this does
        // too.
        showGdtBannerAd(adSource, ad)
        return true
    }

    /**
     * 此视图不支持该类广点通广告
     */
    override fun showGdtGroupImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // False lets the caller fall back to another view for this kind of ad.
        return false
    }

    /**
     * 展示广点通双图广告
     */
    override fun showGdtBannerAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        //先填充布局
        inflate(mContext, R.layout.coolmonry_dialog_gdt_2image_2text_layout, this)

        //绑定视图和数据
        Glide.with(mContext)
            .load(ad.imgUrl)
            .into(findViewById<ImageView>(R.id.coolmoney_dialog_ad_iv_image))
        // Title and description come straight from the ad data. Empty values leave the TextViews
        // blank.
        findViewById<TextView>(R.id.coolmoney_dialog_ad_tv_title).text = ad.title
        findViewById<TextView>(R.id.coolmoney_dialog_ad_tv_desc).text = ad.desc
        // This is assigned before bindGestureDetector, so the close view passed on belongs to the layout
        // just inflated.
        mControlCloseView = findViewById(R.id.coolmoney_dialog_ad_iv_close)

        // Only the root ConstraintLayout is registered as a click view, so the whole card reacts
        // to taps.
        val clickViews = mutableListOf<View>(
            findViewById<ConstraintLayout>(R.id.coolmoney_dialog_ad_csl_root)
        )

        // The container and click views must already be inflated when this runs, which is why it
        // comes after inflate.
        ad.bindAdToView(
            context,
            findViewById<NativeAdContainer>(R.id.coolmoney_dialog_ad_gdt_ad_container),
            null,
            clickViews
        )

        // 绑定广告
        bindGestureDetector(adSource, ad, mControlCloseView)

        // Returns true because the two-image layout was bound.
        return true
    }

    /**
     * 此视图不支持广点通视频广告
     */
    override fun showGdtVideoAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // This view has no video layout for GDT ads.
        return false
    }

    /**
     *  展示穿山甲赚币迷你广告（图标加一张图）
     */
    override fun showTtFeedSmallImageAd(adSource: TtAdSource): Boolean {
        // The cast throws a ClassCastException if adData is not a TTFeedAd.
        val ttFeedAd = adSource.adData as TTFeedAd


        //绑定布局
        inflate(mContext, R.layout.coolmoney_receive_coin_imitate_banner_small_layout, this)

        //绑定数据
        val mTvTitle: TextView = findViewById(R.id.receive_coin_ad_tv_title)
        // These views are local to the call. Only the close view is stored in the field that other
        // code shares.
        val mTvDescription:TextView = findViewById(R.id.receive_coin_ad_tv_description)
        val mIvImg: ImageView = findViewById(R.id.receive_coin_ad_iv_img)
        val mIvSmallImg: ImageView = findViewById(R.id.receive_coin_ad_iv_img_small)
        // The close view must be assigned here, because the `!!` below throws if the layout has no
        // view with this id.
        mControlCloseView = findViewById(R.id.receive_coin_ad_close_view)


        // 绑定基本数据
        bindTtFeedAdViews(adSource, ttFeedAd, mTvTitle, mTvDescription, mControlCloseView!!)

        // 绑定其他布局数据
        val icon = ttFeedAd.icon
        // The icon goes into the small image view. A missing or invalid icon leaves that view
        // empty.
        if (null != icon && icon.isValid) {
            TtImageLoader.load(icon, Glide.with(mContext), mIvSmallImg)
        }
        // Only the first image is used. An empty or null list leaves the large image view unset.
        if (ttFeedAd.imageList != null && ttFeedAd.imageList.size > 0) {
            val image = ttFeedAd.imageList[0]
            if (image != null && image.isValid) {
                TtImageLoader.load(image, Glide.with(mContext), mIvImg)
            }
        }
        return true
    }

    /**
     *  展示穿山甲三张图赚币广告
     */
    override fun showTtFeedGroupImageAd(adSource: TtAdSource): Boolean {
        // Same cast and precondition as the small-image path.
        val ttFeedAd = adSource.adData as TTFeedAd
        //绑定布局
        inflate(mContext, R.layout.coolmoney_receive_coin_imitate_banner_group_layout, this)

        //绑定数据
        val mTvTitle: TextView = findViewById(R.id.receive_coin_ad_tv_title)
        val mTvDescription:TextView = findViewById(R.id.receive_coin_ad_tv_description)
        val mIvImg1: ImageView = findViewById(R.id.receive_coin_ad_iv_img1)
        val mIvImg2: ImageView = findViewById(R.id.receive_coin_ad_iv_img2)
        val mIvImg3: ImageView = findViewById(R.id.receive_coin_ad_iv_img3)
        // The close view is kept in a local only and is not stored in mControlCloseView, unlike
        // the other TT feed paths.
        val closeView :AdControlCloseView = findViewById(R.id.receive_coin_ad_close_view)


        // 绑定基本数据
        bindTtFeedAdViews(adSource, ttFeedAd, mTvTitle, mTvDescription, closeView)

        // 绑定其他布局数据
        if (ttFeedAd.imageList != null && ttFeedAd.imageList.size >= 3) {
            // Each image is checked on its own below, so one invalid entry leaves only its own
            // slot blank.
            val image1 = ttFeedAd.imageList[0]
            val image2 = ttFeedAd.imageList[1]
            val image3 = ttFeedAd.imageList[2]
            if (image1 != null && image1.isValid) {
                TtImageLoader.load(image1, Glide.with(mContext), mIvImg1)
            }
            if (image2 != null && image2.isValid) {
                TtImageLoader.load(image2, Glide.with(mContext), mIvImg2)
            }
            if (image3 != null && image3.isValid) {
                TtImageLoader.load(image3, Glide.with(mContext), mIvImg3)
            }

        }
        // Returns true even if no image was loaded.
        return true
    }

    /**
     *  展示开屏图片广告
     */
    override fun showTtFeedLargeImageAd(adSource: TtAdSource): Boolean {
        // Large image ads reuse the open-screen layout that the video path below also uses.
        val ttFeedAd:TTFeedAd = adSource.adData as TTFeedAd
        // 绑定布局
        inflate(mContext, R.layout.coolmoney_open_screen_flow_view2, this)
        // 绑定数据
        val mTvTitle = findViewById<TextView>(R.id.open_screen_tv_title)
        val mTvDescription = findViewById<TextView>(R.id.open_screen_tv_description)
        val mIvImg = findViewById<ImageView>(R.id.open_screen_iv_img)
        mControlCloseView = findViewById(R.id.open_screen_control_close_view)

        // The shared binding runs before the image load, so the text and close view are ready even
        // if the image is missing.
        bindTtFeedAdViews(adSource, ttFeedAd, mTvTitle, mTvDescription, mControlCloseView!!)

        // 绑定开屏图片
        if (ttFeedAd.imageList != null && ttFeedAd.imageList.size > 0) {
            // Only the first valid image is shown. Without one, the image view stays empty.
            val image = ttFeedAd.imageList[0]
            if (image != null && image.isValid) {
                TtImageLoader.load(image, Glide.with(mContext), mIvImg)
            }

        }
        // Returns true once the open-screen layout is bound, whether or not an image was loaded.
        return true
    }

    /**
     *  展示开屏视频广告
     */
    override fun showTtFeedVideoAd(adSource: TtAdSource): Boolean {
        // Uses the same open-screen layout as the large-image path, with the image swapped for a
        // video container.
        val ttFeedAd:TTFeedAd = adSource.adData as TTFeedAd
        // 绑定布局
        inflate(mContext, R.layout.coolmoney_open_screen_flow_view2, this)
        // 绑定数据
        val mTvTitle = findViewById<TextView>(R.id.open_screen_tv_title)
        val mTvDescription = findViewById<TextView>(R.id.open_screen_tv_description)
        mControlCloseView = findViewById(R.id.open_screen_control_close_view)
        // INVISIBLE hides the still image but keeps its space in the layout, unlike GONE.
        findViewById<ImageView>(R.id.open_screen_iv_img).visibility = View.INVISIBLE

        val flVideoContainer = findViewById<FrameLayout>(R.id.open_screen_video_container)
        // The video container is made visible only on this path.
        flVideoContainer.visibility = View.VISIBLE
        // 获取视频广告的视图
        val videoView = ttFeedAd.adView
        // The SDK's video view is added only if it has no parent. Adding a view that already has a
        // parent throws an IllegalStateException in Android. removeAllViews clears anything added
        // to the container before.
        if (videoView != null && videoView.parent == null) {
            flVideoContainer.removeAllViews()
            flVideoContainer.addView(videoView)
        }

        // Shared binding runs after the video view is attached.
        bindTtFeedAdViews(adSource, ttFeedAd, mTvTitle, mTvDescription, mControlCloseView!!)
        return true
    }

    /**
     * This path inflates with a null parent and adds the view itself. The created view is kept so
     * it can be passed to bindView.
     */
    override fun showTtNativeAd(adSource: TtNativeAdSource): Boolean {
        val adView = LayoutInflater.from(context).inflate(R.layout.coolmonry_native_view_native_mtt_2image_2text_layout, null, false)
        this.addView(adView)
        // The whole inflated view is the normal click area.
        val clickViews = mutableListOf<View>(adView)

        // The binder ids must match the views in the inflated layout, so the SDK can find the
        // title, description and main image.
        val viewBinder = TTViewBinder.Builder(R.layout.coolmonry_native_view_native_mtt_2image_2text_layout)
            .titleId(R.id.ad_tv_title)
            .decriptionTextId(R.id.ad_tv_desc)
            .mainImageId(R.id.ad_iv_image)
            .build()

        // The inner root is passed separately as the creative click area.
        val creativeClickViews = mutableListOf<View>(
            findViewById<ConstraintLayout>(R.id.image_ad_root)
        )
        //绑定广告
        adSource.bindView(adView as ViewGroup, clickViews, creativeClickViews, viewBinder, mTag)

        //设置关闭按钮监听
        mControlCloseView = findViewById(R.id.ad_iv_close)
        // Closing here only notifies the listener. The safe call skips it when no listener is set.
        mControlCloseView?.setOnClickCloseListener(object : AdControlCloseView.ClickCloseListener {
            override fun onCloseClicked() {
                listener?.onAdClose()
            }
        })

        //设置视图数据
        findViewById<TextView>(R.id.ad_tv_title).text  = (adSource.adData as TTNativeAd).title
        // Each field casts adData to TTNativeAd again. A different data type throws a
        // ClassCastException.
        findViewById<TextView>(R.id.ad_tv_desc).text = (adSource.adData as TTNativeAd).description
        // The text and image are set after bindView, so they fill views the SDK has already
        // registered.
        Glide.with(mContext).load((adSource.adData as TTNativeAd).imageUrl).into(findViewById<ImageView>(R.id.ad_iv_image))

        return true
    }
}
