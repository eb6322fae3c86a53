/*
 * Rewarded video variant of the auto ads api; its listener reports play start, play failure,
 * reward, click and close.
 */
package com.lg.autoAds

import android.app.Activity

interface RewardVideoAutoAdsApi : AutoAdsApi {
    fun loadAndShow(activity: Activity, listener: RewardVideoAutoAdsListener?)

    interface RewardVideoAutoAdsListener {
        fun onPlayStart()
        fun onPlayFailed(code: Int, message: String)
        fun onAdReward()
        fun onAdClicked()
        fun onAdClosed()
    }


}
