/*
 * A request body that sends one code under the JSON key invitedLuckyCode.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BindFriendCodeReq(
    @Expose
    @SerializedName("invitedLuckyCode")
    var invitedLuckyCode: String
) : BaseReq()
