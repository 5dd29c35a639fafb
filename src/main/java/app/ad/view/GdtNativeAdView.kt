/*
 * Fills this view with a GDT native unified ad (the Guangdiantong SDK's NativeUnifiedADData) using
 * one of two inflated layouts: a video layout, or an image-and-two-text layout that image ads also
 * reuse. Each show method runs in the same order. It inflates the layout into this view, fills in
 * the title, description and media, and registers the root layout as the click area through
 * bindAdToView. It then stores the close view in mControlCloseView and hands it to
 * bindGestureDetector. A true result means this view rendered the ad, and false means it cannot
 * show that kind.
 */
package app.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.nordelor.libcoolmoney.R
import com.nordelor.libcoolmoney.ad.adview.CommonAdView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer

import com.bumptech.glide.Glide
import com.app.ad.core.source.AdSource

/**
 * 广点通广告视图
 */
class GdtNativeAdView(context: Context, attrs: AttributeSet? = null) : CommonAdView(context, attrs) {

    /**
     * 绑定广点通广告，使用信息流布局
     */
    override fun showGdtImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // Image ads use the banner layout, so both kinds look the same here. This always returns
        // true, because showGdtBannerAd never returns false.
        showGdtBannerAd(adSource, ad)
        return true
    }

    /**
     * 展示广点通视频广告
     */
    override fun showGdtVideoAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        //填充布局
        inflate(mContext, R.layout.coolmoney_sign_in_dlg_ad_gdt_1video_2text_layout, this)

        //绑定数据和视图
        findViewById<TextView>(R.id.coolmoney_video_ad_tv_title).text = ad.title
        // Title and description are copied as plain text. Click and impression handling comes from
        // the SDK binding below, not from these TextViews.
        findViewById<TextView>(R.id.coolmoney_video_ad_tv_desc).text = ad.desc

        //广告点击试图
        val clickViews = mutableListOf<View>(
            findViewById<ConstraintLayout>(R.id.coolmoney_ad_root)
        )

        // The SDK makes the listed click views clickable inside the NativeAdContainer. Only the
        // layout root is passed, so a tap anywhere on the card counts as an ad click.
        ad.bindAdToView(context, findViewById<NativeAdContainer>(R.id.coolmoney_video_ad_gdt_ad_container), null, clickViews)
        // The video plays inside the MediaView using a default VideoOption. The last argument is
        // passed as null, so no video listener is set here.
        ad.bindMediaView(findViewById<MediaView>(R.id.coolmoney_video_ad), VideoOption.Builder().build(), null)
        // This is assigned before bindGestureDetector, so the close view passed on comes from the video
        // layout just inflated.
        mControlCloseView = findViewById(R.id.coolmoney_video_ad_iv_close)
        //广告点击
        bindGestureDetector(adSource, ad, mControlCloseView)
        // Returns true because the video layout was bound.
        return true
    }

    /**
     * 展示广点通信息流广告
     */
    override fun showGdtBannerAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // View.inflate with this as the root attaches the layout's views to this view. That is why
        // the findViewById calls below can reach them.
        inflate(mContext, R.layout.coolmoney_sign_in_dlg_ad_gdt_1image_2text_layout, this)

        // Glide loads imgUrl asynchronously into the image view, and the request is tied to this
        // view's lifecycle.
        Glide.with(this)
        .load(ad.imgUrl)
        .into(findViewById<ImageView>(R.id.coolmoney_banner_ad_iv_image))
        // The text fields are filled right after the image request starts, without waiting for the
        // image to arrive.
        findViewById<TextView>(R.id.coolmoney_banner_ad_tv_title).text = ad.title
        findViewById<TextView>(R.id.coolmoney_banner_ad_tv_desc).text = ad.desc
        val clickViews = mutableListOf<View>(
            findViewById<ConstraintLayout>(R.id.coolmoney_image_ad_root)
        )
        // As in the video path, the card root is the only click view.
        ad.bindAdToView(context, findViewById<NativeAdContainer>(R.id.coolmoney_banner_ad_gdt_ad_container), null, clickViews)

        // The close view must be assigned before the next line, so the gesture binding gets the
        // close control of this banner layout.
        mControlCloseView = findViewById(R.id.coolmoney_banner_ad_iv_close)

        bindGestureDetector(adSource, ad, mControlCloseView)
        // Returns true because the banner layout was bound.
        return true
    }

    /**
     * Returning false tells the caller that this view has no layout for GDT group-image ads.
     */
    override fun showGdtGroupImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        return false
    }
}
