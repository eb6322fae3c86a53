/*
 * Public interstitial ad that resolves its implementation lazily: on first use it asks the dynamic
 * loader for AdsService and creates an InterstitialAdApi for the stored context and placement id.
 * Each method forwards to that single instance. The expected flow is to build a load config and
 * call loadAd, check isAdReady, then build a show config with a UI context and listener and call
 * showAd. Finally, destroy releases the implementation's resources.
 */
package com.lg.ads.open

import android.content.Context
import com.lg.ads.internal.api.InterstitialAdApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

/**
 * 侵入式广告对象
 */
class InterstitialAd(private val context: Context, private val placementId: String) : ShowAd {

    /**
     * Initialized on the first access by any forwarding method and reused afterwards;
     * getPlacementId alone never triggers it.
     */
    private val interstitialAdApi: InterstitialAdApi by lazy {
        val loader = DynamicLoaderFactory.makeDynamicLoader(context)
        val adsService = loader.getLGService(AdsService::class.java)
        adsService.createInterstitialAdApi(context, getPlacementId())
    }

    override fun getPlacementId(): String {
        return placementId
    }

    /**
     * Reads the lazy field, so calling this before any load still creates the implementation.
     */
    override fun isAdReady(): Boolean {
        return interstitialAdApi.isAdReady();
    }

    override fun showAd() {
        interstitialAdApi.showAd()
    }

    /**
     * 广告显示可使用默认配置进行
     * @param config 任何显示广告的参数配置
     */
    fun showAd(config: InterstitialAdShowAdConfig) {
        // Expects a config built by createShowConfigBuilder, which carries the UI context, the
        // show listener and any custom parameters.
        interstitialAdApi.showAd(config)
    }

    interface InterstitialAdLoadConfig : Ad.LoadAdConfig
    interface InterstitialAdLoadConfigBuilder : Ad.LoadConfigBuilder {
        override fun setAdLoadListener(adLoadListener: Ad.AdLoadListener?): InterstitialAdLoadConfigBuilder?
        override fun setTimeout(time: Long): InterstitialAdLoadConfigBuilder?

        /**
         * 生成InterstitialAdLoadConfig
         */
        override fun build(): InterstitialAdLoadConfig?
    }

    /**
     * 配置显示广告的广告建造器
     */
    interface InterstitialAdShowConfigBuilder : ShowAd.ShowConfigBuilder {

        /**
         * 广告的上下文
         */
        override fun setContext(uiContext: Context?): InterstitialAdShowConfigBuilder?

        /**
         * 广告的监听
         */
        fun setAdShowListener(listener: InterstitialAdListener?): InterstitialAdShowConfigBuilder?

        fun withCustomParam(key: String?, custom: Any?): InterstitialAdShowConfigBuilder?

        /**
         * 生成InterstitialAdShowAdConfig
         */
        override fun build(): InterstitialAdShowAdConfig
    }

    /**
     * 广告的监听
     */
    interface InterstitialAdListener : Ad.AdListener
    interface InterstitialAdShowAdConfig : ShowAd.ShowAdConfig

    override fun createLoadConfigBuilder(): InterstitialAdLoadConfigBuilder? {
        return interstitialAdApi.createLoadConfigBuilder()
    }

    override fun loadAd() {
        interstitialAdApi.loadAd()
    }


    /**
     * 广告加载可使用默认配置进行
     * @param config 任何加载广告的参数配置
     */
    fun loadAd(config: InterstitialAdLoadConfig) {
        interstitialAdApi.loadAd(config)
    }

    override fun destroy() {
        interstitialAdApi.destroy()
    }

    override fun createShowConfigBuilder(): InterstitialAdShowConfigBuilder {
        return interstitialAdApi.createShowConfigBuilder()
    }

}
