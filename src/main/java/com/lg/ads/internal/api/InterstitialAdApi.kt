/*
 * Internal contract that InterstitialAd forwards to: load and show each accept a built config.
 */
package com.lg.ads.internal.api

import com.lg.ads.open.InterstitialAd
import com.lg.ads.open.ShowAd

/**
 * 广告侵入式API
 */
interface InterstitialAdApi : ShowAd {
    /**
     * 广告加载
     * @param config
     */
    fun loadAd(config: InterstitialAd.InterstitialAdLoadConfig)

    /**
     * 广告显示可使用默认配置进行
     * @param config 任何显示广告的参数配置
     */
    fun showAd(config: InterstitialAd.InterstitialAdShowAdConfig)

    /**
     * Narrows the inherited builder return type to the interstitial builder, and as a non-null
     * value.
     */
    override fun createLoadConfigBuilder(): InterstitialAd.InterstitialAdLoadConfigBuilder

    override fun createShowConfigBuilder(): InterstitialAd.InterstitialAdShowConfigBuilder
}
