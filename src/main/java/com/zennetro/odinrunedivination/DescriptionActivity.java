/*
 * Shows a description screen for either a single rune or a named spread, chosen by the "imageName"
 * string extra. The static launch methods pack that name and an optional header into an intent and
 * start the screen with a slide-in animation. onCreate applies the theme, binds views, derives a
 * rune index from names containing "img", wires the close and edit buttons, and then calls
 * loadData to fill the image and text. A RESULT_OK result for request code 737 reruns loadData.
 * Back presses go through AppMain.rateHelper, which receives finish as its completion callback.
 */
package com.zennetro.odinrunedivination;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.editlist.EditDescActivity;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetDescriptionTheme;
import com.zennetro.odinrunedivination.utils.PocketHelpers;
import com.zennetro.odinrunedivination.utils.RunesDataHelper;

import java.util.HashMap;

public class DescriptionActivity extends AppCompatActivity {
    private SQLiteMain db;
    private TextView description;
    private ImageView imageRune;
    private TextView runeName;
    private TextView headText;
    /**
     * Stays -1 unless the image name contains "img". While it is -1 the edit button is hidden.
     */
    private int runeInt = -1;

    private String[] runesNames;
    private String drawImage;


    /**
     * head_text is only put when non-null, so onCreate reads null and hides the header.
     */
    public static void launch(Context activity, String drawImage, String headTitle) {
        Intent intent = new Intent(activity, DescriptionActivity.class);
        intent.putExtra("imageName", drawImage);
        if (headTitle != null)
            intent.putExtra("head_text", headTitle);

        activity.startActivity(intent, ActivityOptionsCompat
                .makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.scale_down)
                .toBundle());
    }

    /**
     * Same as the Context variant, but also stores the boolean under "fromNY".
     */
    public static void launch(Activity activity, String drawImage, String headTitle, boolean fromNY) {
        Intent intent = new Intent(activity, DescriptionActivity.class);
        intent.putExtra("imageName", drawImage);
        intent.putExtra("fromNY", fromNY);
        if (headTitle != null)
            intent.putExtra("head_text", headTitle);

        activity.startActivity(intent, ActivityOptionsCompat
                .makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.scale_down)
                .toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // picks up the theme's attributes.
        setTheme(StylingHelper.getCurrentThemeFlow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);

        new SetDescriptionTheme(this);


        description = findViewById(R.id.description);
        imageRune = findViewById(R.id.runeImage);
        StylingHelper.setSavedColor(new ImageView[]{imageRune});
        headText = findViewById(R.id.head_description);
        runeName = findViewById(R.id.descName);
        runesNames = getResources().getStringArray(R.array.title_of_rune);

        final Intent intent = getIntent();
        drawImage = intent.getStringExtra("imageName");
        final String headQText = intent.getStringExtra("head_text");

        // A missing or empty header uses GONE rather than INVISIBLE, so the header takes no layout
        // space.
        if (headQText != null && !headQText.isEmpty()) {
            headText.setVisibility(View.VISIBLE);
            headText.setText(headQText);
        } else
            headText.setVisibility(View.GONE);

        db = SQLiteMain.getINSTANCE(this);


        // Only names containing "img" are turned into a rune index. Spread names such as
        // "three_runes" leave runeInt at -1.
        if (drawImage.contains("img"))
            runeInt = PocketHelpers.getIntFromRes(drawImage);
       findViewById(R.id.descClose).setOnClickListener(v -> onBackPressed());
        final ImageButton descEdit = findViewById(R.id.descEdit);
        // Editing is offered only for a parsed rune, whose index is passed to EditDescActivity.
        if (runeInt != -1) {
            descEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDescActivity.launch(DescriptionActivity.this, runeInt, true);
                }
            });
        } else {
            descEdit.setVisibility(View.GONE);
        }
        loadData();

    }

    /**
     * Maps the rune index to a drawable name and looks it up by name at runtime. getIdentifier
     * returns 0 when no drawable has that name.
     */
    int imageResource() {
        String imageSting = StylingHelper.formatRuneIntToResource(runeInt);
        return this.getResources().getIdentifier(imageSting, "drawable",  getPackageName());
    }

    /**
     * Each spread key sets its own image, the question background and its text, then returns, so
     * at most one branch runs. Names that match no key fall through to the rune lookup at the end.
     */
    private void loadData() {
        if (runeInt == -1 && drawImage == null)
            return;
        // The "buttonQ" key shows only text, so the image is hidden.
        if ("buttonQ".equals(drawImage)) {
            imageRune.setVisibility(View.GONE);
            // Clearing the color filter undoes any tint applied in onCreate by
            // StylingHelper.setSavedColor, so spread pictures keep their own colors. Padding is
            // zeroed for the same full-image look.
            imageRune.setColorFilter(null);
            description.setText(R.string.whatIt);
            return;
        }
        if ("three_runes".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_three);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.three_runes_desc);
            return;
        }

        if ("four_runes".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_four);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.four_rune_desc);
            return;
        }
        if ("five_runes".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_five);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.five_rune_desc);

            return;
        }
        if ("relationship".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_rel);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.relationship);
            return;
        }
        if ("six_runes".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.finance_spread);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.finance_desc);
            return;
        }
        if ("person".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.per_desc_img);
            imageRune.setBackgroundResource(R.drawable.question);
            // These larger spread pictures get a fixed 300 dp height, with the width wrapping to
            // the content. For example, at densityDpi 480 the height is 300 * 3 = 900 px.
            imageRune.getLayoutParams().height = convertDpToPixel(300);
            imageRune.setColorFilter(null);
            imageRune.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageRune.setPadding(0,0,0, 0);

            description.setText(R.string.person_spread_desc);
            return;
        }

        if ("chakras".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_chakra);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.setColorFilter(null);
            imageRune.setPadding(0,0,0,0);
            description.setText(R.string.chakra_desc);
            return;
        }

        if ("reincarnation".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.reinc_desc);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.getLayoutParams().height = convertDpToPixel(300);
            imageRune.setColorFilter(null);
            imageRune.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageRune.setPadding(0,0,0, 0);

            description.setText(R.string.karma_spread_desc);
            return;
        }
        if ("finance".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.desc_money);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.getLayoutParams().height = convertDpToPixel(300);
            imageRune.setColorFilter(null);
            imageRune.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageRune.setPadding(0,0,0, 0);

            description.setText(R.string.finance_spread_desc);
            return;
        }

        if ("feelings".equals(drawImage)) {
            imageRune.setImageResource(R.drawable.start_feelings);
            imageRune.setBackgroundResource(R.drawable.question);
            imageRune.getLayoutParams().height = convertDpToPixel(300);
            imageRune.setColorFilter(null);
            imageRune.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageRune.setPadding(0,0,0, 0);

            description.setText(R.string.feelings_description);
            return;
        }


        // This branch is reached only when drawImage matched no spread key. The name and
        // description come back in a map under "RUNE_NAME" and "RUNE_DESC". runeName is made
        // visible only here, so spread screens never show it.
        final HashMap<String , String> stringHashMap = RunesDataHelper.INSTANCE.getDescAndNameFor(this, runeInt);
        imageRune.setImageResource(imageResource());
        runeName.setVisibility(View.VISIBLE);
        runeName.setText(stringHashMap.get("RUNE_NAME"));
        description.setText(stringHashMap.get("RUNE_DESC"));
    }

    @Override
    public void onBackPressed() {
        // Finishing happens only when rateHelper invokes the callback. The lambda returns null to
        // satisfy the callback's return type.
        AppMain.rateHelper.show(this, () -> {
            finish();
            return null;
        });
    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero. For example, 300 dp at 420 dpi gives
     * 787.5, which becomes 787 px.
     */
    int convertDpToPixel(float dp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading after a successful edit makes the screen show the changed description without
        // being reopened. Other request codes and cancelled results leave the content as it was.
        if (requestCode == 737 && resultCode == RESULT_OK) {
            loadData();
        }

    }
}
