/*
 * Shows a full-screen, non-cancelable dialog with a grid of 24 face-down runes and lets the user
 * reveal a set number of them. A caller builds it with getInstance, then attaches a PickCallback
 * with attachCallback before the dialog is created, because onCreate hands that callback to the
 * PickRuneAdapter it builds. The adapter reports each revealed rune straight to the callback and,
 * after the last one, calls back here so the dialog dismisses itself and then calls
 * onAllRunesPicket. When the view appears, a circular reveal grows from the horizontal centre at
 * the height passed as y, or at mid-height when none was given.
 */
package com.zennetro.odinrunedivination.pickrune;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class PickDialog extends DialogFragment {

    /**
     * Bundle keys for the number of runes to pick and the y coordinate the reveal circle grows
     * from.
     */
    private static final String NUM_ARGS = "NUM_ARGS";
    private static final String Y_ARGS = "Y_ARGS";

    private int runesNumber = 0;
    private PickRuneAdapter pickAdapter;

    /**
     * Variant for callers that know where the reveal should start; y is in the dialog view's own
     * pixel coordinates, since startCircularReveal uses it directly as the circle's centre.
     */
    public static PickDialog getInstance(int runesNum, int y) {
        PickDialog dialog = new PickDialog();

        Bundle args = new Bundle();
        args.putInt(NUM_ARGS, runesNum);
        args.putInt(Y_ARGS, y);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Stores no y, so both reveal and hide fall back to the centre of the view's height.
     */
    public static PickDialog getInstance(int runesNum) {
        PickDialog dialog = new PickDialog();

        Bundle args = new Bundle();
        args.putInt(NUM_ARGS, runesNum);
        dialog.setArguments(args);

        return dialog;
    }

    private PickCallback pickCallback;

    /**
     * Returns this so the call can be chained onto getInstance; it must come before onCreate,
     * which reads pickCallback.
     */
    public PickDialog attachCallback(PickCallback cb) { this.pickCallback = cb; return this; }

    //dialog config
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back and outside taps do not close the dialog; only the close button, the end of picking
        // or dismiss calls do.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The style is chosen in onCreate so it is already set when onCreateDialog later builds
        // the dialog.
        if(StylingHelper.isDarkThemeEnabled())
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PocketDialogStyleDark);
        else
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PocketDialogStyle);

        super.onCreate(savedInstanceState);
        // Without arguments runesNumber stays 0.
        if(getArguments() != null)
            runesNumber = getArguments().getInt(NUM_ARGS, 0);

        // The adapter is created once per fragment instance and keeps the picks, so a recreated
        // view shows the same revealed cells.
        pickAdapter = new PickRuneAdapter(getContext(), runesNumber, pickCallback, new PickRuneAdapter.PickEndCallback() {
            @Override
            public void onAllRunesPicked() {
                // dismiss can throw if the fragment's state is already saved; the exception is
                // only printed, so the caller is still told that picking finished.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pickCallback.onAllRunesPicket();
            }
        });
        // A dialog restored after its activity was recreated has no callback, so its picks would
        // reach nothing: it is closed, and the spread's button starts a new pick.
        if (pickCallback == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pick_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The circular reveal API exists only from Lollipop; older devices show the dialog without
        // that animation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            startCircularReveal(view);

        view.findViewById(R.id.pickDialogContainer).setBackgroundResource(StylingHelper.getPocketBackgroundRes());

        TextView title = view.findViewById(R.id.pickDialogTitle);
        // One rune uses its own string; any other count is formatted into the plural one, e.g. 3
        // gives the text with 3 filled in.
        if(runesNumber == 1)
            title.setText(R.string.pick_rune_from_the_pocket);
        else
            title.setText(getString(R.string.pick_runes_from_the_pocket, runesNumber));

        view.findViewById(R.id.pickDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView pickRV = view.findViewById(R.id.pickDialogRV);
        // Flexbox rows with space-evenly place the 24 cells in wrapped rows with equal gaps,
        // however many fit per line.
        FlexboxLayoutManager rvLayoutManager = new FlexboxLayoutManager(getContext());
        rvLayoutManager.setFlexDirection(FlexDirection.ROW);
        rvLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        pickRV.setLayoutManager(rvLayoutManager);
        pickRV.setAdapter(pickAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Stretches the dialog window to the whole screen so the rune grid and the reveal
                // circle cover it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Maps a spread size to its string array: 3, 4, 5, 7, 9, 10 and 13 each have one; any other
     * size, or a detached fragment, gets 13 empty strings.
     */
    private String[] getDescByRunesNumber(int number) {
        if(getContext() == null)
            return new String[] {"", "", "", "", "", "", "", "", "", "", "", "", ""};

        if(number == 3)
            return getContext().getResources().getStringArray(R.array.three_runes_flow);
        else if(number == 4)
            return getContext().getResources().getStringArray(R.array.four_runes_flow);
        else if(number == 5)
            return getContext().getResources().getStringArray(R.array.five_runes_flow);
        else if(number == 7)
            return getContext().getResources().getStringArray(R.array.chakra_runes_flow);
        else if(number == 10)
            return getContext().getResources().getStringArray(R.array.relationships_runes_flow);
        else if(number == 13)
            return getContext().getResources().getStringArray(R.array.person_spread_flow);
        else if(number == 9)
            return getContext().getResources().getStringArray(R.array.karma_spread_flow);

        return new String[] {"", "", "", "", "", "", "", "", "", "", "", "", ""};
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Lets the host activity hear about the dismissal when it implements OnDismissListener,
        // whichever way the dialog was closed.
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    private void startCircularReveal(final View view) {
        // The view has zero size until its first layout, so the animation waits for it and removes
        // the listener at once so it runs only one time.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                // The radius is the view's diagonal, e.g. 1080 by 1920 gives about 2203, so the
                // circle covers every corner wherever its centre lies.
                float radius = (float) Math.sqrt(Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2));

                int yArg;
                if(getArguments() != null)
                    yArg = getArguments().getInt(Y_ARGS, view.getHeight() / 2);
                else
                    yArg = view.getHeight() / 2;

                Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, yArg,
                        0, radius);

                // Runs alongside the reveal for 400 ms: alpha rises from 0.7 and scale shrinks
                // from 1.05 to 1.
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1);
                ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1f);
                ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1f);

                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(400);
                animSet.setInterpolator(new AccelerateInterpolator());
                animSet.playTogether(anim, alphaAnimation, scaleYAnimation, scaleXAnimation);
                animSet.start();
            }
        });
    }

    private void startCircularHide(final View view) {
        // Starts from the longer side and shrinks the circle to 0 around the same centre the
        // reveal used.
        float radius = Math.max(view.getHeight(), view.getWidth());

        int yArg;
        if(getArguments() != null)
            yArg = getArguments().getInt(Y_ARGS, view.getHeight() / 2);
        else
            yArg = view.getHeight() / 2;

        Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, yArg, radius, 0);
        anim.setDuration(400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Alpha 0 keeps the view from showing again at full size after the clip ends and
                // before the dialog is gone.
                view.setAlpha(0);
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    /**
     * onRunePicked receives the pick's order index, starting at 0, and the rune's resource name;
     * onAllRunesPicket follows the last pick.
     */
    public interface PickCallback {
        void onRunePicked(int index, String resName);
        void onAllRunesPicket();
    }

}
