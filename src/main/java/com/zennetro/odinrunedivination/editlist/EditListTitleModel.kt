package com.zennetro.odinrunedivination.editlist

/**
 * A list entry that carries a section title instead of a rune.
 */
class EditListTitleModel(name: String) : EditListModelTemplate(name)
