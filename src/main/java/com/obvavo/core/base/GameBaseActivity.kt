/*
 * Starts the ad SDK on creation, hands the back key to the SDK's exit flow, and shows the floating
 * menu after the window first gains focus. The isShowFloatMenu flag makes menu creation run at
 * most once per activity instance.
 */
package com.obvavo.core.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.obvavo.ads.ObvavoAds
import com.obvavo.floatView.FloatManager
import com.lg.sdk.open.LGSdk

open class GameBaseActivity : Activity(){
    // 是否已展示悬浮
    var isShowFloatMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LGSdk.setUserConsentPrivacyPolicy(application, true)
        ObvavoAds.S_INSTANCE.initAd(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode==KeyEvent.KEYCODE_BACK){//返回键交给广告SDK处理退出
            ObvavoAds.S_INSTANCE.exit(this)
            // Returning true consumes the key, so the default finish-on-back never runs and
            // leaving is left to the SDK.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus){
            showFloatMenu(this)
        }
    }

    /**
     * 展示悬浮球菜单，只展示一次
     */
    fun showFloatMenu(activity: Activity) {
        if(isShowFloatMenu){
            return
        }
        // The flag is set before posting to the UI thread, so a second focus gain while the post
        // is still pending returns early.
        isShowFloatMenu = true
        activity.runOnUiThread {
            ObvavoAds.S_INSTANCE.createFloatMenuView(this)
            ObvavoAds.S_INSTANCE.setFirstShowTime(30 * 1000L)
            ObvavoAds.S_INSTANCE.showFloatMenuView()
            ObvavoAds.S_INSTANCE.setOnClickMoreExcitingCallback(object : FloatManager.OnClickCallback {
                override fun onClick(view: View?) {
                }
            })
        }
    }

}
