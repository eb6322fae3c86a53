/*
 * Checks that app start-up, run by the test host, installs GameBaseApp as the application. It also
 * sets ObvavoAds.CHANNEL_ID to the flag of the platform type named below. The SDK loader gets a
 * config with these app, channel and project ids and debug off.
 */
package com.obvavo.core

import com.lg.sdk.internal.dy.StubDynamicLoader
import com.lg.sdk.internal.dy.StubInitConfig
import com.obvavo.ShellTest
import com.obvavo.ads.AdPlatformType
import com.obvavo.ads.ObvavoAds
import com.obvavo.core.base.GameBaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppStartTest : ShellTest() {
    @Test
    fun startReadsLyConfigIntoTheChannelAndTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() is GameBaseApp)
        assertEquals(AdPlatformType.OPPO.flag, ObvavoAds.CHANNEL_ID)
        // The cast holds because StubDynamicLoader's builder is a StubInitConfig whose build
        // returns itself, so the stored config is that builder.
        val config = StubDynamicLoader.config as StubInitConfig
        assertEquals("10001", config.appId)
        assertEquals("10000001", config.channelId)
        assertEquals("1", config.projectId)
        assertFalse(config.debug)
    }
}
