/*
 * Mirrors a set of Android View and ViewGroup methods so that a host view can forward measuring,
 * layout, child management, touch, drawing and configuration changes to an implementation.
 */
package com.lg.ads.internal.api

import android.content.res.Configuration
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * AdsService.createViewDelegateApi accepts one instance of this type and returns another.
 */
interface ViewDelegateApi {

    fun isShown(): Boolean
    fun removeDetachedView(child: View?, animate: Boolean)
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int)
    fun addView(child: View, index: Int, params: ViewGroup.LayoutParams)
    fun removeView(view: View?)
    fun removeViewInLayout(view: View?)
    fun removeViews(start: Int, count: Int)
    fun removeViewsInLayout(start: Int, count: Int)
    fun removeViewAt(index: Int)
    fun removeAllViews()
    fun dispatchTouchEvent(ev: MotionEvent): Boolean
    fun onDraw(canvas: Canvas)
    fun setOnClickListener(l: View.OnClickListener?)
    fun setId(id: Int)
    fun setLayoutParams(params: ViewGroup.LayoutParams)

    /***
     * activity life cycle
     */
    fun dispatchConfigurationChanged(newConfig: Configuration?)
    /**
     * Both the dispatch and the handler form are listed, so a forwarder can route either entry
     * point.
     */
    fun onConfigurationChanged(newConfig: Configuration?)
}
