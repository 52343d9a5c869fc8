/*
 * Hosts the person spread screen. It builds a PersonSpreadHelper over the inflated layout and
 * sends button taps, menu actions and activity results to it. The helper keeps the rune views and
 * the filled state, while this class handles ads, history, file import and instance state. Back
 * navigation goes through the interstitial ad, and the activity finishes from the ad's close
 * callback. The helper's isClear flag decides whether AI interpretation is offered, and it is
 * saved and restored when the activity is recreated.
 */
package com.zennetro.odinrunedivination.spreads.personspread;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.SaveStateHelper;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.spread_intro.SpreadIntroDialog;

import zennetro.tarotdivinations.utils.SpreadTypes;

public class PersonSpreadActivity extends AppCompatActivity {
    PersonSpreadHelper helper;
    AdHelper adHelper;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. The callback only runs later, after onCreate has
     * assigned helper. A null item means history returned nothing, so the spread is left
     * unchanged.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(), item -> {
        if (item != null) {
            helper.loadSpread(item, (Button) findViewById(R.id.personButtonGuess));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_person_spread, null, false);
        setContentView(view);

        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(findViewById(R.id.adView));
        adHelper.initInterstitial();
        // Finishing is tied to the ad's close callback rather than done directly in onBackPressed,
        // so leaving the screen waits for the ad flow to end.
        adHelper.setOnClose(() -> {
            finish();
            return null;
        });

        StaticMembers.initActionBar(getSupportActionBar());
        // The helper must exist before the listeners below and before restoreState, because all of
        // them read helper or its views.
        helper = new PersonSpreadHelper(view);
        final TextView textView = findViewById(R.id.personTip);
        final Button button = findViewById(R.id.personButtonGuess);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.fillSpread((Button) v, textView, PersonSpreadActivity.this);
            }
        });

        findViewById(R.id.personButtonDesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               helper.showSpreadDescription(PersonSpreadActivity.this);
            }
        });

        findViewById(R.id.personDescFlow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.clearSpread(button, textView);
            }
        });

        // On restore, isFromSaved is set first so initClearInterface skips writing the restored
        // spread into the cache again. isClear is then forced to true so the screen counts as
        // filled.
        SaveStateHelper.INSTANCE.restoreState(savedInstanceState, helper.getImageViewArray(), () -> {
            helper.isFromSaved = true;
            helper.fillSpread(button, textView, this);
            helper.isClear = true;
            return null;
        });

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.PERSON);

        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, findViewById(R.id.personSpreadContainer));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_save:
                helper.saveSpread(this, findViewById(R.id.personSpreadContainer));
                break;
            case R.id.action_load:
                helper.loadSpread((Button) findViewById(R.id.personButtonGuess),
                        findViewById(R.id.personSpreadContainer));
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.history:
                historyRequest.launch(SpreadTypes.PERSON);
                break;
            case R.id.aiInterpretation:
                // isClear is true only after every position holds a rune. Otherwise an alert is
                // shown and true is returned at once, so super.onOptionsItemSelected is not called
                // in that case.
                if (helper.isClear) {
                    NewRequestInterpretationDialog dialog = NewRequestInterpretationDialog.Companion.getInstance(
                            getString(R.string.person_start),
                            helper.getListForFlow(PersonSpreadActivity.this)
                    );
                    dialog.show(this);
                } else {
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                    return true;
                }
                break;
            case R.id.share:
                helper.shareSpread(findViewById(R.id.personSpreadContainer));
                break;
            case R.id.importSpread:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Request code 737 is the value onActivityResult checks to recognise the picked
                // file.
                startActivityForResult(intent, 737);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity only closes through the finish() in the ad close
        // callback registered in onCreate.
        adHelper.showInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both a successful result and the import request code; a cancelled pick or any
        // other request is ignored. The picked Uri goes to the decoder, which hands the decoded
        // spread back to loadSpread.
        if (resultCode == RESULT_OK && requestCode == 737) {
            if (data != null) {
                ShareSavedHelper.INSTANCE.decodeSpread(
                        this,
                        data.getData(),
                        SpreadTypes.PERSON,
                        item -> {
                            helper.loadSpread(item, (Button) findViewById(R.id.personButtonGuess));
                            return null;
                        }
                );
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the rune views and the filled flag, so onCreate can rebuild the spread through
        // restoreState.
        SaveStateHelper.INSTANCE.saveState(outState, helper.getImageViewArray(), helper.isClear);
    }
}
