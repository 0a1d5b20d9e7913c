package com.symero.spi.model

import qd.a_2
import qd.c_2

/**
 * today is required here: it is non-null and has no default.
 */
data class LeaderboardReq(
    @a_2  @c_2("today") var today: String
) : BaseReq()
