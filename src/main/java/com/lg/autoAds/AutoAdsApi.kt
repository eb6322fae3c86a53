/*
 * Common lifecycle for automatic ad formats: init, check readiness, load and show, then destroy.
 */
package com.lg.autoAds

import android.app.Activity

interface AutoAdsApi {

    fun init(activity: Activity)

    fun hasAdReady(): Boolean
    fun loadAndShow(activity: Activity)

    fun destroy()
}
