/*
 * Banner variant of the auto ads api that shows into a caller-supplied frame layout and reports
 * outcomes through a listener.
 */
package com.lg.autoAds

import android.app.Activity
import android.widget.FrameLayout

interface BannerAutoAdsApi : AutoAdsApi {
    fun loadAndShow(activity: Activity, frameLayout: FrameLayout, listener: BannerAutoAdsApiListener)

    fun closeBannerAd(activity: Activity, frameLayout: FrameLayout)
    /**
     * Callbacks for one banner's show failure, show, click and close.
     */
    interface BannerAutoAdsApiListener {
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
