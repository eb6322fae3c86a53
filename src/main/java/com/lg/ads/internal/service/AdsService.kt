/*
 * Acts as the factory for every ad type and is fetched from the dynamic loader. BannerAd and
 * InterstitialAd call the matching create method lazily with their context and placement id, then
 * forward all calls to the returned API. Besides the five ad factories, it also builds view
 * delegates and ad components; each of these takes an existing object and returns the one that
 * the caller forwards to.
 */
package com.lg.ads.internal.service

import android.content.Context
import com.lg.ads.internal.api.BannerAdApi
import com.lg.ads.internal.api.InterstitialAdApi
import com.lg.ads.internal.api.NativeAdApi
import com.lg.ads.internal.api.RewardedVideoAdApi
import com.lg.ads.internal.api.SplashAdApi
import com.lg.ads.internal.api.ViewDelegateApi
import com.lg.ads.open.AdComponent
import com.lg.ads.open.LgAdsPage
import com.lg.sdk.open.Service

/**
 * Extends the SDK Service type, so that a loader from DynamicLoaderFactory can return it through
 * getLGService.
 */
interface AdsService : Service {

    /**
     * 创建开屏广告
     * @param context  context
     * @param placementId 广告位置ID
     * @return 返回SplashAdApi 接口
     */
    fun createSplashAdApi(context: Context, placementId: String?): SplashAdApi

    /**
     * 创建视频广告
     * @param context  context
     * @param placementId 广告位置ID
     * @return 返回RewardedVideoAdApi接口
     */
    fun createRewardedVideoAdApi(context: Context, placementId: String?): RewardedVideoAdApi

    /**
     * 创建侵入式广告
     * @param context  context
     * @param placementId 广告位置ID
     * @return 返回InterstitialAdApi接口
     */
    fun createInterstitialAdApi(context: Context, placementId: String?): InterstitialAdApi

    /**
     * 创建横幅广告
     * @param context  context
     * @param placementId 广告位置ID
     * @return 返回BannerAdApi接口
     */
    fun createBannerAdApi(context: Context, placementId: String?): BannerAdApi

    /**
     * 创建自渲染广告
     * @param context  context
     * @param placementId 广告位置ID
     * @return 返回自渲染Api接口
     */
    fun createNativeAdApi(context: Context, placementId: String?): NativeAdApi

    /**
     * Takes an optional context and a caller-supplied delegate, and returns the delegate that the
     * caller forwards to.
     */
    fun createViewDelegateApi(context: Context?, viewDelegate : ViewDelegateApi?): ViewDelegateApi
    fun createAdComponent(page: LgAdsPage?, adComponent : AdComponent?): AdComponent

}
