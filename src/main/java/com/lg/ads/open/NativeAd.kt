/*
 * Represents one self-rendered ad for a placement id and forwards loading, configuration, destroy
 * and material lookups to a NativeAdApi created by the AdsService of a dynamic loader. Callers can
 * build a NativeAdLoadConfig with the chained builder and pass it to loadAd.
 */
package com.lg.ads.open

import android.content.Context

import com.lg.ads.internal.api.NativeAdApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

/**
 * 自渲染广告对象
 *
 * 通过构造器传入 context 和广告位 id
 */
class NativeAd(private val context: Context, private val placementId: String) : Ad {

    interface NativeAdListener : Ad.AdListener
    interface NativeAdLoadConfig : Ad.LoadAdConfig
    /**
     * Narrows build() to NativeAdLoadConfig so its result fits loadAd(config).
     */
    interface NativeAdLoadConfigBuilder : Ad.LoadConfigBuilder {
        override fun build(): NativeAdLoadConfig
        fun setAdLoadListener(listener: Ad.AdLoadListener): NativeAdLoadConfigBuilder
        override fun setTimeout(timeout: Long): NativeAdLoadConfigBuilder
    }


    /**
     * Created on first use, so constructing a NativeAd does no loading.
     */
    private val mNativeAdApi: NativeAdApi by lazy {
        DynamicLoaderFactory.makeDynamicLoader(context)
            .getLGService(AdsService::class.java)
            .createNativeAdApi(context, placementId)
    }

    override fun createLoadConfigBuilder(): NativeAdLoadConfigBuilder = mNativeAdApi.createLoadConfigBuilder()

    override fun loadAd() {
        mNativeAdApi.loadAd()
    }

    fun loadAd(config: NativeAdLoadConfig) {
        mNativeAdApi.loadAd(config)
    }

    override fun destroy() {
        mNativeAdApi.destroy()
    }

    override fun getPlacementId(): String = placementId

    fun getNativeMaterialData(): NativeMaterialData = mNativeAdApi.nativeMaterialData
}
