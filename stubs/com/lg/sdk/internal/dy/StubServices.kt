/*
 * Stand-in for the SDK core's services (an ad and sign-in service, not rebuilt here): ads and
 * auto ads are the plain stand-ins beside this file, view delegates and ad components are the
 * parents handed in, so every call reaches them, login succeeds and exit answers "leave".
 */
package com.lg.sdk.internal.dy

import android.app.Activity
import android.content.Context
import com.lg.ads.internal.api.ViewDelegateApi
import com.lg.ads.internal.service.AdsService
import com.lg.ads.open.AdComponent
import com.lg.ads.open.LgAdsPage
import com.lg.autoAds.AutoAdsApi
import com.lg.autoAds.AutoAdsService
import com.lg.ucenter.open.ExitCallback
import com.lg.ucenter.open.LoginCallback
import com.lg.ucenter.open.internal.UCenterService

object StubServices : AdsService, AutoAdsService, UCenterService {
    /**
     * The exit state with which the player leaves the game.
     */
    const val EXIT_STATE_LEAVE = 1

    override fun createSplashAdApi(context: Context, placementId: String?) = StubAd(context, placementId)

    override fun createRewardedVideoAdApi(context: Context, placementId: String?) = StubAd(context, placementId)

    override fun createInterstitialAdApi(context: Context, placementId: String?) = StubAd(context, placementId)

    override fun createBannerAdApi(context: Context, placementId: String?) = StubAd(context, placementId)

    override fun createNativeAdApi(context: Context, placementId: String?) = StubAd(context, placementId)

    override fun createViewDelegateApi(context: Context?, viewDelegate: ViewDelegateApi?) = viewDelegate!!

    override fun createAdComponent(page: LgAdsPage?, adComponent: AdComponent?) = adComponent!!

    override fun <T : AutoAdsApi> createAutoAdsApi(clazz: Class<T>): T = clazz.cast(StubAutoAds())

    override fun registerLoginCallback(activity: Activity, callback: LoginCallback) {
        callback.onLoginSuccess(emptyMap())
    }

    override fun exit(activity: Activity, callback: ExitCallback) {
        callback.onExit(EXIT_STATE_LEAVE)
    }
}
