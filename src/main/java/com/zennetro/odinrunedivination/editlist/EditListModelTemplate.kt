/*
 * Base type for every list entry, holding a name; it is Serializable.
 */
package com.zennetro.odinrunedivination.editlist

import java.io.Serializable

abstract class EditListModelTemplate(val runeName: String) : Serializable
