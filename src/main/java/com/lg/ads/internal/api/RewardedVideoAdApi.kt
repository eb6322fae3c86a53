/*
 * Internal contract for rewarded video ads, shaped like InterstitialAdApi but with nullable
 * configs: load with a built config, then show with a show config.
 */
package com.lg.ads.internal.api

import com.lg.ads.open.RewardVideoAd
import com.lg.ads.open.ShowAd

/**
 * 视频广告API
 */
interface RewardedVideoAdApi : ShowAd {
    /**
     * 广告加载
     * @param config
     */
    fun loadAd(config: RewardVideoAd.RewardedVideoLoadAdConfig?)

    /**
     * 广告显示可使用默认配置进行
     * @param config 任何显示广告的参数配置
     */
    fun showAd(config: RewardVideoAd.RewardedVideoShowAdConfig?)

    override fun createLoadConfigBuilder(): RewardVideoAd.RewardVideoAdLoadConfigBuilder

    override fun createShowConfigBuilder(): RewardVideoAd.RewardedVideoAdShowConfigBuilder
}
