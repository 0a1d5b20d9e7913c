/*
 * Maps a JSON object whose "games" array holds tokens of three optional strings through Gson, and
 * lets it travel in a Parcel. The outer model frames the list with a presence flag and a size,
 * while each Token writes and reads its own name, title and content inline in the same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokensModel(
        @Expose @SerializedName("games") var games: List<Token>? = null
): Parcelable {

    data class Token(
            @Expose @SerializedName("name") var name: String? = null,
            @Expose @SerializedName("title") var title: String? = null,
            @Expose @SerializedName("content") var content: String? = null
    ): Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * This must keep the constructor's order of name, title, content; since all three are
         * strings, a mismatch would swap fields without any error.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Token> {
            override fun createFromParcel(parcel: Parcel): Token {
                return Token(parcel)
            }

            override fun newArray(size: Int): Array<Token?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The list is stored as a presence flag, then its size and its items.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Example: ints 1, 2 followed by two tokens' strings rebuild a two-item list; a
                // lone 0 gives null, and 1, 0 gives an empty list.
                ArrayList<Token>(size).apply {
                    for (i in 0 until size) {
                        add(Token.CREATOR.createFromParcel(parcel))
                    }
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the mutable property.
        val games = games
        if (games == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(games.size)
            for (token in games) {
                // Tokens carry no per-item null marker, so every list element must be non-null.
                token.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokensModel> {
        override fun createFromParcel(parcel: Parcel): TokensModel {
            return TokensModel(parcel)
        }

        override fun newArray(size: Int): Array<TokensModel?> {
            return arrayOfNulls(size)
        }
    }
}
