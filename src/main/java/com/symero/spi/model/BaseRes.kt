/*
 * Holds a server reply as a status code, a message and an optional payload of type T, and isCodeOk
 * reports success when code is 0. Parceling writes only a marker int, so createFromParcel returns
 * an instance with code -1, an empty message and null data.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseRes<T: Parcelable?> : Parcelable {
    /**
     * 返回的状态码 0代表成功
     */
    @Expose
    @SerializedName("code")
    var code = -1

    /**
     * 返回的信息
     */
    @Expose
    @SerializedName("message")
    var message = ""

    @Expose
    @SerializedName("data")
    var data: T? = null

    fun isCodeOk(): Boolean {
        return code == 0;
    }

    /**
     * JvmName gives this getter its own JVM name, because the default name isCodeOk() would clash
     * with the function above.
     */
    val isCodeOk: Boolean @JvmName("codeOk") get() = isCodeOk()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1);
    }

    companion object CREATOR : Parcelable.Creator<BaseRes<*>> {
        override fun createFromParcel(parcel: Parcel): BaseRes<*> {
            parcel.readInt()
            return BaseRes<Parcelable>()
        }

        override fun newArray(size: Int): Array<BaseRes<*>?> {
            return arrayOfNulls(size)
        }
    }
}
