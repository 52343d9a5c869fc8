/*
 * Backs the pick dialog's grid with 24 cells that begin face-down and each reveal a random rune
 * when tapped, until pickNumber runes are revealed. The click listener in each view holder counts
 * picks in picketRunes, stores the drawn name in pickedNames by adapter position so rebinding
 * shows the right face, and runs the appear animation. When that animation ends it passes the
 * pick's order index to the PickCallback and, after the last one, calls PickEndCallback.
 */
package com.zennetro.odinrunedivination.pickrune;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;

public class PickRuneAdapter extends RecyclerView.Adapter<PickRuneAdapter.PickRuneVH> {

    private RunesArray runesArray;
    /**
     * picketRunes counts taps accepted so far and is raised on the tap itself, not when its
     * animation ends.
     */
    private int pickNumber, picketRunes = 0;
    /**
     * One slot per cell, matching the 24 items in getItemCount; null means the cell is still
     * face-down.
     */
    private String[] pickedNames = new String[24];
    private Drawable runeBackground;
    private PickDialog.PickCallback pickCallback;
    private PickEndCallback pickEndCallback;

    PickRuneAdapter(Context con, int number, PickDialog.PickCallback dialogCallback, PickEndCallback endCallback) {
        runesArray = new RunesArray(con);
        pickNumber = number;
        pickCallback = dialogCallback;
        pickEndCallback = endCallback;

        runeBackground = StylingHelper.getRuneBackgroundDrawable();
    }

    @NonNull
    @Override
    public PickRuneVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickRuneVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_pick_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PickRuneVH holder, int position) {
        holder.runeImage.setBackgroundDrawable(runeBackground);
        // pickedNames holds the name of the rune revealed at each position, so a rebound cell shows
        // its own face. Unrevealed cells show the question image.
        String picked = pickedNames[position];
        holder.runeImage.setTag(picked);
        if(picked != null) {
            holder.runeImage.setImageResource(StaticMembers.getImageResourceByName(holder.runeImage.getContext(),
                    picked));
        } else {
            holder.runeImage.setImageResource(R.drawable.question);
        }
        // Only face-down cells get a click listener, so a revealed cell reused by RecyclerView
        // cannot be picked again.
        holder.itemView.setOnClickListener(picked == null ? holder.clickListener : null);
    }

    @Override
    public int getItemCount() {
        return 24;
    }

    class PickRuneVH extends RecyclerView.ViewHolder  {

        ImageView runeImage;
        View.OnClickListener clickListener;

        PickRuneVH(@NonNull final View itemView) {
            super(itemView);
            this.runeImage = itemView.findViewById(R.id.pickDialogRuneImage);

            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Read before the increment, so picks are numbered from 0: with pickNumber 3
                    // the taps give 0, 1 and 2.
                    final int currentPick = picketRunes;

                    // Taps after the limit do nothing, including taps made while earlier
                    // animations are still running.
                    if(picketRunes >= pickNumber)
                        return;

                    picketRunes++;
                    final String name = runesArray.getRandom();
                    int position = getAdapterPosition();
                    // A holder with no position yet or being removed still reveals its rune, but
                    // the name is not stored for rebinding.
                    if(position != RecyclerView.NO_POSITION)
                        pickedNames[position] = name;
                    PocketHelpers.animateAppearPickDialog(v, new PocketHelpers.AppearCallback() {
                        @Override
                        public void onAppearAnimationStart() {
                            runeImage.setImageResource(StaticMembers.getImageResourceByName(v.getContext(), name));
                            runeImage.setTag(name);
                        }

                        @Override
                        public void onAppearAnimationEnd() {
                            // Without a PickCallback, picks are not reported and the end callback
                            // is never reached.
                            if(pickCallback != null) {
                                pickCallback.onRunePicked(currentPick, name);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    runeImage.setTransitionName("img" + currentPick);

                                // Fires when the last pick's animation ends; with pickNumber 3
                                // that is index 2, since 2 + 1 >= 3.
                                if(currentPick + 1 >= pickNumber) {
                                    pickEndCallback.onAllRunesPicked();
                                }
                            }
                        }
                    });
                    // Clears the listener at once so a second tap on this cell during its
                    // animation is ignored.
                    itemView.setOnClickListener(null);
                }
            };
            itemView.setOnClickListener(clickListener);
        }
    }

    public interface PickEndCallback {
        void onAllRunesPicked();
    }

}
