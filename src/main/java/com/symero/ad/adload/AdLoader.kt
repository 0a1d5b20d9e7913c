/*
 * Contract for loading one ad from its item config inside a launch activity, as a suspending call
 * on the UI thread; close events go to the given closeHandler.
 */
package com.symero.ad.adload

import androidx.annotation.UiThread
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdLoadResult

interface AdLoader {

    @Throws(AdError2::class, NullPointerException::class, IllegalArgumentException::class)
    @UiThread
    suspend fun loadAd(
        adItemConfig: AdItemConfig, launchActivity: KarmaBaseActivity,
        customKeys: Set<Any>, closeHandler: AdCloseHandler,
    ): AdLoadResult
}
