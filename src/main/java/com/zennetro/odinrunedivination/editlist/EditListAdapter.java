/*
 * Shows a filterable RecyclerView list that mixes rune entries with section titles, and opens
 * EditDescActivity when a rune entry is tapped. The adapter keeps two lists. dataCached is the
 * full list from swapData, and data is the list on screen. The Filter reads dataCached and
 * replaces data with the matches, and both holders read data by position. getItemViewType picks
 * the row kind from the item's class, and onCreateViewHolder and onBindViewHolder rely on that
 * choice when they pick and cast the holder.
 */
package com.zennetro.odinrunedivination.editlist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class EditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * List on screen; after swapData it is the same object as dataCached, and after filtering it
     * is a new list.
     */
    private List<EditListModelTemplate> data = new ArrayList<>();
    /**
     * Unfiltered source for the filter; only swapData assigns it.
     */
    private List<EditListModelTemplate> dataCached = new ArrayList<>();
    /**
     * getItemViewType returns one of these two codes, and onCreateViewHolder maps each code to its
     * holder.
     */
    private final int viewTypeRune = 1;
    private final int viewTypeTitle = 2;

    /**
     * Replaces the shown list and the unfiltered source list used by the filter.
     *
     * @param newData items to show
     */
    public void swapData(List<EditListModelTemplate> newData) {
        data = newData;
        // Both fields now point to one list object, so filtering starts from exactly what was
        // swapped in; filtering never changes this list because it builds a new one.
        dataCached = data;
        notifyDataSetChanged();
    }

    /**
     * @return the currently shown (possibly filtered) items
     */
    public List<EditListModelTemplate> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than viewTypeRune gets a title holder.
        if (viewType == viewTypeRune) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rune_grid_item, parent, false);
            return new EditListAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_list_title_item, parent, false);
            return new EditListAdapter.TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType, so the cast to TitleViewHolder is valid for
        // title positions.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        } else {
            ((TitleViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only EditListModel items count as runes; every other EditListModelTemplate, such as
        // EditListTitleModel, becomes a title row.
        if (data.get(position) instanceof EditListModel) {
            return viewTypeRune;
        } else {
            return viewTypeTitle;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                ArrayList<EditListModelTemplate> filteredList = new ArrayList<>();
                // An empty query or a single space restores the full list. Any other query keeps
                // items whose name contains it, ignoring case; for example, "FEH" keeps "Fehu".
                // Title items are tested by their own getRuneName text, so a title remains only if
                // that text matches.
                if (searchString.isEmpty() || searchString.equals(" ")) {
                    filteredList.addAll(dataCached);
                } else {
                    for (EditListModelTemplate item : dataCached) {
                        if (item.getRuneName().toLowerCase().contains(searchString.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs after performFiltering, and the cast holds because performFiltering always
                // stores an ArrayList in values.
                data = (ArrayList<EditListModelTemplate>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        View container;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.listRuneGridImage);
            textView = itemView.findViewById(R.id.listRuneGridText);
            container = itemView.findViewById(R.id.listRuneGridContainer);
        }

        void bind(int position) {
            // The cast holds because this holder is only created for positions whose item is an
            // EditListModel.
            EditListModel editListModel = (EditListModel) data.get(position);
            StylingHelper.setSavedColor(new ImageView[]{imageView});
            ExtensionsKt.setImageByRuneId(imageView, editListModel.getRuneImageInt());
            textView.setText(editListModel.getRuneName());
            // A new listener on each bind captures this row's model, so a recycled holder opens
            // the rune it currently shows.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), EditDescActivity.class);
                    // EditDescActivity receives the rune's image number under the key "rune_num".
                    intent.putExtra("rune_num", editListModel.getRuneImageInt());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.listRuneGridTitle);
        }

        void bind(int position) {
            EditListTitleModel editListTitleModel = (EditListTitleModel) data.get(position);
            textView.setText(editListTitleModel.getRuneName());
        }
    }
}
