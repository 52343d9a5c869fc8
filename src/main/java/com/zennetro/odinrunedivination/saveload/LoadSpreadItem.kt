/*
 * Describes a saved spread with an id, a title and a list of strings, carried through a Parcel.
 * Each time one is built, including when it is rebuilt from a Parcel, it works out the date in
 * milliseconds from the title. The date itself is never written to the Parcel.
 */
package com.zennetro.odinrunedivination.saveload

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

open class LoadSpreadItem(
    val id: Int,
    val title: String,
    val data: List<String>
) : Parcelable {
    var date = 0L

    init {
        // Takes the date from the first word of the title, in dd.MM.yyyy form
        try {
            // When the first word has three dot-separated numbers, it reads them as day, month and
            // year in that order. If there are fewer than three parts, this line throws and the
            // date stays 0.
            val dateTime = title.split(" ")[0].split(".")
            val day  = dateTime[0].toIntOrNull()
            val month = dateTime[1].toIntOrNull()
            val year = dateTime[2].toIntOrNull()

            // Starts from the current moment, so the time of day keeps its present value, and so
            // does any part that is not a number.
            val calendar = Calendar.getInstance()
            day?.let { calendar.set(Calendar.DATE, it) }
            // Calendar counts months from zero, so one is subtracted.
            month?.let { calendar.set(Calendar.MONTH, it - 1) }
            year?.let { calendar.set(Calendar.YEAR, it) }

            date = calendar.timeInMillis
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadSpreadItem> {
        override fun createFromParcel(parcel: Parcel): LoadSpreadItem {
            return LoadSpreadItem(parcel)
        }

        override fun newArray(size: Int): Array<LoadSpreadItem?> {
            return arrayOfNulls(size)
        }
    }
}
