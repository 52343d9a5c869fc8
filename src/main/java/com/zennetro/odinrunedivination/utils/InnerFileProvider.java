/*
 * FileProvider subclass; PocketHelpers.shareSpread passes the static name to getUriForFile for the
 * cached share image.
 */
package com.zennetro.odinrunedivination.utils;

import androidx.core.content.FileProvider;

public class InnerFileProvider extends FileProvider {
    //authority for share rune
    public static String name = "com.zennetro.odinrunedivination.inner.file.provider";
}
