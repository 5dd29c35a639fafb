/*
 * Renders native ads from several SDKs into this view. Each show method inflates a layout as its
 * child, fills title, description and image, registers clickable views with the SDK and stores the
 * close control in mControlCloseView. A return of true means the format was rendered, while the
 * small-image and group-image variants return false. Close handling is either passed to the
 * inherited bindGestureDetector or bindTtFeedAdViews, or wired directly so that a close click
 * calls listener.onAdClose(). The non-template branch of showTtNativeAd needs setActivity to have
 * been called first.
 */
package com.nordelor.libcoolmoney.ad.adview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.view.AdViewBase
import com.bumptech.glide.Glide
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.nordelor.libcoolmoney.R
import com.kwad.sdk.api.KsNativeAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.media.image.loader.TtImageLoader
import com.app.ad.core.source.AdSource
import com.app.ad.core.source.KsAdDownloadListener
import com.app.ad.core.source.KsAdInteractionListener
import com.app.ad.core.source.KsAdSource
import com.app.ad.core.source.TtAdSource
import com.app.ad.core.source.TtNativeAdSource

open class CommonAdView(
    context: Context,
    attrs: AttributeSet? = null
) : AdViewBase(context, attrs) {
    /**
     * Stays null until setActivity; only the express branch of showTtNativeAd reads it, and its
     * cast throws if it was never set.
     */
    private
    var activity: Activity? = null

    /**
     * Returns false: this view does not render the TTFeedAd small-image format.
     */
    override fun showTtFeedSmallImageAd(ttAdSource: TtAdSource) = false

    override fun showGdtGroupImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        return false
    }

    override fun showGdtImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // Inflating with this as root attaches the layout as a child, so the findViewById calls
        // below find its views.
        View.inflate(mContext, R.layout.coolmonry_native_banner_gdt_1image_2text_layout, this)

        // Glide.with(this) ties the image request to this view's lifecycle.
        Glide.with(this).load(ad.imgUrl).into(findViewById<ImageView>(R.id.coolmoney_banner_ad_iv_image))
        val mTitleTextView = findViewById<TextView>(R.id.coolmoney_banner_ad_tv_title)
        val mDescriptionTextView = findViewById<TextView>(R.id.coolmoney_banner_ad_tv_desc)
        mTitleTextView.text = ad.title
        mDescriptionTextView.text = ad.desc

        val clickableViews = ArrayList<View>()
        clickableViews.add(findViewById<ConstraintLayout>(R.id.coolmoney_image_ad_root))
        // Only the image root is registered as clickable, and it is bound within the layout's ad
        // container.
        ad.bindAdToView(
            context,
            findViewById(R.id.coolmoney_banner_ad_gdt_ad_container),
            null,
            clickableViews
        )

        // Stored in the inherited field before bindGestureDetector receives it.
        mControlCloseView = findViewById(R.id.coolmoney_banner_ad_iv_close)
        bindGestureDetector(adSource, ad, mControlCloseView)
        return true
    }

    override fun showGdtVideoAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        View.inflate(mContext, R.layout.coolmonry_native_banner_gdt_1video_2text_layout, this)

        val mVideoContainer = findViewById<MediaView>(R.id.coolmoney_video_ad)
        val mTitleTextView = findViewById<TextView>(R.id.coolmoney_video_ad_tv_title)
        val mDescriptionTextView = findViewById<TextView>(R.id.coolmoney_video_ad_tv_desc)
        mTitleTextView.text = ad.title
        mDescriptionTextView.text = ad.desc

        val clickableViews =
            ArrayList<View>().apply { this.add(findViewById<ConstraintLayout>(R.id.coolmoney_ad_root)) }

        ad.bindAdToView(
            context,
            findViewById(R.id.coolmoney_video_ad_gdt_ad_container),
            null,
            clickableViews
        )
        // The video is bound to the MediaView after the container binding, using default video
        // options.
        ad.bindMediaView(mVideoContainer, VideoOption.Builder().build(), null)

        mControlCloseView = findViewById(R.id.coolmoney_video_ad_iv_close)
        bindGestureDetector(adSource, ad, mControlCloseView)
        return true
    }

    override fun showGdtBannerAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean { // 广点通横幅广告
        // Banner ads reuse the image layout and binding, so they get the same close wiring.
        return showGdtImageAd(adSource, ad)
    }

    override fun showTtFeedVideoAd(ttAdSource: TtAdSource): Boolean {
        // Assumes the source holds a TTFeedAd; any other type throws here.
        val ttFeedAd = ttAdSource.adData as TTFeedAd
        View.inflate(mContext, R.layout.coolmoney_open_screen_flow_view, this)
        val mTitleTextView = findViewById<TextView>(R.id.open_screen_tv_title)
        val mDescriptionTextView = findViewById<TextView>(R.id.open_screen_tv_description)
        mControlCloseView = findViewById(R.id.open_screen_control_close_view)
        // INVISIBLE hides the still image but keeps its space, while the video container of this
        // layout, which the large-image path also uses, is shown.
        findViewById<ImageView>(R.id.open_screen_iv_img).visibility = View.INVISIBLE
        val mVideoContainer: FrameLayout = findViewById(R.id.open_screen_video_container)
        mVideoContainer.visibility = View.VISIBLE
        val adView = ttFeedAd.adView
        // only attach the video view when it is not already shown elsewhere
        if (adView != null && adView.parent == null) {
            // Any earlier video is cleared first; when the ad view already has a parent, the
            // container is left as it was.
            mVideoContainer.removeAllViews()
            mVideoContainer.addView(adView)
        }

        // Text, interaction and close handling are passed to the inherited bindTtFeedAdViews.
        bindTtFeedAdViews(ttAdSource, ttFeedAd, mTitleTextView, mDescriptionTextView, mControlCloseView)
        return true
    }

    override fun showTtFeedGroupImageAd(ttAdSource: TtAdSource) = false
    override fun showKsNativeAd(ksAdSource: KsAdSource): Boolean {
        // Reuses the image layout and looks up its ad container as a NativeAdContainer for
        // registerViewForInteraction below.
        View.inflate(mContext, R.layout.coolmonry_native_banner_gdt_1image_2text_layout, this)

        val nativeAd = ksAdSource.adData as KsNativeAd
        findViewById<TextView>(R.id.coolmoney_banner_ad_tv_title).text = nativeAd.appName
        findViewById<TextView>(R.id.coolmoney_banner_ad_tv_desc).text = nativeAd.adDescription
        // Only the first image is loaded; a null image list or entry yields a null URL.
        Glide.with(mContext).load(nativeAd.imageList?.get(0)?.imageUrl)
            .into(findViewById<ImageView>(R.id.coolmoney_banner_ad_iv_image))
        val clickableViews =
            ArrayList<View>().apply { this.add(findViewById<ConstraintLayout>(R.id.coolmoney_image_ad_root)) }
        // Interaction and download events are reported through listeners built from this source
        // and mTag.
        nativeAd.registerViewForInteraction(
            findViewById<NativeAdContainer>(R.id.coolmoney_banner_ad_gdt_ad_container),
            clickableViews,
            KsAdInteractionListener(ksAdSource, mTag)
        )
        nativeAd.setDownloadListener(KsAdDownloadListener(ksAdSource, mTag))
        mControlCloseView = findViewById(R.id.coolmoney_banner_ad_iv_close)
        // No gesture detector here: a close click only forwards to listener.onAdClose() when
        // listener is set.
        mControlCloseView?.setOnClickCloseListener(object :
            AdControlCloseView.ClickCloseListener {
            override fun onCloseClicked() {
                if (listener != null) {
                    listener?.onAdClose()
                }
            }
        })
        return true
    }

    override fun showTtFeedLargeImageAd(ttAdSource: TtAdSource): Boolean {
        val ttFeedAd = ttAdSource.adData as TTFeedAd
        View.inflate(mContext, R.layout.coolmoney_open_screen_flow_view, this)
        val mTitleTextView = findViewById<TextView>(R.id.open_screen_tv_title)
        val mDescriptionTextView = findViewById<TextView>(R.id.open_screen_tv_description)
        val mDoorImageView = findViewById<ImageView>(R.id.open_screen_iv_img)
        mControlCloseView = findViewById(R.id.open_screen_control_close_view)

        bindTtFeedAdViews(ttAdSource, ttFeedAd, mTitleTextView, mDescriptionTextView, mControlCloseView)

        // Only the first image is shown, and only when it is valid; otherwise the image view stays
        // empty.
        if (ttFeedAd.imageList != null
            && ttFeedAd.imageList.size > 0
        ) {
            ttFeedAd.imageList[0]?.apply {
                if (this.isValid) {
                    TtImageLoader.load(this, Glide.with(mContext), mDoorImageView)
                }
            }
        }
        return true
    }

    override fun showTtNativeAd(ttAdSource: TtNativeAdSource): Boolean {
        if (ttAdSource.isTemplate) {
            // Inflated without a parent and then added, so the layout attributes on the XML root
            // are not applied.
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.coolmonry_native_view_native_mtt_2image_2text_layout,
                    null,
                    false
                )
            this.addView(view)
            val clickViews = java.util.ArrayList<View>()
            clickViews.add(view)
            // The binder maps title, description and main image ids inside the same layout
            // resource that was inflated.
            val viewBinder =
                TTViewBinder.Builder(R.layout.coolmonry_native_view_native_mtt_2image_2text_layout)
                    .titleId(R.id.ad_tv_title)
                    .decriptionTextId(R.id.ad_tv_desc)
                    .mainImageId(R.id.ad_iv_image)
                    .build()
            val creativeViews = java.util.ArrayList<View>()
            creativeViews.add(findViewById<ConstraintLayout>(R.id.image_ad_root))
            // The whole inflated view is clickable and the image root is the creative view.
            ttAdSource.bindView(view as ViewGroup?, clickViews, creativeViews, viewBinder, mTag)
            mControlCloseView = findViewById(R.id.ad_iv_close)
            mControlCloseView?.setOnClickCloseListener(object :
                AdControlCloseView.ClickCloseListener {
                override fun onCloseClicked() {
                    if (listener != null) {
                        listener!!.onAdClose()
                    }
                }
            })
            // Text and image are also set directly from the TTNativeAd after binding.
            val ad = ttAdSource.adData as TTNativeAd
            findViewById<TextView>(R.id.ad_tv_title).text = ad.title
            findViewById<TextView>(R.id.ad_tv_desc).text = ad.description
            Glide.with(mContext).load(ad.imageUrl).into(findViewById<ImageView>(R.id.ad_iv_image))
        } else {
            // The express branch inflates a dialog layout and renders into its iv_listitem_express
            // frame, which needs a non-null activity.
            View.inflate(mContext, R.layout.coolmoney_ad_mtt_inflow_dialog, this)
            mControlCloseView = findViewById(R.id.ad_iv_close_2)
            mControlCloseView?.setOnClickCloseListener(object :
                AdControlCloseView.ClickCloseListener {
                override fun onCloseClicked() {
                    if (listener != null) {
                        listener!!.onAdClose()
                    }
                }
            })
            ttAdSource.bindExpressView(
                activity as Activity, mTag,
                findViewById<FrameLayout>(R.id.iv_listitem_express), null
            )
        }
        return true
    }

    /**
     * Needed before showTtNativeAd is called for a non-template source.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}
