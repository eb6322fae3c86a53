/*
 * Flow-ad variant of the auto ads api that shows into a container frame layout and reports show
 * failure, show, click and close through its listener.
 */
package com.lg.autoAds

import android.app.Activity
import android.widget.FrameLayout

interface FlowAutoAdsApi : AutoAdsApi {
    fun loadAndShow(activity: Activity, container: FrameLayout, listener: FlowAutoAdsApiListener)

    interface FlowAutoAdsApiListener {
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
