/*
 * Holds a notification's image reference, action, title and body, stored as an ObjectBox entity
 * and converted by Gson, with id excluded. getBitmap prefers a picture decoded from the file at
 * imgPath. If there is none, it uses a bundled drawable chosen by action. reset copies the content
 * from another model into this one. The Parcel holds all six fields in constructor order.
 */
package com.symero.spi.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import app.store.Identifiable
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import io.objectbox.annotation.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class NotificationModel(
    @Expose(
        deserialize = false,
        serialize = false
    )
    override var id: Long = 0,
    @Expose
    @SerializedName("image")
    var image: String? = null,
    @Expose
    @SerializedName("action")
    var action: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("body")
    var body: String? = null,
    @Expose
    @SerializedName("imgPath")
    var imgPath: String? = null
) : Parcelable,Identifiable {

    /**
     * Decodes a bitmap on every call; nothing is cached between calls.
     */
    fun getBitmap(): Bitmap {
        return if (imgPath.isNullOrBlank()) {
            localBitmap(this)
        } else {
            // decodeFile returns null when the file is missing or can't be decoded, and the elvis
            // then falls back to the bundled picture.
            BitmapFactory.decodeFile(imgPath)?:localBitmap(this)
        }
    }

    /**
     * Copies only image, action, title and body. It leaves id and imgPath unchanged, so the stored
     * identity and any local image file stay as they were.
     */
    fun reset(model: NotificationModel) {
        this.image = model.image
        this.action = model.action
        this.title = model.title
        this.body = model.body
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(image)
        parcel.writeString(action)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imgPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val ACTION_HOME="home"
        // Bundled picture chosen by the notification's action
        private fun localBitmap(model: NotificationModel): Bitmap {
           // Matches the action exactly, with case counting. Null, ACTION_HOME or any other value
           // all get the scratch picture.
           return when(model.action){
               ACTION_ROULETTE-> BitmapFactory.decodeResource(
                   SymeRoApplication.appContext().resources,
                   R.drawable.pic_notification_roulette
               )
               ACTION_LOTTO-> BitmapFactory.decodeResource(
                   SymeRoApplication.appContext().resources,
                   R.drawable.pic_notification_lotto
               )
               else-> BitmapFactory.decodeResource(
                   SymeRoApplication.appContext().resources,
                   R.drawable.pic_notification_scratch
               )
            }
        }
        const val ACTION_ROULETTE="roulette"
        const val ACTION_LOTTO="lotto"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = object : Parcelable.Creator<NotificationModel> {
            // All five strings are nullable, so none is asserted. They must be read in the same
            // order in which writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): NotificationModel {
                return NotificationModel(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NotificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
