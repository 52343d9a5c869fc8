/*
 * Keeps the state of rune spreads in a Bundle so it survives recreation. Fixed spreads store each
 * slot's tag string under its index as the key ("0", "1", …), plus a filled flag. Restoring
 * reapplies the image and tag to every slot that has a saved name, then runs the filled callback.
 * Freestyle layouts are stored as a list of positions, rotations and rune names, and each entry is
 * passed back through a callback.
 */
package com.zennetro.odinrunedivination.utils

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray

object SaveStateHelper {
    private const val ARG_IS_FILLED = "is_spread_filled"
    private const val stateFreestyle = "stateFreestyle"

    fun saveState(bundle: Bundle, imageViews: Array<ImageView>, isFilled: Boolean) {
        // A null tag stores null under its key, so on restore that slot is skipped. For example,
        // an empty third slot writes "2" → null.
        imageViews.forEachIndexed { i: Int, imageView: ImageView -> bundle.putString(i.toString(), imageView.tag?.toString()) }
        bundle.putBoolean(ARG_IS_FILLED, isFilled)
    }

    fun restoreState(bundle: Bundle?, imageViews: Array<ImageView>, onFilled: () -> Unit) {
        if (bundle == null) return

        for (i in imageViews.indices) {
            val stringItemName: String? = bundle.getString(i.toString())
            if (stringItemName != null) {
                setImageIdentifier(imageViews[i], stringItemName)
                imageViews[i].tag = stringItemName
            }
        }

        // This runs only after every slot is restored. A missing key counts as not filled.
        if (bundle.getBoolean(ARG_IS_FILLED, false)) onFilled.invoke()
    }

    fun saveFreestyle(state: Bundle, runes: List<View>) {
        val listOfCoordinates: ArrayList<FreestyleCardStateModel> = ArrayList()
        // The rune name comes from the R.id.tagRune tag, not the plain tag. A non-String value
        // there is saved as null.
        runes.forEach { listOfCoordinates.add(FreestyleCardStateModel(it.x, it.y, it.rotation, it.getTag(R.id.tagRune) as? String)) }
        state.putParcelableArrayList(stateFreestyle, listOfCoordinates)
    }

    fun restoreFreestyle(bundle: Bundle?, onCard: (item: FreestyleCardStateModel) -> Unit) {
        if (bundle == null) return
        val cards: List<FreestyleCardStateModel>? = bundle.getParcelableArrayList(stateFreestyle)
        cards?.forEach { onCard.invoke(it) }
    }

    fun saveMySpreadState(bundle: Bundle, cards: List<View>, isFilled: Boolean) {
        // Unlike saveState, a tag that is not a String is saved as null rather than converted with
        // toString.
        cards.forEachIndexed { i: Int, v: View -> bundle.putString(i.toString(), v.tag as? String) }
        bundle.putBoolean(ARG_IS_FILLED, isFilled)
    }

    fun restoreStateMySpread(state: Bundle?, deck: RunesArray, cards: List<ImageView>, onFilled: () -> Unit) {
        if (state == null) return
        for (i in cards.indices) {
            val stringItemName: String? = state.getString(i.toString())
            if (stringItemName != null) {
                // Any exception is printed and the loop moves on to the next slot. If the failure
                // happens in removeDublicate, that slot's image and tag are already set.
                try {
                    setImageIdentifier(cards[i], stringItemName)
                    cards[i].tag = stringItemName
                    deck.removeDublicate(stringItemName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (state.getBoolean(ARG_IS_FILLED, false)) onFilled.invoke()
    }
}
