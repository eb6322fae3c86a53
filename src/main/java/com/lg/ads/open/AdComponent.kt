/*
 * Mirrors Activity lifecycle, input and result callbacks so that a host page can forward each one
 * to an ad component; AdsService.createAdComponent pairs such a component with an LgAdsPage.
 */
package com.lg.ads.open

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

interface AdComponent {
    fun dispatchTouchEvent(ev: MotionEvent): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun finish()
    fun onCreate(savedInstanceState: Bundle?)
    fun onBackPressed()
    fun onResume()
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun onSaveInstanceState(outState: Bundle)
}
