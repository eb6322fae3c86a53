/*
 * Checks the static auto ad entry points: each call made before init reports a failure, while
 * after init banner and flow ads place one view in the given frame until closed or destroyed, and
 * interstitials and rewarded videos report ready and show.
 */
package com.lg.autoAds

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AutoAdsTest : ShellTest() {

    private val activity = Robolectric.setupActivity(Activity::class.java)
    private val heard = mutableListOf<String>()

    /**
     * One object serves all four listener types, mapping play start to shown and both failure
     * calls to failed, so one list traces every ad type.
     */
    private val listener = object : BannerAutoAdsApi.BannerAutoAdsApiListener, FlowAutoAdsApi.FlowAutoAdsApiListener,
        InterstitialAutoAdsApi.InterstitialAutoAdsApiListener, RewardVideoAutoAdsApi.RewardVideoAutoAdsListener {
        override fun onShowFailed(code: Int, message: String) { heard += "failed" }
        override fun onPlayFailed(code: Int, message: String) { heard += "failed" }
        override fun onShowed() { heard += "shown" }
        override fun onPlayStart() { heard += "shown" }
        override fun onAdReward() { heard += "reward" }
        override fun onAdClicked() { heard += "clicked" }
        override fun onAdClosed() { heard += "closed" }
    }

    @Test
    fun bannerAndFlowAdsShowInTheFrameUntilClosed() {
        val frame = FrameLayout(activity)
        // Auto ad state is static across tests, so destroy comes first to make the next
        // loadAndShow run before init.
        BannerAutoAds.destroy(activity)
        BannerAutoAds.loadAndShow(activity, frame, listener)
        BannerAutoAds.init(activity)
        BannerAutoAds.loadAndShow(activity, frame, listener)
        assertEquals(1, frame.childCount)
        BannerAutoAds.closeBannerAd(activity, frame)
        assertEquals(0, frame.childCount)

        FlowAutoAds.init(activity)
        FlowAutoAds.loadAndShow(activity, frame, listener)
        assertEquals(1, frame.childCount)
        FlowAutoAds.destroy(activity)
        assertEquals(0, frame.childCount)
        // Trace: banner before init failed, then shown and closed; flow shown and closed by
        // destroy.
        assertEquals(listOf("failed", "shown", "closed", "shown", "closed"), heard)
    }

    @Test
    fun interstitialsAndRewardedVideosShowOnceInitialised() {
        InterstitialAutoAds.destroy(activity)
        assertFalse(InterstitialAutoAds.hasAdReady(activity))
        InterstitialAutoAds.loadAndShow(activity, listener)
        InterstitialAutoAds.init(activity)
        assertTrue(InterstitialAutoAds.hasAdReady(activity))
        InterstitialAutoAds.loadAndShow(activity, listener)

        RewardVideoAutoAds.destroy(activity)
        RewardVideoAutoAds.loadAndShow(activity, listener)
        RewardVideoAutoAds.init(activity)
        assertTrue(RewardVideoAutoAds.hasAdReady(activity))
        RewardVideoAutoAds.loadAndShow(activity, listener)
        // Trace: interstitial failed, shown, closed; rewarded video failed, then shown, reward,
        // closed.
        assertEquals(listOf("failed", "shown", "closed", "failed", "shown", "reward", "closed"), heard)
    }
}
