/*
 * Internal splash contract whose load builder produces play configs, which playAd then consumes.
 */
package com.lg.ads.internal.api

import com.lg.ads.open.Ad
import com.lg.ads.open.SplashAd

interface SplashAdApi : Ad {
    fun playAd(config: SplashAd.SplashAdPlayConfig)
    override fun createLoadConfigBuilder(): SplashAd.SplashAdPlayConfigBuilder
}
