/*
 * Internal contract for self-rendered ads: after a config-driven load, callers read
 * nativeMaterialData and draw the ad themselves instead of receiving a view.
 */
package com.lg.ads.internal.api

import com.lg.ads.open.Ad
import com.lg.ads.open.NativeAd
import com.lg.ads.open.NativeMaterialData

/**
 * 自渲染API
 */
interface NativeAdApi : Ad {
    /**
     * 获取自渲染数据
     * @return 返回自渲染接口数据
     */
    val nativeMaterialData: NativeMaterialData

    /**
     * 加载广告
     * @param config 加载广告配置
     */
    fun loadAd(config: NativeAd.NativeAdLoadConfig)

    override fun createLoadConfigBuilder(): NativeAd.NativeAdLoadConfigBuilder
}
