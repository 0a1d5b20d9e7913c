package com.symero.spi.model

import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import kotlinx.parcelize.Parcelize

/**
 * Ad placements per ad kind from the home data. The constructor follows the property order of
 * SchemaBuilder.defineAdsConfigModel, which ObjectBox uses to read a row back.
 */
@Entity
@Parcelize
data class AdsConfigModel(
    override var id: Long = 0,
    var all: List<AdItemConfig>? = null,
    var interstitial: List<AdItemConfig>? = null,
    var nativead: List<AdItemConfig>? = null,
    var banner: List<AdItemConfig>? = null,
    var offerWall: List<AdItemConfig>? = null,
    var fyber: List<AdItemConfig>? = null,
    var survey: List<AdItemConfig>? = null
) : Parcelable, Identifiable
