/*
 * Integer codes for the three pocket backgrounds, which StylingHelper maps to drawables, plus
 * default and dark background codes.
 */
package com.zennetro.odinrunedivination.utils;

public final class BackgroundConsts {
    public static final int POCKET_LINEN_BACKGROUND = 0;
    public static final int POCKET_WOOD_BACKGROUND = 1;
    public static final int POCKET_STAR_BACKGROUND = 2;

    public static int DEFAULT_BACKGROUND = 0;
    public static int DARK_BACKGROUND = 1;

}
