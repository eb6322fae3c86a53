/*
 * Extends Ad with a show phase: check readiness, optionally build a show config, then show.
 */
package com.lg.ads.open

import android.content.Context

interface ShowAd : Ad {
    fun isAdReady(): Boolean
    fun createShowConfigBuilder(): ShowConfigBuilder
    fun showAd()

    interface ShowAdConfig
    interface ShowConfigBuilder {
        fun setContext(context: Context?): ShowConfigBuilder?
        fun withCustomParam(
            key: String,
            value: Any
        ): ShowConfigBuilder

        fun build(): ShowAdConfig
    }
}
