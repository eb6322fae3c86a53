/*
 * Static entry point for automatic interstitial ads, forwarding each call to one shared api
 * created lazily from the dynamically loaded auto ads service. Each method, including hasAdReady
 * and destroy, first makes sure the api exists.
 */
package com.lg.autoAds

import android.app.Activity
import android.content.Context
import com.lg.sdk.internal.dy.DynamicLoaderFactory

object InterstitialAutoAds {

    private lateinit var autoAdsApi: InterstitialAutoAdsApi

    /**
     * Checks the lateinit field through its property reference. After the first successful
     * creation, all later calls skip the loader.
     */
    private fun initAutoAdsApi(context: Context) {
        if (InterstitialAutoAds::autoAdsApi.isInitialized) {
            return
        }
        autoAdsApi = DynamicLoaderFactory.makeDynamicLoader(context).getLGService(
            AutoAdsService::class.java
        ).createAutoAdsApi(InterstitialAutoAdsApi::class.java)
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
    fun loadAndShow(activity: Activity, listener: InterstitialAutoAdsApi.InterstitialAutoAdsApiListener?) {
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
