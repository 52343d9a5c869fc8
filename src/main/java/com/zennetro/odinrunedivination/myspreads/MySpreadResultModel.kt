/*
 * Short summary of a spread: its id, title and orientation.
 */
package com.zennetro.odinrunedivination.myspreads

data class MySpreadResultModel(
    var id: Int,
    var title: String,
    var isPortrait: Boolean
)
