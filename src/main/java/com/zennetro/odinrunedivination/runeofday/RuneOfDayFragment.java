/*
 * Shows one rune of the day with its image, name and description, plus share, edit and, for some
 * entries, delete actions. getInstance packs the image number, an id, the page title and a preset
 * type into the arguments, and the view reads them back when it is built. The id picks the delete
 * behaviour: -1 gives no delete button, -2 removes a preset rune by its type, and any other value
 * deletes that stored row and puts its image number back into the helper's runesArray. After
 * either delete the daily runes are refreshed and the activity's adapter reloads, which rebuilds
 * the pages. Returning from the description editor refills the text.
 */
package com.zennetro.odinrunedivination.runeofday;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.editlist.EditDescActivity;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.RunesDataHelper;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;

import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.HashMap;

public class RuneOfDayFragment extends Fragment {
    private static final String argDayName = "DAY_NAME";
    private static final String argPreTypeName = "PRE_POS_NAME";
    private static final String runeIdArgs = "RUNE_ID";
    private static final String runeImgArgs = "RUNE_IMG";
    /**
     * Appended to the current rune prefix to form the drawable name; also the key for the
     * description lookup and the editor.
     */
    private int runeImgInt;
    /**
     * Kept as a field because the share action and fillRuneDescription read or write it after
     * initViews.
     */
    private TextView runeName;

    public RuneOfDayFragment() {
        // Required empty public constructor
    }

    /**
     * preType matters only when runeId is -2; keeping everything in the arguments lets a recreated
     * fragment rebuild the same page.
     */
    public static RuneOfDayFragment getInstance(int rune, int runeId, String dayName, RuneOfDayAdapter adapter, int preType){
        Bundle args = new Bundle();
        args.putInt(runeImgArgs, rune);
        args.putInt(runeIdArgs, runeId);
        args.putString(argDayName, dayName);
        args.putInt(argPreTypeName, preType);
        RuneOfDayFragment fragment = new RuneOfDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Falls back to 0 when there are no arguments.
        runeImgInt = getArguments() != null ? getArguments().getInt(runeImgArgs, 0) : 0;

        return inflater.inflate(R.layout.flow_desc_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews(){
        if(getView() == null)
            return;
        View view = getView();
        ImageView runeImage = view.findViewById(R.id.imageOfRune);
        StylingHelper.setSavedColor(new ImageView[]{runeImage});
        runeName = view.findViewById(R.id.nameOfRune);
        // Resolves the drawable by name, prefix followed by the number; a name with no matching
        // drawable gives id 0.
        runeImage.setImageResource(view.getContext().getResources().getIdentifier(StylingHelper.getCurrentRunePrefix() + runeImgInt, "drawable", view.getContext().getPackageName()));

        View shareLayout = view.findViewById(R.id.shareLayout);
        shareLayout.setVisibility(View.VISIBLE);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the shown image together with the rune name and the page's day title.
                ShareSpreadHelper helper = new ShareSpreadHelper(runeImage, SpreadTypes.UNKNOWN);
                helper.isDayItem(runeName.getText().toString(), requireArguments().getString(argDayName)).share();
            }
        });

        View editLayout = view.findViewById(R.id.editLayout);
        // Opens the description editor for this rune; its result comes back through
        // onActivityResult.
        editLayout.setOnClickListener(v -> EditDescActivity.launch(this, runeImgInt, true));

        ImageButton delete = view.findViewById(R.id.deleteButton);
        // Ids other than -1 and -2 are database rows.
        if(getArguments() != null && getArguments().getInt(runeIdArgs, -1) != -1 && getArguments().getInt(runeIdArgs, -1) != -2) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("rdiv_", "CLICKED DELETE ON ***CREATED*** RUNE");

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StylingHelper.getAlertDialogTheme());
                    builder.setTitle(R.string.day_rune_delete);
                    builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the row first, then puts the image number back into
                            // runesArray and refreshes the daily runes, so the list that
                            // updateData reloads no longer holds this rune.
                            SQLiteMain.getINSTANCE(requireContext()).deleteDayRune(getArguments().getInt(runeIdArgs));
                            // The cast throws if this fragment is hosted by anything other than
                            // RuneOfDayActivity.
                            RuneOfDayAdapter adapter = ((RuneOfDayActivity)requireActivity()).getAdapter();
                            adapter.cardOfDayHelper.runesArray.putBack(runeImgInt);
                            RuneOfDayHelper.Companion.getInstance(requireActivity().getApplicationContext()).refreshDailyRunes(requireActivity().getApplicationContext());
                            adapter.updateData();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.create().show();
                }
            });
        }
        else if(getArguments() != null && getArguments().getInt(runeIdArgs, -1) == -2){
            // Read once, outside the listeners, and captured by the confirm handler.
            int preType = requireArguments().getInt(argPreTypeName, -1);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("rdiv_", "CLICKED DELETE ON ***PRE*** RUNE");
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StylingHelper.getAlertDialogTheme());
                    builder.setTitle(R.string.day_rune_delete);
                    builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("rdiv_", preType+"");
                            RuneOfDayAdapter adapter = ((RuneOfDayActivity)requireActivity()).getAdapter();
                                // Types 1 to 4 map to the money, work, love and health runes; any
                                // other type removes nothing, but the refresh and reload still
                                // run.
                                switch (preType){
                                    case 1:
                                        adapter.cardOfDayHelper.removeMoneyRune();
                                        break;
                                    case 2:
                                        adapter.cardOfDayHelper.removeWorkRune();
                                        break;
                                    case 3:
                                        adapter.cardOfDayHelper.removeLoveRune();
                                        break;
                                    case 4:
                                        adapter.cardOfDayHelper.removeHealthRune();
                                        break;
                                }
                                RuneOfDayHelper.Companion.getInstance(requireActivity().getApplicationContext()).refreshDailyRunes(requireActivity().getApplicationContext());
                            adapter.updateData();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.create().show();
                }
            });
        }
        // Runs last because it writes to runeName, which is assigned above.
        fillRuneDescription();

    }

    private void fillRuneDescription(){
        TextView runeDesc = requireView().findViewById(R.id.descriptionOfRune);
        // The map is read by the keys RUNE_DESC and RUNE_NAME; a missing key gives null and leaves
        // the text empty.
        HashMap<String, String> descAndName = RunesDataHelper.INSTANCE.getDescAndNameFor(requireContext(), runeImgInt);
        runeDesc.setText(descAndName.get("RUNE_DESC"));
        runeName.setText(descAndName.get("RUNE_NAME"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 737: request code used when launching the description editor
        if(requestCode == 737 && resultCode == Activity.RESULT_OK){
            // Refills description and name so changes made in the editor show at once.
            fillRuneDescription();
        }
    }
}
