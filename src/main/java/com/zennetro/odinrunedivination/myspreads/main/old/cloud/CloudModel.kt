/*
 * Holds one cloud spread record. Every field is nullable with a null default, so an instance can
 * be built with no arguments.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

import com.zennetro.odinrunedivination.myspreads.MySpreadModel

data class CloudModel(
    var id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val lang: String? = null,
    val image: String? = null,
    val model: String? = null,
    var author: String? = null,
    var category: Int? = null,
    var spreadModel: MySpreadModel? = null
)
