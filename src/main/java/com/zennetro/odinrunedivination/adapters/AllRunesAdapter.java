/*
 * Shows one list row per rune, pairing each name with the drawable at the same index of a parallel
 * id array; getView inflates a fresh all_runes_row view on every call and fills its text and image
 * from those two arrays.
 */
package com.zennetro.odinrunedivination.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetro.odinrunedivination.R;

public class AllRunesAdapter extends ArrayAdapter<String> {

    private Activity ctx;
    private int[] ids;
    private String[] names;

    /**
     * names and ids are parallel, so position p shows names[p] with ids[p]; the superclass takes
     * its row count from names, so ids needs at least as many entries.
     */
    public AllRunesAdapter(Activity ctx, String[] names, int[] ids) {
        super(ctx, R.layout.all_runes_row, names);
        this.ctx = ctx;
        this.ids = ids;
        this.names = names;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = ctx.getLayoutInflater();
        View rowView = layoutInflater.inflate(R.layout.all_runes_row, null, true);

        TextView title = rowView.findViewById(R.id.textView_all);
        ImageView image = rowView.findViewById(R.id.imageView_all);

        title.setText(names[position]);
        image.setImageResource(ids[position]);

        return rowView;
    }
}
