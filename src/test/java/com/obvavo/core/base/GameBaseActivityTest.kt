/*
 * Follows GameBaseActivity from start to exit, with the enter-game ad switched on and a one-second
 * interstitial refresh. Setup must leave user consent given and both ad kinds ready. The logged
 * show events then prove the login ads and the strategy's first tick, and the back key must finish
 * the activity and kill the process.
 */
package com.obvavo.core.base

import android.os.Process
import android.view.KeyEvent
import com.lg.autoAds.InterstitialAutoAds
import com.lg.autoAds.RewardVideoAutoAds
import com.lg.sdk.internal.dy.StubDynamicLoader
import com.obvavo.ShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowProcess

/** Jobs 4 and 14: the game activity, through the sign-in service's login and exit. */
class GameBaseActivityTest : ShellTest() {
    @Test
    fun startConsentsLogsInRunsTheStrategyAndBackLeaves() {
        // The interval of 1000 matches the idleFor(1000) below, which brings the second
        // interstitial.
        params("enterGameShowAd" to "1", "autoRefreshIntersIntervalTime" to "1000")
        val activity = Robolectric.buildActivity(GameBaseActivity::class.java).setup().get()
        assertTrue(StubDynamicLoader.userConsent)
        assertTrue(InterstitialAutoAds.hasAdReady(activity) && RewardVideoAutoAds.hasAdReady(activity))

        // login success shows both ads, then the strategy's first tick shows an interstitial
        waitFor { logged("showReward:onPlayStart") == 1 && logged("showInters:onShowed") == 1 }
        idleFor(1000)
        waitFor { logged("showInters:onShowed") == 2 }

        // The reward count still at 1 afterwards shows that leaving plays no further rewarded
        // video.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(1, logged("showReward:onPlayStart"))
    }
}
