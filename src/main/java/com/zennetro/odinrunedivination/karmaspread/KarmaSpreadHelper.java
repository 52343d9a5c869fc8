/*
 * Runs a nine-slot rune spread screen: it binds nine image slots from the given view, tags each
 * with its position, and uses one button to either fill the spread or clear it, depending on the
 * isClear flag. Filling uses random picks when RunesArray.fastPick is set, and a pick dialog that
 * reports runes by slot index otherwise. Both paths cache the result in the database. Each filled
 * slot keeps its rune name as a view tag, and the flow list, the click handlers and saving all
 * read that tag. Spreads can be saved under a title and restored from saved items or from the
 * cache history.
 */
package com.zennetro.odinrunedivination.karmaspread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.flow.FlowDescActivity;
import com.zennetro.odinrunedivination.flow.FlowDescModel;
import com.zennetro.odinrunedivination.history.OnHistoryClickedInterface;
import com.zennetro.odinrunedivination.pickrune.PickDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the view references and flags for one spread screen; the slot order in imageViewArray is
 * the index shared by the pick dialog, flow launch, saving and loading.
 */
class KarmaSpreadHelper {

    private Intent intent;
    private String[] positionDesc;
    private Button buttonDescriptionFlow;
    private ImageView runeOne, runeTwo, runeThree, runeFour, runeFive,
            runeSix, runeSeven, runeEight, runeNine;
    /**
     * Keyed tags must use resource ids as keys, because View.setTag(int, Object) rejects keys that
     * are not application resource ids.
     */
    private int TAG_IMAGE_STRING = R.id.rune_name;
    private int TAG_POSITION = R.id.rune_position;
    private SQLiteMain db;
    /**
     * True while the spread shows runes and the main button reads clear, so the next fillSpread
     * call clears instead of filling.
     */
    Boolean isClear = false;
    private Cursor cursor;
    private ImageView[] imageViewArray;

    /**
     * Position tags 0 to 8 match each view's index in imageViewArray and its entry in
     * positionDesc.
     */
    KarmaSpreadHelper(View view) {

        runeOne = view.findViewById(R.id.karmaOne);
        runeOne.setTag(TAG_POSITION, 0);
        runeTwo = view.findViewById(R.id.karmaTwo);
        runeTwo.setTag(TAG_POSITION, 1);
        runeThree = view.findViewById(R.id.karmaThree);
        runeThree.setTag(TAG_POSITION, 2);
        runeFour = view.findViewById(R.id.karmaFour);
        runeFour.setTag(TAG_POSITION, 3);
        runeFive = view.findViewById(R.id.karmaFive);
        runeFive.setTag(TAG_POSITION, 4);
        runeSix = view.findViewById(R.id.karmaSix);
        runeSix.setTag(TAG_POSITION, 5);
        runeSeven = view.findViewById(R.id.karmaSeven);
        runeSeven.setTag(TAG_POSITION, 6);
        runeEight = view.findViewById(R.id.karmaEight);
        runeEight.setTag(TAG_POSITION, 7);
        runeNine = view.findViewById(R.id.karmaNine);
        runeNine.setTag(TAG_POSITION, 8);

        // This order fixes the slot numbering, so slot 0 here is slot 0 in saved data and in the
        // flow list.
        imageViewArray = new ImageView[]{runeOne, runeTwo, runeThree,
                runeFour, runeFive, runeSix, runeSeven, runeEight, runeNine};
        StylingHelper.setSavedColor(imageViewArray);

        buttonDescriptionFlow = view.findViewById(R.id.karmaDescFlow);
        db = SQLiteMain.getINSTANCE(view.getContext());
        positionDesc = view.getContext().getResources().getStringArray(
                R.array.karma_spread_flow);
        // One intent is reused for every description launch, so each launch overwrites the
        // previous extras.
        intent = new Intent(view.getContext(), DescriptionActivity.class);
    }

    /**
     * Chooses among three actions: clear a filled spread, fill it at random, or open the pick
     * dialog. Only the first two update the button and tip right away; the dialog path updates
     * them once all runes are picked.
     */
    void fillSpread(final Button button, final TextView tip,
                    final AppCompatActivity activity) {
        if (isClear) {
            clearRune(imageViewArray);
            initShowInterface(button);
            tip.setText(R.string.karma_tip);
        } else if (RunesArray.fastPick) {
            setRunes(imageViewArray, button.getContext());
            initClearInterface(button);
            tip.setText(R.string.see_desc);
        } else {
            showPocketPickDialog(activity, button, tip);
        }
    }

    /**
     * Passes the button's on-screen y coordinate and the slot count (nine) to the dialog, which
     * then calls back with indexes into imageViewArray.
     */
    private void showPocketPickDialog(final AppCompatActivity activity,
                                      final Button button, final TextView tip) {
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        PickDialog pocketActivity =
                PickDialog.getInstance(imageViewArray.length, location[1]);
        pocketActivity.attachCallback(new PickDialog.PickCallback() {

            @Override
            public void onRunePicked(int index, String runeName) {
                ImageView imageView = imageViewArray[index];
                imageView.setImageResource(StaticMembers.getImageResourceByName
                        (imageView.getContext(), runeName));
                imageView.setTag(TAG_IMAGE_STRING, runeName);
                imageView.setTag(runeName);
                setOnImageClick(imageView);
            }

            @Override
            public void onAllRunesPicket() {
                initClearInterface(button);
                tip.setText(R.string.see_desc);
                // The cache is written only after the last pick, so a spread that is only partly
                // picked is not stored.
                db.saveReincarnationSpreadCached(imageViewArray);
            }
        });
        pocketActivity.show(activity.getSupportFragmentManager(), null);
    }

    private void initClearInterface(Button button) {
        setClearText(button);
        isClear = true;
        buttonDescriptionFlow.setVisibility(View.VISIBLE);
    }

    private void initShowInterface(Button button) {
        setAnswerText(button);
        isClear = false;
        buttonDescriptionFlow.setVisibility(View.INVISIBLE);
    }

    /**
     * Describes the spread as a whole rather than a single rune, using the shared intent.
     */
    void showSpreadDescription(Activity activity) {
        intent.putExtra("imageName", "reincarnation");
        intent.putExtra("head_text", activity.getString(R.string.karma_start));
        StaticMembers.startActivity(activity, intent);
    }

    /**
     * Pairs description i with the rune name in slot i. The karma_spread_flow array therefore
     * needs at least nine entries, and slots never filled contribute null names.
     */
    void showDescriptionFlow(Activity activity) {
        List<FlowDescModel> list = new ArrayList<>();
        String[] imageNames = getImagesFlowArray();
        String[] descriptions = activity.getResources().getStringArray(
                R.array.karma_spread_flow);
        for (int i = 0; i < imageNames.length; i++) {
            list.add(new FlowDescModel(descriptions[i], imageNames[i]));
        }
        Intent intent = new Intent(activity, FlowDescActivity.class);
        // The cast selects the Serializable overload of putExtra; ArrayList implements
        // Serializable.
        intent.putExtra("list", (Serializable) list);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Each slot fades in from transparent while showing the question drawable. setTag(null) resets
     * only the unkeyed tag, so the keyed rune name and position tags stay on the view.
     */
    private void clearRune(ImageView[] imageViewArray) {
        for (ImageView imageView : imageViewArray) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).start();
            imageView.setImageResource(R.drawable.question);
            imageView.setTag(null);
            imageView.setOnClickListener(null);
        }
    }

    /**
     * Draws one random rune per slot from a new RunesArray, fades each slot in, and caches the
     * whole spread once after the loop.
     */
    private void setRunes(ImageView[] imageViews, Context context) {
        RunesArray array = new RunesArray(context);
        for (ImageView imageView : imageViews) {
            String runeName = array.getRandom();
            imageView.setImageResource(StaticMembers.getImageResourceByName(
                    imageView.getContext(), runeName));
            imageView.setTag(TAG_IMAGE_STRING, runeName);
            imageView.setTag(runeName);
            setOnImageClick(imageView);
            PocketHelpers.animateAppear(imageView, null);
        }
        db.saveReincarnationSpreadCached(imageViews);
    }

    /**
     * Finds the clicked view's slot by identity in imageViewArray and opens the flow at that
     * index. The list is built at click time, so it reflects the current tags.
     */
    private void setOnImageClick(final ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < imageViewArray.length; i++) {
                    if (imageViewArray[i] == imageView) {
                        FlowDescActivity.launchFlow(v.getContext(), getListForFlow(v.getContext()), i);
                    }
                }
            }
        });
    }

    private void setClearText(Button button) {
        button.setText(button.getContext().getString(R.string.clear));
    }

    private void setAnswerText(Button button) {
        button.setText(button.getContext().getString(R.string.Button));
    }

    /**
     * Used by the load paths. Opens DescriptionActivity with the slot's rune name and its position
     * text, so a view tagged with position 4 gets positionDesc[4]. The cast unboxes the Integer
     * position tag set in the constructor.
     */
    private View.OnClickListener getOnImageClickListener(
            final ImageView imageView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra(
                        "imageName",
                        (String) imageView.getTag(TAG_IMAGE_STRING));
                intent.putExtra(
                        "head_text",
                        positionDesc[(int) imageView.getTag(TAG_POSITION)]);
                StaticMembers.startActivity(imageView.getContext(), intent);
            }
        };
    }

    /**
     * Reads the keyed rune names in slot order; any slot that has no keyed tag yields null.
     */
    private String[] getImagesFlowArray() {
        return new String[]{
                (String) runeOne.getTag(TAG_IMAGE_STRING),
                (String) runeTwo.getTag(TAG_IMAGE_STRING),
                (String) runeThree.getTag(TAG_IMAGE_STRING),
                (String) runeFour.getTag(TAG_IMAGE_STRING),
                (String) runeFive.getTag(TAG_IMAGE_STRING),
                (String) runeSix.getTag(TAG_IMAGE_STRING),
                (String) runeSeven.getTag(TAG_IMAGE_STRING),
                (String) runeEight.getTag(TAG_IMAGE_STRING),
                (String) runeNine.getTag(TAG_IMAGE_STRING),
        };
    }

    void shareSpread(View view) {
        new ShareSpreadHelper(view, SpreadTypes.REINCARNATION).share();
    }

    /**
     * Saving is allowed only while the spread is showing runes. The title dialog saves the nine
     * slots and shows the returned row id in a confirmation dialog.
     */
    void saveSpread(final Context context) {
        if (isClear) {
            new TitleInputDialog(context, null, null).init().setPositiveCallback(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String scopeString) {
                    long id = db.saveReincarnationSpread(scopeString, imageViewArray);
                    new SpreadSavedDialog(context, id, SpreadTypes.REINCARNATION).show();
                    // Returning null satisfies the Function1 Unit signature when called from Java.
                    return null;
                }
            }).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the load dialog only when the Reincarnation table has rows; otherwise it shows a
     * toast.
     */
    void loadSpread(final Button button) {
        Context context = button.getContext();
        if (db.isTableHasRows("Reincarnation")) {
            new LoadSpreadDialog(context, SpreadTypes.REINCARNATION, true).init(new Function1<LoadSpreadItem, Unit>() {
                @Override
                public Unit invoke(LoadSpreadItem item) {
                    loadSpread(item, button);
                    return null;
                }
            }).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restores the spread from the history row at the given position, then closes both the cursor
     * and the database handed in by showHistoryDialog.
     */
    private void loadSpread(final SQLiteDatabase database, final Button button,
                            Cursor cursor, int position) {
        cursor.moveToPosition(position);
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            // rune names are stored starting at column 2
            String name = cursor.getString(i + 2);
            imageView.setImageResource(StaticMembers.getImageResourceByName(
                    button.getContext(), name));
            imageView.setTag(TAG_IMAGE_STRING, name);
            imageView.setTag(name);
            imageView.setOnClickListener(getOnImageClickListener(imageView));
            // Runs on every pass of the loop; the repeated calls leave the same state as a single
            // call.
            initClearInterface(button);
        }
        cursor.close();
        database.close();
    }

    /**
     * Applies a saved item's names in slot order, so data needs at least nine entries or get(i)
     * throws.
     */
    void loadSpread(LoadSpreadItem item, final Button button) {
        List<String> data = item.getData();
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            String name = data.get(i);
            imageView.setImageResource(StaticMembers.getImageResourceByName(
                    button.getContext(), name));
            imageView.setTag(TAG_IMAGE_STRING, name);
            imageView.setTag(name);
            imageView.setOnClickListener(getOnImageClickListener(imageView));
            initClearInterface(button);
        }
    }

    /**
     * Lists cached spreads from newest to oldest. A click passes the same readable database to the
     * cursor overload of loadSpread, which closes it after loading.
     */
    void showHistoryDialog(final Button button) {
        final SQLiteDatabase dbCached = db.getReadableDatabase();
        StaticMembers.getHistoryDialog(button.getContext(), dbCached,
                "SELECT  * FROM Reincarnation_cache ORDER BY _id DESC",
                new OnHistoryClickedInterface() {
                    @Override
                    public void onItemClicked(Cursor cursor, int position) {
                        loadSpread(dbCached, button, cursor, position);
                    }
                }).show();
    }

    /**
     * Builds the same description and name pairs as showDescriptionFlow, but returns them for the
     * per-slot flow launch.
     */
    List<FlowDescModel> getListForFlow(Context context) {
        List<FlowDescModel> list = new ArrayList<>();
        String[] imageNames = getImagesFlowArray();
        String[] descriptions = context.getResources().getStringArray(
                R.array.karma_spread_flow);
        for (int i = 0; i < imageNames.length; i++) {
            list.add(new FlowDescModel(descriptions[i], imageNames[i]));
        }
        return list;
    }
}
