/*
 * Holds the thirteen rune positions of the person spread and tracks whether they are all filled.
 * It carries out the spread actions the activity forwards: fast pick, manual picking, tapping
 * single positions, clearing, saving, loading, sharing and building the description flow. The
 * order of the view array is the shared index for titles, the person_spread_flow strings, saved
 * rows and loaded lists, so position i means the same slot everywhere. Each path that completes a
 * spread goes through initClearInterface. That method sets isClear, swaps the button text and
 * writes a cache copy unless the runes came from a saved source.
 */
package com.zennetro.odinrunedivination.spreads.personspread;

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
import com.zennetro.odinrunedivination.pickrune.PocketDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.saveload.TitleInputDialog;
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog;
import com.zennetro.odinrunedivination.spreads.description.SpreadsDescriptionDialog;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.clear.ShowClearDialog;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.ArrayList;
import java.util.List;

class PersonSpreadHelper {
    private final ImageView runeOne;
    private final ImageView runeTwo;
    private final ImageView runeThree;
    private final ImageView runeFour;
    private final ImageView runeFive;
    private final ImageView runeSix;
    private final ImageView runeSeven;
    private final ImageView runeEight;
    private final ImageView runeNine;
    private final ImageView runeTen;
    private final ImageView runeEleven;
    private final ImageView runeTwelve;
    private final ImageView runeThirteen;
    private final Button buttonQ;
    private final Button buttonDescriptionFlow;
    /**
     * Positions in fixed order from one to thirteen; every loop, title lookup and database column
     * offset depends on this order.
     */
    private final ImageView[] imageViewArray;

    private final Intent intent;
    private final SQLiteMain db;
    RunesArray runesArray;
    /**
     * True once all positions hold runes. The activity reads it to allow AI interpretation and
     * saves it into instance state.
     */
    public Boolean isClear = false;
    /**
     * One-shot flag: set before filling from a saved source, and cleared by the next
     * initClearInterface, which then skips the cache write.
     */
    boolean isFromSaved = false;

    //array for runes description flow
    String[] titles;

    PersonSpreadHelper(View view) {
        runeOne = view.findViewById(R.id.personOne);
        runeTwo = view.findViewById(R.id.personTwo);
        runeThree = view.findViewById(R.id.personThird);
        runeFour = view.findViewById(R.id.personFour);
        runeFive = view.findViewById(R.id.personFive);
        runeSix = view.findViewById(R.id.personSix);
        runeSeven = view.findViewById(R.id.personSeven);
        runeEight = view.findViewById(R.id.personEight);
        runeNine = view.findViewById(R.id.personNine);
        runeTen = view.findViewById(R.id.personTen);
        runeEleven = view.findViewById(R.id.personEleven);
        runeTwelve = view.findViewById(R.id.personTwelve);
        runeThirteen = view.findViewById(R.id.personThirteen);

        buttonQ = view.findViewById(R.id.personButtonGuess);
        buttonDescriptionFlow = view.findViewById(R.id.personDescFlow);
        intent = new Intent(view.getContext(), DescriptionActivity.class);
        imageViewArray = new ImageView[]{
                runeOne,
                runeTwo,
                runeThree,
                runeFour,
                runeFive,
                runeSix,
                runeSeven,
                runeEight,
                runeNine,
                runeTen,
                runeEleven,
                runeTwelve,
                runeThirteen
        };
        // Every position shares imageListener. It appears later in the source, but Java runs field
        // initializers before the constructor body, so it is already set here.
        for (ImageView anImageViewArray : imageViewArray) {
            anImageViewArray.setOnClickListener(imageListener);
        }
        StylingHelper.setSavedColor(imageViewArray);

        db = SQLiteMain.getINSTANCE(view.getContext());
        titles = view.getContext().getResources().getStringArray(R.array.person_spread_flow);
        runesArray = new RunesArray(view.getContext());
    }
    ImageView[] getImageViewArray() {
        return imageViewArray;
    }

    void fillSpread(Button buttonQ, TextView textView, AppCompatActivity activity) {
        // When the spread is already filled, the same button opens the description flow instead of
        // drawing again.
        if (isClear) {
            showDescriptionFlow(activity);
        } else { //Поле чисто перед раскладом
            if (RunesArray.fastPick) {
                // Fast pick fills every position at once from a fresh RunesArray and leaves the
                // runesArray field untouched.
                PocketHelpers.setImagesToRunes(imageViewArray, new RunesArray(buttonQ.getContext()));
                initClearInterface(buttonQ);
            } else {
                // Manual picking: the dialog fills the views and calls back only once all are
                // picked, and the interface then switches to the filled state.
                new PocketDialog(buttonQ.getContext(), runesArray, imageViewArray, titles).attachOnAllPickedListener(() -> {
                    initClearInterface(buttonQ);
                    return null;
                }).show();
            }
        }
    }

    private void initClearInterface(Button button) {
        setClearText(button);
        isClear = true;
        buttonDescriptionFlow.setVisibility(View.VISIBLE);
        // Loads from history, saved spreads, imports or restored state set isFromSaved, so they
        // are not cached a second time. The flag is reset here so the next fresh draw is cached.
        if (!isFromSaved){
            db.savePersonSpreadCached(imageViewArray);
        } else {
            isFromSaved = false;
        }
    }

    private void initShowInterface(Button button) {
        setAnswerText(button);
        isClear = false;
        buttonDescriptionFlow.setVisibility(View.INVISIBLE);
    }


    void showSpreadDescription(Activity activity) {
        SpreadsDescriptionDialog.Companion.showFor(activity, SpreadTypes.PERSON);
    }

    void showDescriptionFlow(Activity activity) {
        FlowDescActivity.launchFlow(activity, getListForFlow(activity), activity.getString(R.string.person_start));
    }

    void clearSpread(Button button, TextView textView) {
        // The callback receives whether the user chose to clear. On false the flow opens instead,
        // so declining still leaves the user with the reading.
        new ShowClearDialog(button.getContext(), cleared -> {
            if (cleared) {
                clearRune(imageViewArray);
                initShowInterface(button);
                textView.setText(R.string.person_tip);
            } else {
                FlowDescActivity.launchFlow(button.getContext(), getListForFlow(button.getContext()), button.getContext().getString(R.string.person_start));
            }
            return null;
        });
    }

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A non-null tag marks a position that already holds a rune name.
            if (v.getTag() != null) {
                // While any position is still empty, tapping a placed rune opens only its own
                // description with the matching title. Once all are filled, the whole flow opens
                // at this view's index; for example, the fourth view opens the flow at index 3.
                if (ExtensionsKt.isNotFilled(imageViewArray)) { //проверка на заполнение расклада
                    DescriptionActivity.launch(v.getContext(), (String) v.getTag(),
                            titles[ExtensionsKt.BRIDGE_indexOf(imageViewArray, v)]);
                } else {
                    FlowDescActivity.launchFlow(
                            v.getContext(),
                            getListForFlow(v.getContext()),
                            ExtensionsKt.BRIDGE_indexOf(imageViewArray, v),
                            v.getContext().getString(R.string.person_start)
                    );
                }
            } else {

                // Tapping an empty position draws a random rune from runesArray. The tap that
                // fills the last empty slot switches the screen to the filled state.
                PocketHelpers.setImageToRune((ImageView) v, runesArray.getRandom());
                if (!ExtensionsKt.isNotFilled(imageViewArray)) {
                    initClearInterface(buttonQ);
                }
            }
        }
    };

    private void clearRune(ImageView[] runes) {
        for (ImageView rune : runes) {
            // Alpha is set to 0 and then animated to 1, so each reset position fades in.
            rune.setAlpha(0f);
            rune.animate().alpha(1.0f).start();
            rune.setImageResource(R.drawable.question);
            rune.setTag(null);
        }
        // A new RunesArray gives random draws a full set again after a reset. runes[0] needs a
        // non-empty array, which the thirteen-view array provides.
        runesArray = new RunesArray(runes[0].getContext());
    }

    private void setClearText(Button button) {
        button.setText(button.getContext().getString(R.string.description_flow));
    }

    private void setAnswerText(Button button) {
        button.setText(button.getContext().getString(R.string.Button));
    }

    private String[] getImagesFlowArray() {
        // Tags in view order; an empty position gives null in its slot.
        return new String[]{
                (String) runeOne.getTag(), (String) runeTwo.getTag(), (String) runeThree.getTag(),
                (String) runeFour.getTag(), (String) runeFive.getTag(), (String) runeSix.getTag(),
                (String) runeSeven.getTag(), (String) runeEight.getTag(), (String) runeNine.getTag(),
                (String) runeTen.getTag(), (String) runeEleven.getTag(), (String) runeTwelve.getTag(),
                (String) runeThirteen.getTag()
        };
    }

    void shareSpread(View viewContainer) {
        new ShareSpreadHelper(viewContainer, SpreadTypes.PERSON).share();
    }

    void saveSpread(final Context context, final View viewContainer) {
        // Saving is offered only for a filled spread; otherwise a toast is shown.
        if (isClear) {
            TitleInputDialog dialog = new TitleInputDialog(context, null, null);
            dialog.init().setPositiveCallback(title -> {
                // The id returned by the insert is passed to SpreadSavedDialog, which can also
                // offer sharing the spread as an image of the container.
                long spreadId = db.savePersonSpread(title, imageViewArray);
                new SpreadSavedDialog(context, spreadId, SpreadTypes.PERSON).setOnShareAsImage(() -> {
                    PersonSpreadHelper.this.shareSpread(viewContainer);
                    return null;
                }).show();

                return null;
            }).show();
        } else
            Toast.makeText(context, context.getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
    }

    void loadSpread(final Button button, View viewContainer) {
        final Context context = button.getContext();

        // The dialog opens only when the Person table has rows; with none, a toast is shown.
        if (db.isTableHasRows("Person")) {
            new LoadSpreadDialog(context, SpreadTypes.PERSON, true)
                    .init(item -> {
                                loadSpread(item, button);
                                return null;
                            }
                    ).setOnShareAsImage(item -> {
                        loadSpread(item, button);
                        shareSpread(viewContainer);
                        return null;
                    }
            ).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
        }
    }

    private void loadSpread(SQLiteDatabase database, Button button, Cursor cursor, int position) {
        // Marked as saved so initClearInterface below does not write the same spread back into the
        // cache.
        isFromSaved = true;
        cursor.moveToPosition(position);
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            // Rune names start at column 2 of the row, so position i reads column 2 + i: the first
            // view reads column 2 and the thirteenth reads column 14.
            String name = cursor.getString(2 + i);
            imageView.setImageResource(StaticMembers.getImageResourceByName(button.getContext(), name));
            imageView.setTag(name);
        }
        initClearInterface(button);
        // The cursor is closed here, after its row has been copied into the views.
        cursor.close();
    }

    void loadSpread(LoadSpreadItem item, Button button) {
        isFromSaved = true;
        List<String> data = item.getData();
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            // The list must hold at least thirteen names. A shorter one makes get throw before
            // initClearInterface runs, leaving the earlier positions already changed.
            String name = data.get(i);
            imageView.setImageResource(StaticMembers.getImageResourceByName(button.getContext(), name));
            imageView.setTag(name);
        }
        initClearInterface(button);
    }

    void showHistoryDialog(final Button button) {
        final SQLiteDatabase database = db.getReadableDatabase();
        // Lists rows of Person_cache with the newest id first; the chosen position is passed to
        // the cursor-based loadSpread, which reads that row.
        StaticMembers.getHistoryDialog(button.getContext(), database, "SELECT  * FROM Person_cache ORDER BY _id DESC", (cursor, position) -> loadSpread(database, button, cursor, position)).show();
    }

    List<FlowDescModel> getListForFlow(Context context) {
        List<FlowDescModel> list = new ArrayList<>();
        String[] images = getImagesFlowArray();
        // Reads the same string array as titles. It needs at least as many entries as there are
        // images, or the indexing below throws.
        String[] descriptions = context.getResources().getStringArray(R.array.person_spread_flow);
        for (int i = 0; i < images.length; i++) {
            // Each model pairs the position text with the rune name, which is null for an empty
            // position.
            list.add(new FlowDescModel(descriptions[i], images[i]));
        }
        return list;
    }


}
