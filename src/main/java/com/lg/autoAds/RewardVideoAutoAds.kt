/*
 * Static entry point for automatic rewarded video ads that forwards every call to one shared api,
 * created on first use from the dynamically loaded auto ads service.
 */
package com.lg.autoAds

import android.app.Activity
import android.content.Context
import com.lg.sdk.internal.dy.DynamicLoaderFactory

object RewardVideoAutoAds {

    private lateinit var autoAdsApi: RewardVideoAutoAdsApi

    /**
     * Skips creation once the field is set, so the first caller's context is the one used to build
     * the api.
     */
    private fun initAutoAdsApi(context: Context) {
        if (RewardVideoAutoAds::autoAdsApi.isInitialized) {
            return
        }
        autoAdsApi = DynamicLoaderFactory.makeDynamicLoader(context).getLGService(
            AutoAdsService::class.java
        ).createAutoAdsApi(RewardVideoAutoAdsApi::class.java)
    }

    @JvmStatic
    fun init(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.init(activity)
    }


    @JvmStatic
    fun loadAndShow(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.loadAndShow(activity)
    }

    @JvmStatic
    fun loadAndShow(activity: Activity, listener: RewardVideoAutoAdsApi.RewardVideoAutoAdsListener?) {
        initAutoAdsApi(activity);
        autoAdsApi.loadAndShow(activity, listener)
    }

    @JvmStatic
    fun hasAdReady(activity: Activity): Boolean {
        initAutoAdsApi(activity);
        return autoAdsApi.hasAdReady()
    }

    @JvmStatic
    fun destroy(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.destroy()
    }
}
