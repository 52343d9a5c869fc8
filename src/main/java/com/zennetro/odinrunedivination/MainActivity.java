/*
 * Shows a single-rune draw: the main button either fills the rune image at random at once or opens
 * a pick dialog, depending on a flag read when the screen is created. Filling the spread always
 * goes through onSpreadFilled, which sets the Yes/No answer and advice from the rune's image-name
 * tag and records the draw in the history cache table. Spreads can also be restored from saved
 * entries or history rows, which set the same state without caching. The rune ImageView's tag is
 * the shared state: the save, share, description and Yes/No paths all read it, and isFirstTap
 * decides whether the main button fills or clears.
 */
package com.zennetro.odinrunedivination;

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

import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.history.OnHistoryClickedInterface;
import com.zennetro.odinrunedivination.pickrune.PickDialog;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper;

import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivity extends AppCompatActivity {
    Intent intent;
    ImageView imageRune;

    /**
     * The Yes/No answer, advice and show button are grouped apart from the rune image so the
     * answer stays hidden until the user asks for it.
     */
    Button buttonQ,buttonMain, yesNowShowButton;
    LinearLayout oneRuneMainContainer, mainLayout, yesNoContainer;

    String imageSrc;
    private int currentImageNum=0;
    Random rand = new Random();

    /**
     * True while no rune is shown; the main button fills the spread when it is true and clears it
     * when it is false, and saving is refused while it is true.
     */
    boolean isFirstTap = true;
    TextView showDesc;

    Cursor cursor;
    SQLiteMain mDbHelper;
    String[] yesNoAnswerArray, yesNoAnswerAdvice;
    TextSwitcher yesNoAnswer, yesNoAdvice;

    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not pick up the saved theme.
        setTheme(StylingHelper.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();

        StaticMembers.initActionBar(getSupportActionBar());

        mDbHelper = SQLiteMain.getINSTANCE(this);

        //animation
        final Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.yes_no_in);
        final Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.yes_no_out);

        imageRune = findViewById(R.id.imageRune);
        StylingHelper.setSavedColor(new ImageView[] {imageRune});
        showDesc = findViewById(R.id.show_desc);
        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);
        mainLayout = findViewById(R.id.main_layout);

        yesNoContainer = findViewById(R.id.oneRuneYesNoLayout);
        yesNoAnswer = findViewById(R.id.oneRuneYesNoAnswer);
        yesNoAnswer.setInAnimation(inAnim);
        yesNoAnswer.setOutAnimation(outAnim);
        yesNoAdvice = findViewById(R.id.oneRuneYesNoAdvice);
        yesNoAdvice.setInAnimation(inAnim);
        yesNoAdvice.setOutAnimation(outAnim);
        yesNowShowButton = findViewById(R.id.oneRuneYesNoShow);
        oneRuneMainContainer = findViewById(R.id.oneRuneMainContainer);
        // The listener is chosen once, here, so changing fastPick later only takes effect when the
        // activity is created again.
        if (RunesArray.fastPick){
            buttonMain.setOnClickListener(fastPickListener);
        }else {
            buttonMain.setOnClickListener(pocketPickListener);
        }

        buttonQ.setOnClickListener(pocketPickListener);
        // One Intent is reused for every description launch; each launch overwrites imageName, and
        // other extras stay on it from earlier launches.
        intent = new Intent(this, DescriptionActivity.class);


        yesNoAnswerArray = getResources().getStringArray(R.array.yes_no_array);
        yesNoAnswerAdvice = getResources().getStringArray(R.array.yes_no_array_advice);
        // The answer gets large bold text and the advice gets smaller plain text; see
        // makeTextSwitcherFactory.
        yesNoAnswer.setFactory(makeTextSwitcherFactory(false));
        yesNoAdvice.setFactory(makeTextSwitcherFactory(true));

        yesNowShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesNoContainer.setVisibility(View.VISIBLE);
                yesNowShowButton.setVisibility(View.INVISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The delayed transition animates the container's layout change after the
                    // answer becomes visible and the button becomes invisible.
                    TransitionManager.beginDelayedTransition(oneRuneMainContainer);
                }
            }
        });
    }

    /**
     * Handles both buttons by view id; the buttonQ case opens the description screen with the name
     * "buttonQ" instead of a rune image name.
     */
    View.OnClickListener pocketPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case android.R.id.home:
                adHelper.showInterstitialAd(MainActivity.this);
                onBackPressed();
                break;
            case R.id.buttonQ:
                intent.putExtra("imageName", "buttonQ");
                intent.putExtra("head_text", "");
                startActivity(intent);
                break;
            case R.id.buttonMain:
                if (isFirstTap) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // The dialog is asked for one rune and given the button's vertical screen
                    // position, taken from index 1 of the location array.
                    PickDialog pickDial = PickDialog.getInstance(1, location[1]);
                    pickDial.attachCallback(new PickDialog.PickCallback() {
                        @Override
                        public void onRunePicked(int number, String imageText) {
                            // The image gets its tag here, before onAllRunesPicket runs
                            // onSpreadFilled, which reads that tag.
                            PocketHelpers.setImageToRuneWOAnimation(imageRune, imageText, imageListener);
                        }

                        @Override
                        public void onAllRunesPicket() {
                            onSpreadFilled();
                        }
                    });
                    pickDial.show(getSupportFragmentManager(), null);
                } else {
                    clearSpread();
                }
                break;
            }
        }
    };

    View.OnClickListener fastPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFirstTap) {
                // Fills the image from a RunesArray built for this activity and attaches
                // imageListener, so the tag is set before onSpreadFilled reads it.
                PocketHelpers.setImagesToRunes(new ImageView[] {imageRune}, new RunesArray(MainActivity.this),
                        imageListener);
                onSpreadFilled();
            } else {
                clearSpread();
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the image name of the rune shown, so the description screen opens on
            // that rune.
            String imgSrc = imageRune.getTag().toString();
            intent.putExtra("imageName", imgSrc);
            StaticMembers.startActivity(MainActivity.this, intent);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Importing is not offered for the single-rune spread.
        menu.findItem(R.id.importSpread).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        case R.id.action_load:
            // The load dialog opens only when the OneRune table has saved rows; otherwise a toast
            // says nothing is saved.
            if(mDbHelper.isTableHasRows("OneRune"))
            {
                new LoadSpreadDialog(this, SpreadTypes.ONE, false)
                        .init(new Function1<LoadSpreadItem, Unit>() {
                            @Override
                            public Unit invoke(LoadSpreadItem item) {
                                loadSpread(item);
                                return null;
                            }
                        })
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
            }
            return true;
        case R.id.action_save:
            // Saving needs a rune on screen; the title from the dialog is stored together with the
            // rune's tag.
            if (!isFirstTap){
                new TitleInputDialog(this, null, null)
                        .init()
                        .setPositiveCallback(new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String title) {
                                mDbHelper.saveOneRune(title, (String) imageRune.getTag());
                                return null;
                            }
                        })
                        .show();
            }else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to) , Toast.LENGTH_LONG).show();
            }
            return true;
        case R.id.history:
            final SQLiteDatabase db = mDbHelper.getReadableDatabase();
            // The cache table filled by onSpreadFilled, newest first by _id.
            String selectQuery = "SELECT  * FROM OneRune_cache ORDER BY _id DESC";
            StaticMembers.getHistoryDialog(this, db, selectQuery, new OnHistoryClickedInterface() {
                @Override
                public void onItemClicked(Cursor cursor, int position) {
                    // The same db and cursor are passed on, and this loadSpread closes both after
                    // restoring the row.
                    loadSpread(db, cursor, position);
                }
            })
                    .show();
            return true;
        case R.id.share:
            // Sharing is silently skipped when no rune has been shown, since the tag is then null.
            if (imageRune.getTag() != null) {
                new ShareSpreadHelper(mainLayout, SpreadTypes.UNKNOWN)
                        .setOneItem(imageRune.getTag().toString())
                        .share();
            }
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Animates alpha from 0 to 1 over 700 ms, slowing toward the end.
     */
    public static Animation FadeOut() {
        Animation FadeOut = new AlphaAnimation(0, 1);
        FadeOut.setInterpolator(new DecelerateInterpolator());
        FadeOut.setDuration(700);
        return FadeOut;
    }

    public static View getInputForDialog(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated without a parent, so the caller is expected to place the view, for example as a
        // dialog's content.
        return li.inflate(R.layout.dialog_save_spread_view, null, false);
    }

    @Override
    public void onBackPressed(){
        // The interstitial is requested before the activity finishes, so every back navigation
        // goes through the ad helper.
        adHelper.showInterstitialAd(this);
        super.onBackPressed();
    }

    String randomImage(){
        // nextInt(39) gives 0 to 38, so the number is 1 to 39; a draw of 6 gives the current rune
        // prefix followed by "7".
        currentImageNum = rand.nextInt(39)+1;
        imageSrc = StylingHelper.getCurrentRunePrefix()+currentImageNum;
        return imageSrc;
    }

    int imageResource(String imageSrc){
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier(imageSrc, "drawable", this.getPackageName());
    }

    private void loadSpread(SQLiteDatabase db, Cursor cursor, int position) {
        // Column 2 of the history row holds the image name; the same cursor serves every row, so
        // the position picks the clicked entry.
        cursor.moveToPosition(position);
        imageSrc = cursor.getString(2);
        int imageResource = getResources().getIdentifier(imageSrc, "drawable", this.getPackageName());
        imageRune.setImageResource(imageResource);
        imageRune.setTag(imageSrc);
        imageRune.setOnClickListener(imageListener);

        showDesc.setText(getResources().getString(R.string.see_desc));
        // Sets the same state as onSpreadFilled, but does not write to the cache table, so
        // reopening a history entry adds no new row.
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        yesNoAnswer.setText(getYesNoAnswer());
        yesNoAdvice.setText(getYesNoAdvice());

        // Both the cursor and the database are closed here, so a cursor handed to this method
        // cannot be read again afterwards.
        cursor.close();
        db.close();
    }

    private void loadSpread(LoadSpreadItem item){
        // A one-rune saved spread keeps its only image name as the first element of the item's
        // data.
        imageSrc = item.getData().get(0);
        int imageResource = getResources().getIdentifier(imageSrc, "drawable", this.getPackageName());
        imageRune.setImageResource(imageResource);
        imageRune.setTag(imageSrc);
        imageRune.setOnClickListener(imageListener);

        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        yesNoAnswer.setText(getYesNoAnswer());
        yesNoAdvice.setText(getYesNoAdvice());
    }

    private String getYesNoAnswer(){
        // The tag's digits become the index into the answer array, so the array must have an entry
        // for every rune number in use.
        int number = getNumberFromString(imageRune.getTag().toString());
        if (number == -1){
            return getString(R.string.y_n_blank);
        }
        // For a tag whose prefix has no digits and ends in 12, the answer is yesNoAnswerArray[12].
        return yesNoAnswerArray[number];
    }

    private String getYesNoAdvice(){
        int number = getNumberFromString(imageRune.getTag().toString());
        if (number == -1){
            return getString(R.string.y_n_blank_desc);
        }
        return yesNoAnswerAdvice[number];
    }

    /**
     * A TextSwitcher calls this factory to build the two TextViews it swaps between, so both
     * children of one switcher share one style.
     */
    private ViewSwitcher.ViewFactory makeTextSwitcherFactory(final boolean isAdvice){
        return new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(MainActivity.this);
                textView.setGravity(Gravity.CENTER);
                if (isAdvice){
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTypeface(null, Typeface.BOLD);
                }
                return textView;
            }
        };
    }
    /**
     * The tag must already be set when this runs, since the Yes/No text and the cached history
     * entry are both taken from it.
     */
    private void onSpreadFilled(){
        showDesc.setText(getResources().getString(R.string.see_desc));
        isFirstTap = false;
        buttonMain.setText(R.string.clear);
        yesNoAnswer.setText(getYesNoAnswer());
        yesNoAdvice.setText(getYesNoAdvice());
        // This write fills the OneRune_cache table that the history dialog reads.
        mDbHelper.saveOneRuneCached((String) imageRune.getTag());
    }

    private void clearSpread(){
        PocketHelpers.clearImages(new ImageView[] {imageRune});
        buttonMain.setText(R.string.Button);
        // Setting empty text still runs the out-animation for the text shown before.
        yesNoAnswer.setText("");
        yesNoAdvice.setText("");
        // Resetting the flag makes the next main-button tap fill the spread again.
        isFirstTap = true;
        imageSrc = null;
    }

    /**
     * "question" maps to index 0; any other name keeps only its digits, so a name such as prefix
     * plus "23" gives 23.
     */
    private int getNumberFromString(String string){
        if (string.equals("question")){
            return 0;
        }
        // A name with no digits leaves an empty string, and parseInt throws NumberFormatException
        // on it.
        return Integer.parseInt(string.replaceAll("\\D+",""));
    }
}
