/*
 * Stand-in for the SDK core's ad configs (an ad service, not rebuilt here): one builder that is
 * also the config it builds, for every ad type. It keeps the listeners and the container; the
 * stand-in loads at once, so the timeout, context and custom parameters change nothing. Java, as
 * some builder interfaces repeat an inherited method with other nullability.
 */
package com.lg.sdk.internal.dy;

import android.content.Context;
import android.view.ViewGroup;

import com.lg.ads.open.Ad;
import com.lg.ads.open.BannerAd;
import com.lg.ads.open.InterstitialAd;
import com.lg.ads.open.NativeAd;
import com.lg.ads.open.RewardVideoAd;
import com.lg.ads.open.SplashAd;

public class StubAdConfig implements BannerAd.BannerAdLoadConfigBuilder, BannerAd.BannerAdLoadConfig,
        InterstitialAd.InterstitialAdLoadConfigBuilder, InterstitialAd.InterstitialAdLoadConfig,
        InterstitialAd.InterstitialAdShowConfigBuilder, InterstitialAd.InterstitialAdShowAdConfig,
        RewardVideoAd.RewardVideoAdLoadConfigBuilder, RewardVideoAd.RewardedVideoLoadAdConfig,
        RewardVideoAd.RewardedVideoAdShowConfigBuilder, RewardVideoAd.RewardedVideoShowAdConfig,
        SplashAd.SplashAdPlayConfigBuilder, SplashAd.SplashAdPlayConfig,
        NativeAd.NativeAdLoadConfigBuilder, NativeAd.NativeAdLoadConfig {
    Ad.AdLoadListener loadListener;
    Ad.AdListener showListener;
    ViewGroup container;

    @Override
    public StubAdConfig setAdLoadListener(Ad.AdLoadListener listener) {
        loadListener = listener;
        return this;
    }

    @Override
    public StubAdConfig setTimeout(long time) {
        return this;
    }

    @Override
    public StubAdConfig withCustomParam(String key, Object value) {
        return this;
    }

    @Override
    public StubAdConfig setContext(Context context) {
        return this;
    }

    @Override
    public StubAdConfig setAdContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    @Override
    public StubAdConfig setAdShowListener(BannerAd.BannerAdListener listener) {
        showListener = listener;
        return this;
    }

    @Override
    public StubAdConfig setAdShowListener(InterstitialAd.InterstitialAdListener listener) {
        showListener = listener;
        return this;
    }

    @Override
    public StubAdConfig setAdShowListener(RewardVideoAd.RewardVideoAdListener listener) {
        showListener = listener;
        return this;
    }

    @Override
    public StubAdConfig setAdShowListener(SplashAd.SplashAdListener listener) {
        showListener = listener;
        return this;
    }

    @Override
    public StubAdConfig build() {
        return this;
    }
}
