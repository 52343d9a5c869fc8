/*
 * Runs a freestyle rune board: the user drags a blank rune tile onto a frame container, and each
 * drop places a rune image named by RunesArray.getRandom at the drop point, rotated to the angle
 * chosen with the rotate button. Tapping a placed rune opens DescriptionActivity for its tag. The
 * menu clears the board, shares a PNG snapshot of the container, saves the layout as delimited
 * strings through SQLiteMain, or lists saved layouts from the Freestyle table to load or delete.
 * The count field, compared with arrayCount minus RunesArray.getMinusForFreestyle(), decides
 * whether the blank tile comes back after a drop or a load.
 */
package com.zennetro.odinrunedivination.spreads.freestyle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.adapters.CustomCursorAdapter;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.spreads.MainActivity;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.InnerFileProvider;
import com.zennetro.odinrunedivination.utils.StaticMembers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class FreestyleActivity extends AppCompatActivity{

    /**
     * Holds every placed rune; save, share and clear all work on its children.
     */
    FrameLayout mainContainer;
    SQLiteMain mDbHelper;
    RunesArray runesArray;
    Cursor cursor;
    /**
     * Written only by randomImage as "img" plus the drawn index.
     */
    String imageSrc;
    TextView dragText;
    ImageView blankRune, rotateButton;
    AdHelper adHelper;

    /**
     * count is the number of runes on the board; arrayCount is the RunesArray size taken once in
     * onCreate and not updated when runesArray is rebuilt.
     */
    int count = 0, arrayCount = 0;
    Random rand = new Random();
    /**
     * Angle in degrees for the blank tile and for each new rune; rotateBlankRune keeps it in 0,
     * 45, ... 315.
     */
    int currentRotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Constructed before super.onCreate and setContentView, and the instance is not kept.
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freestyle);

        adHelper =  new AdHelper(this);
        // Prepares the interstitial that onBackPressed shows.
        adHelper.initInterstitial();

        StaticMembers.initActionBar(getSupportActionBar());
        rotateButton = (ImageView) findViewById(R.id.fsRotateButton);
        mainContainer = (FrameLayout) findViewById(R.id.frame_container);
        dragText = (TextView) findViewById(R.id.textview_drag);
        mDbHelper = SQLiteMain.getINSTANCE(this);
        runesArray = new RunesArray(this);
        arrayCount = runesArray.size();
        blankRune = (ImageView) findViewById(R.id.blank_rune);
        blankRune.setBackgroundDrawable(StylingHelper.getRuneBackgroundDrawable());
        // Needs blankRune, mainContainer and dragText assigned first, because the touch listener
        // is attached to blankRune immediately.
        initDraggableView();

        // Assigned after initDraggableView, which is fine because getDraggedRune reads this field
        // only when a drop happens.
        imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = (String) v.getTag();
                Intent intnt = new Intent(FreestyleActivity.this, DescriptionActivity.class);
                intnt.putExtra("imageName", name);
                StaticMembers.startActivity(FreestyleActivity.this, intnt);
            }
        };

        // The Instagram dialog check runs only when the localized upper_four string is exactly
        // "Past".
        if(getString(R.string.upper_four).equals("Past")) {
            StaticMembers.checkShowInstagramDialog(this);
        }

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateBlankRune();
            }
        });

    }

    View.OnClickListener imageListener;

    /**
     * Returns a value in 0 to length minus one and stores the matching name; for example length 24
     * and a draw of 7 give "img7". Random.nextInt throws for a length of zero or less.
     */
    int randomImage(int length) {
        int rand_int1 = rand.nextInt(length);
        int block_rand_int1 = rand_int1;
        imageSrc = "img"+block_rand_int1;
        return block_rand_int1;
    }

    /**
     * Resolves a drawable by name in this package; getIdentifier returns 0 when no drawable has
     * that name.
     */
    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.freestyle_menu, menu);
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Goes through onBackPressed so the interstitial is shown here too.
            onBackPressed();
            return true;
        }

        if (id == R.id.action_clear) {
            // Clearing also replaces runesArray and resets count so drawing starts fresh; the drag
            // hint stays hidden once gone.
            mainContainer.removeAllViews();
            this.count = 0;
            this.runesArray = new RunesArray(this);
            appearBlankRune(blankRune);
            return true;
        }

        if (id == R.id.action_share_freestyle) {

            // The drawing cache is enabled only long enough to build a bitmap of the container's
            // current contents.
            mainContainer.setDrawingCacheEnabled(true);

            Bitmap bm = Bitmap.createBitmap(mainContainer.getDrawingCache());
            mainContainer.setDrawingCacheEnabled(false);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");

            File file = null;
            try {

                // A timestamped name in the cache directory keeps each share in its own file; the
                // file is handed out through FileProvider under the InnerFileProvider.name
                // authority.
                file = new File(getCacheDir(), "runic_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }


            Uri imageUri = FileProvider.getUriForFile(this, InnerFileProvider.name, file);

            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));

            return true;
        }

        if (id == R.id.action_save) {

            // Each ImageView child adds "tag__;__x__;__y__:__" to the rune string and
            // "rotation__;__" to the rotation string, so entry i of both lines up. Example: img3
            // at (120.0, 45.5) turned 90 gives "img3__;__120.0__;__45.5__:__" and "90.0__;__".
            int childCount = mainContainer.getChildCount();
            Log.d("Child count", ""+childCount);
            String writeToDataBase = "", positionToDb = "";
            for (int i = 0; i < childCount; i++) {
                View v = mainContainer.getChildAt(i);
                if (v instanceof ImageView) {
                    writeToDataBase += toStringData(v);
                    positionToDb += v.getRotation() + "__;__";
                }
            }

            final String stringToDatabase = writeToDataBase;
            final String rotationsToDb = positionToDb;

            // An empty rune string means no rune is on the board, so a toast replaces the name
            // dialog.
            if(!writeToDataBase.equals("")) {
            View popupInputDialogView = MainActivity.getInputForDialog(this);
            final EditText input = (EditText) popupInputDialogView.findViewById(R.id.dialog_save_edittext);

            new AlertDialog.Builder(FreestyleActivity.this, StylingHelper.isDarkThemeEnabled() ? R.style.AlertDialogThemeDark : R.style.AlertDialogThemeLight)
                    .setTitle(getResources().getString(R.string.save_name))
                    .setView(popupInputDialogView)
                    .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The typed name, rune string and rotation string are stored together
                            // as one saved spread.
                            mDbHelper.saveFreestyleSpread(input.getText().toString(), stringToDatabase, rotationsToDb);

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .show();

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_load) {

            SQLiteDatabase db = mDbHelper.getReadableDatabase();
            String DATABASE_TABLE = "Freestyle";
            // Newest first by _id; any cursor left from an earlier load is closed before it is
            // replaced.
            String query = "SELECT  * FROM " + DATABASE_TABLE + " ORDER BY _id DESC";
            if (cursor != null) cursor.close();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {

                final AlertDialog.Builder builder2 = new AlertDialog.Builder(FreestyleActivity.this, StylingHelper.isDarkThemeEnabled() ? R.style.AlertDialogThemeDark : R.style.AlertDialogThemeLight);
                builder2.setTitle(getResources().getString(R.string.saved));
                builder2.setMessage(getResources().getString(R.string.long_click));
                ListView modeList = new ListView(this);

                CustomCursorAdapter adapter2 = new CustomCursorAdapter(this, cursor, false);
                modeList.setAdapter(adapter2);
                builder2.setView(modeList);
                builder2.setPositiveButton(R.string.cancel, null);
                // Closing on dismiss releases the cursor whether the dialog ends by Cancel, by
                // back or by a load.
                builder2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        cursor.close();
                    }
                });
                final Dialog dialog2 = builder2.create();
                dialog2.show();

                final SQLiteDatabase database = db;
                modeList.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
                    // The id argument is the row _id supplied by the cursor adapter, so the row is
                    // deleted by key. The list is re-queried and the old cursor closed only after
                    // the new adapter is set, so the list never shows a closed cursor; returning
                    // true keeps the long press from also firing the click.
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        String idString = String.valueOf(id);
                        database.execSQL("DELETE FROM Freestyle WHERE _id = '" + idString + "'");
                        Cursor oldCursor = cursor;
                        cursor = database.rawQuery("SELECT  * FROM Freestyle", null);
                        CustomCursorAdapter adapter3 = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                        modeList.setAdapter(adapter3);
                        oldCursor.close();
                        return true;
                    }
                });

                modeList.setOnItemClickListener(new ListView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Loading replaces the board: views, runesArray and count are reset before
                        // the saved row is rebuilt.
                        mainContainer.removeAllViews();
                        runesArray = new RunesArray(FreestyleActivity.this);
                        count = 0;
                        cursor.moveToPosition(position);
                        // Column 2 holds the rune string and column 3 the rotations, which may be
                        // null for a row saved without them.
                        String databaseData = cursor.getString(2);
                        String rotationData = cursor.getString(3);
                        // String.split drops trailing empty strings, so
                        // "img3__;__120.0__;__45.5__:__img9__;__10.0__;__20.0__:__" yields two
                        // runes, each split into name, x and y.
                        List<String> runeInfo = Arrays.asList(databaseData.split("__:__"));
                        List<String> rotationInfo = rotationData == null ? null : Arrays.asList(rotationData.split("__;__"));
                        count = runeInfo.size();
                        for(int i = 0; i < runeInfo.size(); i++) {
                            List<String> runeDetail = Arrays.asList(runeInfo.get(i).split("__;__"));
                                ImageView image = new ImageView(getApplicationContext());
                                image.setBackgroundDrawable(StylingHelper.getRuneBackgroundDrawable());
                                int padding = StaticMembers.dpToPx(8);
                                image.setPadding(padding, padding, padding, padding);
                                image.setImageResource(imageResource(runeDetail.get(0)));
                                // Each restored name is passed to removeDublicate on the fresh
                                // runesArray.
                                runesArray.removeDublicate(runeDetail.get(0));

                                image.setX(Float.parseFloat(runeDetail.get(1)));
                                image.setY(Float.parseFloat(runeDetail.get(2)));
                                // Rotation i belongs to rune i because save appended both in the
                                // same child order.
                                if(rotationInfo != null) image.setRotation(Float.parseFloat(rotationInfo.get(i)));

                                image.setTag(runeDetail.get(0));
                                image.setOnClickListener(imageListener);
                                mainContainer.addView(image);
                                // Size is set after addView, which gives the view default layout
                                // params, so the rune matches the blank tile's current size.
                                image.getLayoutParams().height = blankRune.getHeight();
                                image.getLayoutParams().width = blankRune.getWidth();
                        }
                        // Same limit as a drop: the blank tile comes back only while fewer runes
                        // are placed than arrayCount minus the freestyle deduction.
                        if(count < arrayCount - RunesArray.getMinusForFreestyle()) appearBlankRune(blankRune);
                        else blankRune.setVisibility(View.INVISIBLE);
                        cursor.close();
                        dialog2.dismiss();
                    }
                });

            } else {
                cursor.close();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
            }
        }



        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    String toStringData(View view) {
        String message = view.getTag().toString() + "__;__";
        message += Build.VERSION.SDK_INT >= 11 ?  view.getX() + "__;__" : view.getLeft() + "__;__";
        message += Build.VERSION.SDK_INT >= 11 ? view.getY() + "__:__" : view.getTop() + "__:__";
        return message;
    }

    /**
     * Fades from 0.4 to full opacity while shrinking from 1.05 to normal size, all three
     * animations together over 300 ms.
     */
    private void appearRune(View v) {
        float start = 0.4f;
        float end = 1.0f;
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, start, end);
        float startScale = 1.05f;
        float endScale = 1.0f;

        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(v, View.SCALE_X, startScale, endScale);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(v, View.SCALE_Y, startScale, endScale);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(anim, scaleXAnimation, scaleYAnimation);

        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void appearBlankRune(View v) {
        blankRune.setVisibility(View.VISIBLE);
        // Rotation is only ever 0 to 315 here, so any positive value means the tile was turned; it
        // and currentRotation return to 0.
        if(blankRune.getRotation() > 0) {
            currentRotation = 0;
            blankRune.setRotation(0);
        }
        float defValue = 0f;
        float ahpaValue = 1.0f;
        // Fades the tile in from fully transparent over 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, defValue, ahpaValue);

        anim.setDuration(300);
        anim.start();
    }

    @Override
    public void onBackPressed() {
        // The ad is requested before super.onBackPressed finishes the activity.
        adHelper.showInterstitialAd(this);
        super.onBackPressed();
    }

    private void initDraggableView() {

        // Returning true for every event keeps the container receiving the drag, including the
        // drop. The blank tile hides when a drag starts and is shown again at the end only if the
        // drop failed.
        mainContainer.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                final int action = event.getAction();

                switch(action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        blankRune.setVisibility(View.INVISIBLE);
                        break;
                    case DragEvent.ACTION_DROP:

                        if (dragText.getVisibility() == View.VISIBLE) {
                            dragText.setVisibility(View.GONE);
                        }

                        // A successful drop hides the hint, adds a new rune sized like the blank
                        // tile and counts it; once count reaches the limit the tile stays hidden.
                        View view = getDraggedRune(event);
                        mainContainer.addView(view, blankRune.getWidth(), blankRune.getHeight());
                        count++;
                        Log.d("rdiv_", "count: " + count + ", arrayCount: " + arrayCount);
                        if(count < arrayCount - RunesArray.getMinusForFreestyle()) appearBlankRune(blankRune);
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (!event.getResult()) blankRune.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        blankRune.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts on finger down with no clip data; the blank tile itself is the
                // shadow, and startDragAndDrop is used from API 24 on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    if(Build.VERSION.SDK_INT >= 24) v.startDragAndDrop(null, shadowBuilder, null, 0);
                    else //noinspection deprecation
                        v.startDrag(null, shadowBuilder, null, 0);
                }

                return true;
            }
        });
    }

    /**
     * Centers the new rune on the drop point: a drop at (300, 400) with a 160 by 160 blank tile
     * puts it at (220, 320). The name comes from runesArray.getRandom and becomes both the tag and
     * the drawable.
     */
    private View getDraggedRune(DragEvent event) {
        final ImageView imageV = new ImageView(this);
        imageV.setScaleType(ImageView.ScaleType.FIT_XY);
        imageV.setX(event.getX() - (blankRune.getWidth()/2f));
        imageV.setY(event.getY() - (blankRune.getHeight()/2f));
        imageV.setBackground(StylingHelper.getRuneBackgroundDrawable());
        imageV.setOnClickListener(imageListener);
        int padding = StaticMembers.dpToPx(8);
        imageV.setPadding(padding, padding, padding, padding);
        String randomImg = runesArray.getRandom();
        imageV.setTag(randomImg);
        imageV.setRotation(currentRotation);
        int id = imageResource(randomImg);
        imageV.setImageResource(id);
        // Runs the appear animation on the first layout only, then removes itself so later layouts
        // do not replay it.
        imageV.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                appearRune(view);
                imageV.removeOnLayoutChangeListener(this);
            }
        });
        return imageV;
    }

    private void rotateBlankRune() {
        // Steps by 45 degrees and wraps: 315 plus 45 gives 360, which resets to 0.
        currentRotation += 45;
        if (currentRotation >= 360) currentRotation = 0;
        blankRune.setRotation(currentRotation);
    }

}
