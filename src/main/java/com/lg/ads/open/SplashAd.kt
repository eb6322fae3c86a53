/*
 * Wraps a splash placement by forwarding calls to a lazily created api from the dynamically loaded
 * ads service. Unlike the rewarded ad, loading and showing happen in one step. playAd takes a
 * config that carries the context, the container view group, a timeout and a show listener. The
 * first call that touches the api triggers the dynamic load.
 */
package com.lg.ads.open

import android.content.Context
import android.view.ViewGroup
import com.lg.ads.internal.api.SplashAdApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

class SplashAd(
    private val context: Context, private val placementId: String
) : Ad {

    private val mSplashAdApi: SplashAdApi by lazy {
        DynamicLoaderFactory.makeDynamicLoader(context).getLGService(AdsService::class.java)
            .createSplashAdApi(
                context,
                placementId
            )
    }

    override fun createLoadConfigBuilder(): SplashAdPlayConfigBuilder {
        return mSplashAdApi.createLoadConfigBuilder()
    }

    @Deprecated("弃用", ReplaceWith("playAd"))
    override fun loadAd() {
        mSplashAdApi.loadAd()
    }

    /**
     * Preferred entry point. The config comes from createLoadConfigBuilder().build().
     */
    fun playAd(config: SplashAdPlayConfig) {
        mSplashAdApi.playAd(config)
    }

    override fun destroy() {
        mSplashAdApi.destroy()
    }

    override fun getPlacementId(): String {
        return placementId
    }

    interface SplashAdPlayConfigBuilder : Ad.LoadConfigBuilder {
        fun setContext(context: Context): SplashAdPlayConfigBuilder
        fun setAdContainer(container: ViewGroup): SplashAdPlayConfigBuilder
        override fun setTimeout(timeout: Long): SplashAdPlayConfigBuilder

        /**
         * Per its deprecation message, this listener is never called back; register
         * setAdShowListener instead.
         */
        @Deprecated(message = "弃用 不会回调，请使用setAdShowListener")
        fun setAdLoadListener(listener: Ad.AdLoadListener): SplashAdPlayConfigBuilder
        fun setAdShowListener(listener: SplashAdListener): SplashAdPlayConfigBuilder
        fun withCustomParam(
            key: String,
            value: Any
        ): SplashAdPlayConfigBuilder

        override fun build(): SplashAdPlayConfig
    }

    interface SplashAdPlayConfig : Ad.LoadAdConfig
    interface SplashAdListener : Ad.AdListener

}
