// Stand-in for the mrudultora colour picker (a small dialog written for this app); not the library's code.
package com.mrudultora.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * A colour dialog: a grid of swatches (the default colour first), a preview of the chosen one, and
 * OK / Cancel. OK hands the chosen colour to {@link OnPickColorListener#onColorPicked}; Cancel (or
 * closing the dialog) calls {@link OnPickColorListener#onCancel}.
 */
public class ColorPickerPopUp {
    private static final int[] SWATCHES = {
            Color.BLACK, Color.WHITE, Color.GRAY, 0xFF795548, 0xFFF44336, 0xFFFF9800,
            0xFFFFEB3B, 0xFF8BC34A, 0xFF4CAF50, 0xFF009688, 0xFF03A9F4, 0xFF3F51B5,
            0xFF9C27B0, 0xFFE91E63, 0xFFFFD700, 0xFFC0C0C0,
    };

    private final Context context;
    private String title;
    private String positiveText;
    private String negativeText;
    private boolean showAlpha = true;
    private int defaultColor = Color.BLACK;
    private OnPickColorListener listener;
    private AlertDialog dialog;
    private int chosen;

    public ColorPickerPopUp(Context context) {
        this.context = context;
        positiveText = context.getString(android.R.string.ok);
        negativeText = context.getString(android.R.string.cancel);
    }

    public ColorPickerPopUp setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    /** Without alpha, every picked colour is opaque. */
    public ColorPickerPopUp setShowAlpha(boolean showAlpha) {
        this.showAlpha = showAlpha;
        return this;
    }

    public ColorPickerPopUp setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public ColorPickerPopUp setNegativeButtonText(String text) {
        negativeText = text;
        return this;
    }

    /** The colour chosen when the dialog opens; it is also the first swatch. */
    public ColorPickerPopUp setDefaultColor(int color) {
        defaultColor = color;
        return this;
    }

    public ColorPickerPopUp setOnPickColorListener(OnPickColorListener listener) {
        this.listener = listener;
        return this;
    }

    /** The dialog, once {@link #show} has built it. */
    public AlertDialog getDialog() {
        return dialog;
    }

    /** Builds and shows the dialog. */
    public void show() {
        float d = context.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * d);
        int gap = Math.round(4 * d);
        chosen = opaqueIfNoAlpha(defaultColor);

        View preview = new View(context);
        preview.setBackground(swatch(chosen, d));
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        previewParams.setMargins(gap, gap, gap, gap * 2);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        int[] colours = new int[SWATCHES.length + 1];
        colours[0] = chosen;
        System.arraycopy(SWATCHES, 0, colours, 1, SWATCHES.length);
        for (int colour : colours) {
            View cell = new View(context);
            cell.setBackground(swatch(colour, d));
            cell.setOnClickListener(v -> {
                chosen = colour;
                preview.setBackground(swatch(chosen, d));
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(gap, gap, gap, gap);
            grid.addView(cell, params);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(gap * 4, gap * 4, gap * 4, 0);
        root.addView(preview, previewParams);
        root.addView(grid);

        boolean[] picked = {false};
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setPositiveButton(positiveText, (dlg, which) -> {
                    picked[0] = true;
                    if (listener != null) listener.onColorPicked(chosen);
                })
                .setNegativeButton(negativeText, null)
                .create();
        dialog.setOnDismissListener(dlg -> {
            if (!picked[0] && listener != null) listener.onCancel();
        });
        dialog.show();
    }

    private int opaqueIfNoAlpha(int colour) {
        return showAlpha ? colour : colour | 0xFF000000;
    }

    /** A rounded square of the colour with a thin grey edge, so white shows on white. */
    private static GradientDrawable swatch(int colour, float d) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colour);
        drawable.setCornerRadius(6 * d);
        drawable.setStroke(Math.max(1, Math.round(d)), Color.GRAY);
        return drawable;
    }

    /** Told the outcome of the dialog. */
    public interface OnPickColorListener {
        void onColorPicked(int color);

        void onCancel();
    }
}
