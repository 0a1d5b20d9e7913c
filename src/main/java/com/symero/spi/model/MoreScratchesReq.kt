/*
 * Request body that sends ad ids as a nullable "adsIds" list, extending BaseReq.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreScratchesReq(
    @Expose
    @SerializedName("adsIds")
    var adsIds: List<String>?,
) : BaseReq()
