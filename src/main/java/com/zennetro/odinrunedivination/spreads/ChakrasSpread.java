/*
 * Runs a seven-position rune spread: each position gets a coloured frame and is filled by a quick
 * random pick, a pocket dialog or single taps, and once all seven hold a rune tag the screen
 * switches to reading mode. The isFirstTap flag records empty versus filled and decides what the
 * main button does, and whether saving and AI interpretation are allowed. The saveToCache flag
 * decides whether a newly filled spread is written to the cache table. Spreads can be saved,
 * reloaded from the database or history, imported from a chosen file and shared as an image. Their
 * picks survive activity recreation through the saved instance state.
 */
package com.zennetro.odinrunedivination.spreads;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
 * Each position keeps its rune in the ImageView tag, which loadSpread sets to the drawable name; a
 * null tag marks a position that is still empty, and the tap listener branches on it.
 */
public class ChakrasSpread extends AppCompatActivity {


    /**
     * Only randomImage draws from this generator; the runes placed on the positions come from
     * RunesArray.
     */
    Random rand = new Random();
    ImageView upperCenter, centerLeft, centerRight, bottomLeft, bottomCenter, bottomRight, bottomLast;
    TextView showDesc;
    String imageSrc;
    Button buttonMain, buttonQ, buttonFlowDesc;
    Intent descriptionIntent;
    /**
     * Ordered from bottomLast up to upperCenter, the reverse of the order used in getCV and
     * loadSpread; indices into this array line up with the chakra_runes_flow titles, so reordering
     * it changes which title each position shows.
     */
    ImageView[] imageViews;
    SQLiteMain mDbHelper;

    /**
     * isFirstTap is true while the spread is empty and false once it is filled or loaded.
     * saveToCache is a one-shot switch: setting it false makes the next onSpreadFilled skip the
     * cache write, after which it flips back to true.
     */
    boolean isFirstTap = true, saveToCache = true;
    LinearLayout mainLayout;
    String[] titles;
    RunesArray runesArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and setContentView, so it acts ahead of any view
        // inflation.
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_spread);

        adHelper = new AdHelper(this);
        adHelper.loadBannerAd((AdView) findViewById(R.id.adView));
        adHelper.initInterstitial();
        // The activity finishes here, after the interstitial closes; onBackPressed only asks for
        // the ad.
        adHelper.setOnClose(() -> {
            finish();
            return null;
        });

        StaticMembers.initActionBar(getSupportActionBar());

        initViews();


        imageViews = new ImageView[]{bottomLast, bottomRight, bottomCenter,
                bottomLeft, centerRight, centerLeft, upperCenter};

        // Every position shares imageListener, which branches on the tapped view's tag and on its
        // index in imageViews.
        for (ImageView imgView : imageViews){
            imgView.setOnClickListener(imageListener);
        }

        //initailize SQLiteMain
        mDbHelper = SQLiteMain.getINSTANCE(this);

        buttonFlowDesc = findViewById(R.id.buttonDescriptionFlow);
        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is made visible in onSpreadFilled and hidden by clearSpread, so it
                // only acts on a filled spread; confirming clears the board, declining opens the
                // flow reading instead.
                new ShowClearDialog(ChakrasSpread.this, clearConfirmed -> {
                    if (clearConfirmed) {
                        clearSpread();
                    } else {
                        FlowDescActivity.launchFlow(
                                ChakrasSpread.this,
                                getListForFlow(),
                                getString(R.string.chakras));
                    }

                    return null;
                });
            }
        });

        //Runes flow titles from string
        titles = getResources().getStringArray(R.array.chakra_runes_flow);

        // Single taps draw from this instance; clearSpread replaces it with a new one when the
        // board is reset.
        runesArray = new RunesArray(this);

        // Puts the saved rune tags back on imageViews after recreation; when the callback runs,
        // saveToCache is cleared first, so onSpreadFilled restores the filled UI without writing
        // the same spread to the cache again.
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, imageViews, () -> {
            saveToCache = false;
            onSpreadFilled();
            return null;
        });

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.CHAKRAS);
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, mainLayout);
    }

    /**
     * Must run before imageViews is built and listeners are attached, because it assigns every
     * view field those steps read; the numbers passed to getShape choose each position's frame
     * colour from top to bottom.
     */
    public void initViews() {

        upperCenter = findViewById(R.id.upperCenter);
        upperCenter.setBackgroundDrawable(getShape(1));
        centerLeft = findViewById(R.id.centerLeft);
        centerLeft.setBackgroundDrawable(getShape(2));
        centerRight = findViewById(R.id.centerRight);
        centerRight.setBackgroundDrawable(getShape(3));
        bottomLeft = findViewById(R.id.bottomLeft);
        bottomLeft.setBackgroundDrawable(getShape(4));
        bottomCenter = findViewById(R.id.bottomCenter);
        bottomCenter.setBackgroundDrawable(getShape(5));
        bottomRight = findViewById(R.id.bottomRight);
        bottomRight.setBackgroundDrawable(getShape(6));
        bottomLast = findViewById(R.id.bottomLast);
        bottomLast.setBackgroundDrawable(getShape(7));


        showDesc = findViewById(R.id.show_desc);
        buttonMain = findViewById(R.id.buttonMain);
        buttonMain.setOnClickListener(pocketClickListener);
        mainLayout = findViewById(R.id.main_layout);

        buttonQ = findViewById(R.id.buttonQ);
        buttonQ.setOnClickListener(pocketClickListener);
        descriptionIntent = new Intent(this, DescriptionActivity.class);
    }

    /**
     * For value 1 to 7 it sets a fill colour and a lighter 7 px stroke on a shape with corner
     * radius 17; any other value falls through the switch and returns only the rounded, uncoloured
     * shape.
     */
    GradientDrawable getShape(int value) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(17);
        switch (value) {
            case 1:
                shape.setColor(Color.parseColor("#9C27B0"));
                shape.setStroke(7, Color.parseColor("#E1BEE7"));
                break;
            case 2:
                shape.setColor(Color.parseColor("#3F51B5"));
                shape.setStroke(7, Color.parseColor("#C5CAE9"));

                break;
            case 3:
                shape.setColor(Color.parseColor("#03A9F4"));
                shape.setStroke(7, Color.parseColor("#B3E5FC"));
                break;
            case 4:
                shape.setColor(Color.parseColor("#4CAF50"));
                shape.setStroke(7, Color.parseColor("#C8E6C9"));
                break;
            case 5:
                shape.setColor(Color.parseColor("#FDD835"));
                shape.setStroke(7, Color.parseColor("#FFF9C4"));
                break;
            case 6:
                shape.setColor(Color.parseColor("#FF9800"));
                shape.setStroke(7, Color.parseColor("#FFE0B2"));
                break;
            case 7:
                shape.setColor(Color.parseColor("#f44336"));
                shape.setStroke(7, Color.parseColor("#ffcdd2"));
                break;

        }
        return shape;
    }

    /**
     * Dispatches on view id between the main button and the help button, which shows the chakra
     * spread description.
     */
    View.OnClickListener pocketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.buttonMain:
                    // While the spread is empty, the main button fills it. With fastPick every
                    // position is set at once from a new RunesArray and onSpreadFilled runs
                    // immediately. Otherwise the pocket dialog lets the user pick and calls
                    // onSpreadFilled after the last pick. Once the spread is filled, the same
                    // button opens the flow reading.
                    if (isFirstTap) {
                        if (RunesArray.fastPick) {
                            PocketHelpers.setImagesToRunes(imageViews, new RunesArray(v.getContext()));
                            onSpreadFilled();

                        } else {
                            PocketDialog pocket = new PocketDialog(v.getContext(), runesArray, imageViews, titles);
                            pocket
                                    .attachOnAllPickedListener(() -> {
                                        onSpreadFilled();

                                        return null;
                                    })
                                    .show();
                        }

                    } else {
                        List<FlowDescModel> list = getListForFlow();

                        FlowDescActivity.launchFlow(
                                ChakrasSpread.this,
                                list,
                                getString(R.string.chakras));

                    }

                    break;
                case R.id.buttonQ:
                    SpreadsDescriptionDialog.Companion.showFor(ChakrasSpread.this, SpreadTypes.CHAKRAS);

                    break;
            }

        }
    };


    /**
     * Returns a value from 0 to length minus 1 and records the matching drawable name as a side
     * effect; for example, length 24 drawing 5 sets imageSrc to img5. A length of zero or less
     * makes nextInt throw.
     */
    int randomImage(int length) {
        int value = rand.nextInt(length);
        imageSrc = "img" + value;
        return value;
    }


    /**
     * Resolves a drawable name to its resource id in this package by name lookup; an unknown name
     * yields 0.
     */
    int imageResource(String imageName) {
        int resID = getResources().getIdentifier(imageName, "drawable", getPackageName());
        return resID;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Registered as a field initializer, which places registration before the activity starts, as
     * the result API requires; a null result is ignored and leaves the board untouched.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(), item -> {
        if (item != null) {
            saveToCache = false;
            loadSpread(item);
        }
    });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.action_load:
                // Loading is offered only when the Chakras table already holds rows. Sharing as an
                // image first loads the chosen spread onto the board, so the shared layout shows
                // it.
                if (mDbHelper.isTableHasRows("Chakras")) {
                    new LoadSpreadDialog(this, SpreadTypes.CHAKRAS, true)
                            .init(new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem loadSpreadItem) {
                                    loadSpread(loadSpreadItem);

                                    return null;
                                }
                            })
                            .setOnShareAsImage(data -> {
                                loadSpread(data);
                                new ShareSpreadHelper(mainLayout, SpreadTypes.CHAKRAS).share();
                                return null;
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_save:
                // Saving needs a filled spread; the title from the dialog and the seven tags from
                // getCV go to the database, and the number it returns is passed to the
                // confirmation dialog.
                if (isFirstTap == false) {
                    new TitleInputDialog(this, null, null)
                            .init()
                            .setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String inputTitle) {
                                    long adNum = mDbHelper.saveChakrasSpread(inputTitle, getCV());
                                    new SpreadSavedDialog(ChakrasSpread.this, adNum, SpreadTypes.CHAKRAS)
                                            .setOnShareAsImage(() -> {
                                                new ShareSpreadHelper(mainLayout, SpreadTypes.CHAKRAS).share();
                                                return null;
                                            })
                                            .show();
                                    return null;
                                }
                            })
                            .show();
                } else Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                break;
            case R.id.aiInterpretation:
                // AI interpretation is refused while the spread is empty, since getListForFlow
                // would otherwise pair titles with null tags.
                if (isFirstTap)
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                else {
                    NewRequestInterpretationDialog
                            .Companion.getInstance(
                            getString(R.string.chakras),
                            getListForFlow())
                            .show(this);
                }
                break;
            case R.id.history:
                historyRequest.launch(SpreadTypes.CHAKRAS);
                break;

            case R.id.importSpread:
                // Lets the user pick any file; the result comes back to onActivityResult under
                // request code 737, which must match the check there.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 737);
                break;

            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.CHAKRAS).share();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on a filled position opens its reading. While other positions are still empty
            // it shows just that rune with its title; once all seven are filled it opens the whole
            // flow, starting at this position.
            if (v.getTag() != null) {
                if (ExtensionsKt.isNotFilled(imageViews)) {

                    // The title index is the view's place in imageViews; for example, tapping
                    // bottomLast uses titles[0].
                    DescriptionActivity.launch(v.getContext(),
                            (String) v.getTag(),
                            titles[ExtensionsKt.BRIDGE_indexOf(imageViews, v)]);
                } else {
                    FlowDescActivity.launchFlow(
                            v.getContext(),
                            getListForFlow(),
                            ExtensionsKt.BRIDGE_indexOf(imageViews, v),
                            getString(R.string.chakras));

                }
            } else {
                // A tap on an empty position places a random rune there, and the tap that fills
                // the last position triggers onSpreadFilled.
                PocketHelpers.setImageToRune((ImageView) v, runesArray.getRandom());
                if (!ExtensionsKt.isNotFilled(imageViews))
                {
                    onSpreadFilled();
                }
            }
        }
    };

    /**
     * Maps each position to its database column from upperCenter to bottomLast; an empty position
     * stores a null value, and both saveChakrasSpread and saveChakrasSpreadCached receive this
     * same layout.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune2", (String) upperCenter.getTag());
        cv.put("Rune4", (String) centerLeft.getTag());
        cv.put("Rune6", (String) centerRight.getTag());
        cv.put("Rune7", (String) bottomLeft.getTag());
        cv.put("Rune8", (String) bottomCenter.getTag());
        cv.put("Rune9", (String) bottomRight.getTag());
        cv.put("Rune10", (String) bottomLast.getTag());


        return cv;
    }

    /**
     * Moves to the given row and takes the seven drawable names from cursor columns 2 to 8, in the
     * same top-to-bottom order as getCV. It closes the cursor when done, so the caller must not
     * reuse it. Unlike the item overload it does not call onSpreadFilled, so the main button reads
     * as clear and nothing is cached.
     */
    private void loadSpread(@NonNull SQLiteDatabase db, @NonNull Cursor cursor, int position) {
        cursor.moveToPosition(position);
        upperCenter.setImageResource(imageResource(cursor.getString(2)));
        upperCenter.setTag(cursor.getString(2));
        upperCenter.setOnClickListener(imageListener);
        centerLeft.setImageResource(imageResource(cursor.getString(3)));
        centerLeft.setTag(cursor.getString(3));
        centerLeft.setOnClickListener(imageListener);
        centerRight.setImageResource(imageResource(cursor.getString(4)));
        centerRight.setTag(cursor.getString(4));
        centerRight.setOnClickListener(imageListener);
        bottomLeft.setImageResource(imageResource(cursor.getString(5)));
        bottomLeft.setTag(cursor.getString(5));
        bottomLeft.setOnClickListener(imageListener);
        bottomCenter.setImageResource(imageResource(cursor.getString(6)));
        bottomCenter.setTag(cursor.getString(6));
        bottomCenter.setOnClickListener(imageListener);
        bottomRight.setImageResource(imageResource(cursor.getString(7)));
        bottomRight.setTag(cursor.getString(7));
        bottomRight.setOnClickListener(imageListener);
        bottomLast.setImageResource(imageResource(cursor.getString(8)));
        bottomLast.setTag(cursor.getString(8));
        bottomLast.setOnClickListener(imageListener);

        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);

        buttonFlowDesc.setVisibility(View.VISIBLE);

        isFirstTap = false;

        cursor.close();
    }

    /**
     * Expects at least seven drawable names ordered from upperCenter to bottomLast, matching
     * getCV; a shorter list throws on get. Clearing saveToCache first makes the closing
     * onSpreadFilled skip the cache write, because the spread came from storage.
     */
    private void loadSpread(@NonNull LoadSpreadItem item) {
        saveToCache = false;

        List<String> data = item.getData();

        upperCenter.setImageResource(imageResource(data.get(0)));
        upperCenter.setTag(data.get(0));
        upperCenter.setOnClickListener(imageListener);
        centerLeft.setImageResource(imageResource(data.get(1)));
        centerLeft.setTag(data.get(1));
        centerLeft.setOnClickListener(imageListener);
        centerRight.setImageResource(imageResource(data.get(2)));
        centerRight.setTag(data.get(2));
        centerRight.setOnClickListener(imageListener);
        bottomLeft.setImageResource(imageResource(data.get(3)));
        bottomLeft.setTag(data.get(3));
        bottomLeft.setOnClickListener(imageListener);
        bottomCenter.setImageResource(imageResource(data.get(4)));
        bottomCenter.setTag(data.get(4));
        bottomCenter.setOnClickListener(imageListener);
        bottomRight.setImageResource(imageResource(data.get(5)));
        bottomRight.setTag(data.get(5));
        bottomRight.setOnClickListener(imageListener);
        bottomLast.setImageResource(imageResource(data.get(6)));
        bottomLast.setTag(data.get(6));
        bottomLast.setOnClickListener(imageListener);

        onSpreadFilled();
    }

    /**
     * Switches the screen to its filled state. Callers that clear saveToCache beforehand get this
     * UI change without a cache write, and the flag is then reset so the next freshly picked
     * spread is cached.
     */
    private void onSpreadFilled() {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.description_flow);
        buttonFlowDesc.setVisibility(View.VISIBLE);

        if (saveToCache) {
            mDbHelper.saveChakrasSpreadCached(getCV());
        } else saveToCache = true;

    }

    /**
     * Returns to the empty state: images are cleared through PocketHelpers, isFirstTap goes back
     * to true so the main button fills the spread again, and the flow button is hidden.
     */
    private void clearSpread() {
        PocketHelpers.clearImages(imageViews);
        buttonMain.setText(R.string.Button);
        isFirstTap = true;
        imageSrc = null;
        buttonFlowDesc.setVisibility(View.INVISIBLE);
        runesArray = new RunesArray(this);
    }

    /**
     * Back only requests the interstitial; the activity finishes in the ad helper's close callback
     * set in onCreate.
     */
    @Override
    public void onBackPressed() {
        adHelper.showInterstitialAd(this);
    }

    /**
     * Pairs each title with the tag at the same index of imageViews, so the list runs from
     * bottomLast to upperCenter, and an unfilled position gives a null rune. The local titles
     * array shadows the field but loads the same resource.
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.chakra_runes_flow);

        int i = 0;
        for (ImageView img : imageViews) {
            list.add(new FlowDescModel(
                    titles[i],
                    (String) img.getTag()
            ));
            i++;
        }

        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the import request is decoded; a decoded spread goes
        // through loadSpread, which skips the cache write.
        if (requestCode == 737 && resultCode == RESULT_OK && data != null) {
            ShareSavedHelper.INSTANCE.decodeSpread(
                    this,
                    data.getData(),
                    SpreadTypes.CHAKRAS,
                    new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem loadSpreadItem) {
                            loadSpread(loadSpreadItem);
                            return null;
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the seven tags together with whether the spread is filled, which restoreState in
        // onCreate reads back.
        SaveStateHelper.INSTANCE.saveState(outState, imageViews, (!isFirstTap));

    }

    /**
     * Assigned at the start of onCreate, before the banner, the interstitial and back handling use
     * it.
     */
    AdHelper adHelper;
}
