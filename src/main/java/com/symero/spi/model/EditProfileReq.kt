package com.symero.spi.model

import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

/**
 * Each field is nullable and maps to the key named by its RemoteKey.
 */
data class EditProfileReq(
    @ConfigField
    @RemoteKey("name")
    var name: String? = null,
    @ConfigField
    @RemoteKey("avatar")
    var avatar: String? = null,
    @ConfigField
    @RemoteKey("phoneNumber")
    var phoneNumber: String? = null,
    @ConfigField
    @RemoteKey("email")
    var email: String? = null
) : BaseReq()
