/*
 * Opens the terms dialog on a plain activity for type 1 (privacy policy) and type 2 (user
 * agreement). It checks which URL the dialog's WebView loads.
 */
package com.obvavo.core.dialog

import android.app.Activity
import android.webkit.WebView
import com.obvavo.ShellTest
import com.obvavo.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class TermsDialogTest : ShellTest() {

    /**
     * Each call opens a new dialog and reads the URL from the latest one, after the queued load
     * has run.
     */
    private fun open(type: Int): String? {
        DialogTool.showTermsAndConditionsDialog(Robolectric.setupActivity(Activity::class.java), type)
        idleFor(0)
        return shadowOf(ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }

    @Test
    fun aMissingOrEmptyParameterFallsBackToTheDefaultPage() {
        assertEquals(DialogTool.DEFAULT_PRIVACY_POLICY_URL, open(1))
        assertEquals(DialogTool.DEFAULT_USER_AGREEMENT_URL, open(2))
        // An empty string and a value that is not a string both count as missing, so the defaults
        // still load.
        params("s_yszc" to "", "s_yhxy" to 7)
        assertEquals(DialogTool.DEFAULT_PRIVACY_POLICY_URL, open(1))
        assertEquals(DialogTool.DEFAULT_USER_AGREEMENT_URL, open(2))
    }
}
