/*
 * Drives AgreementAuthActivity through each path a player can take: agreeing, coming back after
 * agreeing, agreeing when a cert already exists, refusing twice, pressing back and opening both
 * terms links. Two files carry the state. A cert file in filesDir, present at start, hides the
 * consent content and skips ahead. A lock file in cacheDir is deleted on agreeing or on the final
 * refusal. Every path that enters the game does it one second later, by starting GameBaseActivity
 * and finishing.
 */
package com.obvavo.core.base

import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.obvavo.ShellTest
import com.obvavo.core.R
import com.obvavo.core.dialog.DialogTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File

class AgreementAuthActivityTest : ShellTest() {

    /**
     * Runs the full create-start-resume lifecycle, so the activity has already checked for the
     * cert file before the test acts.
     */
    private fun start() = Robolectric.buildActivity(AgreementAuthActivity::class.java).setup().get()

    private fun AgreementAuthActivity.lockFile() = File(cacheDir, AgreementAuthActivity.LOCK_FILE_NAME)

    private fun AgreementAuthActivity.certFile() = File(filesDir, AgreementAuthActivity.CERT_FILE_NAME)

    /**
     * Nothing may start before the delay; after idling exactly 1000 ms, the next started activity
     * must be GameBaseActivity and this one must be finishing.
     */
    private fun AgreementAuthActivity.assertEntersGameAfterOneSecond() {
        assertNull(shadowOf(this).peekNextStartedActivity())
        idleFor(1000)
        assertEquals(GameBaseActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertTrue(isFinishing)
    }

    @Test
    fun agreeWritesTheCertRemovesTheLockAndEntersTheGame() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_content)!!.visibility)
        // Made before agreeing so that the test can show agreeing deletes it.
        activity.lockFile().createNewFile()

        activity.findViewById<View>(R.id.agree)!!.performClick()

        assertTrue(activity.certFile().exists())
        assertFalse(activity.lockFile().exists())
        activity.assertEntersGameAfterOneSecond()
    }

    @Test
    fun aReturningPlayerGoesStraightToTheGame() {
        // The cert is written through a plain activity before the consent screen exists; filesDir
        // belongs to the application, so the new activity finds it on start and leaves its content
        // INVISIBLE.
        File(Robolectric.setupActivity(android.app.Activity::class.java).filesDir, AgreementAuthActivity.CERT_FILE_NAME).createNewFile()
        val activity = start()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.view_content)!!.visibility)
        activity.assertEntersGameAfterOneSecond()
    }

    @Test
    fun agreeWithACertAlreadyThereAsksToTryAgain() {
        val activity = start()
        // With the cert already there, agree shows the retry toast instead of entering the game,
        // and a second later the activity is still not finishing.
        activity.certFile().createNewFile()
        activity.findViewById<View>(R.id.agree)!!.performClick()
        assertEquals("Please try again later !!", ShadowToast.getTextOfLatestToast())
        idleFor(1000)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun refuseAsksAgainThenStaysOrLeaves() {
        val activity = start()
        activity.lockFile().createNewFile()
        activity.findViewById<View>(R.id.refuse)!!.performClick()
        // The first refuse opens a confirming dialog whose btn1 dismisses it and keeps the
        // activity.
        val stay = ShadowDialog.getLatestDialog()
        stay.findViewById<View>(R.id.btn1)!!.performClick()
        assertFalse(stay.isShowing)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.refuse)!!.performClick()
        // The second refuse opens a LyDialog whose tv3 deletes the lock file, finishes the
        // activity and kills the process.
        val leave = ShadowDialog.getLatestDialog() as DialogTool.LyDialog
        leave.findViewById<View>(R.id.tv3)!!.performClick()
        assertFalse(activity.lockFile().exists())
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun backIsSwallowed() {
        val activity = start()
        // A true return means the back key is consumed, and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theLinksOpenThePrivacyPolicyAndTheUserAgreement() {
        // Each link reads its URL under its own key and opens a dialog whose WebView loads it.
        params("s_yszc" to "https://example.com/privacy", "s_yhxy" to "https://example.com/agreement")
        val activity = start()
        activity.findViewById<View>(R.id.tv_go_privacy_policy_page)!!.performClick()
        assertEquals("https://example.com/privacy", loadedUrl())
        activity.findViewById<View>(R.id.tv_go_user_agreement_page)!!.performClick()
        assertEquals("https://example.com/agreement", loadedUrl())
    }

    private fun loadedUrl(): String? {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Runs pending main-looper work so that the dialog's load has happened before the URL is
        // read.
        idleFor(0)
        return shadowOf(dialog.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }
}
