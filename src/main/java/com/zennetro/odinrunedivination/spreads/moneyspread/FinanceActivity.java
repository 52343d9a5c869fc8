/*
 * Runs the five-rune money spread screen as the view half of a presenter pair.
 * FinancePresenter.init calls back into findViews, initStyles and the button setup methods, and
 * setSpreadFilled and clearSpread drive the hint, the pick-button title and the flow button. Each
 * rune ImageView keeps its rune name as its tag, and a null tag marks an empty slot; getCV,
 * getListForFlow and the click listeners all read these tags. Runes can come from fast pick, the
 * pocket dialog, taps on empty slots, restored instance state, the load dialog, history or an
 * imported file. The last three go through loadSpread(LoadSpreadItem), which sets isFromSaved so
 * showFlowButton skips caching them. Back navigation shows an interstitial whose close callback
 * finishes the activity.
 */
package com.zennetro.odinrunedivination.spreads.moneyspread;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FinanceActivity extends AppCompatActivity implements FinanceView {

    /**
     * The slot order rune1 to rune5 is the order used for titles, the getCV columns and the runes
     * array.
     */
    ImageView rune1, rune2, rune3, rune4, rune5;
    Button pickButton, descButton, flowButton;
    TextView hintText;
    RunesArray runesArray;
    /**
     * Filled from finance_spread_flow in findViews and indexed by slot position, so it needs at
     * least five entries.
     */
    String[] titles;
    ImageView[] runes;
    AdHelper ad;
    /**
     * Built in a field initializer with this activity as its view; nothing is called on the view
     * until init runs in onCreate.
     */
    FinancePresenter presenter = new FinancePresenter(this);
    SQLiteMain db = SQLiteMain.getINSTANCE(this);
    /**
     * One-shot flag: loadSpread(LoadSpreadItem) sets it, and the next showFlowButton consumes it
     * instead of writing to the cache.
     */
    boolean isFromSaved = false;

    /**
     * Registered at field initialization, since registerForActivityResult must be called before
     * the activity is started; a null result from the history screen is ignored.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(
            new HistoryActivityContract(),
            result -> {
                if (result != null) loadSpread(result);
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_new);
        ad = new AdHelper(this);
        ad.initInterstitial();
        // onBackPressed only shows the interstitial, so closing the ad is what finishes the
        // activity.
        ad.setOnClose(() -> {finish(); return null;});

        StaticMembers.initActionBar(getSupportActionBar());
        // Must run before restoreState, because findViews is what creates the runes array that
        // restoreState writes into.
        presenter.init();
        // isFromSaved is still false here, so when this callback marks the spread filled,
        // showFlowButton writes the restored runes to the cache.
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, runes, () -> {
            presenter.setSpreadFilled();
            return null;
        });
        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.MONEY);
        setupBar();
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this,
            findViewById(R.id.main_layout));
    }


    @Override
    public void findViews() {
        rune1 = findViewById(R.id.mRuneBottomFirst);
        rune2 = findViewById(R.id.mRuneBottomSecond);
        rune3 = findViewById(R.id.mRuneCenterThird);
        rune4 = findViewById(R.id.mRuneCenterFour);
        rune5 = findViewById(R.id.mRuneTopFive);
        pickButton = findViewById(R.id.mButtonAnswer);
        descButton = findViewById(R.id.mButtonDesc);
        flowButton = findViewById(R.id.mButtonFlow);
        hintText = findViewById(R.id.mHintText);
        // Position in this array is the slot index used to look up titles, build the flow list and
        // pick the flow start page.
        runes = new ImageView[] { rune1, rune2, rune3, rune4, rune5, };
        for (ImageView imgView : runes) {
            imgView.setOnClickListener(imgListener);
        }
        titles = getResources().getStringArray(R.array.finance_spread_flow);
        // A fresh RunesArray; clearRunes replaces it again so later draws start from a new
        // instance.
        runesArray = new RunesArray(this);
    }

    @Override
    public void initStyles() {
        StylingHelper.setSavedColor(runes);
    }

    private void setupBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.finance_title);
        }
    }

    @Override
    public void initPickButton() {
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFirstTap stays true until the spread is filled, so the first press fills slots
                // and later presses open the flow screen.
                if (presenter.isFirstTap) {
                    // Fast pick fills all five slots at once from a new RunesArray rather than the
                    // runesArray field, then marks the spread filled.
                    if (RunesArray.fastPick) {
                        PocketHelpers.setImagesToRunes(
                                runes, new RunesArray(view.getContext())
                        );
                        presenter.setSpreadFilled();
                    } else openPocket(view.getContext());
                } else {
                    // Builds the same title and tag pairs as getListForFlow, but always for
                    // exactly five slots, matching the five views.
                    List<FlowDescModel> models = new ArrayList<>();
                    String[] tags = new String[] {
                            (String) rune1.getTag(),
                            (String) rune2.getTag(),
                            (String) rune3.getTag(),
                            (String) rune4.getTag(),
                            (String) rune5.getTag(),
                    };
                    String[] titles = FinanceActivity.this.titles;
                    for (int i = 0; i < 5; i++) {
                        models.add(new FlowDescModel(titles[i], tags[i]));
                    }
                    FlowDescActivity.launchFlow(FinanceActivity.this, models, getString(R.string.finance_title));
                }
            }
        });
    }

    @Override
    public void initDescriptionButton() {
        descButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpreadsDescriptionDialog.Companion.showFor(FinanceActivity.this, SpreadTypes.MONEY);
            }
        });
    }
    
    @Override
    public void initFlowButton() {
        flowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog answers with a boolean: true resets through the presenter (title,
                // flow button, images), and false opens the flow for the current runes.
                new ShowClearDialog(FinanceActivity.this, clear -> {
                    if (clear) {
                        presenter.clearSpread();
                    } else {
                        FlowDescActivity.launchFlow(FinanceActivity.this, getListForFlow(), getString(R.string.finance_title));
                    }
                    return null;
                });
            }
        });
    }

    @Override
    public void showFlowButton() {
        flowButton.setVisibility(View.VISIBLE);
        // Only freshly drawn spreads are cached. After a load, the flag is consumed here, so the
        // next new spread is cached again.
        if (!isFromSaved) db.saveMoneySpreadCached(getCV());
        else isFromSaved = false;
    }

    @Override
    public void hideFlowButton() {
        flowButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changePickButtonTitle(boolean isAfterRandom) {
        // true shows the description-flow label used after the slots are filled, and false
        // restores the default pick label.
        if (isAfterRandom) pickButton.setText(R.string.description_flow);
        else pickButton.setText(R.string.Button);
    }

    @Override
    public void hideHint() {
        hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadAd() {
        ad.loadBannerAd(findViewById(R.id.adView));
    }

    @Override
    public void clearRunes() {
        PocketHelpers.clearImages(runes);
        // Later slot taps and the pocket dialog draw from a new RunesArray instead of the one used
        // before clearing.
        this.runesArray = new RunesArray(this);
    }

    /**
     * Maps rune1 to rune5 onto the columns Rune, Rune2 to Rune5; the value is each view's tag, so
     * an empty slot is stored as null.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) rune1.getTag());
        cv.put("Rune2", (String) rune2.getTag());
        cv.put("Rune3", (String) rune3.getTag());
        cv.put("Rune4", (String) rune4.getTag());
        cv.put("Rune5", (String) rune5.getTag());
        return cv;
    }

    private void openPocket(Context context) {
        // The dialog gets the shared runesArray, slot views and titles, and its all-picked
        // callback marks the spread filled.
        PocketDialog pocket = new PocketDialog(context, runesArray, runes, titles);
        pocket.attachOnAllPickedListener(() -> {
            presenter.setSpreadFilled();
            return null;
        }).show();
    }

    View.OnClickListener imgListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tagged slot already holds a rune. If other slots are still empty, its single
            // description opens with that slot's title. Once all are filled, the flow opens at its
            // index instead: tapping rune3 then starts the flow at index 2.
            if (view.getTag() != null) {
                if (ExtensionsKt.isNotFilled(runes)) {
                    DescriptionActivity.launch(view.getContext(), (String) view.getTag(),
                            titles[Arrays.asList(runes).indexOf(view)]);
                } else {
                    FlowDescActivity.launchFlow(view.getContext(), getListForFlow(),
                            Arrays.asList(runes).indexOf(view), getString(R.string.finance_title));
                }
            } else {
                // An empty slot gets one random rune from runesArray.
                PocketHelpers.setImageToRune((ImageView)view, runesArray.getRandom());
                // Only the tap that fills the last empty slot marks the spread filled.
                if (!ExtensionsKt.isNotFilled(runes)) presenter.setSpreadFilled();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_load:
                // The load dialog opens only when the Finance_new table has rows; otherwise a
                // toast says nothing is saved.
                if (db.isTableHasRows("Finance_new")) {
                    new LoadSpreadDialog(this, SpreadTypes.MONEY, true)
                        .init(spreadItem -> {loadSpread(spreadItem); return null;})
                        .setOnShareAsImage(spreadItem -> {
                            // Share-as-image first draws the chosen spread into the layout, so the
                            // shared image shows that spread.
                            loadSpread(spreadItem);
                            new ShareSpreadHelper(
                                    findViewById(R.id.main_layout),
                                    SpreadTypes.MONEY
                            ).share();
                            return null;
                        })
                        .show();
                } else Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.no_runes_saved),
                        Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_save:
                // Saving needs a filled spread. The id returned by saveMoneySpread goes to the
                // saved dialog, which can also share the layout as an image.
                if (!presenter.isFirstTap) {
                    new TitleInputDialog(this, null, null)
                        .init()
                        .setPositiveCallback(text -> {
                            long savedId = db.saveMoneySpread(text, getCV());
                            new SpreadSavedDialog(this, savedId, SpreadTypes.MONEY)
                                .setOnShareAsImage(() -> {
                                    new ShareSpreadHelper(
                                        findViewById(R.id.main_layout),
                                        SpreadTypes.MONEY
                                    ).share();
                                    return null;
                                })
                                .show();
                            return null;
                        }).show();
                } else Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.no_data_to),
                        Toast.LENGTH_LONG
                ).show();
                return true;
            case R.id.aiInterpretation:
                // AI interpretation needs filled slots; until then only an error alert is shown.
                if (presenter.isFirstTap) {
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                } else {
                    NewRequestInterpretationDialog.Companion.getInstance(
                            getString(R.string.finance_title), getListForFlow()
                    ).show(this);
                }
                return true;
            case R.id.history:
                historyRequest.launch(SpreadTypes.MONEY);
                return true;
            case R.id.importSpread:
                // The picker accepts any MIME type, and the request code 737 is matched again in
                // onActivityResult.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                startActivityForResult(i, 737);
                return true;
            case R.id.share:
                new ShareSpreadHelper(
                        findViewById(R.id.main_layout),
                        SpreadTypes.MONEY
                ).share();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity closes from the ad's close callback set
        // in onCreate.
        ad.showInterstitialAd(this);
    }

// --- метод для заполнения рун -------------------
    private void loadSpread(SQLiteDatabase db, Cursor cursor, int number_spread) {
        // Reads the rune names from columns 2 to 6 of row number_spread in slot order, sets each
        // image and tag, and reattaches the slot listener.
        cursor.moveToPosition(number_spread);
        rune1.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(2)));
        rune1.setTag(cursor.getString(2));
        rune1.setOnClickListener(imgListener);

        rune2.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(3)));
        rune2.setTag(cursor.getString(3));
        rune2.setOnClickListener(imgListener);

        rune3.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(4)));
        rune3.setTag(cursor.getString(4));
        rune3.setOnClickListener(imgListener);

        rune4.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(5)));
        rune4.setTag(cursor.getString(5));
        rune4.setOnClickListener(imgListener);

        rune5.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(6)));
        rune5.setTag(cursor.getString(6));
        rune5.setOnClickListener(imgListener);

        // isFromSaved is not set on this path, so showFlowButton caches this spread. The cursor
        // and database passed in are closed afterwards, so the caller must not use them again.
        presenter.setSpreadFilled();
        cursor.close();
        db.close();
    }

    private void loadSpread(LoadSpreadItem spreadItem) {
        // Set before setSpreadFilled so the showFlowButton it triggers skips the cache write. The
        // data list needs at least five entries, and entry i goes to slot i + 1.
        isFromSaved = true;
        List<String> spreadData = spreadItem.getData();
        rune1.setImageResource(StaticMembers.getImageResourceByName(this, spreadData.get(0)));
        rune1.setTag(spreadData.get(0));
        rune1.setOnClickListener(imgListener);

        rune2.setImageResource(StaticMembers.getImageResourceByName(this, spreadData.get(1)));
        rune2.setTag(spreadData.get(1));
        rune2.setOnClickListener(imgListener);

        rune3.setImageResource(StaticMembers.getImageResourceByName(this, spreadData.get(2)));
        rune3.setTag(spreadData.get(2));
        rune3.setOnClickListener(imgListener);

        rune4.setImageResource(StaticMembers.getImageResourceByName(this, spreadData.get(3)));
        rune4.setTag(spreadData.get(3));
        rune4.setOnClickListener(imgListener);

        rune5.setImageResource(StaticMembers.getImageResourceByName(this, spreadData.get(4)));
        rune5.setTag(spreadData.get(4));
        rune5.setOnClickListener(imgListener);

        presenter.setSpreadFilled();
    }

    List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> models = new ArrayList<>();
        // One model per slot in runes order, pairing titles[i] with that slot's tag; the tag is
        // null if the slot is empty.
        for (int i = 0; i < runes.length; i++) {
            models.add(new FlowDescModel(titles[i], (String)runes[i].getTag()));
        }
        return models;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only an import started with request code 737 that returned OK with data is decoded; a
        // decoded spread loads like a saved one.
        if (requestCode == 737
                && resultCode == Activity.RESULT_OK
                && resultData != null) {
            Uri uri = resultData.getData();
            ShareSavedHelper.INSTANCE.decodeSpread(this, uri, SpreadTypes.MONEY, data -> {
                loadSpread(data);
                return null;
            });
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the slot contents plus a filled flag (the inverse of isFirstTap) for restoreState
        // in onCreate.
        SaveStateHelper.INSTANCE.saveState(outState, runes, !presenter.isFirstTap);
    }
}
