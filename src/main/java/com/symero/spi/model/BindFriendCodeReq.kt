package com.symero.spi.model

import serialization.ConfigField
import serialization.RemoteKey

data class BindFriendCodeReq(
    @ConfigField
    @RemoteKey("invitedLuckyCode")
    var invitedLuckyCode: String
) : BaseReq()
