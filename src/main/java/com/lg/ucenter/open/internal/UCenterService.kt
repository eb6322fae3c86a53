/*
 * As a Service subtype, this qualifies for the typed service lookup; both of its calls take an
 * activity and a callback.
 */
package com.lg.ucenter.open.internal

import android.app.Activity
import com.lg.sdk.open.Service
import com.lg.ucenter.open.ExitCallback
import com.lg.ucenter.open.LoginCallback

interface UCenterService : Service {
    fun registerLoginCallback(activity: Activity, callback: LoginCallback)
    fun exit(activity: Activity, callback: ExitCallback)
}
