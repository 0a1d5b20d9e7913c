package com.symero.spi.model

import android.os.Parcelable
import app.store.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * 幸运大抽奖个人信息
 */
@Entity
@Parcelize
data class LottoUserResultModel(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,

    @Expose
    @SerializedName("day")
    var day: String = "",

    @Expose
    @SerializedName("formatDay")
    var formatDay: String = "",

    @Expose
    @SerializedName("numbers")
    var numbers: List<Int>? = null,

    @Expose
    @SerializedName("resultTimestamp")
    var resultTimestamp: Long = 0,

    @Expose
    @SerializedName("resultIncome")
    var resultIncome: NodelInfo? = null,

    @Expose
    @SerializedName("resultNumber")
    var resultNumber: List<Int>? = null
): Parcelable, Identifiable
