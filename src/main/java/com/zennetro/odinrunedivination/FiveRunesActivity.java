/*
 * Runs a five-rune spread screen: the main button either fills all five image views at once (fast
 * pick) or opens a pick dialog that fills them one by one, and tapping it again clears them. The
 * string tag on each rune view is the shared state; getCV reads it to save or cache the spread,
 * and getListForFlow reads it to build the description flow. isFirstTap records whether a spread
 * is showing and decides whether the main button fills or clears. Spreads can also be restored
 * from the history cache, from saved records or from an imported file, and each path ends in
 * afterLoadSetup.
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

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*5 Runes Activity*/

public class FiveRunesActivity extends AppCompatActivity {

    /**
     * Rune views in position order (bottom, left, center, right, five), so index 0 is the bottom
     * rune; imageListener's flow indexes and getListForFlow's description order both rely on this
     * order.
     */
    ImageView[] imageViews;
    Intent descIntent;
    Button buttonFlowDesc;
    /**
     * Only randomImage draws from this generator.
     */
    Random rand = new Random();
    TextView showDesc;
    /**
     * Set by randomImage to "img" plus the drawn number and reset to null by clearSpread.
     */
    String imageSrc;
    /**
     * True while no spread is shown: the main button then fills instead of clearing, and saving is
     * refused with a toast.
     */
    boolean isFirstTap = true;
    LinearLayout mainLayout;
    Button buttonMain, buttonQ;
    ImageView imageRuneCenter, imageRuneRight, imageRuneLeft, imageRuneFour, imageRuneFive;
    SQLiteMain mDbHelper;
    AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(StylingHelper.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_runes);
        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();
        StaticMembers.initActionBar(getSupportActionBar());

        imageRuneCenter = findViewById(R.id.imageRuneCenter);
        imageRuneRight = findViewById(R.id.imageRuneRight);
        imageRuneLeft = findViewById(R.id.imageRuneLeft);
        imageRuneFour = findViewById(R.id.ImageRuneBottom);
        imageRuneFive = findViewById(R.id.imageRuneFive);
        // The order here fixes each rune's index for the pick dialog callback, the flow launch and
        // the description array.
        imageViews = new ImageView[]{imageRuneFour, imageRuneLeft, imageRuneCenter, imageRuneRight, imageRuneFive};
        StylingHelper.setSavedColor(imageViews);

        showDesc = findViewById(R.id.show_desc);

        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);
        // The question button always uses fastClickListener, which handles both the main and
        // question button ids.
        buttonQ.setOnClickListener(fastClickListener);
        // The fast-pick flag only picks the main button's listener once, at creation, so a later
        // change to the flag takes effect only when the activity is recreated.
        if (RunesArray.fastPick) buttonMain.setOnClickListener(fastClickListener);
        else buttonMain.setOnClickListener(pocketClickListener);
        mainLayout = findViewById(R.id.main_layout);

        descIntent = new Intent(this, DescriptionActivity.class);
        mDbHelper = SQLiteMain.getINSTANCE(this);
        buttonFlowDesc = findViewById(R.id.buttonDescriptionFlow);
        buttonFlowDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FlowDescModel> runesCollection = getListForFlow();
                Intent flowIntent = new Intent(FiveRunesActivity.this, FlowDescActivity.class);
                // getListForFlow builds an ArrayList, which is Serializable, so the cast lets the
                // whole list travel as one extra.
                flowIntent.putExtra("list", (Serializable) runesCollection);
                FiveRunesActivity.this.startActivity(flowIntent);
                FiveRunesActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Returns a value in [0, number), so number 5 gives 0 to 4, and stores "img" plus that value
     * in imageSrc; Random.nextInt throws if number is zero or negative.
     */
    int randomImage(int number) {
        number = rand.nextInt(number);
        imageSrc = "img" + number;
        return number;
    }

    /**
     * Looks up a drawable by name and returns 0 when no drawable has that name.
     */
    int imageResource(String imageName) {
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
        int id = item.getItemId();
        switch (id) {
            case R.id.history:
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // History lists cached spreads newest first; the clicked row's cursor and position
                // go to the cursor-based loadSpread, which closes both cursor and database.
                StaticMembers.getHistoryDialog(this, db, "SELECT  * FROM FiveRunesActivity_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
                    @Override
                    public void onItemClicked(Cursor cursor, int position) {
                        FiveRunesActivity.this.loadSpread(db, cursor, position);
                    }
                }).show();
                return true;

            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.FIVE).share();
                return true;

            case R.id.action_save:
                // Saving needs a shown spread; the title from the dialog is stored with the
                // current tags, and the returned row id is passed to the confirmation dialog.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null, null).init()
                            .setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String title) {
                                    long rowId = mDbHelper.saveFiveSpread(title, getCV());
                                    new SpreadSavedDialog(FiveRunesActivity.this, rowId, SpreadTypes.FIVE).show();
                                    return null;
                                }
                            }).show();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_load:
                // The load dialog opens only if the saved-spread table has rows; otherwise a toast
                // explains there is nothing saved.
                if (mDbHelper.isTableHasRows("FiveRunesActivity")) {
                    new LoadSpreadDialog(this, SpreadTypes.FIVE, true).init(new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem loadSpreadItem) {
                            loadSpread(loadSpreadItem);
                            return null;
                        }
                    }).show();
                } else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
                return true;

            case R.id.importSpread:
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                // The request code 737 must match the check in onActivityResult, which decodes the
                // chosen file into a spread.
                startActivityForResult(i, 737);
                return true;

            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so it shows the interstitial
                // just as the system back does.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Packs the five tags as Rune to Rune5 in the order center, right, left, four, five; a view
     * without a tag adds a null value.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) imageRuneCenter.getTag());
        cv.put("Rune2", (String) imageRuneRight.getTag());
        cv.put("Rune3", (String) imageRuneLeft.getTag());
        cv.put("Rune4", (String) imageRuneFour.getTag());
        cv.put("Rune5", (String) imageRuneFive.getTag());

        return cv;
    }

    /**
     * Moves to the clicked row and reads columns 2 to 6 as rune names in the same view order getCV
     * uses for Rune to Rune5; each name sets the image, the tag and the tap listener.
     */
    private void loadSpread(SQLiteDatabase db, Cursor cursor, int rawIndex) {
        cursor.moveToPosition(rawIndex);

        //Load first rune
        imageRuneCenter.setImageResource(imageResource(cursor.getString(2)));
        imageRuneCenter.setTag(cursor.getString(2));
        imageRuneCenter.setOnClickListener(imageListener);
        //Load second rune
        imageRuneRight.setImageResource(imageResource(cursor.getString(3)));
        imageRuneRight.setTag(cursor.getString(3));
        imageRuneRight.setOnClickListener(imageListener);
        //Load third rune
        imageRuneLeft.setImageResource(imageResource(cursor.getString(4)));
        imageRuneLeft.setTag(cursor.getString(4));
        imageRuneLeft.setOnClickListener(imageListener);
        //Load fourth rune
        imageRuneFour.setImageResource(imageResource(cursor.getString(5)));
        imageRuneFour.setTag(cursor.getString(5));
        imageRuneFour.setOnClickListener(imageListener);
        //Load fifth rune
        imageRuneFive.setImageResource(imageResource(cursor.getString(6)));
        imageRuneFive.setTag(cursor.getString(6));
        imageRuneFive.setOnClickListener(imageListener);

        afterLoadSetup();

        isFirstTap = false;
        // The cursor and database are closed here, after the load, so the history dialog's cursor
        // cannot be read again afterwards.
        cursor.close();
        db.close();
    }

    /**
     * Applies entries 0 to 4 to center, right, left, four, five (getCV's order, not imageViews'
     * order); a list with fewer than five entries throws IndexOutOfBoundsException.
     */
    private void loadSpread(LoadSpreadItem item) {
        List<String> data = item.getData();
        //Load first rune
        imageRuneCenter.setImageResource(imageResource(data.get(0)));
        imageRuneCenter.setTag(data.get(0));
        imageRuneCenter.setOnClickListener(imageListener);
        //Load second rune
        imageRuneRight.setImageResource(imageResource(data.get(1)));
        imageRuneRight.setTag(data.get(1));
        imageRuneRight.setOnClickListener(imageListener);
        //Load third rune
        imageRuneLeft.setImageResource(imageResource(data.get(2)));
        imageRuneLeft.setTag(data.get(2));
        imageRuneLeft.setOnClickListener(imageListener);
        //Load fourth rune
        imageRuneFour.setImageResource(imageResource(data.get(3)));
        imageRuneFour.setTag(data.get(3));
        imageRuneFour.setOnClickListener(imageListener);
        //Load fifth rune
        imageRuneFive.setImageResource(imageResource(data.get(4)));
        imageRuneFive.setTag(data.get(4));
        imageRuneFive.setOnClickListener(imageListener);

        afterLoadSetup();
    }

    /**
     * Puts the screen into the filled state so the next main-button tap clears; unlike
     * onSpreadFilled it writes nothing to the cache.
     */
    private void afterLoadSetup() {
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        isFirstTap = false;
    }

    //Pocket and Fast pick app handlers
    View.OnClickListener fastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.buttonMain:
                    if (isFirstTap) {
                        PocketHelpers.setImagesToRunes(imageViews, new RunesArray(FiveRunesActivity.this), imageListener);
                        onSpreadFilled();
                    } else
                        clearSpread();
                    break;

                case R.id.buttonQ:
                    descIntent.putExtra("imageName", "five_runes");
                    descIntent.putExtra("head_text", "");
                    startActivity(descIntent);
                    break;
            }
        }
    };

    /**
     * Passes the rune count 5 and the button's on-screen y position to the dialog; each pick's
     * index points into imageViews, so index 0 fills the bottom rune.
     */
    View.OnClickListener pocketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFirstTap) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                PickDialog dialog = PickDialog.getInstance(5, location[1]);
                dialog.attachCallback(new PickDialog.PickCallback() {
                    @Override
                    public void onRunePicked(int index, String rune) {
                        PocketHelpers.setImageToRuneWOAnimation(imageViews[index], rune, imageListener);
                    }

                    @Override
                    public void onAllRunesPicket() {
                        // Only once all five runes are picked does the spread count as filled and
                        // get cached.
                        onSpreadFilled();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            } else
                clearSpread();
        }
    };

    /**
     * Each view opens the flow at its index in imageViews; for example, tapping the center rune
     * starts the flow at position 2 and the left rune at position 1.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageRuneCenter:
                    FlowDescActivity.launchFlow(FiveRunesActivity.this, getListForFlow(), 2);
                    break;
                case R.id.imageRuneRight:
                    FlowDescActivity.launchFlow(FiveRunesActivity.this, getListForFlow(), 3);
                    break;
                case R.id.imageRuneLeft:
                    FlowDescActivity.launchFlow(FiveRunesActivity.this, getListForFlow(), 1);
                    break;
                case R.id.ImageRuneBottom:
                    FlowDescActivity.launchFlow(FiveRunesActivity.this, getListForFlow(), 0);
                    break;
                case R.id.imageRuneFive:
                    FlowDescActivity.launchFlow(FiveRunesActivity.this, getListForFlow(), 4);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shared end of both pick paths: switches the button to clear, shows the flow button and
     * stores the current tags through saveFiveSpreadCached.
     */
    private void onSpreadFilled() {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        buttonFlowDesc.setVisibility(View.VISIBLE);
        //save to cache db
        mDbHelper.saveFiveSpreadCached(getCV());
    }

    /**
     * Returns to the empty state; the flow button is made INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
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
     * Pairs description i from five_runes_flow with the tag of imageViews[i]; the array needs at
     * least five entries, or indexing it throws.
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();

        String[] descriptions = getResources().getStringArray(R.array.five_runes_flow);

        for (int i = 0; i < imageViews.length; i++) {
            list.add(new FlowDescModel(descriptions[i],
                    (String) imageViews[i].getTag()));

        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 737 with a non-null intent is decoded, and the
        // decoded spread is shown through the list-based loadSpread.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ShareSavedHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.FIVE, new Function1<LoadSpreadItem, Unit>() {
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
