/*
 * Wraps a rewarded video placement by forwarding every call to an api object obtained from the
 * dynamically loaded ads service. The api is created lazily, so constructing this class loads
 * nothing; the first call to any method except getPlacementId triggers the load. The usual order
 * is to build a load config, load, check isAdReady, build a show config, show, and then destroy.
 */
package com.lg.ads.open

import android.content.Context
import com.lg.ads.internal.api.RewardedVideoAdApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

class RewardVideoAd(
    private val context: Context, private val placementId: String
) : ShowAd {

    /**
     * Built once per instance from the constructor's context and placement id. Later calls reuse
     * the same api, including calls made after destroy, because the lazy value is never reset.
     */
    private val mRewardedVideoAdApi: RewardedVideoAdApi by lazy {
        DynamicLoaderFactory.makeDynamicLoader(context).getLGService(AdsService::class.java)
            .createRewardedVideoAdApi(
                context,
                placementId
            )
    }

    override fun createLoadConfigBuilder(): RewardVideoAdLoadConfigBuilder {
        return mRewardedVideoAdApi.createLoadConfigBuilder()
    }

    override fun loadAd() {
        mRewardedVideoAdApi.loadAd()
    }

    /**
     * Overload that takes a config from RewardVideoAdLoadConfigBuilder.build, so the timeout and
     * load listener set there are passed along; the no-argument form passes no config.
     */
    fun loadAd(config: RewardedVideoLoadAdConfig) {
        mRewardedVideoAdApi.loadAd(config)
    }

    override fun isAdReady(): Boolean {
        return mRewardedVideoAdApi.isAdReady()
    }

    override fun createShowConfigBuilder(): RewardedVideoAdShowConfigBuilder {
        return mRewardedVideoAdApi.createShowConfigBuilder()
    }

    override fun showAd() {
        mRewardedVideoAdApi.showAd()
    }

    fun showAd(config: RewardedVideoShowAdConfig) {
        mRewardedVideoAdApi.showAd(config)
    }

    override fun destroy() {
        mRewardedVideoAdApi.destroy()
    }

    override fun getPlacementId(): String {
        return placementId
    }

    interface RewardVideoAdLoadConfigBuilder : Ad.LoadConfigBuilder {
        override fun setTimeout(timeout: Long): RewardVideoAdLoadConfigBuilder
        fun setAdLoadListener(listener: Ad.AdLoadListener): RewardVideoAdLoadConfigBuilder
        override fun build(): RewardedVideoLoadAdConfig
    }

    interface RewardedVideoLoadAdConfig : Ad.LoadAdConfig

    interface RewardedVideoAdShowConfigBuilder : ShowAd.ShowConfigBuilder {
        fun setAdShowListener(listener: RewardVideoAdListener): RewardedVideoAdShowConfigBuilder
        override fun withCustomParam(
            key: String,
            value: Any
        ): RewardedVideoAdShowConfigBuilder

        override fun setContext(context: Context?): RewardedVideoAdShowConfigBuilder?
        override fun build(): RewardedVideoShowAdConfig
    }

    interface RewardedVideoShowAdConfig : ShowAd.ShowAdConfig

    /**
     * Adds a reward callback to the base listener, which receives the reward data as a
     * string-keyed map.
     */
    interface RewardVideoAdListener : Ad.AdListener {
        fun onReward(rewardData: Map<String, Any>)
    }
}
