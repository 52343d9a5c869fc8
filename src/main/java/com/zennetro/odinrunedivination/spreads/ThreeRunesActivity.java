/*
 * Runs a three-rune divination screen with three image slots, center, left and right, that are
 * filled all at once when fast pick is on, through a pocket dialog, or one tap per empty slot.
 * Each slot keeps its rune name as its view tag, and saving, sharing, state restore, the flow list
 * and the AI request all read the spread from those tags. Filling a spread sets isFirstTap to
 * false, shows the flow button and caches the runes in the database. Saved rows, history, imported
 * files and share-as-image all load a spread through loadSpread(LoadSpreadItem). Back and Up show
 * an interstitial ad, and the ad's close callback finishes the screen.
 */
package com.zennetro.odinrunedivination.spreads;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.flow.FlowDescActivity;
import com.zennetro.odinrunedivination.flow.FlowDescModel;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.pickrune.PocketDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.saveload.TitleInputDialog;
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper;
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog;
import com.zennetro.odinrunedivination.spreads.description.SpreadsDescriptionDialog;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.SaveStateHelper;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.clear.ShowClearDialog;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;
import com.zennetro.odinrunedivination.utils.spread_intro.SpreadIntroDialog;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements OnDismissListener so that any dialog reporting its dismissal to this activity
 * re-enables the main button.
 */
public class ThreeRunesActivity extends AppCompatActivity implements DialogInterface.OnDismissListener{

    ImageView imageRuneCenter;
    ImageView imageRuneLeft;
    ImageView imageRuneRight;
    TextView showDesc;

    SQLiteMain mDbHelper;

    Button buttonMain;
    Button buttonQ;
    Button buttonFlowDesc;

    Intent descriptionIntent;

    String imageSrc;

    ImageView[] imageViews;

    Random rand = new Random();
    /**
     * True while no spread is on screen; false after a fill or a load. Save and AI interpretation
     * are refused while it is true, and it decides whether the main button draws runes or opens
     * the flow.
     */
    boolean isFirstTap = true;

    /**
     * Position titles, indexed in the same order as imageViews (center, left, right);
     * getListForFlow and imageListener both index this array by slot position, so it needs at
     * least three entries in that order.
     */
    String[] titles;

    LinearLayout mainLayout;

    AdHelper adHelper;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. A null result leaves the current spread unchanged.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(),
            new ActivityResultCallback<LoadSpreadItem>() {
                @Override
                public void onActivityResult(LoadSpreadItem result) {
                    if (result != null) {
                        loadSpread(result);
                    }
                }
            });

    /**
     * Pool used by the pocket dialog and by tapping empty slots; clearSpread replaces it with a
     * new instance for the next spread.
     */
    RunesArray runesArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_runes);
        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();
        // onBackPressed never calls super, so this callback is the path by which the screen closes
        // once the ad is done.
        adHelper.setOnClose(() -> {
            finish();
            return null;
        });

        StaticMembers.initActionBar(getSupportActionBar());

        imageRuneCenter = (ImageView) findViewById(R.id.imageRuneCenter);
        imageRuneRight = (ImageView) findViewById(R.id.imageRuneRight);
        imageRuneLeft = (ImageView) findViewById(R.id.imageRuneLeft);

        // This order fixes the slot index used for titles and the flow list: 0 is center, 1 is
        // left, 2 is right.
        imageViews = new ImageView[]{imageRuneCenter, imageRuneLeft, imageRuneRight};
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(imageListener);
        }

        StylingHelper.setSavedColor(imageViews);

        showDesc = (TextView)findViewById(R.id.show_desc);
        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonMain.setOnClickListener(pocketClickListener);

        buttonQ = (Button)findViewById(R.id.buttonQ);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        buttonFlowDesc = (Button) findViewById(R.id.buttonDescriptionFlow);

        // Both buttons share one listener, which branches on the view id.
        buttonQ.setOnClickListener(pocketClickListener);


        descriptionIntent = new Intent(this, DescriptionActivity.class);

        mDbHelper = SQLiteMain.getINSTANCE(this);

        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's callback gets true to clear the spread and false to open the flow
                // description for the current three runes.
                new ShowClearDialog(ThreeRunesActivity.this, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (aBoolean) {
                            clearSpread();
                        } else {
                            FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(),
                                    getString(R.string.three_runes));
                        }
                        return null;
                    }
                });
            }
        });

        titles = getResources().getStringArray(R.array.three_runes_flow);

        runesArray = new RunesArray(this);

        // The callback puts the screen back in the filled state with saveToDb false, so a restore
        // after recreation does not cache the same spread again.
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, imageViews,
                () -> {
                    onSpreadFilled(false);
                    return null;
                });

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.THREE);
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, mainLayout);
    }

    int randomImage(int arg) {
        int result = rand.nextInt(arg);
        imageSrc = "img" + result;
        return result;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, so an unknown tag gives a slot with
     * no image.
     */
    int imageResource(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    int getDrawableByName(String s){
        return getResources().getIdentifier(s, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving is offered only for a filled spread; the row id returned by
                // saveNornsSpread is passed to the saved dialog so it can refer to that row.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null, null).init()
                            .setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String s) {
                                    long l = mDbHelper.saveNornsSpread(s, getCV());
                                    new SpreadSavedDialog(ThreeRunesActivity.this, l, SpreadTypes.THREE)
                                            .setOnShareAsImage(() -> {
                                                new ShareSpreadHelper(mainLayout, SpreadTypes.THREE)
                                                        .share();
                                                return null;
                                            })
                                            .show();
                                    return null;
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_data_to),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_load:
                // The load dialog opens only when the saved-spread table has rows; otherwise a
                // toast says nothing is saved.
                if (mDbHelper.isTableHasRows("ThreeRunesActivity")) {
                    new LoadSpreadDialog(this, SpreadTypes.THREE, true).init(new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem item) {
                                    loadSpread(item);
                                    return null;
                                }
                            })
                            .setOnShareAsImage(sharedItem -> {
                                // The item is loaded first so the layout shows that spread when
                                // ShareSpreadHelper captures it.
                                loadSpread(sharedItem);
                                new ShareSpreadHelper(mainLayout, SpreadTypes.THREE).share();
                                return null;
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_runes_saved),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.history:
                historyRequest.launch(SpreadTypes.THREE);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Request code 737 is matched in onActivityResult to handle the chosen file as an
                // imported spread.
                startActivityForResult(intent, 737);
                return true;
            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.THREE).share();
                return true;
            case R.id.aiInterpretation:
                // AI interpretation needs all three tags, so an empty spread gets an alert
                // instead.
                if (!isFirstTap) {
                    NewRequestInterpretationDialog.Companion.
                            getInstance(null, getListForFlow()).show(this);
                } else {
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Column order differs from slot order: Rune is center, Rune2 is right and Rune3 is left.
     * loadSpread(LoadSpreadItem) reads data indices 0, 1, 2 into center, right, left, matching
     * this mapping.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) imageRuneCenter.getTag());
        cv.put("Rune2", (String) imageRuneRight.getTag());
        cv.put("Rune3", (String) imageRuneLeft.getTag());
        return cv;
    }

    private void loadSpread(SQLiteDatabase db, Cursor cursor, int itemIndex) {
        cursor.moveToPosition(itemIndex);

        imageRuneCenter.setImageResource(imageResource(cursor.getString(2)));
        imageRuneCenter.setTag(cursor.getString(2));
        imageRuneCenter.setOnClickListener(imageListener);

        imageRuneRight.setImageResource(imageResource(cursor.getString(3)));
        imageRuneRight.setTag(cursor.getString(3));
        imageRuneRight.setOnClickListener(imageListener);


        imageRuneLeft.setImageResource(imageResource(cursor.getString(4)));
        imageRuneLeft.setTag(cursor.getString(4));
        imageRuneLeft.setOnClickListener(imageListener);

        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);

        buttonFlowDesc.setVisibility(View.VISIBLE);
        isFirstTap = false;

        cursor.close();
    }

    /**
     * Expects at least three entries in item.getData(); fewer makes tags.get throw. The click
     * listener is attached again and onSpreadFilled(false) is called, so a loaded spread is shown
     * as filled but not cached again.
     */
    private void loadSpread(LoadSpreadItem item) {
        List<String> tags = item.getData();
        imageRuneCenter.setImageResource(imageResource(tags.get(0)));
        imageRuneCenter.setTag(tags.get(0));
        imageRuneCenter.setOnClickListener(imageListener);

        imageRuneRight.setImageResource(imageResource(tags.get(1)));
        imageRuneRight.setTag(tags.get(1));
        imageRuneRight.setOnClickListener(imageListener);

        imageRuneLeft.setImageResource(imageResource(tags.get(2)));
        imageRuneLeft.setTag(tags.get(2));
        imageRuneLeft.setOnClickListener(imageListener);

        onSpreadFilled(false);
    }

    /**
     * saveToDb is true only for spreads drawn on this screen (fast pick, pocket dialog, tapping
     * the last empty slot), so restored or loaded spreads are not stored as new cached rows.
     */
    private void onSpreadFilled(boolean saveToDb) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.description_flow);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        if (saveToDb) {
            mDbHelper.saveNornsSpreadCached(getCV());
        }
    }

    /**
     * Returns the screen to its empty state: slots cleared, main button back to its draw label,
     * flow button hidden, isFirstTap true and a new rune pool.
     */
    private void clearSpread() {
        PocketHelpers.clearImages(imageViews);

        buttonMain.setText(R.string.Button);

        isFirstTap = true;

        imageSrc = null;
        buttonFlowDesc.setVisibility(View.INVISIBLE);
        runesArray = new RunesArray(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        buttonMain.setEnabled(true);
    }

    /**
     * super is not called; showInterstitialAd hands control to the ad, and the close callback set
     * in onCreate finishes the activity. The Up button also routes here.
     */
    @Override
    public void onBackPressed() {
        adHelper.showInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker's request with RESULT_OK and non-null data is handled; the decoded
        // item goes through loadSpread like any other loaded spread.
        if (requestCode == 737 && resultCode == RESULT_OK) {
            if (data != null) {
                ShareSavedHelper.INSTANCE.decodeSpread(this,
                        data.getData(),
                        SpreadTypes.THREE,
                        new Function1<LoadSpreadItem, Unit>() {
                            @Override
                            public Unit invoke(LoadSpreadItem item) {
                                loadSpread(item);
                                return null;
                            }
                        });
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the slot images together with the filled flag, which restoreState uses in
        // onCreate.
        SaveStateHelper.INSTANCE.saveState(outState, imageViews, !isFirstTap);
    }

    /**
     * Pairs each tag with the title at the same index in center, left, right order; for example
     * the center rune gets titles[0] and the right rune gets titles[2].
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        String[] tags = new String[] {(String)imageRuneCenter.getTag(), (String)imageRuneLeft.getTag(),
                (String)imageRuneRight.getTag()};
        for (int i = 0; i < tags.length; i++) {
            FlowDescModel flowDescModel = new FlowDescModel(titles[i], tags[i]);
            list.add(flowDescModel);
        }
        return list;
    }

    View.OnClickListener pocketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.buttonMain:
                    // With fast pick, all three slots are filled from a new RunesArray instead of
                    // the runesArray field, and the spread is cached at once; otherwise the pocket
                    // dialog fills the slots and reports when all three are picked.
                    if (isFirstTap) {
                        if (RunesArray.fastPick) {
                            PocketHelpers.setImagesToRunes(imageViews, new RunesArray(ThreeRunesActivity.this));
                            onSpreadFilled(true);
                        } else {
                            new PocketDialog(ThreeRunesActivity.this, runesArray, imageViews, titles)
                                    .attachOnAllPickedListener(() -> {
                                        onSpreadFilled(true);
                                        return null;
                                    })
                                    .show();
                        }
                    } else {
                        // Once the spread is filled, the main button opens the flow description
                        // for all three runes instead of drawing again.
                        FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(),
                                getString(R.string.three_runes));
                    }
                    break;
                case R.id.buttonQ:
                    // The help button opens the description of the three-rune spread itself,
                    // whatever state the slots are in.
                    SpreadsDescriptionDialog.Companion.showFor(ThreeRunesActivity.this,
                            SpreadTypes.THREE);
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A non-null tag means this slot already holds a rune.
            if (view.getTag() != null) {
                // While any slot is still empty, tapping a filled slot opens that rune's single
                // description with its position title; once all are filled it opens the flow
                // starting at the tapped slot's index.
                if (ExtensionsKt.isNotFilled(imageViews)) {
                    DescriptionActivity.launch(view.getContext(), (String)view.getTag(),
                            titles[ExtensionsKt.BRIDGE_indexOf(imageViews, view)]);
                } else {
                    FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(),
                            ExtensionsKt.BRIDGE_indexOf(imageViews, view), getString(R.string.three_runes));
                }
            } else {
                // An empty slot gets a random rune from runesArray. For example, after center and
                // left are tapped, tapping right fills the last slot, isNotFilled turns false and
                // the spread is cached through onSpreadFilled(true).
                PocketHelpers.setImageToRune((ImageView) view, runesArray.getRandom());
                if (!ExtensionsKt.isNotFilled(imageViews)) {
                    onSpreadFilled(true);
                }
            }
        }
    };

}
