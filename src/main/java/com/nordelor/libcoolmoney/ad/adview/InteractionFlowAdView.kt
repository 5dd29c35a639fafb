/*
 * Hosts a container inflated at construction and binds one native ad into it: bindImageAd takes a
 * NativeUnifiedADData, and bindFeedAd takes a TTFeedAd with views supplied by the caller. Close
 * clicks in both cases end in closeListener.onAdClose(), and so does any click on a feed ad
 * through FlowInteractionListener. closeView is only set by bindImageAd, so setCloseAreaPercent
 * has an effect only after that call.
 */
package com.nordelor.libcoolmoney.ad.adview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.reward.ui.view.FlowNativeAdEventListener
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.nordelor.libcoolmoney.R
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.app.ad.core.source.AdSource
import com.app.ad.core.source.TtAdSource

class InteractionFlowAdView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init; bindImageAd inflates into it and bindFeedAd registers it for
     * interaction.
     */
    val adContainer: ViewGroup

    private var closeView: AdControlCloseView? = null

    /**
     * Public so FlowInteractionListener can reach it; it is read at click time, so it may be set
     * after binding.
     */
    var closeListener: CloseListener? = null

    init {
        inflate(context, R.layout.coolmoney_open_screen_ad_container, this)
        adContainer = findViewById(R.id.ad_container)
    }

    fun bindImageAd(adSource: AdSource, ad: NativeUnifiedADData): Boolean {
        // Inflated into adContainer, not this view; findViewById still finds the views because it
        // searches the whole tree.
        View.inflate(context, R.layout.coolmonry_native_banner_gdt_1image_2text_layout, adContainer)

        Glide.with(this).load(ad.imgUrl).into(findViewById<ImageView>(R.id.coolmoney_banner_ad_iv_image))
        val mTitleTextView = findViewById<TextView>(R.id.coolmoney_banner_ad_tv_title)
        val mDescriptionTextView = findViewById<TextView>(R.id.coolmoney_banner_ad_tv_desc)
        mTitleTextView.text = ad.title
        mDescriptionTextView.text = ad.desc

        val clickableViews = ArrayList<View>()
        clickableViews.add(findViewById<ConstraintLayout>(R.id.coolmoney_image_ad_root))
        ad.bindAdToView(
            getContext(),
            findViewById(R.id.coolmoney_banner_ad_gdt_ad_container),
            null,
            clickableViews
        )
        // Registers a FlowNativeAdEventListener built from the ad source and this view.
        ad.setNativeAdEventListener(FlowNativeAdEventListener(adSource, this))
        closeView = findViewById(R.id.coolmoney_banner_ad_iv_close)
        closeView?.setOnClickCloseListener(object : AdControlCloseView.ClickCloseListener {
            override fun onCloseClicked() {
                closeListener?.onAdClose()
            }
        })
        return true
    }

    /**
     *设置点击关闭区域，点击区域为整个视图宽高 * percent/100
     */
    fun setCloseAreaPercent(@IntRange(from = 0, to = 100) percent: Int) {
        // Does nothing while closeView is null, e.g. before bindImageAd or when only bindFeedAd
        // was used.
        closeView?.setCloseAreaPercent(percent)
    }

    fun bindFeedAd(
        adSource: TtAdSource, ad: TTFeedAd,
        mTitleTextView: TextView, mDescriptionTextView: TextView, bindGestureView: AdControlCloseView?
    ) {
        mTitleTextView.text = ad.title
        mDescriptionTextView.text = ad.description
        val creativeViews = ArrayList<View>()
        // The container is registered both as the interaction root and as the single view in the
        // list, with null for the other list.
        creativeViews.add(adContainer)
        ad.registerViewForInteraction(
            adContainer,
            creativeViews,
            null,
            FlowInteractionListener(adSource, this)
        )

        // A null bindGestureView leaves close clicks unwired, and closeView is not updated here.
        bindGestureView?.setOnClickCloseListener(object : AdControlCloseView.ClickCloseListener {
            override fun onCloseClicked() {
                closeListener?.onAdClose()
            }
        })
    }

    interface CloseListener {
        fun onAdClose()
    }

}
