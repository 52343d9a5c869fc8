/*
 * Pages through the saved runes of the day, one fragment per entry, plus a trailing page for
 * creating a new one while fewer than 24 exist. Entries come from RuneOfDayHelper's getAllRunes
 * and are reloaded by updateData; returning POSITION_NONE makes the pager rebuild every page after
 * a reload, so deletions show at once.
 */
package com.zennetro.odinrunedivination.runeofday;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennetro.odinrunedivination.R;

import java.util.List;

public class RuneOfDayAdapter extends FragmentStatePagerAdapter {
    List<DayRuneModel> list;
    String[] tabNames;
    private final String newDayRuneTitle;

    public RuneOfDayHelper cardOfDayHelper;

    public RuneOfDayAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Public so that fragments can reach the helper through the activity's adapter when they
        // delete runes.
        cardOfDayHelper = RuneOfDayHelper.Companion.getInstance(context);
        list = cardOfDayHelper.getAllRunes();
        tabNames = context.getResources().getStringArray(R.array.runes_of_day_titles);
        newDayRuneTitle = context.getString(R.string.new_day_rune);
    }

    public void updateData(){
        list = cardOfDayHelper.getAllRunes();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index past the list is the extra creation page that getCount adds.
        if(position > list.size()-1){
            return CreateRuneOfDay.Companion.getInstance(this);
        }
        int runeId = -1;
        int preType = -1;
        String runeName;
        // Saved entries carry their own id and title. Other entries past index 0 get id -2 and
        // their type, so the fragment can remove that preset rune; index 0 keeps -1 and shows no
        // delete button.
        if(list.get(position) instanceof SavedDayRuneModel){
            runeId = ((SavedDayRuneModel) list.get(position)).getRuneId();
            runeName = ((SavedDayRuneModel) list.get(position)).getRuneTitle();
        }
        else {
            if(position > 0){
                runeId = -2;
                preType = list.get(position).runeType;
            }
            runeName = tabNames[list.get(position).runeType];
        }
        return RuneOfDayFragment.getInstance(list.get(position).runeImgName, runeId, runeName, this, preType);
    }

    @Override
    public int getCount() {

        // For example, 5 runes give 6 pages; at 24 the creation page is left out.
        if(list.size() < 24)
            return list.size()+1;
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position > list.size()-1){
            return newDayRuneTitle;
        }
        if(list.get(position) instanceof SavedDayRuneModel){
            return ((SavedDayRuneModel) list.get(position)).getRuneTitle();
        }
        return tabNames[list.get(position).runeType];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
