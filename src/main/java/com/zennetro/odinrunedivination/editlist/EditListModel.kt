/*
 * Builds the rune lists used by the edit list code. Each entry pairs a name from a string-array
 * resource with an integer image index, and title entries mark section breaks. Both builders check
 * RunesArray.onlyUpper, which decides whether the reversed runes are included.
 */
package com.zennetro.odinrunedivination.editlist

import android.content.Context
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray

class EditListModel(runeName: String,
                    val runeImageInt: Int) : EditListModelTemplate(runeName) {
    companion object {
        /**
         * Entries are added in this order: 24 upright runes, then, unless onlyUpper is set, an
         * optional title and 15 reversed runes, then a closing title. With onlyUpper false and
         * isForList false this gives 24+1+15+1 = 41 entries, with isForList true 40, and with
         * onlyUpper true 25.
         */
        fun generateEditListRunes(context: Context, isForList: Boolean = false): List<EditListModelTemplate> {
            val list = mutableListOf<EditListModelTemplate>()
            val names = context.resources.getStringArray(R.array.runes_screen_titles)
            // image indexes in the order of the upright names, then of the reversed ones
            val imgInts = intArrayOf(1, 24, 22, 10, 5, 16, 13, 3, 14, 20, 7, 15,
                2, 9, 18, 11, 6, 19, 4, 21, 17, 23, 12, 8)
            val reversedImgInt = intArrayOf(34, 33, 32, 26, 37, 27, 35, 25, 29, 39, 30, 36,
                31, 28, 38)

            var index = 0
            for (imgInt in imgInts) {
                // The index moves on with each image, so names[i] is paired with imgInts[i].
                list.add(EditListModel(names[index++], imgInt))
            }
            if (!RunesArray.onlyUpper) {
                if (!isForList) list.add(EditListTitleModel(context.getString(R.string.stats_reversed)))
                // This index shadows the outer one and restarts at 24, because the reversed names
                // follow the upright ones in the same array; names therefore needs at least 39
                // items.
                var index = 24
                for (imgInt in reversedImgInt) {
                    list.add(EditListModel(names[index++], imgInt))
                }
            }
            // This title is appended in every case, so the list always ends with a title entry.
            list.add(EditListTitleModel(context.getString(R.string.runes_quiz)))
            return list
        }

        /**
         * The name array drives the loop, so indexArr must be at least as long as nameArr; it has
         * 28 entries when onlyUpper is set and 40 otherwise.
         */
        fun generateRunesForChoose(context: Context): List<EditListModel> {
            val result = mutableListOf<EditListModel>()
            val indexArr: IntArray
            val nameArr: Array<String>
            if (RunesArray.onlyUpper) {
                indexArr = intArrayOf(18, 10, 19, 12, 4, 2, 1, 13, 14, 23, 7, 15, 16,
                    17, 21, 20, 8, 9, 5, 11, 6, 22, 24, 3, 0,
                    29, 26, 30)
                nameArr = context.resources.getStringArray(R.array.title_of_rune_wo_reversed)
            } else {
                indexArr = intArrayOf(18, 29, 10, 26, 19, 30, 12, 4, 36, 2, 1, 34,
                    13, 14, 23, 7, 15, 16, 27, 17, 28, 21, 31, 20,
                    8, 38, 9, 25, 5, 37, 11, 6, 39, 22, 32, 24,
                    33, 3, 35, 0)
                nameArr = context.resources.getStringArray(R.array.title_of_rune)
            }
            var index = 0
            for (name in nameArr) {
                result.add(EditListModel(name, indexArr[index++]))
            }
            return result
        }
    }
}
