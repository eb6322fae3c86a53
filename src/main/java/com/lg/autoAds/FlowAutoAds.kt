/*
 * Static entry point for automatic flow ads shown into a frame layout, forwarding to one shared
 * api built on first use from the dynamically loaded auto ads service.
 */
package com.lg.autoAds

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.lg.sdk.internal.dy.DynamicLoaderFactory

object FlowAutoAds {

    private lateinit var autoAdsApi: FlowAutoAdsApi
    /**
     * Returns early once the api exists, so every public method can be called first and all of
     * them share a single instance.
     */
    private fun initAutoAdsApi(context: Context) {
        if (FlowAutoAds::autoAdsApi.isInitialized) {
            return
        }
        autoAdsApi = DynamicLoaderFactory.makeDynamicLoader(context).getLGService(
            AutoAdsService::class.java
        ).createAutoAdsApi(FlowAutoAdsApi::class.java)
    }

    @JvmStatic
    fun init(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.init(activity)
    }

    @JvmStatic
    fun loadAndShow(activity: Activity, frameLayout: FrameLayout, listener: FlowAutoAdsApi.FlowAutoAdsApiListener) {
        initAutoAdsApi(activity);
        autoAdsApi.loadAndShow(activity, frameLayout, listener)
    }

    fun destroy(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.destroy()
    }
}
