/*
 * Base of the Robolectric tests: resets the process-wide state that the shell and the SDK keep
 * between tests, and helps run the main looper while work on other threads posts back to it.
 */
package com.obvavo

import android.os.Looper
import android.os.SystemClock
import com.lg.sdk.internal.dy.StubDynamicLoader
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.StrategyManager
import com.obvavo.core.dialog.UpdateNetWorkConnectManager
import com.obvavo.core.linkConfTool.LinkConfTool
import com.obvavo.floatView.FloatManager
import kotlinx.coroutines.cancelChildren
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
abstract class ShellTest {

    @Before
    fun resetProcessState() {
        StubDynamicLoader.serviceParams.clear()
        UpdateNetWorkConnectManager._instance = null
        FloatManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopCoroutines() {
        listOf(StrategyManager.S_INSTANCE, ObvavoAds.S_INSTANCE, LinkConfTool.S_INSTANCE).forEach {
            it.coroutineContext.cancelChildren()
        }
    }

    protected fun params(vararg values: Pair<String, Any>) = StubDynamicLoader.serviceParams.putAll(values)

    protected fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the main looper until [done] holds, for at most five seconds.
     */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Waits until the main looper has only future work left, as when a loop sleeps between ticks.
     */
    protected fun waitForIdleLoop() = waitFor {
        shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > SystemClock.uptimeMillis()
    }

    protected fun logged(message: String) =
        ShadowLog.getLogsForTag(ObvavoAds::class.java.name).count { it.msg == message }
}
