/*
 * Sets out the contract shared by every ad type. A config builder collects a load listener and a
 * timeout in milliseconds into a LoadAdConfig, while loadAd, getPlacementId and destroy form the
 * common life cycle. Each subtype narrows the builder and config types to its own.
 */
package com.lg.ads.open

interface Ad {
    /**
     * 广告开始加载
     */
    fun loadAd()

    /**
     * 广告加载配置构造
     */
    fun createLoadConfigBuilder(): LoadConfigBuilder?

    /**
     * 获取广告位id
     */
    fun getPlacementId(): String?

    /**
     * 利用广告的类型销毁定制广告资源
     */
    fun destroy()

    /**
     * 定位广告流程以获得可预见的结果
     */
    interface AdListener {
        fun onAdClosed()
        fun onAdShowed()
        fun onAdClicked()
        fun onAdPlayFailed()
    }

    /**
     * 广告加载状态回调
     */
    interface AdLoadListener {
        fun onAdSuccess()
        /**
         * Reports the failure through a numeric code plus a reason, and the reason may be null.
         */
        fun onAdFailed(code: Int, reason: String?)
    }

    /**
     *　加载广告参数配置
     */
    interface LoadAdConfig

    /**
     * 广告加载配置建造器
     */
    interface LoadConfigBuilder {
        /**
         * 设置广告加载状态监听
         */
        fun setAdLoadListener(adLoadListener: AdLoadListener?): LoadConfigBuilder?

        /**
         * 设置广告加载超时-ms
         * @param time 超时时间
         */
        fun setTimeout(time: Long): LoadConfigBuilder?

        /**
         * 广告加载配置转为广告加载配置Api
         */
        fun build(): LoadAdConfig?
    }
}
