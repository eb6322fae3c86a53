/*
 * Interstitial variant of the auto ads api whose loadAndShow overload accepts a nullable listener
 * for show failure, show, click and close events.
 */
package com.lg.autoAds

import android.app.Activity

interface InterstitialAutoAdsApi : AutoAdsApi {

    fun loadAndShow(activity: Activity, listener: InterstitialAutoAdsApiListener?)
    interface InterstitialAutoAdsApiListener {
        /**
         * 显示错误
         *
         * @param code
         * @param message
         */
        fun onShowFailed(code: Int, message: String)
        fun onShowed()
        fun onAdClicked()
        fun onAdClosed()
    }


}
