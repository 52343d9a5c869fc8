/*
 * Backs the pick dialog's grid of 24 face-down rune slots and draws a random rune each time an
 * unrevealed slot is tapped, up to pickNumber taps. Each tap counts the pick, stores the drawn
 * name under the slot's position so rebinding keeps showing it, and starts the appear animation.
 * The image changes when that animation starts; when it ends, the PickCallback gets the pick order
 * and name. The end callback fires once the final pick's animation has finished, and only while a
 * PickCallback is attached.
 */
package com.zennetro.odinrunedivination.pickrune.old;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;

public class PickRuneAdapter extends RecyclerView.Adapter<PickRuneAdapter.PickRuneVH> {
    /**
     * Built per adapter from the context; getRandom supplies each drawn rune name.
     */
    private RunesArray runesArray;

    private int pickNumber;
    /**
     * Raised at tap time, before the animation, so taps beyond pickNumber are refused even while
     * earlier animations still run.
     */
    private int picketRunes = 0;
    /**
     * Indexed by adapter position, with the same length as getItemCount's 24; null means the slot
     * is still face down.
     */
    private String[] pickedNames = new String[24];
    private PickDialog.PickCallback pickCallback;
    private PickEndCallback pickEndCallback;

    private Drawable runeBackground;

    public interface PickEndCallback {
        void onAllRunesPicked();
    }

    PickRuneAdapter(Context context, int pick, PickDialog.PickCallback pickCallback, PickEndCallback pickEndCallback) {
        this.runesArray = new RunesArray(context);
        this.pickNumber = pick;
        this.pickCallback = pickCallback;
        this.pickEndCallback = pickEndCallback;
        runeBackground = StylingHelper.getRuneBackgroundDrawable();

    }

    @Override
    public PickRuneVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickRuneVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_pick_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PickRuneVH holder, int pos) {
        // pickedNames holds the rune revealed at each position, so a rebound view shows its own
        // position's rune, or the question mark.
        holder.runeImage.setBackgroundDrawable(runeBackground);
        String picked = pickedNames[pos];
        holder.runeImage.setTag(picked);
        if(picked != null){
            holder.runeImage.setImageResource(StaticMembers.getImageResourceByName(holder.runeImage.getContext(), picked));
        }
        else{
            holder.runeImage.setImageResource(R.drawable.question);
        }
        // Only face-down slots get the shared tap listener; revealed ones lose it, so they cannot
        // be drawn again.
        holder.itemView.setOnClickListener(picked == null ? holder.clickListener : null);
    }

    @Override
    public int getItemCount() {
        // Fixed at 24 slots, matching pickedNames' length.
        return 24;
    }


    class PickRuneVH extends RecyclerView.ViewHolder{
        ImageView runeImage;
        View.OnClickListener clickListener;

        PickRuneVH(View view) {
            super(view);
            runeImage = view.findViewById(R.id.pickDialogRuneImage);
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count before this tap, from 0, is the pick order reported later and used
                    // in the transition name.
                    int currentRune = picketRunes;
                    if(picketRunes >= pickNumber)
                        return;

                    picketRunes++;
                    String resName = runesArray.getRandom();
                    // A holder with no bound position reports NO_POSITION; the pick still counts
                    // but is not remembered for rebinding.
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION)
                        pickedNames[position] = resName;
                    PocketHelpers.animateAppearPickDialog(v, new PocketHelpers.AppearCallback() {
                        @Override
                        public void onAppearAnimationStart() {
                            runeImage.setImageResource(StaticMembers.getImageResourceByName(v.getContext(), resName));
                            runeImage.setTag(resName);
                        }

                        @Override
                        public void onAppearAnimationEnd() {
                            // Without a callback, neither the pick nor the end of picking is
                            // reported.
                            if(pickCallback != null) {
                                pickCallback.onRunePicked(currentRune, resName);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // Names the image img plus the pick order, e.g. img2 for the
                                    // third pick, for shared element transitions.
                                    runeImage.setTransitionName("img"+currentRune);
                                }
                                // With pickNumber 3, the pick with currentRune 2 is the last,
                                // since 2+1 >= 3 triggers the end callback.
                                if(currentRune+1 >= pickNumber){
                                    pickEndCallback.onAllRunesPicked();
                                }
                            }
                        }
                    });
                    // Clears the listener at once, so a second tap on the same slot during the
                    // animation draws nothing.
                    view.setOnClickListener(null);
                }
            };
            view.setOnClickListener(clickListener);
        }
    }

}
