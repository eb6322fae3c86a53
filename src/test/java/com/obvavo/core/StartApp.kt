/*
 * Starts the app as a launcher does, with Robolectric as the host: GameBaseApp from the manifest,
 * then the launcher activity. Run by the README's start command, not by the test suite.
 */
package com.obvavo.core

import android.content.Intent
import com.obvavo.core.base.AgreementAuthActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: Intent(Intent.ACTION_MAIN)
        val activity = Robolectric.buildActivity(AgreementAuthActivity::class.java, launch).setup().get()
        println("Started ${app.javaClass.name}; on screen: ${activity.javaClass.name}")
    }
}
