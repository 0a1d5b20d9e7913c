package com.symero.spi.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * today is required here: it is non-null and has no default.
 */
data class LeaderboardReq(
    @a_2  @c_2("today") var today: String
) : BaseReq()
