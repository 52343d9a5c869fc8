/*
 * Holds one card placed in a freestyle layout: its name, its x and y position and its rotation. It
 * turns that card into an Android Parcel and back. The Parcel constructor must read the fields in
 * the same order writeToParcel writes them: the string first, then three floats.
 */
package com.zennetro.odinrunedivination.saveload

import android.os.Parcel
import android.os.Parcelable

data class FreestyleItem(
    val card: String,
    val posX: Float,
    val posY: Float,
    val rotation: Float
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(card)
        parcel.writeFloat(posX)
        parcel.writeFloat(posY)
        parcel.writeFloat(rotation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreestyleItem> {
        override fun createFromParcel(parcel: Parcel): FreestyleItem {
            return FreestyleItem(parcel)
        }

        override fun newArray(size: Int): Array<FreestyleItem?> {
            return arrayOfNulls(size)
        }
    }
}
