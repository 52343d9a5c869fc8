/*
 * Supplies two fixed, ordered lists of start-screen rows, each a layout resource wrapped in
 * StartScreenModel. getStartItems returns all 18 rows. getReadingTabItems returns 14 of the same
 * layouts in the same relative order, leaving out the description, quiz, stats and policy rows.
 * Nothing is cached or shared between calls.
 */
package com.zennetro.odinrunedivination.start.repository

import com.zennetro.odinrunedivination.R

object StartRepository {
    /**
     * Builds a new list on every call, so the object holds no state. Entries keep the order in
     * which they are added: for example, start_one_item is at index 0 and start_policy_item is at
     * index 17.
     */
    fun getStartItems(): List<StartScreenModel> {
        val list = mutableListOf<StartScreenModel>()
        list.apply {
            add(StartScreenModel(layoutId = R.layout.start_one_item))
            add(StartScreenModel(layoutId = R.layout.start_three_item))
            add(StartScreenModel(layoutId = R.layout.start_four_item))
            add(StartScreenModel(layoutId = R.layout.start_five_item))
            add(StartScreenModel(layoutId = R.layout.start_chakra_item))
            add(StartScreenModel(layoutId = R.layout.start_rel_item))
            add(StartScreenModel(layoutId = R.layout.start_person_item))
            add(StartScreenModel(layoutId = R.layout.start_karma_item))
            add(StartScreenModel(layoutId = R.layout.start_money_item))
            add(StartScreenModel(layoutId = R.layout.start_feelings_item))
            add(StartScreenModel(layoutId = R.layout.start_freestyle_item))
            add(StartScreenModel(layoutId = R.layout.start_myspreads_item))
            // This is the only entry with isDescriptionRow set, at index 12. Every other row keeps
            // the default of false.
            add(StartScreenModel(layoutId = R.layout.start_desc_item, isDescriptionRow = true))
            add(StartScreenModel(layoutId = R.layout.start_save_readings_item))
            add(StartScreenModel(layoutId = R.layout.start_quiz_item))
            add(StartScreenModel(layoutId = R.layout.start_stats_item))
            add(StartScreenModel(layoutId = R.layout.start_runic_formulas))
            add(StartScreenModel(layoutId = R.layout.start_policy_item))
        }
        return list
    }

    /**
     * Built the same way as getStartItems but without the description, quiz, stats and policy
     * rows, so no entry here has isDescriptionRow set.
     */
    fun getReadingTabItems(): List<StartScreenModel> {
        val list = mutableListOf<StartScreenModel>()
        list.apply {
            add(StartScreenModel(layoutId = R.layout.start_one_item))
            add(StartScreenModel(layoutId = R.layout.start_three_item))
            add(StartScreenModel(layoutId = R.layout.start_four_item))
            add(StartScreenModel(layoutId = R.layout.start_five_item))
            add(StartScreenModel(layoutId = R.layout.start_chakra_item))
            add(StartScreenModel(layoutId = R.layout.start_rel_item))
            add(StartScreenModel(layoutId = R.layout.start_person_item))
            add(StartScreenModel(layoutId = R.layout.start_karma_item))
            add(StartScreenModel(layoutId = R.layout.start_money_item))
            add(StartScreenModel(layoutId = R.layout.start_feelings_item))
            add(StartScreenModel(layoutId = R.layout.start_freestyle_item))
            add(StartScreenModel(layoutId = R.layout.start_myspreads_item))
            // Here it follows start_myspreads_item directly, while getStartItems places the
            // description row between the two.
            add(StartScreenModel(layoutId = R.layout.start_save_readings_item))
            add(StartScreenModel(layoutId = R.layout.start_runic_formulas))
        }
        return list
    }
}
