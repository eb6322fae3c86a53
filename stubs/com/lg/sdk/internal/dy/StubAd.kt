/*
 * Stand-in for the SDK core's ads (an ad service, not rebuilt here): one ad that serves every
 * type. Load tells the load listener success and makes the ad ready. Show tells the show listener
 * shown, then reward for a rewarded video, then closed, and the ad is no longer ready; before a
 * load it tells the listener that the play failed. Banner, splash and native ads show one plain
 * placeholder view in their container, which stays until destroy closes the ad.
 */
package com.lg.sdk.internal.dy

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lg.ads.internal.api.BannerAdApi
import com.lg.ads.internal.api.InterstitialAdApi
import com.lg.ads.internal.api.NativeAdApi
import com.lg.ads.internal.api.RewardedVideoAdApi
import com.lg.ads.internal.api.SplashAdApi
import com.lg.ads.open.Ad
import com.lg.ads.open.BannerAd
import com.lg.ads.open.InterstitialAd
import com.lg.ads.open.LgNativeView
import com.lg.ads.open.NativeAd
import com.lg.ads.open.NativeMaterialData
import com.lg.ads.open.RewardVideoAd
import com.lg.ads.open.SplashAd

class StubAd(private val context: Context, private val placementId: String?) :
    BannerAdApi, InterstitialAdApi, RewardedVideoAdApi, SplashAdApi, NativeAdApi {

    private var ready = false
    private var showListener: Ad.AdListener? = null
    private var placeholder: View? = null
    private val bannerContainer by lazy { FrameLayout(context) }

    override fun getPlacementId() = placementId

    override fun createLoadConfigBuilder() = StubAdConfig()

    override fun createShowConfigBuilder() = StubAdConfig()

    override fun isAdReady() = ready

    override fun loadAd() = load(StubAdConfig())

    override fun loadAd(config: InterstitialAd.InterstitialAdLoadConfig) = load(config as StubAdConfig)

    override fun loadAd(config: RewardVideoAd.RewardedVideoLoadAdConfig?) = load((config ?: StubAdConfig()) as StubAdConfig)

    override fun loadAd(config: NativeAd.NativeAdLoadConfig) = load(config as StubAdConfig)

    override fun loadAd(config: BannerAd.BannerAdLoadConfig) {
        load(config as StubAdConfig)
        show(config.showListener, bannerContainer)
    }

    override fun getAdContainer(): View = bannerContainer

    override fun showAd() {
        show(null, null)
    }

    override fun showAd(config: InterstitialAd.InterstitialAdShowAdConfig) {
        show((config as StubAdConfig).showListener, null)
    }

    override fun showAd(config: RewardVideoAd.RewardedVideoShowAdConfig?) {
        show((config as StubAdConfig?)?.showListener, null)
    }

    /**
     * A splash loads and shows in one step; its load listener is never called.
     */
    override fun playAd(config: SplashAd.SplashAdPlayConfig) {
        ready = true
        show((config as StubAdConfig).showListener, config.container)
    }

    override val nativeMaterialData = object : NativeMaterialData {
        override fun valid() = ready || placeholder != null
        override fun getAdLogo() = null
        override fun getAdLogoView() = null
        override fun getDesc() = null
        override fun getIconImageUrl() = null
        override fun getIconView() = null
        override fun getTitle() = null
        override fun getMediaUrl() = emptyList<String>()
        override fun getMediaView() = null
        override fun getCloseImage() = null
        override fun getCloseView() = null
        override fun getCtaText() = null
        override fun getCtaView() = null
        override fun createRenderPrepareInfoContainer() = StubPrepareInfo()

        override fun render(
            lgNativeView: LgNativeView,
            viewGroup: ViewGroup,
            prepareInfo: NativeMaterialData.PrepareInfo?,
            listener: NativeAd.NativeAdListener
        ) {
            if (!show(listener, viewGroup)) {
                return
            }
            if (viewGroup.parent == null) {
                lgNativeView.addView(viewGroup)
            }
            (prepareInfo as StubPrepareInfo?)?.clickViews?.forEach {
                it?.setOnClickListener { listener.onAdClicked() }
            }
        }
    }

    override fun destroy() {
        ready = false
        val view = placeholder ?: return
        (view.parent as ViewGroup?)?.removeView(view)
        placeholder = null
        showListener?.onAdClosed()
    }

    private fun load(config: StubAdConfig) {
        ready = true
        config.loadListener?.onAdSuccess()
    }

    /**
     * Without a container the ad closes as soon as it has been shown.
     */
    private fun show(listener: Ad.AdListener?, container: ViewGroup?): Boolean {
        if (!ready) {
            listener?.onAdPlayFailed()
            return false
        }
        ready = false
        showListener = listener
        if (container != null) {
            placeholder = placeholderView(container.context).also { container.addView(it) }
        }
        listener?.onAdShowed()
        (listener as? RewardVideoAd.RewardVideoAdListener)?.onReward(mapOf("placementId" to placementId.orEmpty()))
        if (container == null) {
            listener?.onAdClosed()
        }
        return true
    }
}

class StubPrepareInfo : NativeMaterialData.PrepareInfo {
    var clickViews: List<View?>? = null

    override fun setAdLogoView(adLogoView: View?) = this
    override fun setMediaView(mediaView: View?) = this
    override fun setIconView(iconView: View?) = this
    override fun setTitleView(titleView: View?) = this
    override fun setDescView(descView: View?) = this
    override fun setCloseView(closeView: View?) = this
    override fun setCtaView(ctaView: View?) = this
    override fun setClickViewList(clickViewList: List<View?>?) = apply { clickViews = clickViewList }
}

/**
 * The plain placeholder that an ad shows in its container.
 */
internal fun placeholderView(context: Context) = TextView(context).apply {
    text = "AD"
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.DKGRAY)
}
