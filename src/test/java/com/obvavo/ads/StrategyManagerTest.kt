/*
 * Drives a fresh StrategyManager with service parameters set in the stub loader. Robolectric's
 * main looper clock is advanced one second at a time, and the test counts the shows that ObvavoAds
 * logs. It covers how config values are parsed, the rewarded and interstitial timers and their
 * pause flags, the network check, the login switch, and rewards given when a video is closed.
 */
package com.obvavo.ads

import android.app.Activity
import android.net.ConnectivityManager
import com.lg.autoAds.InterstitialAutoAds
import com.lg.autoAds.RewardVideoAutoAds
import com.lg.autoAds.RewardVideoAutoAdsApi
import com.obvavo.ShellTest
import com.obvavo.core.dialog.UpdateNetWorkConnectManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class StrategyManagerTest : ShellTest() {

    private val activity = Robolectric.setupActivity(Activity::class.java)
    /**
     * A fresh manager per test instead of S_INSTANCE; stop cancels its scope so its loop does not
     * run on into the next test.
     */
    private val manager = StrategyManager()

    @After
    fun stop() = manager.cancel()

    /**
     * Auto ads are started before the manager, and waitForIdleLoop lets its loop reach its first
     * sleep before any clock advances.
     */
    private fun start() {
        RewardVideoAutoAds.init(activity)
        InterstitialAutoAds.init(activity)
        manager.init(activity)
        waitForIdleLoop()
    }

    /**
     * Each step advances the clock one second, then waits until the loop sleeps again, so counters
     * move exactly once per step.
     */
    private fun runSeconds(seconds: Int) = repeat(seconds) {
        idleFor(1000)
        waitForIdleLoop()
    }

    /**
     * Counts lines logged by ObvavoAds' wrappers, so only shows made through ObvavoAds count.
     */
    private fun rewards() = logged("showReward:onPlayStart")

    private fun interstitials() = logged("showInters:onShowed")

    @Test
    fun configValuesParseByTheDefaultsType() = runBlocking {
        params("s" to "text", "l" to "123", "i" to "12", "bad" to "x", "on" to "1", "off" to "2", "n" to 5)
        assertEquals("text", manager.getConfValueByKey(activity, "s", ""))
        assertEquals(123L, manager.getConfValueByKey(activity, "l", 0L))
        assertEquals(12, manager.getConfValueByKey(activity, "i", 0))
        assertEquals(-1, manager.getConfValueByKey(activity, "bad", -1))
        assertEquals(-1, manager.getConfValueByKey(activity, "missing", -1))
        assertEquals(-1, manager.getConfValueByKey(activity, "n", -1))
        assertTrue(manager.getConfValueByKey(activity, "on", false))
        assertFalse(manager.getConfValueByKey(activity, "off", true))
        assertFalse(manager.getConfValueByKey(activity, "bad", true))
        assertTrue(manager.getConfValueByKey(activity, "missing", true))
    }

    /**
     * A value splits on "+" and needs exactly size parts, each a non-negative integer: "1+2+3" has
     * three parts and "30000+-1" a negative one, so both give the default.
     */
    @Test
    fun configArraysNeedExactlyTheSizeInNonNegativeParts() = runBlocking {
        params("ok" to "30000+60000", "negative" to "30000+-1", "long" to "1+2+3", "bad" to "a+5")
        val def = intArrayOf(0, -1)
        assertArrayEquals(intArrayOf(30000, 60000), manager.getConfArrayValueByKey(activity, "ok", 2, def))
        for (key in listOf("negative", "long", "bad", "missing")) {
            assertArrayEquals(key, def, manager.getConfArrayValueByKey(activity, key, 2, def))
        }
    }

    /**
     * "3000+2000" means a first show at 3 s, then every 2 s: 0 at 2 s, 1 at 3 s and at 4 s, 2 at 5
     * s.
     */
    @Test
    fun rewardedVideosShowAfterTheDelayThenEveryInterval() {
        params("autoShowRewardVideoIntervalTime" to "3000+2000")
        start()
        runSeconds(2)
        assertEquals(0, rewards())
        runSeconds(1)
        assertEquals(1, rewards())
        runSeconds(1)
        assertEquals(1, rewards())
        runSeconds(1)
        assertEquals(2, rewards())
        assertEquals(0, interstitials())
    }

    /**
     * "2000" shows at 2 s and 4 s, so 0 after 1 s and 2 after 4 s.
     */
    @Test
    fun interstitialsShowEveryInterval() {
        params("autoRefreshIntersIntervalTime" to "2000")
        start()
        runSeconds(1)
        assertEquals(0, interstitials())
        runSeconds(3)
        assertEquals(2, interstitials())
        assertEquals(0, rewards())
    }

    /**
     * Paused seconds do not count: after 4 paused seconds nothing shows, and both 2000 ms timers
     * fire only after 2 unpaused seconds.
     */
    @Test
    fun thePauseFlagsStopTheCounters() {
        params("autoShowRewardVideoIntervalTime" to "2000+2000", "autoRefreshIntersIntervalTime" to "2000")
        manager.pauseAddTimeRewardAd = true
        manager.pauseAddTimeIntersAd = true
        start()
        runSeconds(4)
        assertEquals(0, rewards() + interstitials())
        manager.pauseAddTimeRewardAd = false
        manager.pauseAddTimeIntersAd = false
        runSeconds(1)
        assertEquals(0, rewards() + interstitials())
        runSeconds(1)
        assertEquals(1, rewards())
        assertEquals(1, interstitials())
    }

    /**
     * With the switch "1" and no active network, the check at the third second sets the no-network
     * flag.
     */
    @Test
    fun theNetworkIsCheckedEveryThreeSecondsWhenTheSwitchIsOn() {
        params("noNetWorkPopup" to "1")
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        start()
        runSeconds(2)
        assertFalse(UpdateNetWorkConnectManager.getInstance().isShowNotNetWork)
        runSeconds(1)
        assertTrue(UpdateNetWorkConnectManager.getInstance().isShowNotNetWork)
    }

    /**
     * Without enterGameShowAd, login only logs adSwitch=false; with "1" and both ad types started,
     * one rewarded video and one interstitial show.
     */
    @Test
    fun loginShowsBothAdsOnlyWhenTheSwitchIsOne() {
        manager.loginSuccess(activity)
        waitFor { ShadowLog.getLogsForTag(StrategyManager::class.java.name).any { it.msg == "loginSuccess:adSwitch=false" } }
        assertEquals(0, rewards() + interstitials())

        params("enterGameShowAd" to "1")
        RewardVideoAutoAds.init(activity)
        InterstitialAutoAds.init(activity)
        manager.loginSuccess(activity)
        waitFor { rewards() == 1 && interstitials() == 1 }
    }

    /**
     * With the real auto ad the first thing heard is the reward. With a video closed before its
     * reward, the close is passed on with the switch off, while with rewardAdGetRewardSwitch "1" a
     * reward is added after it.
     */
    @Test
    fun aClosedRewardedVideoRewardsOnlyWhenTheSwitchIsOne() {
        val heard = mutableListOf<String>()
        val listener = object : RewardVideoAutoAdsApi.RewardVideoAutoAdsListener {
            override fun onPlayStart() {}
            override fun onPlayFailed(code: Int, message: String) {}
            override fun onAdReward() { heard += "reward" }
            override fun onAdClicked() {}
            override fun onAdClosed() { heard += "closed" }
        }
        RewardVideoAutoAds.init(activity)
        manager.ignoreRewardAdFinish(activity, listener)
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("reward"), heard)

        // The static autoAdsApi field is swapped by reflection and restored in finally, so later
        // tests get the real one back.
        val field = RewardVideoAutoAds::class.java.getDeclaredField("autoAdsApi").apply { isAccessible = true }
        val real = field.get(null)
        field.set(null, ClosesWithoutReward)
        try {
            heard.clear()
            manager.ignoreRewardAdFinish(activity, listener)
            waitFor { heard.isNotEmpty() }
            params("rewardAdGetRewardSwitch" to "1")
            manager.ignoreRewardAdFinish(activity, listener)
            waitFor { heard.size == 2 }
            assertEquals(listOf("closed", "reward"), heard)
        } finally {
            field.set(null, real)
        }
    }

    /** A rewarded video that the player closes before the reward. */
    private object ClosesWithoutReward : RewardVideoAutoAdsApi {
        override fun init(activity: Activity) {}
        /**
         * Always ready, so the manager goes on to loadAndShow, which reports a start and a close
         * but never onAdReward.
         */
        override fun hasAdReady() = true
        override fun loadAndShow(activity: Activity) {}
        override fun destroy() {}
        override fun loadAndShow(activity: Activity, listener: RewardVideoAutoAdsApi.RewardVideoAutoAdsListener?) {
            listener?.onPlayStart()
            listener?.onAdClosed()
        }
    }
}
