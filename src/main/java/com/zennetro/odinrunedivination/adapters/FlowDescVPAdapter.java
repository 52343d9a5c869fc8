/*
 * Feeds a ViewPager one page per FlowDescModel, building each page fragment from the model's
 * position title and rune image name, and reusing that title as the page label.
 */
package com.zennetro.odinrunedivination.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennetro.odinrunedivination.flow.FlowDescFragment;
import com.zennetro.odinrunedivination.flow.FlowDescModel;

import java.util.List;

public class FlowDescVPAdapter extends FragmentPagerAdapter {

    List<FlowDescModel> list;

    public FlowDescVPAdapter(@NonNull FragmentManager fm, List<FlowDescModel> list) {
        super(fm);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so getCount and this lookup follow whatever it holds;
        // FragmentPagerAdapter calls getItem only when it has no fragment kept for the position.
        FlowDescModel model = list.get(position);
        return FlowDescFragment.newInstance(model.getPositionTitle(), model.getRuneImageName());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getPositionTitle();
    }
}
