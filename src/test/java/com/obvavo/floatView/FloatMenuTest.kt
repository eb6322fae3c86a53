/*
 * Tests the floating button that FloatManager gives GameBaseActivity. The button is added to the
 * window manager 30 s after the window gains focus. A tap opens a popup menu that closes itself on
 * a timer, and a drag moves the button to the nearer edge. Tests find the button among the window
 * manager shadow's views and the menu as the application's latest popup. Menu timing is measured
 * in wall-clock time because that timer runs on its own thread.
 */
package com.obvavo.floatView

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.PopupWindow
import com.obvavo.ShellTest
import com.obvavo.ads.ObvavoAds
import com.obvavo.core.R
import com.obvavo.core.base.GameBaseActivity
import com.obvavo.core.dialog.DialogTool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

class FloatMenuTest : ShellTest() {

    /**
     * Each test builds a fresh activity; its button only appears after showButton gives it focus.
     */
    private val activity = Robolectric.buildActivity(GameBaseActivity::class.java).setup().get()

    /** The popup's timer runs in real time: stop it, so that it cannot fire into a later test. */
    @After
    fun stopPopupTimer() = FloatManager.getFloatManager(activity).cancelPopUpWindowTimerCount()

    private fun floatViews(): List<FloatView> {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Only FloatView instances count, so other windows the activity adds do not break the
        // single() check.
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<FloatView>()
    }

    private fun popup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Taps the button and measures, in real time as the popup's timer runs on its own thread, how long the menu stays. */
    private fun millisOpen(button: FloatView): Long {
        button.performClick()
        val opened = System.currentTimeMillis()
        // Polls every 20 ms and runs main-looper work so the timer's close can take effect. It
        // gives up after 10 s, so a menu that never closes fails the range check instead of
        // hanging.
        while (popup()!!.isShowing && System.currentTimeMillis() - opened < 10_000) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return System.currentTimeMillis() - opened
    }

    /**
     * y stays at 300; only x changes, as the drag tests move sideways.
     */
    private fun touch(view: View, action: Int, x: Float) =
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300f, 0))

    private fun showButton(): FloatView {
        activity.onWindowFocusChanged(true)
        // At 29,999 ms after focus there is no button; one more millisecond adds exactly one, so
        // it appears at 30 s.
        idleFor(29_999)
        assertTrue(floatViews().isEmpty())
        idleFor(1)
        return floatViews().single()
    }

    @Test
    fun theButtonAppearsAfterTheFirstShowTimeAndItsMenuOpensTheTermsAndMore() {
        var moreExciting = 0
        val button = showButton()
        // The callback is set after the button shows and before the menu is opened.
        ObvavoAds.S_INSTANCE.setOnClickMoreExcitingCallback { moreExciting++ }

        button.performClick()
        val menu = popup()!!.contentView
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.moreExciting)!!.visibility)
        menu.findViewById<View>(R.id.moreExciting)!!.performClick()
        assertEquals(1, moreExciting)
        // moreExciting runs the callback once and closes the menu.
        assertFalse(popup()!!.isShowing)

        button.performClick()
        popup()!!.contentView.findViewById<View>(R.id.privacy_policy)!!.performClick()
        // Without a server URL, the privacy item loads the default privacy page once the queued
        // load runs.
        idleFor(0)
        val webView = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)
        assertEquals(DialogTool.DEFAULT_PRIVACY_POLICY_URL, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun moreExcitingIsHiddenOffTheOppoChannels() {
        // With this other channel value, moreExciting is GONE. The finally block restores 10000001
        // even when an assertion fails, because CHANNEL_ID is shared with later tests.
        ObvavoAds.CHANNEL_ID = 10000003
        try {
            showButton().performClick()
            assertEquals(View.GONE, popup()!!.contentView.findViewById<View>(R.id.moreExciting)!!.visibility)
        } finally {
            ObvavoAds.CHANNEL_ID = 10000001
        }
    }

    @Test
    fun theMenuClosesBySixSecondsTheFirstTimeAndThreeAfter() {
        val button = showButton()
        // The first opening lasts 6 to 9 s and the second 3 to 6 s; the ranges leave room for 20
        // ms polling and thread scheduling.
        assertTrue(millisOpen(button) in 6000L..9000L)
        assertTrue(millisOpen(button) in 3000L..6000L)
        // then the button fades after 3 s untouched, and a touch brings it back
        idleFor(3000)
        assertEquals(0.5f, button.alpha)
        touch(button, MotionEvent.ACTION_DOWN, 0f)
        assertEquals(1f, button.alpha)
    }

    @Test
    fun aDragClosesTheMenuAndTheButtonSettlesAtTheNearerSide() {
        val button = showButton()
        val params = FloatManager.getFloatManager(activity).windowParams
        button.performClick()
        assertTrue(popup()!!.isShowing)

        val width = activity.resources.displayMetrics.widthPixels.toFloat()
        touch(button, MotionEvent.ACTION_DOWN, 0f)
        // Moving from x 0 to 10 px short of the right edge counts as a drag and closes the menu at
        // once.
        touch(button, MotionEvent.ACTION_MOVE, width - 10)
        assertFalse(popup()!!.isShowing)
        touch(button, MotionEvent.ACTION_UP, width - 10)
        // On release the button snaps to the right side. x becomes screen width minus button
        // width: 480 wide with a 100 px button gives x 380. The right side is also saved in
        // preferences.
        assertEquals(width.toInt() - params.width, params.x)
        assertTrue(PreferebceManager(activity).isDisplayRight())
    }
}
