/*
 * Lets the user lay out rune images freely on a frame by dragging a blank placeholder rune onto
 * it. Each drop adds an ImageView centred on the drop point, showing the rune name returned by
 * runesArray.getRandom() and turned to the placeholder's current rotation. The layout can be
 * cleared, shared as a PNG through a FileProvider, saved to the Freestyle table as two delimited
 * strings, or rebuilt from a saved row. The field count, the container's children and runesArray
 * must change together; once count reaches the cap the placeholder is not shown again. Tapping any
 * placed rune opens DescriptionActivity with that rune's tag.
 */
package com.zennetro.odinrunedivination.freestyle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.MainActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.adapters.CustomCursorAdapter;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.InnerFileProvider;
import com.zennetro.odinrunedivination.utils.StaticMembers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FreestyleActivity extends AppCompatActivity {

    SQLiteMain mDbHelper;
    FrameLayout mainContainer;
    RunesArray runesArray;
    /**
     * Number of runes on the frame: incremented on each drop, reset to 0 on clear, and set to the
     * number of saved entries on load.
     */
    int count = 0;
    /**
     * Taken once from the first RunesArray in onCreate and not updated when runesArray is
     * replaced; the placeholder cap is computed from it.
     */
    int arrayCount = 0;
    /**
     * Shared by the load dialog's listeners: replaced after a delete, and closed when the dialog
     * is dismissed or after a row is loaded.
     */
    Cursor cursor;
    AdHelper adHelper;
    TextView dragText;
    ImageView blankRune,rotateButton;

    Random rand = new Random();
    String imageSrc;
    /**
     * Returns an int in [0, maxNumber) and stores the matching name in imageSrc; for example, a
     * draw of 7 stores "img7". maxNumber must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    int randomImage(int maxNumber) {
        int num = rand.nextInt(maxNumber);
        String name = "img" + num;
        imageSrc = name;
        return num;
    }
    /**
     * Resolves a drawable name to its resource id at run time; getIdentifier returns 0 when no
     * drawable has that name.
     */
    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName , "drawable" , getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        int currentTheme = StylingHelper.getCurrentTheme();
        setTheme(currentTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freestyle);
        adHelper = new AdHelper(this);
        adHelper.initInterstitial();

        ActionBar aBar = getSupportActionBar();
        StaticMembers.initActionBar(aBar);

        rotateButton = findViewById(R.id.rotate_button);
        mainContainer = findViewById(R.id.frame_container);
        dragText = findViewById(R.id.drag_to_get);
        mDbHelper = SQLiteMain.getINSTANCE(this);
        runesArray = new RunesArray(this);
        arrayCount = runesArray.size();
        blankRune = findViewById(R.id.blank_rune);
        blankRune.setBackgroundDrawable(StylingHelper.getRuneBackgroundDrawable());
        // The drag listeners use mainContainer and blankRune, so they are attached only after
        // those views are looked up; imageListener is assigned just below, but getDraggedRune
        // reads the field at drop time, when it is already set.
        initDraggableView();
        imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the rune's drawable name, set when the rune was dropped or loaded.
                String imageSrc = (String) v.getTag();
                Intent intent = new Intent(FreestyleActivity.this, DescriptionActivity.class);
                intent.putExtra("imageName", imageSrc);
                StaticMembers.startActivity(FreestyleActivity.this, intent);
            }
        };

        String whichApp = getString(R.string.upper_four);
        if (whichApp.equals("Past")) {
            //Instagram
            StaticMembers.checkShowInstagramDialog(FreestyleActivity.this);
        }

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateBlankRune();
            }
        });

    }



    View.OnClickListener imageListener;



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.freestyle_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button goes through onBackPressed, so it also triggers the interstitial ad.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_clear) {
            // Removes every placed rune, resets the counter and builds a new RunesArray to draw
            // from; dragText keeps whatever visibility it had.
            mainContainer.removeAllViews();
            count = 0;
            runesArray = new RunesArray(this);
            appearBlankRune(blankRune);
            return true;
        }

        if (id == R.id.action_share_freestyle) {
            // The drawing cache holds the container's current rendering; createBitmap copies it,
            // so the cache can be switched off straight afterwards.
            mainContainer.setDrawingCacheEnabled(true);
            Bitmap bmap = Bitmap.createBitmap(mainContainer.getDrawingCache());
            mainContainer.setDrawingCacheEnabled(false);
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            File localFile = null;
            try {
                localFile = new File(getCacheDir(),
                        "runic_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(localFile);
                bmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The content URI's authority comes from InnerFileProvider.name and has to match a
            // provider declared for this app, or getUriForFile throws IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(this, InnerFileProvider.name,
                    localFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            startActivity(Intent.createChooser(shareIntent,
                    getResources().getString(R.string.share)));
            return true;
        }

        if (id == R.id.action_save) {
            int countOfChilds = mainContainer.getChildCount();
            Log.d("Child count",countOfChilds + "");
            String stringToDatabase = "";
            String rotationsToDb = "";
            // Each ImageView child adds "name__;__x__;__y__:__" to the rune string and
            // "rotation__;__" to the rotation string, in the same child order; for example, two
            // runes give "img3__;__10.0__;__20.0__:__img5__;__40.0__;__80.0__:__" and
            // "0.0__;__45.0__;__". Loading pairs the rotations back to the runes by index.
            for (int i = 0; i < countOfChilds; ++i) {
                View childView = mainContainer.getChildAt(i);
                if (childView instanceof ImageView) {
                    stringToDatabase += toStringData(childView);
                    rotationsToDb += childView.getRotation() + "__;__";
                }
            }
            // An empty string means the container had no ImageView children, so a toast is shown
            // instead of the save dialog.
            if (!stringToDatabase.equals("")) {
                View dialogLayout = MainActivity.getInputForDialog(this);
                EditText input = dialogLayout.findViewById(R.id.dialog_save_edittext);
                final int finalDialogStyle;
                if (StylingHelper.isDarkThemeEnabled())
                    finalDialogStyle = R.style.AlertDialogThemeDark;
                else finalDialogStyle = R.style.AlertDialogThemeLight;
                AlertDialog.Builder alert = new AlertDialog.Builder(this , finalDialogStyle);
                String toSaveName = getResources().getString(R.string.save_name);
                alert.setTitle(toSaveName);
                alert.setView(dialogLayout);

                // Copies into final locals so the anonymous click listener can capture them.
                final String finalStringToDatabase = stringToDatabase;
                final String finalRotationsToDb = rotationsToDb;
                alert.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The spread name is read from the EditText only when Save is pressed.
                        mDbHelper.saveFreestyleSpread(input.getText().toString(), finalStringToDatabase, finalRotationsToDb);
                    }
                });

                alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                alert.show();
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
        } else if (id == R.id.action_load) {
            final SQLiteDatabase db = mDbHelper.getReadableDatabase();
            // Newest saves are listed first, by descending _id.
            String selectQuery = "SELECT  * FROM Freestyle ORDER BY _id DESC";
            cursor = db.rawQuery(selectQuery, null);
            // moveToFirst returns false when the table is empty, which leads to the toast branch
            // below.
            boolean hasNotes = cursor.moveToFirst();

            if (hasNotes) {
                final int finalDialogStyle;
                if (StylingHelper.isDarkThemeEnabled())
                    finalDialogStyle = R.style.AlertDialogThemeDark;
                else finalDialogStyle = R.style.AlertDialogThemeLight;
                final AlertDialog.Builder b = new AlertDialog.Builder(this, finalDialogStyle);
                b.setTitle(getResources().getString(R.string.saved));
                b.setMessage(getResources().getString(R.string.long_click));
                final ListView modeList = new ListView(this);
                final CustomCursorAdapter adapter = new CustomCursorAdapter(this, cursor, false);
                modeList.setAdapter(adapter);
                b.setView(modeList);
                b.setPositiveButton(R.string.cancel, null);
                // Closing the cursor on dismiss covers Cancel, back and outside taps; the
                // item-click path closes it itself before dismissing.
                b.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        cursor.close();
                    }
                });
                final Dialog dialog = b.create();
                dialog.show();

                // A long press deletes the row whose _id equals the adapter's item id, then closes
                // the old cursor and binds a fresh query to the list, so later clicks read the new
                // cursor.
                AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        String str = String.valueOf(id);
                        db.execSQL("DELETE FROM Freestyle WHERE _id = '" + str + "'");
                        cursor.close();
                        cursor = db.rawQuery("SELECT  * FROM Freestyle", null);
                        CustomCursorAdapter adapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                        modeList.setAdapter(adapter);
                        return true;
                    }
                };
                modeList.setOnItemLongClickListener(listener);
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Loading replaces the current layout: the frame is emptied, a new
                        // RunesArray is built, and each loaded rune name is passed to
                        // removeDublicate.
                        mainContainer.removeAllViews();
                        runesArray = new RunesArray(FreestyleActivity.this);
                        count = 0;
                        cursor.moveToPosition(i);
                        // Column 2 holds the rune string and column 3 the rotation string; the
                        // rotation column can be null, in which case the runes keep rotation 0.
                        final String stringRunes = cursor.getString(2);
                        final String stringRotations = cursor.getString(3);
                        // String.split drops trailing empty strings, so the terminating "__:__"
                        // adds no entry; "a__;__1__;__2__:__b__;__3__;__4__:__" yields two
                        // entries.
                        List<String> dbStringsList = Arrays.asList(stringRunes.split("__:__"));
                        List<String> rotationsList = null;
                        if (stringRotations != null) {
                            rotationsList = Arrays.asList(stringRotations.split("__;__"));
                        }
                        count = dbStringsList.size();
                        for (int j = 0; j <dbStringsList.size(); ++j) {
                            String singleImage = dbStringsList.get(j);
                            // Entry fields are indexed as 0 for the drawable name, 1 for x and 2
                            // for y, matching toStringData.
                            List<String> innerList = Arrays.asList(singleImage.split("__;__"));
                            ImageView iv = new ImageView(getApplicationContext());
                            iv.setBackgroundDrawable(StylingHelper.getRuneBackgroundDrawable());
                            int padding = StaticMembers.dpToPx(8);
                            iv.setPadding(padding,padding,padding,padding);
                            iv.setImageResource(imageResource(innerList.get(0)));
                            runesArray.removeDublicate(innerList.get(0));
                            iv.setX(Float.parseFloat(innerList.get(1)));
                            iv.setY(Float.parseFloat(innerList.get(2)));
                            if (rotationsList != null)
                                iv.setRotation(Float.parseFloat(rotationsList.get(j)));
                            iv.setTag(innerList.get(0));
                            iv.setOnClickListener(imageListener);
                            mainContainer.addView(iv);
                            // The layout params exist only once addView has run, so the size is
                            // set after adding; each rune is sized to match the placeholder.
                            iv.getLayoutParams().height = blankRune.getHeight();
                            iv.getLayoutParams().width = blankRune.getWidth();
                        }
                        // Uses the same cap as a drop: a layout with count at or above the cap
                        // hides the placeholder.
                        if (count < (arrayCount - RunesArray.getMinusForFreestyle()))
                            appearBlankRune(blankRune);
                        else
                            blankRune.setVisibility(View.INVISIBLE);
                        cursor.close();
                        dialog.dismiss();
                    }
                };
                modeList.setOnItemClickListener(itemClickListener);
            } else {
                cursor.close();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one entry in the form "tag__;__x__;__y__:__". The translated position from getX/getY
     * is used from Honeycomb on, otherwise the int layout edges from getLeft/getTop.
     */
    String toStringData(View view) {
        String newString = view.getTag().toString() + "__;__";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            newString += view.getX() + "__;__";
        } else newString += view.getLeft() + "__;__";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            newString += view.getY() + "__:__";
        } else newString += view.getTop() + "__:__";
        return newString;
    }


    /**
     * Fades the view from 40% to full opacity while shrinking it from 105% to its normal size,
     * over 300 ms.
     */
    private void appearRune(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.4f, 1f);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.05f, 1f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.05f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, xAnimator, yAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    private void initDraggableView() {

        mainContainer.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        blankRune.setVisibility(View.INVISIBLE);
                        break;
                    // getResult is true only after a drop was accepted; since this listener
                    // returns true for every event, the placeholder reappears here only for drags
                    // released outside the container.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (!event.getResult())
                            blankRune.setVisibility(View.VISIBLE);
                        break;
                    case DragEvent.ACTION_DROP:
                        if (dragText.getVisibility() == View.VISIBLE) {
                            dragText.setVisibility(View.GONE);
                        }
                        // Only the placeholder starts drags, and every drop on the container adds
                        // exactly one new rune.
                        View dragged = getDraggedRune(event);
                        mainContainer.addView(dragged, blankRune.getWidth(), blankRune.getHeight());
                        ++count;
                        Log.d("rdiv_", "count: " + count + ", arrayCount: " + arrayCount);
                        // For example, if arrayCount were 25 and getMinusForFreestyle() returned
                        // 1, the placeholder would return after drops 1 to 23 and stay hidden
                        // after the 24th.
                        if (count < (arrayCount -RunesArray.getMinusForFreestyle()))
                            appearBlankRune(blankRune);
                        break;
                    default:
                        break;
                }
                // Returning true for ACTION_DRAG_STARTED is what keeps this view receiving the
                // later events, including the drop.
                return true;
            }
        });


        blankRune.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts on the first touch-down. startDragAndDrop replaces the deprecated
                // startDrag from API 24, and returning true keeps the rest of the gesture on the
                // placeholder.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v.startDragAndDrop(null, shadowBuilder, null, 0);
                    } else
                        v.startDrag(null, shadowBuilder, null, 0);
                }
                return true;
            }
        });

    }

    /**
     * Centres the new rune on the drop point; for example, a drop at (300, 400) with a 120x120
     * placeholder places it at (240, 340). It takes the placeholder's current rotation.
     */
    private View getDraggedRune(DragEvent event) {
        final ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setX(event.getX() - blankRune.getWidth() / 2.0f);
        iv.setY(event.getY() - blankRune.getHeight() / 2.0f);
        iv.setBackground(StylingHelper.getRuneBackgroundDrawable());
        iv.setOnClickListener(imageListener);
        int twoDP = StaticMembers.dpToPx(8);
        iv.setPadding(twoDP, twoDP, twoDP, twoDP);
        final String randomRune = runesArray.getRandom();
        iv.setTag(randomRune);
        iv.setRotation(currentRotation);
        iv.setImageResource(imageResource(randomRune));
        // The entry animation starts after the first layout pass, and the listener then removes
        // itself so that later layouts do not replay it.
        iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                appearRune(v);
                iv.removeOnLayoutChangeListener(this);
            }
        });
        return iv;
    }


    /**
     * rotateBlankRune keeps the rotation between 0 and 315, so any positive value is reset here
     * and the next rune starts upright; the placeholder then fades in over 300 ms.
     */
    private void appearBlankRune(View view) {
        blankRune.setVisibility(View.VISIBLE);
        if (blankRune.getRotation() > 0){
            currentRotation = 0;
            blankRune.setRotation(0);
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }


    @Override
    public void onBackPressed() {
            // Shows the interstitial first, then lets the normal back handling finish the
            // activity.
            adHelper.showInterstitialAd(this);
            super.onBackPressed();
    }

    /**
     * Shared by the placeholder and newly dropped runes; steps by 45 and wraps at 360, so 315 + 45
     * gives 0 and the only values are 0, 45, … 315.
     */
    int currentRotation = 0;
    private void rotateBlankRune(){
        currentRotation += 45;
        if (currentRotation >= 360) currentRotation = 0;
        blankRune.setRotation(currentRotation);
    }
}
