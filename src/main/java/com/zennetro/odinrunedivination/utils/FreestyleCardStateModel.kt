package com.zennetro.odinrunedivination.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Primarily I want only to save the rune which was added by user from library:
 * its position (x,y) & rotation & rune name at the moment.
 * */
data class FreestyleCardStateModel(
    val x: Float, val y: Float, val rotation: Float, val imageRes: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: x, y, rotation, imageRes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(rotation)
        dest.writeString(imageRes)
    }
    companion object CREATOR : Parcelable.Creator<FreestyleCardStateModel> {
        /**
         * imageRes may be null, because writeString and readString both carry null.
         */
        override fun createFromParcel(parcel: Parcel) = FreestyleCardStateModel(
            parcel.readFloat(), // x
            parcel.readFloat(), // y
            parcel.readFloat(), // rotation
            parcel.readString() // ImageRes
        )
        override fun newArray(size: Int): Array<FreestyleCardStateModel?> {
            return Array(size) { null }
        }
    }
}
