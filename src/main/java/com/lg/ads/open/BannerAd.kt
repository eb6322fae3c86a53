/*
 * Public banner ad that loads its implementation on first use: the lazy field asks the dynamic
 * loader for AdsService and creates a BannerAdApi for this context and placement id. Every method
 * except getPlacementId forwards to that API, so the first such call triggers the loading. Callers
 * build a BannerAdLoadConfig through the builder, pass it to loadAd, and then place adContainer in
 * their layout.
 */
package com.lg.ads.open

import android.content.Context
import android.view.View
import com.lg.ads.internal.api.BannerAdApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

/**
 * 广告横幅对象
 */
class BannerAd(context: Context, private val placementId: String) : Ad {
    /**
     * Created once, on the first access, and reused after that; the constructor context is
     * captured only by this block.
     */
    private val bannerAdApi: BannerAdApi by lazy {
        val loader = DynamicLoaderFactory.makeDynamicLoader(context)
        val adsService = loader.getLGService(AdsService::class.java)
        adsService.createBannerAdApi(context, getPlacementId())
    }

    override fun getPlacementId(): String {
        return placementId
    }

    /**
     * Read on every access rather than cached, so it returns whatever container the implementation
     * currently holds, possibly null.
     */
    val adContainer: View?
        get() = bannerAdApi.getAdContainer()

    override fun loadAd() {
        bannerAdApi.loadAd()
    }

    /**
     * 广告加载可使用默认配置进行
     * @param config 任何加载广告的参数配置
     */
    fun loadAd(config: BannerAdLoadConfig) {
        bannerAdApi.loadAd(config)
    }

    override fun createLoadConfigBuilder(): BannerAdLoadConfigBuilder? {
        return bannerAdApi.createLoadConfigBuilder()
    }

    /**
     * Forwards to the same lazy instance, so calling destroy before any other method still creates
     * the implementation first.
     */
    override fun destroy() {
        bannerAdApi.destroy()
    }

    interface BannerAdLoadConfig : Ad.LoadAdConfig
    interface BannerAdLoadConfigBuilder : Ad.LoadConfigBuilder {
        override fun setAdLoadListener(adLoadListener: Ad.AdLoadListener?): BannerAdLoadConfigBuilder?
        override fun setTimeout(time: Long): BannerAdLoadConfigBuilder?

        fun withCustomParam(key: String?, custom: Any?): BannerAdLoadConfigBuilder?

        /**
         * 广告位的上下文
         */
        fun setContext(context: Context?): BannerAdLoadConfigBuilder?

        /**
         * 广告位的监听
         */
        fun setAdShowListener(listener: BannerAdListener?): BannerAdLoadConfigBuilder?

        /**
         * 生成BannerAdLoadConfig
         */
        override fun build(): BannerAdLoadConfig?
    }

    interface BannerAdListener : Ad.AdListener
}
