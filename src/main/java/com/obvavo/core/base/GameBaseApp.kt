/*
 * At process start, gives each non-main process its own WebView data directory, keeps the
 * application in a static field, and initialises the ad SDK from a properties file in assets.
 * getApplication reads that lateinit field, so calling it before onCreate has run throws.
 */
package com.obvavo.core.base

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.obvavo.ads.ObvavoAds
import com.obvavo.core.tool.AppTool
import com.obvavo.core.tool.LogTool
import java.util.Properties

open class GameBaseApp : Application() {

    companion object {
        private lateinit var sApplication: Application

        fun getApplication(): Application{
            return sApplication
        }
    }

    override fun onCreate() {
        super.onCreate()
        fixAndroidPWebView()
        sApplication = this

        try {
            val properties = Properties().apply { assets.open("lyConfig.properties").use { load(it) } }
            // A missing asset or a missing appId, channelId or projectId makes this throw, and the
            // catch below only logs it, leaving the SDK uninitialised; dm counts as true only when
            // it equals "1".
            ObvavoAds.S_INSTANCE.init(this, properties.getProperty("appId")!!,
                properties.getProperty("channelId")!!,
                properties.getProperty("projectId")!!,
                (properties.getProperty("dm") == "1"))
        } catch (e : Exception) {
            e.printStackTrace()
            LogTool.e("GameBaseApp", "sdk init:Exception:", e)
        }
    }

    private fun fixAndroidPWebView(){
        //android9及以上：非主进程为WebView设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = AppTool.getCurrentProcessName(this)

            if (!TextUtils.isEmpty(processName) && processName != this.packageName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (ignore: Throwable) {
                }
            }
        }
    }

    fun getApplication(): Application{
        return sApplication
    }
}
