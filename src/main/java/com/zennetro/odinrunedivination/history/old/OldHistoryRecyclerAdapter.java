/*
 * Adapter whose rows all use one layout, chosen by the spread type code passed to the constructor,
 * using the OldHistoryDialog.SPREAD_TYPE codes. viewType is ignored, so every position gets the
 * same layout. The row count is fixed at 2.
 */
package com.zennetro.odinrunedivination.history.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;

public class OldHistoryRecyclerAdapter extends RecyclerView.Adapter<OldHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Spread code, fixed for the adapter's lifetime; it selects the layout for every row.
     */
    private int type;

    public OldHistoryRecyclerAdapter(Context context, int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Same mapping as OldHistoryDialog.getLayoutByType: code 8 inflates history_person, while
        // FINANCE, FREESTYLE and unknown codes fall to the default history_one.
        switch (type) {
            case OldHistoryDialog.SPREAD_TYPE.ONE_RUNE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_one, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.NORNS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_three, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.FOUR_RUNES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_four, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.FIVE_RUNES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_five, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.RELATIONSHIP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_relationship, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.CHAKRAS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_chakra, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.PERSON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_person, parent, false);
                break;
            case OldHistoryDialog.SPREAD_TYPE.KARMA:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_karma, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_one, parent, false);
                break;
        }

        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always reports two rows, whatever the type.
        return 2;
    }

    /**
     * Holder for one row; its constructor only passes the view to the base class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView rune1;
        ImageView rune2;
        ImageView rune3;
        ImageView rune4;
        ImageView rune5;
        ImageView rune6;
        ImageView rune7;
        ImageView rune8;
        ImageView rune9;
        ImageView rune10;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
