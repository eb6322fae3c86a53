/*
 * Stand-in for the SDK core that the real SDK loads at run time: an ad and sign-in service that is
 * not rebuilt here. One loader serves the process. It keeps the init config and the consent flag,
 * answers server parameters from a map that starts empty (no ad server answers here) and that a
 * caller may fill, and hands out the stand-in services.
 */
package com.lg.sdk.internal.dy

import android.app.Application
import android.content.Context
import com.lg.sdk.open.DynamicLoader
import com.lg.sdk.open.LGSdk
import com.lg.sdk.open.Service
import java.util.concurrent.ConcurrentHashMap

object DynamicLoaderFactory {

    @JvmStatic
    fun makeDynamicLoader(context: Context): DynamicLoader = StubDynamicLoader
}

object StubDynamicLoader : DynamicLoader {
    var config: LGSdk.InitConfig? = null
    var userConsent = false

    /**
     * The ad server's parameters; read from the IO dispatcher, so a concurrent map.
     */
    val serviceParams = ConcurrentHashMap<String, Any>()

    override fun initialize(application: Application, config: LGSdk.InitConfig) {
        this.config = config
    }

    override fun <T : Service> getLGService(serviceClass: Class<T>): T = serviceClass.cast(StubServices)

    override fun readServiceParam(key: String): Any? = serviceParams[key]

    override fun invoke(args: Array<out Any?>): Any? = null

    override fun setUserDataConsent(userDataConsent: Boolean) {
        userConsent = userDataConsent
    }

    override fun createInitConfigBuilder(context: Context): LGSdk.InitConfigBuilder = StubInitConfig()
}

class StubInitConfig : LGSdk.InitConfigBuilder, LGSdk.InitConfig {
    var appId = ""
    var channelId = ""
    var projectId = ""
    var debug = false

    override fun setAppId(appId: String) = apply { this.appId = appId }

    override fun setChannelId(channelId: String) = apply { this.channelId = channelId }

    override fun setProjectId(projectId: String) = apply { this.projectId = projectId }

    override fun setDebug(debug: Boolean) = apply { this.debug = debug }

    override fun build() = this
}
