/*
 * Internal contract behind BannerAd: it exposes the view holding the banner, a config-driven load,
 * and a banner-typed load config builder.
 */
package com.lg.ads.internal.api

import android.view.View
import com.lg.ads.open.Ad
import com.lg.ads.open.BannerAd

/**
 * 广告横幅API
 */
interface BannerAdApi : Ad {
    /**
     * 获取广告容器
     */
    fun getAdContainer(): View?

    /**
     * 广告加载
     * @param config
     */
    fun loadAd(config: BannerAd.BannerAdLoadConfig)

    override fun createLoadConfigBuilder(): BannerAd.BannerAdLoadConfigBuilder
}
