/*
 * Static entry point of the SDK: every call goes to the process's dynamic loader, which is set up
 * with a config from createInitConfigBuilder and then answers server parameters and user consent.
 */
package com.lg.sdk.open

import android.app.Application
import android.content.Context
import com.lg.sdk.internal.dy.DynamicLoaderFactory

object LGSdk {

    @JvmStatic
    fun createInitConfigBuilder(context: Context): InitConfigBuilder {
        return DynamicLoaderFactory.makeDynamicLoader(context).createInitConfigBuilder(context)
    }

    @JvmStatic
    fun init(application: Application, config: InitConfig) {
        DynamicLoaderFactory.makeDynamicLoader(application).initialize(application, config)
    }

    /**
     * 读取广告服务端下发的参数，没有时返回null
     */
    @JvmStatic
    fun readServiceParam(context: Context, key: String): Any? {
        return DynamicLoaderFactory.makeDynamicLoader(context).readServiceParam(key)
    }

    @JvmStatic
    fun setUserConsentPrivacyPolicy(application: Application, consent: Boolean) {
        DynamicLoaderFactory.makeDynamicLoader(application).setUserDataConsent(consent)
    }

    interface InitConfig

    interface InitConfigBuilder {
        fun setAppId(appId: String): InitConfigBuilder
        fun setChannelId(channelId: String): InitConfigBuilder
        fun setProjectId(projectId: String): InitConfigBuilder
        fun setDebug(debug: Boolean): InitConfigBuilder
        fun build(): InitConfig
    }
}
