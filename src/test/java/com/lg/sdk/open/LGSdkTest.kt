/*
 * Checks that the static LGSdk calls reach the stub loader: the built config, a service parameter
 * read back, null before it is set, and the consent flag.
 */
package com.lg.sdk.open

import com.lg.sdk.internal.dy.StubDynamicLoader
import com.obvavo.ShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LGSdkTest : ShellTest() {
    @Test
    fun initParametersAndConsentReachTheLoader() {
        val app = RuntimeEnvironment.getApplication()
        val config = LGSdk.createInitConfigBuilder(app).setAppId("a").setChannelId("c").setProjectId("p").setDebug(true).build()
        LGSdk.init(app, config)
        // The very config object built here is what the loader receives.
        assertSame(config, StubDynamicLoader.config)
        assertNull(LGSdk.readServiceParam(app, "s_yszc"))
        StubDynamicLoader.serviceParams["s_yszc"] = "https://example.com/privacy"
        // A value put in the stub's map comes back unchanged from readServiceParam.
        assertEquals("https://example.com/privacy", LGSdk.readServiceParam(app, "s_yszc"))
        LGSdk.setUserConsentPrivacyPolicy(app, false)
        assertFalse(StubDynamicLoader.userConsent)
    }
}
