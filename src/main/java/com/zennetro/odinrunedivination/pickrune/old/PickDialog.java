/*
 * Shows a full-screen, non-cancelable dialog in which the user taps hidden runes until the
 * requested number has been drawn. Callers build it with getInstance, which can also take the
 * screen Y coordinate the reveal animation grows from, and attach a PickCallback before showing
 * it. onCreate reads the rune count from the arguments and hands it, with the callback, to
 * PickRuneAdapter. The adapter reports each pick straight to the callback; after the last one it
 * calls back into this dialog, which dismisses itself and then forwards onAllRunesPicket. On any
 * dismissal the host activity is told too, if it listens for dismisses.
 */
package com.zennetro.odinrunedivination.pickrune.old;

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
import androidx.annotation.RequiresApi;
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
     * Bundle keys for the number of runes to draw and the vertical centre of the circular reveal.
     */
    private static final String NUM_ARGS = "NUM_ARGS";
    private static final String Y_ARGS = "Y_ARGS";

    /**
     * Stays 0 when no arguments are set, and then the adapter refuses every tap, since picketRunes
     * 0 >= pickNumber 0.
     */
    private int runesNumber = 0;
    /**
     * Must be attached before the dialog is created, because onCreate copies this reference into
     * the adapter; a later attachCallback would not reach the adapter.
     */
    private PickCallback pickCallback;
    private PickRuneAdapter pickAdapter;


    /**
     * The Y position becomes the vertical centre of the reveal; the horizontal centre is always
     * the middle of the view.
     */
    public static PickDialog getInstance(int runesNum, int startYPos){
        PickDialog pickDialog = new PickDialog();
        Bundle args = new Bundle();
        args.putInt(NUM_ARGS, runesNum);
        args.putInt(Y_ARGS, startYPos);
        pickDialog.setArguments(args);
        return pickDialog;
    }


    /**
     * With no Y_ARGS, getInt falls back to getHeight()/2, so the reveal is centred on the view.
     */
    public static PickDialog getInstance(int runesNum){
        PickDialog pickDialog = new PickDialog();
        Bundle args = new Bundle();
        args.putInt(NUM_ARGS, runesNum);
        pickDialog.setArguments(args);
        return pickDialog;
    }

    /**
     * Returns this so the call can be chained onto getInstance before show.
     */
    public PickDialog attachCallback(PickCallback callback){
        pickCallback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps do not close the dialog; only the close button or
        // finishing all picks does.
        setCancelable(false);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Style and theme are set before super.onCreate, so the dialog built later in
        // onCreateDialog uses the dark or light pocket theme.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme;
        if(StylingHelper.isDarkThemeEnabled())
            theme = R.style.PocketDialogStyleDark;
        else
            theme = R.style.PocketDialogStyle;
        setStyle(style, theme);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            runesNumber = getArguments().getInt(NUM_ARGS, 0);
        }
        // The end callback dismisses first and then notifies pickCallback; the try keeps a dismiss
        // that throws, for example after state was saved, from stopping that notification.
        pickAdapter = new PickRuneAdapter(getContext(), runesNumber, pickCallback, () -> {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pickCallback.onAllRunesPicket();
        });
        // A dialog restored after its activity was recreated has no callback, so its picks would
        // reach nothing: it is closed, and the spread's button starts a new pick.
        if (pickCallback == null) dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pick_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The circular reveal API exists only from Lollipop, so older devices show the dialog
        // without the animation.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startCircularReveal(view);
        }
        view.findViewById(R.id.pickDialogContainer).setBackgroundResource(StylingHelper.getPocketBackgroundRes());
        TextView title = view.findViewById(R.id.pickDialogTitle);
        // One rune gets the singular title; any other count, 0 included, is formatted into the
        // plural string.
        if(runesNumber == 1)
            title.setText(R.string.pick_rune_from_the_pocket);
        else
            title.setText(getString(R.string.pick_runes_from_the_pocket, runesNumber));
        // Closing here skips onAllRunesPicket, so the caller learns only of picks already reported
        // through onRunePicked.
        view.findViewById(R.id.pickDialogClose).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.pickDialogRV);
        // A row-wrapping flexbox with even spacing lays the 24 rune slots out in rows that wrap to
        // the screen width.
        FlexboxLayoutManager flexboxLayout = new FlexboxLayoutManager(getContext());
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setJustifyContent(JustifyContent.SPACE_EVENLY);
        recyclerView.setLayoutManager(flexboxLayout);
        recyclerView.setAdapter(pickAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Set in onStart, when the dialog window exists, so the pocket fills the whole
                // screen instead of the default dialog width.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // Lets the host activity react to every dismissal, from the close button and from the end
        // of picking alike.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startCircularReveal(View container){
        // Waits for the first layout, because width and height are 0 before it and the radius
        // depends on them; the listener removes itself so the animation runs once.
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                // The radius is the view's diagonal, e.g. about 2203 for a 1080 by 1920 view, so
                // the circle reaches every corner wherever its centre lies inside the view.
                float finalRadius = (float) Math.sqrt(container.getWidth() * container.getWidth() + container.getHeight() * container.getHeight());
                Animator anim = ViewAnimationUtils.createCircularReveal(container, container.getWidth()/2, getArguments() != null ? getArguments().getInt(Y_ARGS, container.getHeight()/2) : container.getHeight()/2, 0, finalRadius);
                // The fade from 0.7 and the shrink from 1.05 run together with the reveal over 400
                // ms.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(container, View.ALPHA, 0.7f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, View.SCALE_Y, 1.05f, 1f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, View.SCALE_X, 1.05f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(400);
                set.setInterpolator(new AccelerateInterpolator());
                set.playTogether(anim, alpha, scaleY, scaleX);
                set.start();
            }
        });
    }

    /**
     * Runs the reveal in reverse: a circle with the larger side as its radius shrinks to zero
     * around the same centre, then the view is made transparent and the dialog dismissed.
     */
    private void startCircularHide(View container){
        float initialRadius = Math.max(container.getHeight(), container.getWidth());
        Animator hideAnim = ViewAnimationUtils.createCircularReveal(container, container.getWidth()/2, getArguments() != null ? getArguments().getInt(Y_ARGS, container.getHeight()/2) : container.getHeight()/2, initialRadius, 0)
                .setDuration(400);
        hideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.setAlpha(0);
                // A dismiss that throws is caught and printed, so the animation listener does not
                // crash.
                try {
                    dismiss();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnim.start();
    }

    /**
     * onRunePicked gets the pick's order, counted from 0, not the tapped slot; onAllRunesPicket
     * comes once, after the last pick, once dismiss has been requested.
     */
    public interface PickCallback{
        void onRunePicked(int runePosition, String RuneName);
        void onAllRunesPicket();
    }
}
