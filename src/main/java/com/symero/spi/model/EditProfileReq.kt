package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and maps to the key named by its SerializedName.
 */
data class EditProfileReq(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @Expose
    @SerializedName("email")
    var email: String? = null
) : BaseReq()
