package com.lg.ads.open

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 自渲染广告的根容器
 */
class LgNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
