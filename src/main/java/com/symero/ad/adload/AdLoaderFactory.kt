/*
 * Builds an AdLoader for one ad item config; the activity argument may be null.
 */
package com.symero.ad.adload

import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig

interface AdLoaderFactory {
    @Throws(NullPointerException::class)
    fun createLoader(lifecycleOwner: KarmaBaseActivity?, adItemConfig: AdItemConfig): AdLoader
}
