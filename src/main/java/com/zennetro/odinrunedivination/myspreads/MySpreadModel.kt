/*
 * Serializable user spread with a title, an optional description and preview path, its places and
 * its orientation. Width and height default to the screen size at construction time.
 */
package com.zennetro.odinrunedivination.myspreads

import android.content.res.Resources
import java.io.Serializable

data class MySpreadModel(
    var _id: Int?,
    var title: String,
    var description: String? = null,
    var items: List<MySpreadPlaceItem>,
    @JvmField var isPortrait: Boolean = true,
    var previewPath: String? = null,
    val width: Int = Resources.getSystem().displayMetrics.widthPixels,
    val height: Int = Resources.getSystem().displayMetrics.heightPixels
): Serializable
