/*
 * Shows a three-rune spread on an Android screen and handles the whole cycle around it: filling,
 * reading, saving, loading, importing, sharing and clearing. The main button fills the three image
 * views, either all at once or one rune at a time through a pick dialog, and then becomes a clear
 * button. The isFirstTap flag is the state every path shares: filling and loading set it false,
 * clearing sets it true, and saving is refused while it is true. Each image view's tag holds its
 * rune name, and getCV, getListForFlow and the image tap handler all read the spread back from
 * those tags.
 */
package com.zennetro.odinrunedivination;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * buttonMain is disabled while the pick dialog is open, and onDismiss enables it again when a
 * dialog reports its dismissal to this activity.
 */
public class ThreeRunesActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    ImageView imageRuneCenter, imageRuneLeft, imageRuneRight;
    TextView showDesc;
    Button buttonMain, buttonQ;
    LinearLayout mainLayout;
    Button buttonFlowDesc;
    Intent descIntent;
    AdHelper adHelper;

    SQLiteMain mDbHelper;
    String imageSrc;
    Cursor cursor;
    Random rand = new Random();
    /**
     * It also gates the options menu, because a spread can only be saved once this is false.
     */
    boolean isFirstTap = true;//true while the spread pockets are not filled yet
    /**
     * The order is center, left, right, so the pick dialog's positions and the flow list index the
     * runes the same way.
     */
    ImageView[] imageViews;//for pocket method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(StylingHelper.getCurrentTheme());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_three_runes);
        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();
        StaticMembers.initActionBar(this.getSupportActionBar());

        imageRuneCenter = (ImageView) findViewById(R.id.imageRuneCenter);
        imageRuneRight = (ImageView) findViewById(R.id.imageRuneRight);
        imageRuneLeft = (ImageView) findViewById(R.id.imageRuneLeft);
        imageViews = new ImageView[]{imageRuneCenter, imageRuneLeft, imageRuneRight};
        StylingHelper.setSavedColor(imageViews);

        showDesc = (TextView) findViewById(R.id.show_desc);
        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonQ = (Button) findViewById(R.id.buttonQ);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        buttonFlowDesc = (Button) findViewById(R.id.buttonDescriptionFlow);

        // The mode is read once, when the activity is created, so changing fastPick later does not
        // rebind this listener until the screen is created again.
        if (RunesArray.fastPick) {
            buttonMain.setOnClickListener(fastClickListener);
        } else {
            buttonMain.setOnClickListener(pocketClickListener);
        }

        // buttonQ goes through the pocket listener in both modes, because that listener's buttonQ
        // case is the only one that handles it.
        buttonQ.setOnClickListener(pocketClickListener);

        descIntent = new Intent(this, DescriptionActivity.class);
        mDbHelper = SQLiteMain.getINSTANCE(this);

        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This button is made visible only after the spread is filled or loaded, so the
                // tags read here hold rune names.
                List<FlowDescModel> mList = getListForFlow();
                Intent myIntent = new Intent(ThreeRunesActivity.this, FlowDescActivity.class);
                // The ArrayList built by getListForFlow is serializable, so it can travel as a
                // single intent extra.
                myIntent.putExtra("list", (Serializable) mList);
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });
    }

    /**
     * Picks n in [0, imageNames), stores "img" + n in imageSrc and returns n; for example, 24 can
     * give n = 5 and imageSrc "img5". nextInt throws if imageNames is zero or negative.
     */
    int randomImage(int imageNames) {
        int n = 0;
        String imgDrawable;
        n = rand.nextInt(imageNames);
        imgDrawable = "img" + n;
        imageSrc = imgDrawable;
        return n;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    int imageResource(String imageName) {
        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

    int getDrawableByName(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    View.OnClickListener fastClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The first tap fills every view at once from a new RunesArray and records the spread,
            // and the next tap clears it.
            if (isFirstTap) {
                PocketHelpers.setImagesToRunes(imageViews, new RunesArray(ThreeRunesActivity.this), imageListener);
                onSpreadFilled();
            } else {
                clearSpread();
            }
        }
    };

    View.OnClickListener pocketClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.buttonMain:
                    if (isFirstTap) {
                        // Disabling the button stops a second pick dialog from opening while the
                        // first one is still showing.
                        buttonMain.setEnabled(false);
                        int[] location = new int[2];
                        // The button's on-screen y position is passed to the dialog together with
                        // the rune count 3.
                        view.getLocationOnScreen(location);

                        PickDialog dialog2 = PickDialog.getInstance(3, location[1]);
                        dialog2.attachCallback(new PickDialog.PickCallback() {

                            @Override
                            public void onRunePicked(int position, String runeName) {
                                // position indexes imageViews: 0 is center, 1 is left, 2 is right.
                                PocketHelpers.setImageToRuneWOAnimation(imageViews[position], runeName, imageListener);
                            }

                            @Override
                            public void onAllRunesPicket() {
                                onSpreadFilled();
                            }
                        });
                        dialog2.show(getSupportFragmentManager(), null);

                    } else {
                        clearSpread();
                    }
                    break;
                case R.id.buttonQ:
                    // descIntent is one shared intent, so these extras replace whatever was put
                    // into it on an earlier tap.
                    descIntent.putExtra("imageName", "three_runes");
                    descIntent.putExtra("head_text", "");
                    startActivity(descIntent);
                    break;

            }

        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The indexes 0, 1 and 2 match the center, left, right order that getListForFlow
            // builds.
            switch (view.getId()) {
                case R.id.imageRuneCenter:
                    FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(), 0);
                    break;
                case R.id.imageRuneLeft:
                    FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(), 1);
                    break;
                case R.id.imageRuneRight:
                    FlowDescActivity.launchFlow(ThreeRunesActivity.this, getListForFlow(), 2);
                    break;
            }
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_load:
                // The literal table name must stay equal to the class's simple name, which the
                // history query also uses as the base of its cache table.
                if (mDbHelper.isTableHasRows("ThreeRunesActivity")) {
                    new LoadSpreadDialog(this, SpreadTypes.THREE, true).init(new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem loadSpreadItem) {
                            loadSpread(loadSpreadItem);
                            // The Kotlin callback needs a Unit return value, and null is returned
                            // in its place.
                            return null;
                        }
                    }).show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG);
                    toast.show();
                }
                return true;

            case R.id.action_save:
                // Saving is allowed only after a spread has been filled or loaded.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null, null).init().setPositiveCallback(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String title) {
                            // The returned row id is handed to SpreadSavedDialog so the saved
                            // spread can be referred to from there.
                            long id = mDbHelper.saveNornsSpread(title, getCV());
                            new SpreadSavedDialog(ThreeRunesActivity.this, id, SpreadTypes.THREE).show();
                            return null;
                        }
                    }).show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG);
                    toast.show();
                }
                return true;
            case R.id.history:
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // The cache table name comes from the class's simple name, so renaming the class
                // changes which table is read; newest rows come first.
                String querySql = "SELECT  * FROM " + ThreeRunesActivity.class.getSimpleName() + "_cache" + " ORDER BY _id DESC";
                StaticMembers.getHistoryDialog(this, db, querySql, new OnHistoryClickedInterface() {
                    @Override
                    public void onItemClicked(Cursor cursor, int position) {
                        // The captured database and cursor are closed inside loadSpread once an
                        // item is chosen.
                        loadSpread(db, cursor, position);
                    }
                }).show();
                return true;
            case R.id.importSpread:
                Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.setType("*/*");
                // 737 is the request code that onActivityResult checks for.
                startActivityForResult(chooseFile, 737);
                return true;
            case R.id.share:
                new ShareSpreadHelper(this.mainLayout, SpreadTypes.THREE).share();
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The columns map as Rune = center, Rune2 = right, Rune3 = left, which is a different order
     * from imageViews.
     */
    private ContentValues getCV() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Rune", (String) imageRuneCenter.getTag());
        contentValues.put("Rune2", (String) imageRuneRight.getTag());
        contentValues.put("Rune3", (String) imageRuneLeft.getTag());
        return contentValues;
    }

    private void loadSpread(SQLiteDatabase db, Cursor cursor, int position) {
        // Columns 2, 3 and 4 are read into center, right and left, the same order in which getCV
        // writes Rune, Rune2 and Rune3.
        cursor.moveToPosition(position);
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

        // The cursor and the database are closed after one item is loaded, so the next history
        // request opens a fresh readable database.
        cursor.close();
        db.close();
    }

    /**
     * data must hold at least three names, in the order center, right, left; a shorter list throws
     * IndexOutOfBoundsException.
     */
    private void loadSpread(LoadSpreadItem loadSpreadItem){
        List<String> data = loadSpreadItem.getData();

        imageRuneCenter.setImageResource(imageResource(data.get(0)));
        imageRuneCenter.setTag(data.get(0));
        imageRuneCenter.setOnClickListener(imageListener);
        imageRuneRight.setImageResource(imageResource(data.get(1)));
        imageRuneRight.setTag(data.get(1));
        imageRuneRight.setOnClickListener(imageListener);
        imageRuneLeft.setImageResource(imageResource(data.get(2)));
        imageRuneLeft.setTag(data.get(2));
        imageRuneLeft.setOnClickListener(imageListener);
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        // Unlike onSpreadFilled, loading does not write the spread to the history cache.
        isFirstTap = false;
    }

    private void onSpreadFilled() {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        // Every fill from either mode is stored in the cache table that the history dialog reads.
        mDbHelper.saveNornsSpreadCached(getCV());
    }

    private void clearSpread() {
        PocketHelpers.clearImages(imageViews);
        buttonMain.setText(R.string.Button);
        isFirstTap = true;
        // imageSrc is reset along with the views, so no rune name from the previous spread stays
        // behind.
        imageSrc = null;
        buttonFlowDesc.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        buttonMain.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling runs, and both the action
        // bar home item and the system back go through here.
        adHelper.showInterstitialAd(this);
        super.onBackPressed();
    }

    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> mList = new ArrayList<>();
        // Tags are read in the order center, left, right; they are null if the spread has never
        // been filled.
        String[] runeNames = {(String) imageRuneCenter.getTag(), (String) imageRuneLeft.getTag(), (String) imageRuneRight.getTag()};
        // The string array must have at least three entries, because entry i labels the rune at
        // index i.
        String[] runePositions = getResources().getStringArray(R.array.three_runes_flow);
        for (int i = 0; i < runeNames.length; i++) {
            mList.add(new FlowDescModel(runePositions[i], runeNames[i]));
        }
        return mList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only a successful result for the import request is handled; a cancelled pick or a null
        // intent does nothing.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                // The decoded spread arrives through the callback and fills the views by way of
                // loadSpread, just like a spread loaded from storage.
                ShareSavedHelper.INSTANCE.decodeSpread(this, uri, SpreadTypes.THREE, new Function1<LoadSpreadItem, Unit>() {
                    @Override
                    public Unit invoke(LoadSpreadItem loadSpreadItem) {
                        loadSpread(loadSpreadItem);
                        return null;
                    }
                });
            }
        }
    }
}
