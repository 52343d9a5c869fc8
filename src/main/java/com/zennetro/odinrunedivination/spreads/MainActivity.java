/*
 * Runs a one-rune divination screen: the user draws a single rune, reads its yes/no answer and
 * advice, and can save, load, share, restore from history or request an AI interpretation of it.
 * The rune's image name, stored as the tag of imageRune, is the one shared piece of state, and
 * every feature reads it from there. isFirstTap tracks whether a rune is showing; onSpreadFilled
 * and the loadSpread methods clear it and clearSpread sets it again. Leaving the screen goes
 * through an interstitial ad whose close callback finishes the activity.
 */
package com.zennetro.odinrunedivination.spreads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.flow.FlowDescModel;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.pickrune.PocketDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.saveload.TitleInputDialog;
import com.zennetro.odinrunedivination.spreads.description.SpreadsDescriptionDialog;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.SaveStateHelper;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;
import com.zennetro.odinrunedivination.utils.spread_intro.SpreadIntroDialog;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivity extends AppCompatActivity {

    /**
     * True while no rune is showing; saving is refused and the main button draws a rune while it
     * holds.
     */
    boolean isFirstTap = true;
    Intent descriptionIntent;
    ImageView imageRune;
    TextSwitcher yesNoAnswer;
    TextSwitcher yesNoAdvice;
    TextView showDesc;
    Button buttonMain;
    Button buttonQ;
    SQLiteMain mDbHelper;
    LinearLayout mainLayout;
    LinearLayout yesNoContainer;
    Button yesNowShowButton;
    LinearLayout oneRuneMainContainer;
    private AdHelper adHelper;

    String[] yesNoAnswerArray;
    String[] yesNoAnswerAdvice;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts; a null
     * result (nothing chosen in history) is ignored.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(), item -> {
        if (item != null) loadSpread(item);
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The close callback is the only place here that calls finish, so back navigation depends
        // on the interstitial reporting its close.
        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();
        adHelper.setOnClose(() -> {
            this.finish();
            return null;
        });

        StaticMembers.initActionBar(getSupportActionBar());

        mDbHelper = SQLiteMain.getINSTANCE(this);

        // Both switchers share these two animation instances.
        Animation in = AnimationUtils.loadAnimation(this, R.anim.yes_no_in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.yes_no_out);

        imageRune = (ImageView) findViewById(R.id.imageRune);
        imageRune.setOnClickListener(imageListener);
        StylingHelper.setSavedColor(new ImageView[]{imageRune});
        showDesc = (TextView) findViewById(R.id.show_desc);
        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonQ = (Button) findViewById(R.id.buttonQ);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        yesNoContainer = (LinearLayout) findViewById(R.id.oneRuneYesNoLayout);
        yesNoAnswer = (TextSwitcher) findViewById(R.id.oneRuneYesNoAnswer);
        yesNoAnswer.setInAnimation(in);
        yesNoAnswer.setOutAnimation(out);
        yesNoAdvice = (TextSwitcher) findViewById(R.id.oneRuneYesNoAdvice);
        yesNoAdvice.setInAnimation(in);
        yesNoAdvice.setOutAnimation(out);
        yesNowShowButton = (Button) findViewById(R.id.oneRuneYesNoShow);
        oneRuneMainContainer = (LinearLayout) findViewById(R.id.oneRuneMainContainer);

        buttonMain.setOnClickListener(pocketPickListener);
        buttonQ.setOnClickListener(pocketPickListener);

        descriptionIntent = new Intent(this, DescriptionActivity.class);

        yesNoAnswerArray = getResources().getStringArray(R.array.yes_no_array);
        yesNoAnswerAdvice = getResources().getStringArray(R.array.yes_no_array_advice);

        // The switchers need their factory-made TextViews before any setText call, so this must
        // stay ahead of restoreState, whose callback runs onSpreadFilled and sets switcher text.
        yesNoAnswer.setFactory(makeTextSwitcherFactory(false));
        yesNoAdvice.setFactory(makeTextSwitcherFactory(true));

        // Reveals the answer area on demand and hides the button with INVISIBLE, which keeps its
        // layout space.
        yesNowShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesNoContainer.setVisibility(View.VISIBLE);
                yesNowShowButton.setVisibility(View.INVISIBLE);
                // The transition call only runs on KitKat and later.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    TransitionManager.beginDelayedTransition(oneRuneMainContainer);
                }
            }
        });

        // onSpreadFilled is passed false so a restored rune is not written to the cache a second
        // time.
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, new ImageView[]{imageRune}, () -> {
            onSpreadFilled(false);
            return null;
        });

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.ONE);
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, mainLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Import is not offered on this screen.
        menu.findItem(R.id.importSpread)
                .setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_save:
                // The rune name comes from imageRune's tag and is saved under the title entered in
                // the dialog.
                if(!isFirstTap) {
                    new TitleInputDialog(this, null, null)
                            .init().setPositiveCallback(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String s) {
                                    mDbHelper.saveOneRune(s, (String) imageRune.getTag());
                                    return null;
                                }
                            }).show();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.no_data_to),
                            Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_load:
                // Offers the load dialog only when the OneRune table has saved rows; otherwise a
                // toast explains that nothing is saved.
                if (mDbHelper.isTableHasRows("OneRune")) {
                    LoadSpreadDialog dialog = new LoadSpreadDialog(this, SpreadTypes.ONE, false);
                    dialog.init(new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem item) {
                                    loadSpread(item);

                                    return null;
                                }
                            }).show();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.no_runes_saved),
                            Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.share:
                // A null tag means no rune is drawn, so the item is consumed without sharing.
                if (imageRune.getTag() == null) return true;
                new ShareSpreadHelper(mainLayout, SpreadTypes.UNKNOWN)
                        .setOneItem(imageRune.getTag().toString()).share();
                return true;

            case R.id.aiInterpretation:
                if (imageRune.getTag() == null) {
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                    return true;
                }
                // Sends one FlowDescModel with an empty first argument and the rune name as the
                // only item to interpret.
                NewRequestInterpretationDialog.Companion
                        .getInstance(null, Collections.singletonList(new FlowDescModel("", (String) imageRune.getTag())))
                        .show(this);
                return true;

            case R.id.history:
                historyRequest.launch(SpreadTypes.ONE);
                return true;

            case android.R.id.home:
                // Routed through onBackPressed so the interstitial is shown before leaving.
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds an alpha animation from 0 to 1 over 700 ms with deceleration, so the view fades into
     * sight.
     */
    public static Animation FadeOut()
    {
        Animation fadeOut = new AlphaAnimation(0, 1);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(700);
        return fadeOut;
    }

    /**
     * Inflates with a null parent and no attachment; the caller decides where the view goes.
     */
    public static View getInputForDialog(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.dialog_save_spread_view, null, false);
    }

    /**
     * Reads the image name from column 2 at the given row and resolves it to a drawable id;
     * getIdentifier returns 0 when no drawable has that name. The cursor is closed at the end, so
     * the caller must not use it afterwards.
     */
    private void loadSpread(SQLiteDatabase db, Cursor cursor, int index) {
        cursor.moveToPosition(index);
        String imageName = cursor.getString(2);
        int drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        imageRune.setImageResource(drawableId);
        imageRune.setTag(imageName);

        imageRune.setOnClickListener(imageListener);

        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        yesNoAnswer.setText(getYesNoAnswer());
        yesNoAdvice.setText(getYesNoAdvice());
        cursor.close();
    }

    /**
     * Takes the first element of the loaded data as the image name, then marks the spread filled
     * without caching, since the rune came from storage rather than a new draw.
     */
    private void loadSpread(LoadSpreadItem spreadData) {
        String imageName = (String) spreadData.getData().get(0);
        int drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        this.imageRune.setImageResource(drawableId);
        this.imageRune.setTag(imageName);
        this.imageRune.setOnClickListener(imageListener);
        onSpreadFilled(false);
        this.yesNoAnswer.setText(getYesNoAnswer());
        this.yesNoAdvice.setText(getYesNoAdvice());
    }

    /**
     * Requires a non-null tag on imageRune. The parsed number indexes yesNoAnswerArray directly,
     * so a name whose digits are 7 selects entry 7, and a number past the array's end throws.
     */
    private String getYesNoAnswer() {
        int imageId = getNumberFromString(imageRune.getTag().toString());
        if(imageId == -1) {
            return getString(R.string.y_n_blank);
        } else {
            return yesNoAnswerArray[imageId];
        }
    }

    /**
     * Same lookup as getYesNoAnswer, but into the advice array, so both arrays must list runes in
     * the same order.
     */
    private String getYesNoAdvice() {
        int imageId = getNumberFromString(imageRune.getTag().toString());

        if(imageId == -1) {
            return getString(R.string.y_n_blank_desc);
        } else {
            return yesNoAnswerAdvice[imageId];
        }
    }

    /**
     * ViewSwitcher calls the factory for each of its two child views. Passing true gives 12sp
     * plain text for the advice; false gives 18sp bold text for the answer.
     */
    private ViewSwitcher.ViewFactory makeTextSwitcherFactory(boolean p) {
        final boolean isPar = p;
        ViewSwitcher.ViewFactory factory = new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(MainActivity.this);
                textView.setGravity(Gravity.CENTER);
                if(isPar) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTypeface(null, Typeface.BOLD);
                }
                return textView;
            }
        };
        return factory;
    }

    /**
     * Shared by fresh draws, restored state and loaded spreads. Only fresh draws pass true, so
     * that only newly drawn runes reach the cache.
     */
    private void onSpreadFilled(boolean saveToCache) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        yesNoAnswer.setText(getYesNoAnswer());
        yesNoAdvice.setText(getYesNoAdvice());
        if (saveToCache) mDbHelper.saveOneRuneCached((String) imageRune.getTag());
    }

    /**
     * Handles buttonMain and buttonQ; buttonMain toggles between drawing and clearing depending on
     * isFirstTap.
     */
    View.OnClickListener pocketPickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.buttonMain:
                    if(isFirstTap) {
                        // With the static fastPick flag set, the rune is assigned at once;
                        // otherwise PocketDialog lets the user pick it and reports through the
                        // all-picked callback.
                        if (RunesArray.fastPick) {
                            PocketHelpers.setImagesToRunes(
                                    new ImageView[]{imageRune}, new RunesArray(MainActivity.this),
                                    imageListener);
                            onSpreadFilled(true);
                        } else {
                            // The empty String array is passed to PocketDialog alongside the
                            // one-image array.
                            new PocketDialog(v.getContext(), new RunesArray(v.getContext()),
                                    new ImageView[]{imageRune}, new String[]{})
                                    .attachOnAllPickedListener(() -> {
                                        onSpreadFilled(true);
                                        return null;
                                    })
                                    .show();
                        }
                    } else {
                        clearSpread();
                    }
                    break;

                case android.R.id.home:
                    adHelper.showInterstitialAd(MainActivity.this);
                    MainActivity.this.onBackPressed();
                    break;

                // Opens the description of the one-rune spread type.
                case R.id.buttonQ:
                    SpreadsDescriptionDialog.Companion.showFor(MainActivity.this, SpreadTypes.ONE);
                    break;
            }
        }

    };

    /**
     * Restores the button's draw label, empties both switchers and sets isFirstTap, so the next
     * buttonMain tap draws again.
     */
    private void clearSpread() {
        PocketHelpers.clearImages(new ImageView[]{imageRune});
        buttonMain.setText(R.string.Button);
        yesNoAnswer.setText("");
        yesNoAdvice.setText("");
        isFirstTap = true;
    }

    /**
     * A tap on an empty rune draws a random one and caches it; a tap on a drawn rune opens its
     * description.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag is read from the clicked view, which is imageRune, the only view given this
            // listener here.
            if (v.getTag() == null) {
                PocketHelpers.setImageToRune(imageRune, new RunesArray(v.getContext()).getRandom());
                onSpreadFilled(true);
            } else {
                String imageName = imageRune.getTag().toString();
                // The same Intent is reused for every opening, and putExtra overwrites the
                // previous imageName.
                descriptionIntent.putExtra("imageName", imageName);
                StaticMembers.startActivity(MainActivity.this, descriptionIntent);
            }
        }
    };

    // "question" maps to the first entry; otherwise the digits of the image name are the index
    private int getNumberFromString(String s) {
        // Example: a name such as "a1b2" has its non-digits removed to "12" and yields 12. A name
        // with no digits leaves an empty string, and parseInt then throws NumberFormatException.
        if(s.equals("question")) {
            return 0;
        } else {
            return Integer.parseInt(s.replaceAll("\\D+", ""));
        }
    }

    // The activity is finished once the interstitial is closed
    @Override
    public void onBackPressed() {
        adHelper.showInterstitialAd(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The third argument tells SaveStateHelper whether a rune is showing, which is the inverse
        // of isFirstTap.
        SaveStateHelper.INSTANCE.saveState(outState, new ImageView[]{imageRune}, !isFirstTap);
    }

}
