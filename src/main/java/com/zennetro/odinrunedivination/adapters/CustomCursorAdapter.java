package com.zennetro.odinrunedivination.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.zennetro.odinrunedivination.databinding.DialogRowBinding;
import com.zennetro.odinrunedivination.db.DBdata;

/**
 * Lists the rows of a saved-readings cursor by their title (the Names column), one dialog_row
 * each, for the history dialogs.
 */
public class CustomCursorAdapter extends CursorAdapter {

    public CustomCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return DialogRowBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DialogRowBinding.bind(view).tv1.setText(cursor.getString(cursor.getColumnIndexOrThrow(DBdata.COLUM_NAME)));
    }
}
