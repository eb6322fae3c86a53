/*
 * Runs an Activity whose lifecycle, input, result and finish callbacks are all forwarded to an
 * AdComponent created by the AdsService of a dynamic loader. The component is handed
 * parentApiInvoke, which runs the real Activity code, so the component decides when and whether
 * default behaviour happens.
 */
package com.lg.ads.open

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

class LgAdsPage : Activity() {

    /**
     * Each method uses super@LgAdsPage to reach Activity directly and avoid re-entering the
     * forwarding overrides. Android throws if onCreate, onStart, onResume, onStop or onDestroy
     * return without the superclass version being called, so the component must route those
     * through here.
     */
    private val parentApiInvoke = object : AdComponent {
        override fun onCreate(savedInstanceState: Bundle?) = super@LgAdsPage.onCreate(savedInstanceState)

        override fun onSaveInstanceState(outState: Bundle) = super@LgAdsPage.onSaveInstanceState(outState)

        override fun onStart() = super@LgAdsPage.onStart()

        override fun onResume() = super@LgAdsPage.onResume()

        override fun onStop() = super@LgAdsPage.onStop()

        override fun onDestroy() = super@LgAdsPage.onDestroy()

        override fun onBackPressed() = super@LgAdsPage.onBackPressed()

        override fun onKeyDown(keyCode: Int, event: KeyEvent?) = super@LgAdsPage.onKeyDown(keyCode, event)

        override fun dispatchTouchEvent(ev: MotionEvent) = super@LgAdsPage.dispatchTouchEvent(ev)

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            super@LgAdsPage.onActivityResult(requestCode, resultCode, data)

        override fun finish() = super@LgAdsPage.finish()
    }

    /**
     * Loaded lazily with this Activity as context. onCreate is the first lifecycle callback, so
     * the lookup happens there.
     */
    private val sdkActivityComponent: AdComponent by lazy {
        val lgService = DynamicLoaderFactory.makeDynamicLoader(this).getLGService(AdsService::class.java)
        lgService.createAdComponent(this, parentApiInvoke)
    }

    override fun onCreate(savedInstanceState: Bundle?) = sdkActivityComponent.onCreate(savedInstanceState)

    override fun onSaveInstanceState(outState: Bundle) =
        sdkActivityComponent.onSaveInstanceState(outState)

    override fun onStart() = sdkActivityComponent.onStart()

    override fun onResume() = sdkActivityComponent.onResume()

    override fun onStop() = sdkActivityComponent.onStop()

    override fun onDestroy() = sdkActivityComponent.onDestroy()

    override fun onBackPressed() = sdkActivityComponent.onBackPressed()

    override fun dispatchTouchEvent(ev: MotionEvent) = sdkActivityComponent.dispatchTouchEvent(ev)

    /**
     * The page closes only if the component calls parentApiInvoke.finish.
     */
    override fun finish() = sdkActivityComponent.finish()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        sdkActivityComponent.onActivityResult(requestCode, resultCode, data)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = sdkActivityComponent.onKeyDown(keyCode, event)

}
