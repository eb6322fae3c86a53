/*
 * Hosts ad content in a FrameLayout whose layout, drawing, touch, configuration, child-removal,
 * click-listener and id calls are all handed to a ViewDelegateApi obtained at runtime from the
 * AdsService of a dynamic loader. The delegate also receives parentApi, which runs the real
 * FrameLayout code, so it can add its own handling and still fall back to default view behaviour.
 * Each call goes from the override to the delegate, and then to FrameLayout only if the delegate
 * calls parentApi.
 */
package com.lg.ads.open

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lg.ads.internal.api.ViewDelegateApi
import com.lg.ads.internal.service.AdsService
import com.lg.sdk.internal.dy.DynamicLoaderFactory

class LgAdsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Every method uses super@LgAdsLayout, so it skips the overrides below and reaches FrameLayout
     * directly. Without that qualifier, a delegate calling back would land in delegateApi again
     * and recurse until the stack overflows.
     */
    private val parentApi = object : ViewDelegateApi {
        override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) {
            super@LgAdsLayout.addView(view, index, params)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super@LgAdsLayout.onLayout(changed, l, t, r, b)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super@LgAdsLayout.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        override fun onDraw(canvas: Canvas) {
            super@LgAdsLayout.onDraw(canvas)
        }

        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            super@LgAdsLayout.setLayoutParams(params)
        }

        // Returns FrameLayout's own dispatch result, true when this view or a child consumed the
        // event, so the delegate can combine it with its own handling.
        override fun dispatchTouchEvent(event: MotionEvent) = super@LgAdsLayout.dispatchTouchEvent(event)

        override fun dispatchConfigurationChanged(newConfig: Configuration?) {
            super@LgAdsLayout.dispatchConfigurationChanged(newConfig)
        }

        override fun onConfigurationChanged(newConfig: Configuration?) {
            super@LgAdsLayout.onConfigurationChanged(newConfig)
        }

        override fun isShown() = super@LgAdsLayout.isShown()

        override fun setOnClickListener(l: OnClickListener?) {
            super@LgAdsLayout.setOnClickListener(l)
        }

        override fun removeView(view: View?) {
            super@LgAdsLayout.removeView(view)
        }

        override fun removeViewInLayout(view: View?) {
            super@LgAdsLayout.removeViewInLayout(view)
        }

        override fun removeViewsInLayout(start: Int, count: Int) {
            super@LgAdsLayout.removeViewsInLayout(start, count)
        }

        override fun removeViewAt(index: Int) {
            super@LgAdsLayout.removeViewAt(index)
        }

        override fun removeViews(start: Int, count: Int) {
            super@LgAdsLayout.removeViews(start, count)
        }

        override fun removeAllViews() {
            super@LgAdsLayout.removeAllViews()
        }

        override fun removeDetachedView(child: View?, animate: Boolean) {
            super@LgAdsLayout.removeDetachedView(child, animate)
        }

        override fun setId(id: Int) {
            super@LgAdsLayout.setId(id)
        }
    }

    /**
     * Built on first access, not at construction, so the loader and AdsService lookup happens the
     * first time any overridden method runs. The same delegate then serves every later call on
     * this view.
     */
    private val delegateApi by lazy {
        DynamicLoaderFactory.makeDynamicLoader(context)
            .getLGService(AdsService::class.java)
            .createViewDelegateApi(context, parentApi)
    }

    /**
     * Children, including those inflated from XML, reach the real child list only if the delegate
     * passes them on to parentApi.addView.
     */
    override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) = delegateApi.addView(view, index, params)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) =
        delegateApi.onLayout(changed, l, t, r, b)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        delegateApi.onMeasure(widthMeasureSpec, heightMeasureSpec)

    override fun onDraw(canvas: Canvas) = delegateApi.onDraw(canvas)

    override fun setLayoutParams(params: ViewGroup.LayoutParams) = delegateApi.setLayoutParams(params)

    /**
     * The Boolean the delegate returns is what the parent hierarchy treats as whether this view
     * consumed the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent) = delegateApi.dispatchTouchEvent(event)

    override fun dispatchConfigurationChanged(newConfig: Configuration?) =
        delegateApi.dispatchConfigurationChanged(newConfig)

    override fun onConfigurationChanged(newConfig: Configuration?) = delegateApi.onConfigurationChanged(newConfig)

    override fun isShown() = delegateApi.isShown()

    override fun setOnClickListener(l: OnClickListener?) = delegateApi.setOnClickListener(l)

    override fun removeView(view: View?) = delegateApi.removeView(view)

    override fun removeViewInLayout(view: View?) = delegateApi.removeViewInLayout(view)

    override fun removeViewsInLayout(start: Int, count: Int) = delegateApi.removeViewsInLayout(start, count)

    override fun removeViewAt(index: Int) = delegateApi.removeViewAt(index)

    override fun removeViews(start: Int, count: Int) = delegateApi.removeViews(start, count)

    override fun removeAllViews() = delegateApi.removeAllViews()

    override fun removeDetachedView(child: View?, animate: Boolean) = delegateApi.removeDetachedView(child, animate)

    /**
     * Even setId is routed, so an id set in code takes effect only if the delegate forwards it to
     * parentApi.
     */
    override fun setId(id: Int) = delegateApi.setId(id)

}
