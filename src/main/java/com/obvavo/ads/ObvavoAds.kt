/*
 * The shell's entry to the ad and sign-in SDK: init sets the channel and starts the SDK, initAd
 * starts the auto ads, the login callback and the ad strategy, exit runs the SDK's exit flow, and
 * showReward / showInters show auto ads, logging every callback before passing it on. It also
 * drives the floating menu and runs delayed calls on the main thread.
 */
package com.obvavo.ads

import android.app.Activity
import android.app.Application
import com.lg.autoAds.InterstitialAutoAds
import com.lg.autoAds.InterstitialAutoAdsApi
import com.lg.autoAds.RewardVideoAutoAds
import com.lg.autoAds.RewardVideoAutoAdsApi
import com.lg.sdk.internal.dy.DynamicLoaderFactory
import com.lg.sdk.open.LGSdk
import com.lg.ucenter.open.ExitCallback
import com.lg.ucenter.open.LoginCallback
import com.lg.ucenter.open.internal.UCenterService
import com.obvavo.core.tool.LogTool
import com.obvavo.floatView.FloatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The instance is itself a coroutine scope on the main dispatcher, so every job started by
 * delayCall runs on the main thread and is dropped when the scope's children are cancelled, as the
 * test base does after each test.
 */
class ObvavoAds : CoroutineScope by MainScope() {

    companion object {
        /**
         * 渠道id，与 AdPlatformType 的 flag 比较
         */
        var CHANNEL_ID = AdPlatformType.NOTHING.flag

        /**
         * 退出回调中表示离开游戏的状态
         */
        const val EXIT_STATE_LEAVE = 1

        /**
         * Created on first access under a lock, so callers on several threads share one instance
         * and the one MainScope inside it.
         */
        val S_INSTANCE: ObvavoAds by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ObvavoAds()
        }
    }

    /**
     * Declared as a fun interface so a Kotlin or Java lambda can be passed straight to delayCall,
     * as showFloatMenuView does.
     */
    fun interface DelayCallFun {
        fun run()
    }

    /**
     * Stays null until createFloatMenuView runs; before that, showFloatMenuView skips the view
     * through the safe call.
     */
    private var floatManager: FloatManager? = null

    /**
     * 悬浮球在 showFloatMenuView 之后首次出现的延迟，毫秒
     */
    private var firstShowTime = 0L

    /**
     * CHANNEL_ID is set first with toInt, which throws NumberFormatException on a non-numeric
     * channelId, so the SDK is then never started; the same string also goes to the builder
     * unchanged.
     */
    fun init(application: Application, appId: String, channelId: String, projectId: String, dm: Boolean) {
        CHANNEL_ID = channelId.toInt()
        val config = LGSdk.createInitConfigBuilder(application)
            .setAppId(appId)
            .setChannelId(channelId)
            .setProjectId(projectId)
            .setDebug(dm)
            .build()
        // The config reaches the loader that LGSdk gets from DynamicLoaderFactory for this
        // application.
        LGSdk.init(application, config)
    }

    /**
     * Both auto ad types are started before StrategyManager.init, since the strategy shows them;
     * the strategy tests set them up in the same order.
     */
    fun initAd(activity: Activity) {
        InterstitialAutoAds.init(activity)
        RewardVideoAutoAds.init(activity)
        DynamicLoaderFactory.makeDynamicLoader(activity).getLGService(UCenterService::class.java)
            .registerLoginCallback(activity, object : LoginCallback {
                override fun onLoginFailed(code: Int, message: String) {
                    LogTool.d(ObvavoAds::class.java.name, "login:onLoginFailed:code=$code,message=$message")
                }

                override fun onLoginSuccess(userData: Map<String, String>) {
                    LogTool.d(ObvavoAds::class.java.name, "login:onLoginSuccess")
                    StrategyManager.S_INSTANCE.loginSuccess(activity)
                }

                override fun onLogOut(userData: Map<String, String>) {
                    LogTool.d(ObvavoAds::class.java.name, "login:onLogOut")
                }

                override fun onUserInfoChange(info: Map<String, String>) {
                    LogTool.d(ObvavoAds::class.java.name, "login:onUserInfoChange")
                }
            })
        StrategyManager.S_INSTANCE.init(activity)
    }

    /**
     * 退出交给SDK处理，确认离开时结束游戏
     */
    fun exit(activity: Activity) {
        DynamicLoaderFactory.makeDynamicLoader(activity).getLGService(UCenterService::class.java)
            .exit(activity, object : ExitCallback {
                override fun onExit(state: Int) {
                    LogTool.d(ObvavoAds::class.java.name, "exit:onExit:state=$state")
                    // Only state 1 ends the game; any other state is logged and the game keeps
                    // running.
                    if (state == EXIT_STATE_LEAVE) {
                        activity.finish()
                        // finish only asks the activity to close; killProcess then ends the whole
                        // process at once, including any jobs still waiting in this scope.
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                }
            })
    }

    /**
     * The wrapper logs each callback under this class's name before passing it on, so with a null
     * listener the ad is still shown and logged. The test base counts these exact messages, so
     * changing their text changes what the strategy tests see.
     */
    fun showReward(activity: Activity, listener: RewardVideoAutoAdsApi.RewardVideoAutoAdsListener?) {
        RewardVideoAutoAds.loadAndShow(activity, object : RewardVideoAutoAdsApi.RewardVideoAutoAdsListener {
            override fun onPlayStart() {
                LogTool.d(ObvavoAds::class.java.name, "showReward:onPlayStart")
                listener?.onPlayStart()
            }

            override fun onPlayFailed(code: Int, message: String) {
                LogTool.d(ObvavoAds::class.java.name, "showReward:onPlayFailed:code=$code,msg=$message")
                listener?.onPlayFailed(code, message)
            }

            override fun onAdReward() {
                LogTool.d(ObvavoAds::class.java.name, "showReward:onAdReward")
                listener?.onAdReward()
            }

            override fun onAdClicked() {
                LogTool.d(ObvavoAds::class.java.name, "showReward:onAdClicked")
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                LogTool.d(ObvavoAds::class.java.name, "showReward:onAdClosed")
                listener?.onAdClosed()
            }
        })
    }

    fun showInters(activity: Activity, listener: InterstitialAutoAdsApi.InterstitialAutoAdsApiListener?) {
        // Same wrapping as showReward for the interstitial callbacks; the strategy tests count the
        // showInters:onShowed line.
        InterstitialAutoAds.loadAndShow(activity, object : InterstitialAutoAdsApi.InterstitialAutoAdsApiListener {
            override fun onShowFailed(code: Int, message: String) {
                LogTool.d(ObvavoAds::class.java.name, "showInters:onShowFailed:code=$code,msg=$message")
                listener?.onShowFailed(code, message)
            }

            override fun onShowed() {
                LogTool.d(ObvavoAds::class.java.name, "showInters:onShowed")
                listener?.onShowed()
            }

            override fun onAdClicked() {
                LogTool.d(ObvavoAds::class.java.name, "showInters:onAdClicked")
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                LogTool.d(ObvavoAds::class.java.name, "showInters:onAdClosed")
                listener?.onAdClosed()
            }
        })
    }

    /**
     * 在主线程延迟 time 毫秒后执行
     */
    fun delayCall(time: Long, function: DelayCallFun) {
        // launch uses the MainScope dispatcher and delay suspends without blocking the main
        // thread; a time of zero or less lets the function run on the next dispatch. Cancelling
        // the scope's children drops calls still waiting.
        launch {
            delay(time)
            function.run()
        }
    }

    fun createFloatMenuView(activity: Activity) {
        floatManager = FloatManager.getFloatManager(activity)
    }

    /**
     * The delay is read when showFloatMenuView is called, so this has to come first; left unset it
     * stays 0.
     */
    fun setFirstShowTime(time: Long) {
        firstShowTime = time
    }

    fun showFloatMenuView() {
        // floatManager is read when the delayed block runs, not now: with firstShowTime 3000, a
        // createFloatMenuView made within those 3 s is still shown.
        delayCall(firstShowTime) { floatManager?.createView() }
    }

    fun setOnClickMoreExcitingCallback(callback: FloatManager.OnClickCallback) {
        // Goes to FloatManager's static setter, so it does not need createFloatMenuView to have
        // run first.
        FloatManager.setOnClickmoreExcitingCallback(callback)
    }
}
