/*
 * Service that creates an auto ads api of the requested interface type.
 */
package com.lg.autoAds

import com.lg.sdk.open.Service

interface AutoAdsService : Service {
    fun <T : AutoAdsApi> createAutoAdsApi(clazz: Class<T>): T
}
