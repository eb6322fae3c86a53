/*
 * Describes one native ad's material: text, image URLs, bitmaps and ready-made views that a caller
 * can read, and a render step that binds views into a container. A caller creates a PrepareInfo,
 * sets the views it owns, and then passes it to render with the target view group and a listener.
 */
package com.lg.ads.open

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

interface NativeMaterialData {
    fun valid(): Boolean

    fun getAdLogo(): Bitmap?
    fun getAdLogoView(): View?
    fun getDesc(): String?
    fun getIconImageUrl(): String?
    fun getIconView(): View?
    fun getTitle(): String?
    fun getMediaUrl(): List<String>
    fun getMediaView(): View?
    fun getCloseImage(): Bitmap?
    fun getCloseView(): View?

    fun getCtaText(): String?
    fun getCtaView(): View?

    fun createRenderPrepareInfoContainer(): PrepareInfo

    fun render(
        lgNativeView: LgNativeView,
        viewGroup: ViewGroup,
        prepareInfo: PrepareInfo?,
        listener: NativeAd.NativeAdListener
    )

    /**
     * Builder-style holder in which every setter returns a PrepareInfo, so the calls can be
     * chained before render.
     */
    interface PrepareInfo {
        fun setAdLogoView(adLogoView: View?): PrepareInfo
        fun setMediaView(mediaView: View?): PrepareInfo
        fun setIconView(iconView: View?): PrepareInfo
        fun setTitleView(titleView: View?): PrepareInfo
        fun setDescView(descView: View?): PrepareInfo
        fun setCloseView(closeView: View?): PrepareInfo
        fun setCtaView(ctaView: View?): PrepareInfo
        fun setClickViewList(clickViewList: List<View?>?): PrepareInfo
    }
}
