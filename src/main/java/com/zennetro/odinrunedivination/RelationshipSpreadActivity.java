/*
 * Runs a ten-rune relationship spread screen: the user fills ten image slots in one of two ways,
 * explores each rune's meaning, and can save, load, import, share or replay the spread from
 * history. The isFirstTap flag tracks whether the spread is empty or filled, and every fill path
 * (fast pick, picking from the dialog, loading, history, import) ends by setting it false. When
 * isFirstTap is false, the main button clears instead of filling. Rune names live in each
 * ImageView's tag, and the save, flow and history code reads them back from those tags. The save
 * and load code walks the slots in row-major order, but imageViews and the flow screen use a
 * column-grouped order.
 */
package com.zennetro.odinrunedivination;

import android.app.Activity;
import android.content.ContentValues;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.flow.FlowDescActivity;
import com.zennetro.odinrunedivination.flow.FlowDescModel;
import com.zennetro.odinrunedivination.history.OnHistoryClickedInterface;
import com.zennetro.odinrunedivination.pickrune.PickDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper;
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;
import com.google.android.gms.ads.AdView;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the spread's UI state in view tags and fields, so the fields below must be assigned in
 * initViews before any listener fires.
 */
public class RelationshipSpreadActivity extends AppCompatActivity {

    ImageView upperLeft;
    ImageView upperCenter;
    ImageView upperRight;
    ImageView centerLeft;
    ImageView centerCenter;
    ImageView centerRight;
    ImageView bottomLeft;
    ImageView bottomCenter;
    ImageView bottomRight;
    ImageView bottomLast;
    TextView showDesc;
    Button buttonMain;
    Button buttonQ;
    Button buttonFlowDesc;
    /**
     * True while the spread is empty; the main button fills the spread when this is true and
     * clears it when false.
     */
    boolean isFirstTap = true;
    String imageSrc;
    SQLiteMain mDbHelper;
    LinearLayout mainLayout;
    Intent descriptionIntent;
    Cursor cursor;
    AdHelper adHelper;
    /**
     * Slot order here sets the index used by PickDialog callbacks, the flow list and the
     * imageListener cases, so reordering it shifts every one of those.
     */
    ImageView[] imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_spread);

        adHelper = new AdHelper(this);
        AdView mAdView = findViewById(R.id.adView);
        adHelper.loadBannerAd(mAdView);
        // Prepares the interstitial that onBackPressed later asks AdHelper to show.
        adHelper.initInterstitial();

        StaticMembers.initActionBar(getSupportActionBar());

        initViews();
        // The order is left column top to bottom, then right column, then center column, then
        // bottomLast; for example centerRight is index 4 and upperCenter is index 6.
        imageViews = new ImageView[] { upperLeft, centerLeft, bottomLeft, upperRight, centerRight, bottomRight, upperCenter, centerCenter, bottomCenter, bottomLast };
        StylingHelper.setSavedColor(imageViews);


        mDbHelper =  SQLiteMain.getINSTANCE(this);

        // The fill mode is read once at creation, so a later change to RunesArray.fastPick takes
        // effect only when the activity is recreated.
        if (RunesArray.fastPick)
            buttonMain.setOnClickListener(fastPickListener);
        else
            buttonMain.setOnClickListener(pocketPickListener);


        buttonFlowDesc = findViewById(R.id.buttonDescriptionFlow);
        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<FlowDescModel> list = new ArrayList<>();
                // Tags are listed in the same order as imageViews, so headItems[i] lines up with
                // the slot that getListForFlow would use at index i.
                String[] tags = {
                        (String) upperLeft.getTag(),
                        (String) centerLeft.getTag(),
                        (String) bottomLeft.getTag(),
                        (String) upperRight.getTag(),
                        (String) centerRight.getTag(),
                        (String) bottomRight.getTag(),
                        (String) upperCenter.getTag(),
                        (String) centerCenter.getTag(),
                        (String) bottomCenter.getTag(),
                        (String) bottomLast.getTag()
                };
                // The loop indexes headItems by tag position, so this array resource needs at
                // least ten entries or the loop throws.
                String[] headItems = getResources().getStringArray(R.array.relationships_runes_flow);
                for (int i = 0; i < tags.length; i++)
                    list.add(new FlowDescModel(headItems[i], tags[i]));

                Intent intent = new Intent(RelationshipSpreadActivity.this, FlowDescActivity.class);
                // Sends the whole list without a start position, unlike imageListener, which calls
                // launchFlow with a specific index.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    public void initViews() {
        upperLeft = findViewById(R.id.upperLeft);
        upperCenter = findViewById(R.id.upperCenter);
        upperRight = findViewById(R.id.upperRight);
        centerLeft = findViewById(R.id.centerLeft);
        centerCenter = findViewById(R.id.centerCenter);
        centerRight = findViewById(R.id.centerRight);
        bottomLeft = findViewById(R.id.bottomLeft);
        bottomCenter = findViewById(R.id.bottomCenter);
        bottomRight = findViewById(R.id.bottomRight);
        bottomLast = findViewById(R.id.bottomLast);
        showDesc = findViewById(R.id.show_desc);
        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);
        // buttonQ shares pocketPickListener with the main button, and that listener tells them
        // apart by view id.
        buttonQ.setOnClickListener(pocketPickListener);
        mainLayout = findViewById(R.id.main_layout);
        // Built once and reused, so each tap on buttonQ overwrites the same extras before starting
        // the activity.
        descriptionIntent = new Intent(this, DescriptionActivity.class);
    }

    View.OnClickListener fastPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A first tap fills every slot at once; a tap on a filled spread clears it.
            if (isFirstTap) {
                final RunesArray runesArray = new RunesArray(RelationshipSpreadActivity.this);
                // Assigns runes to all ten views and attaches imageListener so each filled slot
                // opens the flow screen.
                PocketHelpers.setImagesToRunes(imageViews, runesArray, imageListener);
                onSpreadFilled();
            } else
                clearSpread();
        }
    };

    View.OnClickListener pocketPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonMain:

                    if (isFirstTap) {
                        // Only the vertical screen position, position[1], is passed on, together
                        // with the slot count of 10.
                        final int[] position = new int[2];
                        view.getLocationOnScreen(position);
                        PickDialog pickDialog = PickDialog.getInstance(imageViews.length, position[1]);
                        pickDialog.attachCallback(new PickDialog.PickCallback() {
                            @Override
                            public void onRunePicked(int position, String tag) {
                                // position indexes imageViews, so a callback with position 3 fills
                                // upperRight.
                                PocketHelpers.setImageToRuneWOAnimation(imageViews[position], tag, imageListener);
                            }

                            @Override
                            public void onAllRunesPicket() {
                                // Runs only after the dialog reports that every slot is picked, so
                                // the state change and the cache write happen once per spread.
                                onSpreadFilled();
                            }
                        });
                        pickDialog.show(getSupportFragmentManager(), null);
                    }
                    else
                        clearSpread();

                    break;

                case R.id.buttonQ:

                    // Opens the description screen with the fixed image name and an empty header.
                    descriptionIntent.putExtra("imageName", "relationship");
                    descriptionIntent.putExtra("head_text", "");
                    startActivity(descriptionIntent);

                    break;
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case passes the slot's index in imageViews so the flow screen opens at that
            // rune; tapping bottomRight, for example, starts at 5.
            switch (view.getId()) {

                case R.id.upperLeft:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),0);
                    break;

                case R.id.centerLeft:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),1);
                    break;

                case R.id.bottomLeft:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),2);
                    break;

                case R.id.upperRight:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),3);
                    break;

                case R.id.centerRight:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),4);
                    break;

                case R.id.bottomRight:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),5);
                    break;

                case R.id.upperCenter:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),6);
                    break;

                case R.id.centerCenter:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),7);
                    break;

                case R.id.bottomCenter:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),8);
                    break;

                case R.id.bottomLast:
                    FlowDescActivity.launchFlow(RelationshipSpreadActivity.this, getListForFlow(),9);
                    break;

            }
        }
    };

    int imageResource(String imageName) {
        // Resolves a drawable by its name, the same string stored in the tag; getIdentifier
        // returns 0 when no drawable has that name.
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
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

            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.RELATIONSHIPS).share();
                return true;

            case R.id.action_save:

                // Saving needs a filled spread; otherwise a toast says there is nothing to save.
                if (!isFirstTap)
                    new TitleInputDialog(this, null, null).init()
                            .setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String s) {
                                    // The title the user enters is stored with the ten runes from
                                    // getCV, and the returned row id goes to SpreadSavedDialog.
                                    long id = mDbHelper.saveRelationshipSpread(s, getCV());
                                    new SpreadSavedDialog(RelationshipSpreadActivity.this, id, SpreadTypes.RELATIONSHIPS).show();
                                    // Returns null because the Unit result carries no information
                                    // back to the dialog.
                                    return null;
                                }
                            }).show();
                else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                return true;

            case R.id.action_load:
                // The load dialog opens only when the Relationship table has rows; otherwise a
                // toast reports that nothing is saved.
                if (mDbHelper.isTableHasRows("Relationship")) {
                    new LoadSpreadDialog(this, SpreadTypes.RELATIONSHIPS, true).init(new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem loadSpreadItem) {
                            loadSpread(loadSpreadItem);
                            return null;
                        }
                    }).show();
                }
                else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
                return true;

            case R.id.history:
                // The readable database opened here is closed in loadSpread(db, cursor, which)
                // once the user picks an entry.
                final SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // Cached spreads are listed newest first, ordered by _id descending.
                StaticMembers.getHistoryDialog(RelationshipSpreadActivity.this, db, "SELECT  * FROM Relationship_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
                    @Override
                    public void onItemClicked(Cursor cursor, int which) {
                        loadSpread(db, cursor, which);
                    }
                }).show();
                return true;

            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Accepts any MIME type; the decoder checks the file's contents afterwards.
                intent.setType("*/*");
                // Request code 737 must match the check in onActivityResult.
                startActivityForResult(intent, 737);
                return true;

            case android.R.id.home:
                // The home arrow goes through onBackPressed so it also shows the interstitial.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the tags in row-major order (upper row, center row, bottom row, then bottomLast),
     * which differs from imageViews; for example Rune2 is upperCenter, which is imageViews[6].
     */
    private ContentValues getCV() {
        final ContentValues cv = new ContentValues();
        cv.put("Rune", (String)upperLeft.getTag());
        cv.put("Rune2", (String)upperCenter.getTag());
        cv.put("Rune3", (String)upperRight.getTag());
        cv.put("Rune4", (String)centerLeft.getTag());
        cv.put("Rune5", (String)centerCenter.getTag());
        cv.put("Rune6", (String)centerRight.getTag());
        cv.put("Rune7", (String)bottomLeft.getTag());
        cv.put("Rune8", (String)bottomCenter.getTag());
        cv.put("Rune9", (String)bottomRight.getTag());
        cv.put("Rune10", (String)bottomLast.getTag());
        return  cv;
    }

    private void loadSpread(SQLiteDatabase db, Cursor cursor, int which) {
        // Moves to the row the user picked, since the history dialog passes a cursor over all
        // cached rows together with an index.
        cursor.moveToPosition(which);

        // Columns 2 through 11 fill the slots in row-major order, the same order getCV uses, so
        // column 3 goes to upperCenter.
        upperLeft.setImageResource(imageResource(cursor.getString(2)));
        upperLeft.setTag(cursor.getString(2));
        upperLeft.setOnClickListener(imageListener);


        upperCenter.setImageResource(imageResource(cursor.getString(3)));
        upperCenter.setTag(cursor.getString(3));
        upperCenter.setOnClickListener(imageListener);


        upperRight.setImageResource(imageResource(cursor.getString(4)));
        upperRight.setTag(cursor.getString(4));
        upperRight.setOnClickListener(imageListener);


        centerLeft.setImageResource(imageResource(cursor.getString(5)));
        centerLeft.setTag(cursor.getString(5));
        centerLeft.setOnClickListener(imageListener);


        centerCenter.setImageResource(imageResource(cursor.getString(6)));
        centerCenter.setTag(cursor.getString(6));
        centerCenter.setOnClickListener(imageListener);


        centerRight.setImageResource(imageResource(cursor.getString(7)));
        centerRight.setTag(cursor.getString(7));
        centerRight.setOnClickListener(imageListener);


        bottomLeft.setImageResource(imageResource(cursor.getString(8)));
        bottomLeft.setTag(cursor.getString(8));
        bottomLeft.setOnClickListener(imageListener);


        bottomCenter.setImageResource(imageResource(cursor.getString(9)));
        bottomCenter.setTag(cursor.getString(9));
        bottomCenter.setOnClickListener(imageListener);


        bottomRight.setImageResource(imageResource(cursor.getString(10)));
        bottomRight.setTag(cursor.getString(10));
        bottomRight.setOnClickListener(imageListener);


        bottomLast.setImageResource(imageResource(cursor.getString(11)));
        bottomLast.setTag(cursor.getString(11));
        bottomLast.setOnClickListener(imageListener);


        // Sets the same filled state as onSpreadFilled but skips the history cache, so replaying
        // an entry does not add a duplicate.
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        isFirstTap= false;

        // Closes both the cursor and the database opened in onOptionsItemSelected, so neither can
        // be reused after one entry is loaded.
        cursor.close();
        db.close();
    }

    private void loadSpread(LoadSpreadItem item) {
        // The list must hold at least ten names in row-major order; index 0 is upperLeft and index
        // 9 is bottomLast.
        List<String> data = item.getData();

        upperLeft.setImageResource(imageResource(data.get(0)));
        upperLeft.setTag(data.get(0));
        upperLeft.setOnClickListener(imageListener);


        upperCenter.setImageResource(imageResource(data.get(1)));
        upperCenter.setTag(data.get(1));
        upperCenter.setOnClickListener(imageListener);


        upperRight.setImageResource(imageResource(data.get(2)));
        upperRight.setTag(data.get(2));
        upperRight.setOnClickListener(imageListener);


        centerLeft.setImageResource(imageResource(data.get(3)));
        centerLeft.setTag(data.get(3));
        centerLeft.setOnClickListener(imageListener);


        centerCenter.setImageResource(imageResource(data.get(4)));
        centerCenter.setTag(data.get(4));
        centerCenter.setOnClickListener(imageListener);


        centerRight.setImageResource(imageResource(data.get(5)));
        centerRight.setTag(data.get(5));
        centerRight.setOnClickListener(imageListener);


        bottomLeft.setImageResource(imageResource(data.get(6)));
        bottomLeft.setTag(data.get(6));
        bottomLeft.setOnClickListener(imageListener);


        bottomCenter.setImageResource(imageResource(data.get(7)));
        bottomCenter.setTag(data.get(7));
        bottomCenter.setOnClickListener(imageListener);


        bottomRight.setImageResource(imageResource(data.get(8)));
        bottomRight.setTag(data.get(8));
        bottomRight.setOnClickListener(imageListener);


        bottomLast.setImageResource(imageResource(data.get(9)));
        bottomLast.setTag(data.get(9));
        bottomLast.setOnClickListener(imageListener);


        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        // Also used for imported spreads, which likewise are not written to the history cache.
        isFirstTap= false;
    }

    /**
     * Shared by fast pick and the pick dialog: it switches the UI to the filled state and records
     * the spread for the history menu.
     */
    private void onSpreadFilled() {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        // Runs after the flag change, and every tag has been set by then, so the cached row holds
        // all ten runes.
        mDbHelper.saveRelationshipSpreadCached(getCV());
    }

    /**
     * Resets the slots and the flag so the next main-button tap fills again; showDesc keeps
     * whatever text it last had.
     */
    private void clearSpread() {
        PocketHelpers.clearImages(imageViews);
        buttonMain.setText(R.string.Button);
        isFirstTap = true;
        imageSrc = null;
        buttonFlowDesc.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed finishes the activity.
        adHelper.showInterstitialAd(this);
        super.onBackPressed();
    }


    /**
     * Pairs each heading with the rune tag at the same imageViews index, so index i in this list
     * is the slot imageListener passes as i.
     */
    private List<FlowDescModel> getListForFlow() {
        final List<FlowDescModel> list = new ArrayList<>();
        String[] headItems = getResources().getStringArray(R.array.relationships_runes_flow);

        for (int i = 0; i < imageViews.length; i++) {
            list.add(new FlowDescModel(headItems[i], (String) imageViews[i].getTag()));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the import request, and only when a file was chosen; a cancelled picker
        // returns without data or without RESULT_OK.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK && data != null) {
            // Decodes the chosen file as a relationship spread and, when the decoder calls back
            // with a LoadSpreadItem, fills the slots through loadSpread.
            ShareSavedHelper.INSTANCE.decodeSpread(RelationshipSpreadActivity.this, data.getData(), SpreadTypes.RELATIONSHIPS, new Function1<LoadSpreadItem, Unit>() {
                @Override
                public Unit invoke(LoadSpreadItem saveItem) {
                    loadSpread(saveItem);
                    return null;
                }
            });
        }
    }
}
