/*
 * Singleton on a main-thread coroutine scope that checks connectivity and loads a policy or
 * agreement URL into a WebView. loadWebViewUrl launches on that scope, so the parameter lookup and
 * loadUrl both run on the main thread. runCatchingInCoroutine wraps a block in a Result but lets
 * cancellation propagate.
 */
package com.obvavo.core.linkConfTool

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import com.lg.sdk.open.LGSdk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LinkConfTool : CoroutineScope by MainScope() {

    companion object {
        val S_INSTANCE: LinkConfTool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LinkConfTool()
        }

        // 与runCatching相同，但不吞掉协程取消异常
        fun <T, R> T.runCatchingInCoroutine(block: T.() -> R): Result<R> {
            return try {
                Result.success(block())
            } catch (e: Throwable) {
                // Rethrowing keeps a cancelled coroutine cancelled instead of turning the
                // cancellation into an ordinary failure value.
                if (e is CancellationException) {
                    throw e
                }
                Result.failure(e)
            }
        }
    }

    fun isNetworkAvailable(activity: Activity): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * webView 使用链接加载
     * type 为 1 时加载隐私政策链接，为 2 时加载用户协议链接，取不到则使用 defaultUrl
     */
    fun loadWebViewUrl(activity: Activity, webView: WebView, type : Int, defaultUrl : String) {
        launch {
            // A null or non-String parameter falls back to defaultUrl through ?:, and an empty
            // string is replaced by ifEmpty below. For example, type 1 with an empty parameter
            // loads defaultUrl, and type 3 uses defaultUrl directly.
            val url = when(type){
                1 -> {
                    LGSdk.readServiceParam(activity, "s_yszc") as? String
                }
                2 -> {
                    LGSdk.readServiceParam(activity, "s_yhxy") as? String
                }
                else -> {
                    defaultUrl
                }
            } ?: defaultUrl

            webView.loadUrl(url.ifEmpty { defaultUrl })
        }
    }
}
