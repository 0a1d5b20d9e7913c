/*
 * Request body holding one required today string, exposed to Gson.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeaderboardReq(
    @Expose  @SerializedName("today") var today: String
) : BaseReq()
