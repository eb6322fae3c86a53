/*
 * Static entry point for automatic banner ads that forwards each call to one shared api, created
 * from the dynamically loaded auto ads service. Every public method first makes sure that api
 * exists, so any of them may be called first.
 */
package com.lg.autoAds

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.lg.sdk.internal.dy.DynamicLoaderFactory

object BannerAutoAds {

    private lateinit var autoAdsApi: BannerAutoAdsApi

    /**
     * Creates the api only on the first call. Later calls return at once, so the context passed
     * then is not used for creation.
     */
    private fun initAutoAdsApi(context: Context) {
        if (BannerAutoAds::autoAdsApi.isInitialized) {
            return
        }
        autoAdsApi = DynamicLoaderFactory.makeDynamicLoader(context).getLGService(
            AutoAdsService::class.java
        ).createAutoAdsApi(BannerAutoAdsApi::class.java)
    }

    @JvmStatic
    fun init(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.init(activity)
    }


    @JvmStatic
    fun loadAndShow(activity: Activity, frameLayout: FrameLayout, listener: BannerAutoAdsApi.BannerAutoAdsApiListener) {
        initAutoAdsApi(activity);
        autoAdsApi.loadAndShow(activity, frameLayout, listener)
    }

    @JvmStatic
    fun closeBannerAd(activity: Activity, frameLayout: FrameLayout) {
        initAutoAdsApi(activity);
        autoAdsApi.closeBannerAd(activity, frameLayout)
    }

    @JvmStatic
    fun destroy(activity: Activity) {
        initAutoAdsApi(activity);
        autoAdsApi.destroy()
    }
}
