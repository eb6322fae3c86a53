/*
 * Checks the order of callbacks from each SDK ad type by recording them in one list: showing or
 * rendering before a load reports a failure, a load reports success and makes the ad ready, and
 * showing uses it up. Banner, splash and native ads are also checked for placing and removing
 * their views.
 */
package com.lg.ads.open

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.obvavo.ShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdsTest : ShellTest() {

    private val activity = Robolectric.setupActivity(Activity::class.java)
    /**
     * One list for load and show callbacks, so the assertions check their exact interleaving.
     */
    private val heard = mutableListOf<String>()

    private val loadListener = object : Ad.AdLoadListener {
        override fun onAdSuccess() { heard += "loaded" }
        override fun onAdFailed(code: Int, reason: String?) { heard += "load failed" }
    }

    /**
     * Open and inner so each test's anonymous subclass can add its ad type's listener interface
     * and still write to heard.
     */
    private open inner class Heard : Ad.AdListener {
        override fun onAdClosed() { heard += "closed" }
        override fun onAdShowed() { heard += "shown" }
        override fun onAdClicked() { heard += "clicked" }
        override fun onAdPlayFailed() { heard += "failed" }
    }

    @Test
    fun anInterstitialShowsOnceAfterItsLoad() {
        val ad = InterstitialAd(activity, "inters")
        val show = ad.createShowConfigBuilder().setContext(activity)!!
            .setAdShowListener(object : Heard(), InterstitialAd.InterstitialAdListener {})!!.build()
        // Shown before any load, the ad only reports onAdPlayFailed, the first entry in the list.
        ad.showAd(show)
        ad.loadAd(ad.createLoadConfigBuilder()!!.setAdLoadListener(loadListener)!!.setTimeout(5000)!!.build()!!)
        assertTrue(ad.isAdReady())
        ad.showAd(show)
        // Showing uses up the loaded ad, so it is no longer ready.
        assertFalse(ad.isAdReady())
        assertEquals(listOf("failed", "loaded", "shown", "closed"), heard)
    }

    @Test
    fun aRewardedVideoRewardsBeforeItCloses() {
        val ad = RewardVideoAd(activity, "reward")
        ad.loadAd(ad.createLoadConfigBuilder().setAdLoadListener(loadListener).setTimeout(5000).build())
        assertTrue(ad.isAdReady())
        ad.showAd(ad.createShowConfigBuilder().setAdShowListener(object : Heard(), RewardVideoAd.RewardVideoAdListener {
            override fun onReward(rewardData: Map<String, Any>) { heard += "reward" }
        }).build())
        assertFalse(ad.isAdReady())
        // The reward arrives after the show starts and before the close.
        assertEquals(listOf("loaded", "shown", "reward", "closed"), heard)
    }

    @Test
    fun aBannerShowsInItsContainerUntilDestroyed() {
        val ad = BannerAd(activity, "banner")
        ad.loadAd(ad.createLoadConfigBuilder()!!.setContext(activity)!!.setAdLoadListener(loadListener)!!
            .setAdShowListener(object : Heard(), BannerAd.BannerAdListener {})!!.build()!!)
        // After the load the banner already sits in its own container; destroy empties it and
        // reports the close.
        val container = ad.adContainer as FrameLayout
        assertEquals(1, container.childCount)
        ad.destroy()
        assertEquals(0, container.childCount)
        assertEquals(listOf("loaded", "shown", "closed"), heard)
    }

    @Test
    fun aSplashPlaysInTheGivenContainer() {
        val ad = SplashAd(activity, "splash")
        val container = FrameLayout(activity)
        // The splash needs no load listener and reports only shown and closed for the container it
        // was given.
        ad.playAd(ad.createLoadConfigBuilder().setContext(activity).setAdContainer(container).setTimeout(3000)
            .setAdShowListener(object : Heard(), SplashAd.SplashAdListener {}).build())
        assertEquals(1, container.childCount)
        ad.destroy()
        assertEquals(0, container.childCount)
        assertEquals(listOf("shown", "closed"), heard)
    }

    @Test
    fun aNativeAdRendersIntoTheNativeViewAndReportsClicks() {
        val ad = NativeAd(activity, "native")
        val nativeView = LgNativeView(activity)
        val adLayout = FrameLayout(activity)
        val cta = View(activity)
        val listener = object : Heard(), NativeAd.NativeAdListener {}
        val data = ad.getNativeMaterialData()
        val prepareInfo = data.createRenderPrepareInfoContainer().setCtaView(cta).setClickViewList(listOf(cta))
        // Rendering before the load reports a failure; after the load the same call puts adLayout
        // in the native view and one view in adLayout.
        data.render(nativeView, adLayout, prepareInfo, listener)
        ad.loadAd(ad.createLoadConfigBuilder().setAdLoadListener(loadListener).setTimeout(3000).build())
        assertTrue(data.valid())
        data.render(nativeView, adLayout, prepareInfo, listener)
        assertSame(adLayout, nativeView.getChildAt(0))
        assertEquals(1, adLayout.childCount)
        cta.performClick()
        // A click on the registered CTA view reports clicked, and no close is reported.
        assertEquals(listOf("failed", "loaded", "shown", "clicked"), heard)
    }
}
