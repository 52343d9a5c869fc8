/*
 * Dialog fragment that shows a vertical list with dividers and snap scrolling, and defines the
 * table names and numeric type codes for each spread kind. onCreateView gets the SQLiteMain
 * instance before inflating the layout. onViewCreated then gives the RecyclerView its layout
 * manager, divider decoration and LinearSnapHelper. getLayoutByType maps a type code to a row
 * layout, using the same mapping as OldHistoryRecyclerAdapter.
 */
package com.zennetro.odinrunedivination.history.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;

public class OldHistoryDialog extends DialogFragment {

    private SQLiteMain db;
    /**
     * Table names, one for each spread kind; NORNS uses the three-rune table and KARMA the
     * reincarnation table.
     */
    public static class TABLE_NAME {
        public static final String ONE_RUNE = "OneRune_cache";
        public static final String NORNS = "ThreeRunesActivity_cache";
        public static final String FOUR_RUNES = "FourRunesActivity_cache";
        public static final String FIVE_RUNES = "FiveRunesActivity_cache";
        public static final String RELATIONSHIP = "Relationship_cache";
        public static final String FINANCE = "Finance_cache";
        public static final String CHAKRAS = "Chakras_cache";
        public static final String FREESTYLE = "Freestyle_cache";
        public static final String PERSON = "Person_cache";
        public static final String KARMA = "Reincarnation_cache";
    }

    /**
     * Codes 0 through 9 follow the same order as TABLE_NAME; OldHistoryRecyclerAdapter switches on
     * these codes to choose its row layout.
     */
    public static class SPREAD_TYPE {
        public static final int ONE_RUNE          = 0x0;
        public static final int NORNS             = 0x1;
        public static final int FOUR_RUNES        = 0x2;
        public static final int FIVE_RUNES        = 0x3;
        public static final int RELATIONSHIP      = 0x4;
        public static final int FINANCE           = 0x5;
        public static final int CHAKRAS           = 0x6;
        public static final int FREESTYLE         = 0x7;
        public static final int PERSON            = 0x8;
        public static final int KARMA             = 0x9;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The database reference is obtained here, before the view is inflated.
        db = SQLiteMain.getINSTANCE(requireContext());
        return inflater.inflate(R.layout.layout_history_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.historyRecyclerView);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);

        // LinearSnapHelper makes scrolling settle with the item nearest the center snapped into
        // place.
        final SnapHelper snapHelper = new LinearSnapHelper();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Example: code 3 (FIVE_RUNES) gives history_five. FINANCE (5), FREESTYLE (7) and any unknown
     * code have no case, so they keep the history_one default.
     */
    private int getLayoutByType(int type) {
        int resInt = R.layout.history_one;
        switch (type) {
            case SPREAD_TYPE.ONE_RUNE:
                resInt = R.layout.history_one;
                break;
            case SPREAD_TYPE.NORNS:
                resInt = R.layout.history_three;
                break;
            case SPREAD_TYPE.FOUR_RUNES:
                resInt = R.layout.history_four;
                break;
            case SPREAD_TYPE.FIVE_RUNES:
                resInt = R.layout.history_five;
                break;
            case SPREAD_TYPE.RELATIONSHIP:
                resInt = R.layout.history_relationship;
                break;
            case SPREAD_TYPE.CHAKRAS:
                resInt = R.layout.history_chakra;
                break;
            case SPREAD_TYPE.PERSON:
                resInt = R.layout.history_person;
                break;
            case SPREAD_TYPE.KARMA:
                resInt = R.layout.history_karma;
                break;
        }
        return resInt;
    }
}
