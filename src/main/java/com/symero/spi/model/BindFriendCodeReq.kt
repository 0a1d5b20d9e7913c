package com.symero.spi.model

import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

data class BindFriendCodeReq(
    @ConfigField
    @RemoteKey("invitedLuckyCode")
    var invitedLuckyCode: String
) : BaseReq()
