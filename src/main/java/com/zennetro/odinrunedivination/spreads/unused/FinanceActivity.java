/*
 * An activity for a five-rune spread laid out as center, right, left, top and bottom. The main
 * button alternates between drawing five distinct random runes and resetting every slot to a
 * question image, with isFirstTap recording which action comes next. Each drawn rune's name is
 * kept as its ImageView's tag. getCV reads those tags for the database, and imageListener reads
 * them to open DescriptionActivity. The options menu saves the spread under a name, loads or
 * deletes rows of the Finance table through a list dialog, and shares the main layout.
 */
package com.zennetro.odinrunedivination.spreads.unused;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.adapters.CustomCursorAdapter;
import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.spreads.MainActivity;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.Random;

public class FinanceActivity extends AppCompatActivity {
    RelativeLayout mainLayout;
    ImageView imageRuneLeft, imageRuneTop, imageRuneRight, imageRuneBottom,
            imageRuneCenter;
    Button buttonMain, buttonQ;
    Random rand = new Random();
    /**
     * Set only by randomImage and cleared on reset; the save menu treats a non-null value as proof
     * that a spread is on screen. Loading a row from the database leaves it unchanged.
     */
    String imageSrc;
    /**
     * Created once in onCreate and reused for every launch of DescriptionActivity. Each putExtra
     * overwrites its key, but an extra set earlier, such as head_text, stays on later launches.
     */
    Intent intent;
    SQLiteMain mDbHelper;
    /**
     * Shared by the load dialog's listeners. The long-click handler replaces it, so the dismiss
     * and item-click handlers always act on the newest cursor.
     */
    Cursor cursor;
    TextView showDesc;
    /**
     * True when the next main-button tap should draw runes, false when it should clear them.
     */
    boolean isFirstTap = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);

        AdView mAdView = findViewById(R.id.adView);
        // Premium users get the ad view shrunk to one pixel high instead of an ad request.
        if (AppMain.billingHelper.isPremiumUser()) {
            mAdView.getLayoutParams().height = 1;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        imageRuneCenter = (ImageView) findViewById(R.id.imageRuneCenter);
        imageRuneRight = (ImageView) findViewById(R.id.imageRuneRight);
        imageRuneLeft = (ImageView) findViewById(R.id.imageRuneLeft);
        imageRuneTop = (ImageView) findViewById(R.id.imageRuneTop);
        imageRuneBottom = (ImageView) findViewById(R.id.imageRuneBottom);
        showDesc = (TextView) findViewById(R.id.show_desc);

        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);
        mainLayout = findViewById(R.id.main_layout);

        buttonMain.setOnClickListener(mainListener);
        buttonQ.setOnClickListener(mainListener);

        intent = new Intent(this, DescriptionActivity.class);

        mDbHelper = SQLiteMain.getINSTANCE(this);
    }

    View.OnClickListener mainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonMain:
                    // First tap: draw the spread. A fresh RunesArray is built on every draw, so
                    // removals from the previous spread do not carry over.
                    if (isFirstTap) {
                        int rn;
                        RunesArray runesArray = new RunesArray(FinanceActivity.this);
                        // Each drawn rune is removed so no rune appears twice in the spread
                        rn = randomImage(runesArray.size());
                        imageRuneCenter.startAnimation(MainActivity.FadeOut());
                        // The resource and the tag are both read at index rn before
                        // removeDublicate shifts the list. Removing first would give this slot the
                        // following rune.
                        imageRuneCenter.setImageResource(imageResource(runesArray.get(rn)));
                        imageRuneCenter.setTag(runesArray.get(rn));
                        runesArray.removeDublicate(rn);
                        imageRuneCenter.setOnClickListener(imageListener);
                        // The size is re-read for each draw because it drops by one after every
                        // removal. For example, a list of N names is drawn from at sizes N, N-1,
                        // N-2, N-3 and N-4, so every index stays in range.
                        rn = randomImage(runesArray.size());
                        imageRuneRight.startAnimation(MainActivity.FadeOut());
                        imageRuneRight.setImageResource(imageResource(runesArray.get(rn)));
                        imageRuneRight.setTag(runesArray.get(rn));
                        runesArray.removeDublicate(rn);
                        imageRuneRight.setOnClickListener(imageListener);
                        rn = randomImage(runesArray.size());
                        imageRuneLeft.startAnimation(MainActivity.FadeOut());
                        imageRuneLeft.setImageResource(imageResource(runesArray.get(rn)));
                        imageRuneLeft.setTag(runesArray.get(rn));
                        runesArray.removeDublicate(rn);
                        imageRuneLeft.setOnClickListener(imageListener);
                        rn = randomImage(runesArray.size());
                        imageRuneTop.startAnimation(MainActivity.FadeOut());
                        imageRuneTop.setImageResource(imageResource(runesArray.get(rn)));
                        imageRuneTop.setTag(runesArray.get(rn));
                        runesArray.removeDublicate(rn);
                        imageRuneTop.setOnClickListener(imageListener);
                        rn = randomImage(runesArray.size());
                        imageRuneBottom.startAnimation(MainActivity.FadeOut());
                        imageRuneBottom.setImageResource(imageResource(runesArray.get(rn)));
                        imageRuneBottom.setTag(runesArray.get(rn));
                        runesArray.removeDublicate(rn);
                        imageRuneBottom.setOnClickListener(imageListener);
                        // Runs only after all five tags are set, so the cached spread that getCV
                        // builds holds all five runes.
                        showDesc.setText(getResources().getString(R.string.see_desc));
                        isFirstTap = false;
                        buttonMain.setText(R.string.clear);
                        mDbHelper.saveFinanceSpreadCached(getCV());
                        break;
                    } else {
                        // Second tap: reset. Clearing the tags and click listeners stops a
                        // placeholder from opening a description with a null image name.
                        imageRuneCenter.startAnimation(MainActivity.FadeOut());
                        imageRuneCenter.setImageResource(R.drawable.question);
                        imageRuneCenter.setTag(null);
                        imageRuneCenter.setOnClickListener(null);
                        imageRuneRight.startAnimation(MainActivity.FadeOut());
                        imageRuneRight.setImageResource(R.drawable.question);
                        imageRuneRight.setTag(null);
                        imageRuneRight.setOnClickListener(null);
                        imageRuneLeft.startAnimation(MainActivity.FadeOut());
                        imageRuneLeft.setImageResource(R.drawable.question);
                        imageRuneLeft.setTag(null);
                        imageRuneLeft.setOnClickListener(null);
                        imageRuneTop.startAnimation(MainActivity.FadeOut());
                        imageRuneTop.setImageResource(R.drawable.question);
                        imageRuneTop.setTag(null);
                        imageRuneTop.setOnClickListener(null);
                        imageRuneBottom.startAnimation(MainActivity.FadeOut());
                        imageRuneBottom.setImageResource(R.drawable.question);
                        imageRuneBottom.setTag(null);
                        imageRuneBottom.setOnClickListener(null);
                        buttonMain.setText(R.string.Button);
                        isFirstTap = true;

                        // Nulling this makes the save menu show the no-data toast until the next
                        // draw.
                        imageSrc = null;
                        break;
                    }
                case R.id.buttonQ:
                    // Opens the description screen with the fixed name six_runes and an empty
                    // heading, not a rune from this spread.
                    intent.putExtra("imageName", "six_runes");
                    intent.putExtra("head_text", "");
                    startActivity(intent);
                default:
                    break;
            }
        }
    };

    /**
     * rand.nextInt(v) returns 0 to v-1; with v = 5, n = 3 gives imageSrc "img3" and returns 3. A v
     * of zero or less makes nextInt throw IllegalArgumentException.
     */
    int randomImage(int v) {
        int n;
        n = rand.nextInt(v);
        imageSrc = "img" + n;
        return n;
    }

    /**
     * Looks up a drawable with the rune name as its resource name. getIdentifier returns 0 when no
     * drawable has that name.
     */
    int imageResource(String imageName) {
        int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
        return id;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // imageSrc stands in for "a spread is shown"; without it the user gets a toast
                // instead of the name dialog.
                if (imageSrc != null) {
                    View promptsView = MainActivity.getInputForDialog(FinanceActivity.this);

                    final EditText input = (EditText) promptsView.findViewById(R.id.dialog_save_edittext);
                    new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.save_name)).setView(promptsView)
                            .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // getCV is read when Save is pressed, not when the dialog
                                    // opens, so it takes whatever tags the slots hold at that
                                    // moment.
                                    mDbHelper.saveFinanceSpread(input.getText().toString(), getCV());
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_load:
                {
                    final SQLiteDatabase db = mDbHelper.getReadableDatabase();
                    // Reads every saved row; the cursor stays open while the dialog shows it and
                    // is closed on dismiss, on selection, or at once if the table is empty.
                    cursor = db.rawQuery("SELECT  * FROM Finance", null);

                    // moveToFirst is false for an empty table, which leads to the close-and-toast
                    // branch.
                    if (cursor.moveToFirst()) {
                        AlertDialog.Builder gameDialog = new AlertDialog.Builder(this);
                        gameDialog.setTitle(getResources().getString(R.string.saved));
                        final ListView finalListView = new ListView(this);
                        CustomCursorAdapter customCursorAdapter = new CustomCursorAdapter(this, cursor, false);
                        finalListView.setAdapter(customCursorAdapter);
                        gameDialog.setMessage(getResources().getString(R.string.long_click));
                        gameDialog.setView(finalListView);
                        gameDialog.setPositiveButton(R.string.cancel, null);
                        final Dialog dialog = gameDialog.create();
                        // Closes whichever cursor the field holds when the dialog goes away,
                        // including the one a long-click requery put there.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                cursor.close();
                            }
                        });
                        dialog.show();
                        finalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            public void onItemClick(AdapterView<?> arg0, View arg1,
                                                    int arg2, long arg3) {
                                // arg2 is the tapped list position, matching the adapter's cursor.
                                // Columns 2 to 6 fill center, right, left, top and bottom, the
                                // same position order getCV uses for Rune to Rune5.
                                cursor.moveToPosition(arg2);
                                imageRuneCenter.setImageResource(imageResource(cursor.getString(2)));
                                imageRuneCenter.setTag(cursor.getString(2));
                                imageRuneCenter.setOnClickListener(imageListener);
                                imageRuneRight.setImageResource(imageResource(cursor.getString(3)));
                                imageRuneRight.setTag(cursor.getString(3));
                                imageRuneRight.setOnClickListener(imageListener);
                                imageRuneLeft.setImageResource(imageResource(cursor.getString(4)));
                                imageRuneLeft.setTag(cursor.getString(4));
                                imageRuneLeft.setOnClickListener(imageListener);
                                imageRuneTop.setImageResource(imageResource(cursor.getString(5)));
                                imageRuneTop.setTag(cursor.getString(5));
                                imageRuneTop.setOnClickListener(imageListener);
                                imageRuneBottom.setImageResource(imageResource(cursor.getString(6)));
                                imageRuneBottom.setTag(cursor.getString(6));
                                imageRuneBottom.setOnClickListener(imageListener);
                                showDesc.setText(getResources().getString(R.string.see_desc));
                                buttonMain.setText(R.string.clear);
                                // Setting isFirstTap to false makes the next main-button tap clear
                                // the loaded spread instead of drawing over it.
                                isFirstTap = false;
                                // The cursor is closed once a row has been applied. After that
                                // the dialog is dismissed.
                                cursor.close();
                                dialog.dismiss();
                            }
                        });
                        finalListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // arg3 is the item id reported by the adapter, matched against the
                                // table's _id column.
                                String id = String.valueOf(arg3);
                                db.execSQL("DELETE FROM Finance WHERE _id = '" + id + "'");
                                Cursor oldCursor = cursor;
                                // After the delete, a fresh query rebuilds the list. The new
                                // adapter is set before the old cursor is closed, so the list
                                // never holds a closed cursor. Returning true marks the long press
                                // as handled.
                                cursor = db.rawQuery("SELECT  * FROM Finance", null);
                                CustomCursorAdapter customCursorAdapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                                finalListView.setAdapter(customCursorAdapter);
                                oldCursor.close();
                                return true;
                            }
                        });
                    } else {
                        // The branch for an empty Finance table: nothing is shown, so the cursor
                        // is closed here and a toast says no spreads are saved.
                        cursor.close();
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG)
                                .show();
                    }
                }
                return true;

            case R.id.share:
                // Shares a capture of the whole main layout, tagged as an unknown spread type.
                new ShareSpreadHelper(mainLayout, SpreadTypes.UNKNOWN).share();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Maps the slots to columns in a fixed order: center to Rune, right to Rune2, left to Rune3,
     * top to Rune4 and bottom to Rune5. After a reset every tag is null, so each column value is
     * null too.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) imageRuneCenter.getTag());
        cv.put("Rune2", (String) imageRuneRight.getTag());
        cv.put("Rune3", (String) imageRuneLeft.getTag());
        cv.put("Rune4", (String) imageRuneTop.getTag());
        cv.put("Rune5", (String) imageRuneBottom.getTag());

        return cv;
    }

    /**
     * Registered on a slot only after a draw or a load, so every tag it reads then holds a rune
     * name.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case reads the tag of the tapped view and sends it as imageName on the shared
            // intent. The remaining extras keep their last values.
            String image_name = null;
            switch (v.getId()) {
                case R.id.imageRuneCenter:
                    image_name = (String) imageRuneCenter.getTag();
                    intent.putExtra("imageName", image_name);
                    startActivity(intent);
                    break;

                case R.id.imageRuneRight:
                    image_name = (String) imageRuneRight.getTag();
                    intent.putExtra("imageName", image_name);
                    startActivity(intent);
                    break;

                case R.id.imageRuneLeft:
                    image_name = (String) imageRuneLeft.getTag();
                    intent.putExtra("imageName", image_name);
                    startActivity(intent);
                    break;

                case R.id.imageRuneTop:
                    image_name = (String) imageRuneTop.getTag();
                    intent.putExtra("imageName", image_name);
                    startActivity(intent);
                    break;

                case R.id.imageRuneBottom:
                    image_name = (String) imageRuneBottom.getTag();
                    intent.putExtra("imageName", image_name);
                    startActivity(intent);
                    break;
            }
        }
    };
}
