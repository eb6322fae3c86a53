/*
 * Tests the no-network overlay that the instance from UpdateNetWorkConnectManager.getInstance puts
 * into an activity. checkNet shows it when the connectivity service reports no active network.
 * btn_quit opens the Wi-Fi picker, and btn_continue hides the overlay only once the network is
 * back. One overlay view serves every outage of an activity, and a new activity gets a view under
 * its own window.
 */
package com.obvavo.core.dialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.obvavo.ShellTest
import com.obvavo.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

class UpdateNetWorkConnectManagerTest : ShellTest() {

    private val activity = Robolectric.setupActivity(Activity::class.java)

    /**
     * Online installs a connected Wi-Fi NetworkInfo as the active network. Offline sets none,
     * which is what the manager reads as no network.
     */
    private fun setOnline(online: Boolean) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    @Test
    fun theOverlayShowsOncePerOutageAndHidesOnlyWhenTheNetworkIsBack() {
        val manager = UpdateNetWorkConnectManager.getInstance()
        manager.checkNet(activity)
        // While online, checkNet creates no overlay at all.
        assertEquals(null, manager.dialog_not_net)

        setOnline(false)
        manager.checkNet(activity)
        val overlay = manager.dialog_not_net
        assertEquals(View.VISIBLE, overlay.visibility)
        // Hiding the overlay by hand and checking again in the same outage leaves it hidden, so
        // checkNet shows it once per outage, not once per call.
        overlay.visibility = View.GONE
        manager.checkNet(activity)
        assertEquals(View.GONE, overlay.visibility)
        overlay.visibility = View.VISIBLE

        overlay.findViewById<View>(R.id.btn_quit)!!.performClick()
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).nextStartedActivity.action)
        // Continue while still offline keeps the overlay up.
        overlay.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)

        setOnline(true)
        overlay.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(View.INVISIBLE, overlay.visibility)

        setOnline(false)
        manager.checkNet(activity)
        // A new outage reuses the same view and makes it visible again.
        assertSame(overlay, manager.dialog_not_net)
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun anActivityThatReplacesTheFirstGetsItsOwnOverlay() {
        val manager = UpdateNetWorkConnectManager.getInstance()
        setOnline(false)
        manager.checkNet(activity)
        setOnline(true)
        manager.dialog_not_net.findViewById<View>(R.id.btn_continue)!!.performClick()
        activity.finish()

        val next = Robolectric.setupActivity(Activity::class.java)
        setOnline(false)
        manager.checkNet(next)
        val overlay = manager.dialog_not_net
        // The new overlay hangs under the decor view of the next activity, not the finished one.
        assertSame(next.window.decorView, overlay.rootView)
        assertEquals(View.VISIBLE, overlay.visibility)
        setOnline(true)
        overlay.findViewById<View>(R.id.btn_continue)!!.performClick()
        // Continue once online also clears isShowNotNetWork.
        assertEquals(false, manager.isShowNotNetWork)
    }
}
