/*
 * Supplies rows for a fixed menu list: each position gets its label from the given array and its
 * icon from a table of thirteen drawables at the same index. Rows are recycled through a
 * ViewHolder stored in the view's tag, and two monochrome icons are tinted black or white
 * according to the theme read when the adapter is built.
 */
package com.zennetro.odinrunedivination.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.BackgroundConsts;

public class CustomListAdapter extends ArrayAdapter<String> {

    private final String[] itemname;
    private int[] imagesIds;
    /**
     * Read once in the constructor, so a theme changed later shows only in an adapter built after
     * the change.
     */
    private int currentTheme;

    public CustomListAdapter(Activity context, String[] itemname) {
        super(context, R.layout.list_item, itemname);
        this.itemname = itemname;

        currentTheme = StylingHelper.getAppThemeInt();

        // Order matters: index p is the icon for itemname[p], so itemname may hold at most 13
        // entries, and a new menu entry needs its drawable added here at the same index.
        this.imagesIds = new int[]{R.drawable.start_one, R.drawable.start_three, R.drawable.start_four, R.drawable.start_five,
                R.drawable.start_chakra, R.drawable.start_rel, R.drawable.start_person, R.drawable.start_karma, R.drawable.start_money,
                R.drawable.icon_freestyle, R.drawable.start_desc, R.drawable.start_rf, R.drawable.start_privacy};
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // monochrome icons are tinted to match the current theme
        if (position == 10 || position == 12) {
            if (currentTheme == BackgroundConsts.DEFAULT_BACKGROUND)
                viewHolder.imageView.setColorFilter(Color.parseColor("#000000"));
            else viewHolder.imageView.setColorFilter(Color.WHITE);
        } else {
            // A recycled row keeps the filter set for an earlier position, so it is cleared for
            // every untinted one; a row reused from position 10 for position 3 would otherwise
            // stay tinted.
            viewHolder.imageView.setColorFilter(null);
        }

        viewHolder.textView.setText(itemname[position]);
        viewHolder.imageView.setImageResource(imagesIds[position]);

        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView textView;

        ViewHolder(final View view) {
            imageView = view.findViewById(R.id.image_list_item);
            textView = view.findViewById(R.id.textView_list_item);
        }
    }
}
