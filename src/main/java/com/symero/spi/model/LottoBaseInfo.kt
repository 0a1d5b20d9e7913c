package com.symero.spi.model

import android.os.Parcelable
import app.store.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * 幸运大抽奖活动基础信息
 */
@Entity
@Parcelize
data class LottoBaseInfo(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,

    @Expose
    @SerializedName("measures")
    var measures: List<NodelInfo>? = null,

    @Expose
    @SerializedName("nextRevealTimestamp")
    var nextRevealTimestamp: Long = 0,

    @Expose
    @SerializedName("nextRevealDay")
    var nextRevealDay: String = "",

    @Expose
    @SerializedName("nextRevealFormatDay")
    var nextRevealFormatDay: String = ""
): Parcelable, Identifiable
