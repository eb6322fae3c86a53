/*
 * Reads server-side ad settings through LGSdk.readServiceParam on the IO dispatcher and drives
 * automatic ad display from one timer. After init starts it, a loop on the main scope ticks once
 * per second. Each tick advances separate counters that decide when to auto-show a rewarded video,
 * when to auto-show an interstitial, and when to check the network. The pause flags stop a counter
 * while its ad is on screen, and the ad listener callbacks clear them again. loginSuccess and
 * ignoreRewardAdFinish are one-off entry points that use the same config reader.
 */
package com.obvavo.ads

import android.app.Activity
import com.obvavo.core.dialog.UpdateNetWorkConnectManager
import com.obvavo.core.tool.LogTool
import com.lg.autoAds.InterstitialAutoAdsApi
import com.lg.autoAds.RewardVideoAutoAds
import com.lg.autoAds.RewardVideoAutoAdsApi
import com.lg.sdk.open.LGSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  描述:广告策略管理
 */
class StrategyManager : CoroutineScope by MainScope() {

    companion object {
        const val KEY_BANNER_LOCATION = "bannerLocation"            //底部banner吸底位置
        const val KEY_MULTI_BANNERAD = "multiBannerAd"              //多模板类型banner开关
        const val KEY_AUTO_REFRESH_INTERS_INTERVAL_TIME =
            "autoRefreshIntersIntervalTime"      //自动刷新插屏的间隔时间
        const val KEY_AUTO_SHOW_REWARD_VIDEO_INTERVAL_TIME =
            "autoShowRewardVideoIntervalTime"    //激励视频轮播的延迟时间+间隔时间
        const val KEY_ENTER_GAME_SHOW_AD = "enterGameShowAd"        //登录后展示广告开关（插屏和激励视频）
        const val KEY_NO_NET_WORK_POPUP = "noNetWorkPopup"         //断网弹窗开关 1开启
        const val KEY_REWARD_AD_SWITCH = "rewardAdGetRewardSwitch"  //激励广告未获得奖励关闭时也发放奖励开关  0关闭 1开启

        /**
         * Shared instance; the methods below read config through S_INSTANCE rather than this.
         */
        val S_INSTANCE: StrategyManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyManager()
        }
    }

    /**
     * Set to true just before an auto rewarded ad is shown, and cleared by onPlayFailed,
     * onAdReward or onAdClosed; while true the reward counter does not advance.
     */
    var pauseAddTimeRewardAd = false
    /**
     * Set to true just before an auto interstitial is shown, and cleared by onShowFailed or
     * onAdClosed.
     */
    var pauseAddTimeIntersAd = false //添加间隔刷新插屏广告的暂停计时功能

    /**
     * 插屏广告定时刷新功能的计时
     */
    private var autoShowIntersTime = 0

    /**
     * 激励广告定时座位轮播广告功能的计时
     */
    private var autoShowRewardTime = 0

    /**
     * 检查是否断网运行计时
     */
    private var checkNetStateTime = 0
    /**
     * 总运行时间
     */
    private var totalTime = 0

    /**
     * The runtime type of defValue picks the parsing. A missing or non-String value returns
     * defValue unchanged, and a number that fails to parse also falls back to defValue.
     */
    suspend fun <T> getConfValueByKey(activity: Activity, key: String, defValue: T): T {
        return withContext(Dispatchers.IO) {
            val value = (LGSdk.readServiceParam(activity, key) as? String) ?: return@withContext defValue
            return@withContext when (defValue) {
                is String -> {
                    value
                }

                is Long -> {
                    value.toLongOrNull() ?: defValue
                }

                is Int -> {
                    value.toIntOrNull() ?: defValue
                }

                is Boolean -> {
                    // Boolean ignores defValue once the key is present: "1" gives true, and
                    // anything else, even unparseable text, gives false.
                    value.toIntOrNull() == 1
                }

                else -> defValue
            } as T
        }
    }

    /**
     * Returns defValue unless the "+"-separated config yields exactly arraySize non-negative
     * integers.
     */
    suspend fun getConfArrayValueByKey(
        activity: Activity,
        key: String,
        arraySize: Int,
        defValue: IntArray
    ): IntArray {
        return withContext(Dispatchers.IO) {
            val value = (LGSdk.readServiceParam(activity, key) as? String) ?: return@withContext defValue
            // 只保留非负整数，数量与 arraySize 一致时才采用
            val split = value.split("+").mapNotNull {
                // Bad or negative parts are dropped, not replaced, so "30000+-1" leaves one
                // element and fails the size check for arraySize 2.
                it.toIntOrNull()?.takeIf { it >= 0 }
            }
            if (split.size == arraySize) {
                return@withContext split.toIntArray()
            }
            defValue
        }
    }

    /**
     * Each call launches another endless loop that advances the same counters, so the counters
     * would tick twice per second after a second call.
     */
    fun init(activity: Activity) {
        enterGame(activity)
        launch {
            delay(1 * 1000)
            while (true) {
                schedulerFun(activity)
                delay(1 * 1000)
            }
        }
    }

    /**
     * The order per tick is reward check, interstitial check, then network check; totalTime is
     * only incremented here.
     */
    private suspend fun schedulerFun(activity: Activity) {
        totalTime++
        delayAutoShowRewardVideoAd(activity)
        autoShowIntersAd(activity)
        checkNetState(activity)
    }

    private suspend fun delayAutoShowRewardVideoAd(activity: Activity) {
        if (pauseAddTimeRewardAd) {
            LogTool.d(
                StrategyManager::class.java.name,
                "delayAutoShowRewardVideoAd:pauseAddTimeRewardAd=${pauseAddTimeRewardAd}"
            )
            return
        }
        // The default is {0, -1}: with no config the interval becomes 0 seconds and the method
        // returns before any ad is shown.
        val defValue = intArrayOf(0, -1)
        val timeArray =
            S_INSTANCE.getConfArrayValueByKey(activity, KEY_AUTO_SHOW_REWARD_VIDEO_INTERVAL_TIME, 2, defValue)
        // Config values are in milliseconds and integer-divided to whole seconds, so 1500 becomes
        // 1 and anything under 1000 becomes 0.
        val (delayTime, intervalTime) = timeArray[0] / 1000 to timeArray[1]
        LogTool.d(StrategyManager::class.java.name, "delayAutoShowRewardVideoAd:delayTime=${delayTime}")
        if (delayTime < 0) {
            return
        }
        // The counter only advances when not paused and the delay is not negative.
        autoShowRewardTime++
        if (autoShowRewardTime < delayTime) {
            LogTool.d(StrategyManager::class.java.name, "delayAutoShowRewardVideoAd:in delayTime：autoShowRewardTime=${autoShowRewardTime}")
            return
        }
        //轮询展示激励广告
        val intervalTimeSecond = intervalTime / 1000
        LogTool.d(StrategyManager::class.java.name, "delayAutoShowRewardVideoAd:intervalTime=$intervalTimeSecond,autoShowRewardTime=${autoShowRewardTime}")
        if (intervalTimeSecond <= 0) {
            return
        }
        // Example: "30000+60000" gives delay 30 and interval 60, so ads show at counter 30, 90,
        // 150 and so on, counting only unpaused seconds.
        val isShowAd = (autoShowRewardTime - delayTime) % intervalTimeSecond == 0
        if (isShowAd) {
            LogTool.d(StrategyManager::class.java.name, "delayAutoShowRewardVideoAd:isShowAd=$isShowAd")
            // The flag is set before showReward so later ticks skip counting until a callback
            // clears it.
            pauseAddTimeRewardAd = true
            ObvavoAds.S_INSTANCE.showReward(
                activity,
                object : RewardVideoAutoAdsApi.RewardVideoAutoAdsListener {
                    override fun onPlayStart() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onPlayFailed(code: Int, msg: String) {
                        pauseAddTimeRewardAd = false
                    }

                    override fun onAdReward() {
                        pauseAddTimeRewardAd = false
                    }

                    override fun onAdClosed() {
                        pauseAddTimeRewardAd = false
                    }
                }
            )
        }
    }

    private suspend fun autoShowIntersAd(activity: Activity) {
        if (pauseAddTimeIntersAd) {
            LogTool.d(
                StrategyManager::class.java.name,
                "autoShowIntersAd:pauseAddTimeIntersAd=${pauseAddTimeIntersAd}"
            )
            return
        }
        // The config is in milliseconds; the default -1 turns auto interstitials off.
        val intervalTime = S_INSTANCE.getConfValueByKey(activity, KEY_AUTO_REFRESH_INTERS_INTERVAL_TIME, -1)
        LogTool.d(StrategyManager::class.java.name, "autoShowIntersAd:intervalTime=$intervalTime")
        if (intervalTime < 0) {
            return
        }
        //轮询展示插屏广告
        val intervalTimeSecond = intervalTime / 1000
        // Example: 45000 gives 45 seconds, so an interstitial shows when the counter hits 45, 90
        // and so on. Values from 0 to 999 still bump the counter but never show an ad.
        autoShowIntersTime++
        LogTool.d(StrategyManager::class.java.name, "autoShowIntersAd:intervalTime=$intervalTimeSecond,autoShowIntersTime=${autoShowIntersTime}")
        if (intervalTimeSecond <= 0) {
            return
        }
        if (autoShowIntersTime % intervalTimeSecond == 0) {
            pauseAddTimeIntersAd = true
            ObvavoAds.S_INSTANCE.showInters(
                activity,
                object : InterstitialAutoAdsApi.InterstitialAutoAdsApiListener {
                    override fun onShowed() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onShowFailed(code: Int, msg: String) {
                        pauseAddTimeIntersAd = false
                    }

                    override fun onAdClosed() {
                        pauseAddTimeIntersAd = false
                    }

                }
            )
        }
    }

    /**
     * Has no body; init calls it before starting the loop.
     */
    fun enterGame(activity: Activity) {
    }

    fun loginSuccess(activity: Activity) {
        launch {
            // The switch is read as an Int and only 1 enables it. Both ads are requested with null
            // listeners, so neither pause flag changes.
            val adSwitch = S_INSTANCE.getConfValueByKey(activity, KEY_ENTER_GAME_SHOW_AD, 0) == 1
            LogTool.d(StrategyManager::class.java.name, "loginSuccess:adSwitch=" + adSwitch)
            if (adSwitch) {
                ObvavoAds.S_INSTANCE.showInters(
                    activity, null
                )
                ObvavoAds.S_INSTANCE.showReward(activity, null)
            }
        }
    }

    /**
     * 激励广告未获得奖励关闭时也发放奖励开关 0关闭 1开启
     */
    fun ignoreRewardAdFinish(
        activity: Activity,
        rewardVideoAdListener: RewardVideoAutoAdsApi.RewardVideoAutoAdsListener?
    ) {
        // The switch is read once, before the ad is loaded, so a config change during playback has
        // no effect on this ad.
        launch {
            val adSwitch = S_INSTANCE.getConfValueByKey(activity, KEY_REWARD_AD_SWITCH, 0) == 1
            // Captured by the listener; set when the SDK reports a reward so that onAdClosed can
            // tell whether one was earned.
            var isGetReward = false
            activity.runOnUiThread {
                RewardVideoAutoAds.loadAndShow(
                    activity,
                    object : RewardVideoAutoAdsApi.RewardVideoAutoAdsListener {
                        override fun onPlayStart() {
                            LogTool.d(ObvavoAds::class.java.name, "showReward:onPlayStart")
                            rewardVideoAdListener?.onPlayStart()
                        }

                        override fun onAdClicked() {
                            LogTool.d(ObvavoAds::class.java.name, "showReward:onAdClicked")
                            rewardVideoAdListener?.onAdClicked()
                        }

                        override fun onPlayFailed(code: Int, msg: String) {
                            LogTool.d(ObvavoAds::class.java.name, "showReward:onShowFailed:code=$code,msg=$msg")
                            rewardVideoAdListener?.onPlayFailed(code, msg)
                        }

                        override fun onAdReward() {
                            LogTool.d(ObvavoAds::class.java.name, "showReward:onAdReward")
                            isGetReward = true
                            rewardVideoAdListener?.onAdReward()
                        }

                        override fun onAdClosed() {
                            LogTool.d(ObvavoAds::class.java.name, "showReward:onAdClosed")
                            // After a real reward, the close is not forwarded at all. Without one,
                            // the caller gets onAdReward when the switch is 1, otherwise
                            // onAdClosed. In every case the caller sees exactly one of the two per
                            // close.
                            if (!isGetReward) {
                                if (adSwitch) {
                                    rewardVideoAdListener?.onAdReward()
                                } else {
                                    rewardVideoAdListener?.onAdClosed()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     *  每隔3秒检查一次网络状态
     */
    private suspend fun checkNetState(activity: Activity) {
        // The counter runs every tick, but the config is read only on every third tick (3, 6,
        // 9...).
        checkNetStateTime++
        if (checkNetStateTime % 3 != 0) {
            return
        }
        val noNetPopup = S_INSTANCE.getConfValueByKey(activity, KEY_NO_NET_WORK_POPUP, 0)
        // The network check runs only when the config value is exactly 1; the default 0 skips it.
        if (noNetPopup == 1) {
            UpdateNetWorkConnectManager.getInstance().checkNet(activity)
        }
    }
}
