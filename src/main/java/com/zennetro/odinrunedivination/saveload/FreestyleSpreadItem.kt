/*
 * Describes a saved freestyle spread, with an id, a title and its placed cards, carried through a
 * Parcel by its own CREATOR. It passes an empty string list up to LoadSpreadItem, so the parent
 * still works out the date from the title but holds no data entries.
 */
package com.zennetro.odinrunedivination.saveload

import android.os.Parcel
import android.os.Parcelable

data class FreestyleSpreadItem(
    val itemId: Int,
    val itemTitle: String,
    val freestyleRunes: List<FreestyleItem>
) : LoadSpreadItem(itemId, itemTitle, emptyList()) {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        List(parcel.readInt()) { FreestyleItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeString(itemTitle)
        // Size followed by the items, without per-item null markers
        parcel.writeInt(freestyleRunes.size)
        for (item in freestyleRunes) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FreestyleSpreadItem> {
        override fun createFromParcel(parcel: Parcel): FreestyleSpreadItem {
            return FreestyleSpreadItem(parcel)
        }

        override fun newArray(size: Int): Array<FreestyleSpreadItem?> {
            return arrayOfNulls(size)
        }
    }
}
