/*
 * Stand-in for the SDK core's auto ads (an ad service, not rebuilt here): one api that serves
 * every auto ad type. init makes an ad ready and destroy ends it; loadAndShow before init tells
 * the listener that the show failed. Interstitials and rewarded videos report shown (play start),
 * reward for a rewarded video, then closed; banner and flow ads put one plain placeholder view
 * into the FrameLayout until closeBannerAd or destroy removes it and reports closed.
 */
package com.lg.sdk.internal.dy

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lg.autoAds.BannerAutoAdsApi
import com.lg.autoAds.FlowAutoAdsApi
import com.lg.autoAds.InterstitialAutoAdsApi
import com.lg.autoAds.RewardVideoAutoAdsApi

class StubAutoAds : BannerAutoAdsApi, FlowAutoAdsApi, InterstitialAutoAdsApi, RewardVideoAutoAdsApi {

    private var ready = false
    private var placeholder: View? = null
    private var onClosed: (() -> Unit)? = null

    override fun init(activity: Activity) {
        ready = true
    }

    override fun hasAdReady() = ready

    override fun loadAndShow(activity: Activity) = loadAndShow(activity, null as InterstitialAutoAdsApi.InterstitialAutoAdsApiListener?)

    override fun loadAndShow(activity: Activity, listener: InterstitialAutoAdsApi.InterstitialAutoAdsApiListener?) {
        if (!ready) {
            return listener?.onShowFailed(NOT_READY, NOT_READY_MESSAGE) ?: Unit
        }
        listener?.onShowed()
        listener?.onAdClosed()
    }

    override fun loadAndShow(activity: Activity, listener: RewardVideoAutoAdsApi.RewardVideoAutoAdsListener?) {
        if (!ready) {
            return listener?.onPlayFailed(NOT_READY, NOT_READY_MESSAGE) ?: Unit
        }
        listener?.onPlayStart()
        listener?.onAdReward()
        listener?.onAdClosed()
    }

    override fun loadAndShow(activity: Activity, frameLayout: FrameLayout, listener: BannerAutoAdsApi.BannerAutoAdsApiListener) {
        if (!ready) {
            return listener.onShowFailed(NOT_READY, NOT_READY_MESSAGE)
        }
        showIn(frameLayout, listener::onAdClosed)
        listener.onShowed()
    }

    override fun loadAndShow(activity: Activity, container: FrameLayout, listener: FlowAutoAdsApi.FlowAutoAdsApiListener) {
        if (!ready) {
            return listener.onShowFailed(NOT_READY, NOT_READY_MESSAGE)
        }
        showIn(container, listener::onAdClosed)
        listener.onShowed()
    }

    override fun closeBannerAd(activity: Activity, frameLayout: FrameLayout) = close()

    override fun destroy() {
        ready = false
        close()
    }

    private fun showIn(frameLayout: FrameLayout, closed: () -> Unit) {
        close()
        placeholder = placeholderView(frameLayout.context).also { frameLayout.addView(it) }
        onClosed = closed
    }

    private fun close() {
        val view = placeholder ?: return
        (view.parent as FrameLayout?)?.removeView(view)
        placeholder = null
        onClosed?.invoke()
    }

    private companion object {
        const val NOT_READY = -1
        const val NOT_READY_MESSAGE = "auto ads not initialised"
    }
}
