package com.symero.spi.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The answer to an uploaded image: where the server keeps it.
 */
@Parcelize
data class Content(
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
) : Parcelable
