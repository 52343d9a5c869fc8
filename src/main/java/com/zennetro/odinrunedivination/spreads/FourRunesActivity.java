/*
 * Runs the four rune spread on four ImageViews. Each view's tag holds the drawable name of its
 * rune, and that tag is the state everything else reads: getCV when saving, getListForFlow for the
 * flow and the AI reading, and SaveStateHelper across recreation. isFirstTap tells an empty or
 * partial spread from a full one. onSpreadFilled sets it to false and turns the main button into
 * the description flow; clearSpread sets it back. A spread can be completed by single taps, fast
 * pick, the pouch dialog, or loading from the database, the history or an imported file. Each of
 * these ends in onSpreadFilled, and only freshly drawn runes are cached.
 */
package com.zennetro.odinrunedivination.spreads;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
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
import com.google.android.gms.ads.AdView;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The four rune spread: the upper rune (the past), then the present, the future and the advice of
 * the runes, drawn by tap, fast pick or the pouch.
 */
public class FourRunesActivity extends AppCompatActivity {

    Random rand = new Random();
    ImageView[] imageViews;
    ImageView imageRuneCenter;
    ImageView imageRuneFour;
    ImageView imageRuneLeft;
    ImageView imageRuneRight;
    Button buttonMain;
    Button buttonQ;
    Button buttonFlowDesc;
    TextView showDesc;
    String imageSrc;
    Intent descriptionIntent;
    LinearLayout mainLayout;

    SQLiteMain mDbHelper;
    String[] titles;

    AdHelper adHelper;

    /**
     * Stays true until all four slots are set, and becomes true again after clearSpread. While it
     * is true, saving and the AI reading are refused, and the main button draws runes instead of
     * opening the flow.
     */
    boolean isFirstTap = true;

    /**
     * The deck used by single taps and the pouch. clearSpread replaces it, so each new spread
     * starts from a new RunesArray.
     */
    RunesArray runesArray;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * item leaves the current spread untouched.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(),
            spreadItem -> {
                if (spreadItem != null) {
                    loadSpread(spreadItem);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //set custom bg theme
        new SetSpreadBackground(this);
        // Comes after the background is set, so the spread background applies to the layout
        // inflated next.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_runes);
        AdView adView = findViewById(R.id.adView);
        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(adView);
        adHelper.initInterstitial();
        // onBackPressed only shows the interstitial; this close callback is what actually finishes
        // the screen.
        adHelper.setOnClose(() -> {
            finish();
            return null;
        });
        ActionBar actionBar = getSupportActionBar();
        StaticMembers.initActionBar(actionBar);

        //Find the rune image views
        imageRuneCenter = findViewById(R.id.imageRuneCenter);
        imageRuneRight = findViewById(R.id.imageRuneRight);
        imageRuneLeft = findViewById(R.id.imageRuneLeft);
        imageRuneFour = findViewById(R.id.ImageRuneBottom);
        // Array order fixes each slot's index. The titles array (four_runes_flow), getListForFlow
        // and the flow screen all index by it: upper (centre), left, right, bottom, which is not
        // the order used when saving.
        imageViews = new ImageView[]{imageRuneCenter, imageRuneLeft, imageRuneRight, imageRuneFour};
        // All slots share one listener, which tells them apart by their index in imageViews.
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(imageListener);
        }

        StylingHelper.setSavedColor(imageViews);

        showDesc = findViewById(R.id.show_desc);
        buttonMain = findViewById(R.id.buttonMain);
        // Both buttons share pocketClickListener, which switches on the view id.
        buttonMain.setOnClickListener(pocketClickListener);
        buttonQ = findViewById(R.id.buttonQ);
        buttonQ.setOnClickListener(pocketClickListener);

        mainLayout = findViewById(R.id.main_layout);

        descriptionIntent = new Intent(this, DescriptionActivity.class);
        mDbHelper = SQLiteMain.getINSTANCE(this);

        buttonFlowDesc = findViewById(R.id.buttonDescriptionFlow);
        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives true when the user chose to clear; otherwise the flow of
                // the current runes opens at its first page.
                new ShowClearDialog(FourRunesActivity.this, clear -> {
                    if (clear) {
                        clearSpread();
                    } else {
                        FlowDescActivity.launchFlow(FourRunesActivity.this,
                                getListForFlow(),
                                getString(R.string.title_activity_four_runes));
                    }
                    return null;
                });
            }
        });

        // Read once here; the pouch dialog and the single-rune description index into it by slot.
        titles = getResources().getStringArray(R.array.four_runes_flow);


        runesArray = new RunesArray(this);
        //retrieve saved instance state
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, imageViews, () -> {
            onSpreadFilled(false);
            return null;
        });

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.FOUR);

        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, mainLayout);
    }

    View.OnClickListener pocketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.buttonMain:
                    // An empty or partial spread gets drawn; a full one opens the flow.
                    if (isFirstTap) {
                        if (RunesArray.fastPick) {
                            // Fast pick fills all four slots at once from a fresh RunesArray
                            // instead of going through the pocket dialog.
                            PocketHelpers.setImagesToRunes(imageViews, new RunesArray(v.getContext()));
                            onSpreadFilled(true);
                        } else {
                            // The pouch fills the slots from the shared deck and calls back only
                            // once every slot is picked, and only then is the spread marked filled
                            // and cached.
                            new PocketDialog(v.getContext(), runesArray,
                                    imageViews, titles)
                                    .attachOnAllPickedListener(() -> {
                                        onSpreadFilled(true);
                                        return null;
                                    }).show();
                        }
                    } else {
                        //open flow
                        FlowDescActivity.launchFlow(FourRunesActivity.this,
                                getListForFlow(),
                                getString(R.string.title_activity_four_runes));
                    }

                    break;
                case R.id.buttonQ:
                    // Opens the description of the four rune spread itself, not of any single
                    // rune.
                    SpreadsDescriptionDialog.Companion.showFor(FourRunesActivity.this,
                            SpreadTypes.FOUR);
                    break;
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //rune is already set, so its description can be shown
            if (v.getTag() != null) {
                // While some slot is still empty, a set rune opens only its own description,
                // titled by its slot. Once all four are set, the tap opens the flow at that slot.
                // For example, tapping the left slot (index 1) of a full spread opens the flow on
                // its second page.
                if (ExtensionsKt.isNotFilled(imageViews)) {
                    DescriptionActivity.launch(v.getContext(), (String) v.getTag(),
                            titles[ExtensionsKt.BRIDGE_indexOf(imageViews, v)]);
                }else {
                    //launch flow
                    FlowDescActivity.launchFlow(v.getContext(), getListForFlow(),
                            ExtensionsKt.BRIDGE_indexOf(imageViews, v),
                            getString(R.string.title_activity_four_runes));
                }
            } else {
                // An empty slot gets a random rune from the deck. If that was the last empty slot,
                // the spread is complete and is cached.
                PocketHelpers.setImageToRune((ImageView) v, runesArray.getRandom());
                if (!ExtensionsKt.isNotFilled(imageViews)) {
                    onSpreadFilled(true);
                }
            }
        }
    };

    int randomImage(int mxNumber) {
        int imgNum = rand.nextInt(mxNumber);
        imageSrc = "img" + imgNum;
        return imgNum;
    }

    /**
     * Looks up a drawable resource id by its name
     */
    int imageResource(String str) {
        // Tags are drawable names, so a saved name maps back to its image here. A name with no
        // matching drawable gives 0.
        return getResources().getIdentifier(str, "drawable", this.getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_load:
                // The load dialog opens only if the "FourRunesActivity" table has rows; otherwise
                // a toast says nothing is saved.
                if (mDbHelper.isTableHasRows("FourRunesActivity")) {
                    new LoadSpreadDialog(this, SpreadTypes.FOUR, true)
                            .init(new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem spreadItem) {
                                    loadSpread(spreadItem);
                                    return null;
                                }
                            })
                            .setOnShareAsImage(sharedItem -> {
                                // The item is loaded first so the layout shows its runes, and only
                                // then is the layout shared as an image.
                                loadSpread(sharedItem);
                                new ShareSpreadHelper(mainLayout, SpreadTypes.FOUR).share();
                                return null;
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
                }

                return true;
            case R.id.action_save:
                // Saving needs a full spread; a partial one gets the no-data toast.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null,
                            (String) null).init()
                            .setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String title) {
                                    // The row id returned by the save is passed on so
                                    // SpreadSavedDialog can refer to the new entry.
                                    long rowId = mDbHelper.saveFourSpread(title, getCV());

                                    new SpreadSavedDialog(FourRunesActivity.this, rowId, SpreadTypes.FOUR)
                                            .setOnShareAsImage(() -> {
                                                new ShareSpreadHelper(mainLayout, SpreadTypes.FOUR).share();
                                                return null;
                                            })
                                            .show();
                                    return null;

                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.history:
                historyRequest.launch(SpreadTypes.FOUR);
                return true;
            case R.id.aiInterpretation:
                // isFirstTap stays true until all four runes are set, so a partial spread also
                // gets the no-runes alert.
                if (isFirstTap) {
                    ExtensionsKt.showAlertDialog(this,
                            getString(R.string.ai_no_runes_error), null);
                } else {
                    NewRequestInterpretationDialog.Companion.getInstance(
                            getString(R.string.title_activity_four_runes),
                            getListForFlow()).show(this);
                }
                return true;
            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // onActivityResult decodes only results that come back with this same request
                // code, 737.
                startActivityForResult(intent, 737);
                return true;
            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.FOUR).share();
                return true;
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so it also shows the interstitial
                // before finishing.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Gets current runes into Content values array to save to DB
     */
    private ContentValues getCV() {
        // Column order here is centre (upper), right, left, bottom, the order the history holder
        // shows. It differs from imageViews, and loadSpread reads data indices 0 to 3 in this
        // same order, so both must change together.
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) imageRuneCenter.getTag());
        cv.put("Rune2", (String) imageRuneRight.getTag());
        cv.put("Rune3", (String) imageRuneLeft.getTag());
        cv.put("Rune4", (String) imageRuneFour.getTag());
        return cv;
    }

    /**
     * Expects at least four entries, in the same centre, right, left, bottom order that getCV
     * writes; fewer throws IndexOutOfBoundsException.
     */
    private void loadSpread(LoadSpreadItem spreadItem) {
        List<String> data = spreadItem.getData();
        imageRuneCenter.setImageResource(imageResource(data.get(0)));
        imageRuneCenter.setTag(data.get(0));
        // The listener is set again so every loaded slot responds to taps like a drawn one.
        imageRuneCenter.setOnClickListener(imageListener);

        imageRuneRight.setImageResource(imageResource(data.get(1)));
        imageRuneRight.setTag(data.get(1));
        imageRuneRight.setOnClickListener(imageListener);

        imageRuneLeft.setImageResource(imageResource(data.get(2)));
        imageRuneLeft.setTag(data.get(2));
        imageRuneLeft.setOnClickListener(imageListener);

        imageRuneFour.setImageResource(imageResource(data.get(3)));
        imageRuneFour.setTag(data.get(3));
        imageRuneFour.setOnClickListener(imageListener);

        // Loading passes false, so a loaded spread never overwrites the cached last drawn spread.
        onSpreadFilled(false);
    }

    /**
     * cachLastRunes is true only for freshly drawn spreads (single taps, fast pick, pouch); the
     * cache row receives getCV's column order.
     */
    private void onSpreadFilled(boolean cachLastRunes) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.description_flow);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        if (cachLastRunes) {
            mDbHelper.saveFourSpreadCached(getCV());
        }
    }

    /**
     * Returns the screen to its empty state: the slots are cleared, the main button draws again
     * and the flow button is hidden. The cached spread is left as it is.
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
    public void onBackPressed() {
        // Finishing happens in the ad close callback set in onCreate.
        adHelper.showInterstitialAd(FourRunesActivity.this);
    }

    /**
     * Pairs each slot with the title at the same index. The flow array must have at least four
     * entries, and an empty slot contributes a null rune name.
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> result = new ArrayList<>();
        String[] flowTitles = getResources().getStringArray(R.array.four_runes_flow);
        // The index pairs slot and title. For example, i = 1 pairs the left slot with the second
        // flow title.
        for (int i = 0; i<imageViews.length; i++) {
            result.add(new FlowDescModel(flowTitles[i], (String) imageViews[i].getTag()));
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is decoded as a FOUR spread, which then loads through
        // loadSpread like a saved one.
        if(requestCode == 737 && resultCode == RESULT_OK && data != null) {
            ShareSavedHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.FOUR,
                    new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem item) {
                            loadSpread(item);
                            return null;
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the slots together with whether the spread is full; restoreState in onCreate
        // reads both back after recreation.
        SaveStateHelper.INSTANCE.saveState(outState, imageViews, !isFirstTap);
    }
}
