/*
 * Robolectric checks of the SDK's ad host classes: LgAdsLayout measures, lays out, draws and
 * clicks like a plain frame, and LgAdsPage runs a full activity life cycle without error.
 */
package com.lg.ads.open

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import com.obvavo.ShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdHostsTest : ShellTest() {

    @Test
    fun lgAdsLayoutMeasuresLaysOutAndDrawsItsChildren() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val layout = LgAdsLayout(activity)
        val child = View(activity)
        var clicks = 0
        layout.addView(child, FrameLayout.LayoutParams(40, 30))
        layout.id = 7
        layout.setOnClickListener { clicks++ }
        // Exact 100 by 100 specs fix the layout's measured width at 100, while the child keeps the
        // 40 by 30 from its layout params.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 100, 100)
        layout.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        // The click goes to the listener set on the layout, so clicks becomes 1.
        layout.performClick()

        assertEquals(1, layout.childCount)
        assertEquals(100, layout.measuredWidth)
        assertEquals(40, child.width)
        assertEquals(7, layout.id)
        assertEquals(1, clicks)
        layout.removeView(child)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun lgAdsPageRunsItsActivityLifeCycle() {
        // setup runs create, start and resume, so finish and the later pause, stop and destroy act
        // on a resumed activity.
        val controller = Robolectric.buildActivity(LgAdsPage::class.java).setup()
        controller.get().finish()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertTrue(controller.get().isDestroyed)
    }
}
