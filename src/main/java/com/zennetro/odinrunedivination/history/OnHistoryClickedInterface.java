/*
 * Click callback that receives a Cursor and an int type.
 */
package com.zennetro.odinrunedivination.history;

import android.database.Cursor;

public interface OnHistoryClickedInterface {
    void onItemClicked(Cursor cursor, int type);
}
