/*
 * Contract for a loader that is set up with an application and config, then queried for typed
 * services.
 */
package com.lg.sdk.open

import android.app.Application
import android.content.Context

interface DynamicLoader {
    fun initialize(application: Application, config: LGSdk.InitConfig)
    /**
     * Returns the service of the requested type; callers use it as non-null.
     */
    fun <T: Service> getLGService(serviceClass: Class<T>): T
    fun readServiceParam(key: String): Any?
    fun invoke(args: Array<out Any?>): Any?
    fun setUserDataConsent(userDataConsent: Boolean)
    fun createInitConfigBuilder(context: Context): LGSdk.InitConfigBuilder
}
