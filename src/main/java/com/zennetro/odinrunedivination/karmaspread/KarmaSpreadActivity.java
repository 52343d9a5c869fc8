package com.zennetro.odinrunedivination.karmaspread;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog;
import com.zennetro.odinrunedivination.databinding.ActivityKarmaBinding;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper;
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground;
import com.zennetro.odinrunedivination.utils.AdHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.StaticMembers;
import com.zennetro.odinrunedivination.utils.spread_intro.SpreadIntroDialog;

import zennetro.tarotdivinations.utils.SpreadTypes;

/**
 * Hosts the nine-rune karma (reincarnation) spread: the screen and its menu, while
 * KarmaSpreadHelper draws, clears, saves, loads and describes the runes.
 */
public class KarmaSpreadActivity extends AppCompatActivity {
    ActivityKarmaBinding b;
    KarmaSpreadHelper helper;
    AdHelper adHelper;

    /**
     * Registered as a field so the launcher exists before the activity starts; a null item leaves
     * the spread as it is.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(), item -> {
        if (item != null) helper.loadSpread(item, b.karmaButtonGuess);
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new SetSpreadBackground(this);
        super.onCreate(savedInstanceState);
        b = ActivityKarmaBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        adHelper = new AdHelper(this);
        adHelper.loadBannerAd(b.adView);
        adHelper.initInterstitial();
        // Back shows the interstitial; closing it finishes the screen.
        adHelper.setOnClose(() -> {
            finish();
            return null;
        });

        StaticMembers.initActionBar(getSupportActionBar());
        helper = new KarmaSpreadHelper(b.getRoot());

        // The main button draws the spread when empty and clears it when filled.
        b.karmaButtonGuess.setOnClickListener(v -> helper.fillSpread(b.karmaButtonGuess, b.karmaTip, this));
        b.karmaButtonDesc.setOnClickListener(v -> helper.showSpreadDescription(this));
        b.karmaDescFlow.setOnClickListener(v -> helper.showDescriptionFlow(this));

        new SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.REINCARNATION);
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(this, b.karmaSpreadContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                helper.saveSpread(this);
                return true;
            case R.id.action_load:
                helper.loadSpread(b.karmaButtonGuess);
                return true;
            case R.id.history:
                historyRequest.launch(SpreadTypes.REINCARNATION);
                return true;
            case R.id.share:
                helper.shareSpread(b.karmaSpreadContainer);
                return true;
            case R.id.aiInterpretation:
                // The AI reading needs all nine runes drawn.
                if (helper.isClear) {
                    NewRequestInterpretationDialog.Companion.getInstance(
                            getString(R.string.karma_start), helper.getListForFlow(this)).show(this);
                } else {
                    ExtensionsKt.showAlertDialog(this, getString(R.string.ai_no_runes_error), null);
                }
                return true;
            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // 737 is the request code onActivityResult matches.
                startActivityForResult(intent, 737);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishing happens in the ad close callback set in onCreate.
        adHelper.showInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is decoded as a karma spread.
        if (requestCode == 737 && resultCode == RESULT_OK && data != null) {
            ShareSavedHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.REINCARNATION, item -> {
                helper.loadSpread(item, b.karmaButtonGuess);
                return null;
            });
        }
    }
}
