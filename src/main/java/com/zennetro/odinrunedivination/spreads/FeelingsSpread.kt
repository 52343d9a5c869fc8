/*
 * Runs a seven-position rune spread screen in which every ImageView's tag holds its rune
 * identifier string and a null tag marks an empty slot. The spread is filled by the main button
 * (all at once), by tapping single slots, or by loading from history, a saved row or an imported
 * file. Every fill path ends in onSpreadFilled, which flips isFirstTap to false and switches the
 * buttons to description mode. The titles, listForFlow and cv all rely on the same fixed position
 * order set up in onCreate.
 */
package com.zennetro.odinrunedivination.spreads

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityFeelingsSpreadBinding
import com.zennetro.odinrunedivination.flow.FlowDescActivity
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract
import com.zennetro.odinrunedivination.pickrune.PocketDialog
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.saveload.TitleInputDialog
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog
import com.zennetro.odinrunedivination.spreads.description.SpreadsDescriptionDialog
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.PocketHelpers
import com.zennetro.odinrunedivination.utils.SaveStateHelper
import com.zennetro.odinrunedivination.utils.StaticMembers
import com.zennetro.odinrunedivination.utils.clear.ShowClearDialog
import com.zennetro.odinrunedivination.utils.isNotFilled
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.zennetro.odinrunedivination.utils.spread_intro.SpreadIntroDialog
import com.zennetro.odinrunedivination.utils.toast
import zennetro.tarotdivinations.utils.LoadSpreadDialog
import zennetro.tarotdivinations.utils.SpreadTypes

class FeelingsSpread: AppCompatActivity(){
    lateinit var b: ActivityFeelingsSpreadBinding
    private lateinit var runes: Array<ImageView>
    var runesArray: RunesArray? = null
    /**
     * One title per position, indexed in parallel with runes, so the string array needs at least
     * seven entries.
     */
    val titles by lazy { resources.getStringArray(R.array.feelings_runes_flow) }
    /**
     * Stays true until the spread is complete; it selects what the main button does and blocks
     * saving and AI interpretation while the spread is incomplete.
     */
    var isFirstTap = true
    private val adHelper by lazy { AdHelper(this) }
    /**
     * Must be registered while the activity is being constructed, as the Activity Result API
     * requires; a null result from history is ignored.
     */
    private val historyRequest: ActivityResultLauncher<SpreadTypes> = registerForActivityResult(HistoryActivityContract()) { item ->
        item?.let { loadSpread(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //theme styling
        SetSpreadBackground(this)
        super.onCreate(savedInstanceState)
        b = ActivityFeelingsSpreadBinding.inflate(layoutInflater)
        setContentView(b.root)
        // This order defines position indices 0 to 6 for titles, listForFlow, saved state and the
        // Rune to Rune7 columns in cv.
        runes = arrayOf(b.feelLeftTop, b.feelLeftMiddle, b.feelLeftBottom, b.feelMiddleTop, b.feelMiddleBottom, b.feelRightTop, b.feelRightBottom)
        StaticMembers.initActionBar(supportActionBar)
        StylingHelper.setSavedColor(runes)
        //click listeners
        runes.forEach { it.setOnClickListener(imageClickListener) }
        b.feelsMainButton.setOnClickListener {
            if (isFirstTap) {
                // Fast pick fills all slots from a fresh RunesArray rather than the runesArray
                // field, then completes the spread with caching.
                if (RunesArray.fastPick) {
                    PocketHelpers.setImagesToRunes(runes, RunesArray(it.context))
                    onSpreadFilled()
                } else PocketDialog(it.context, runesArray!!, runes, titles).attachOnAllPickedListener(::onSpreadFilled).show()
            } else
                FlowDescActivity.launchFlow(this@FeelingsSpread, listForFlow, getString(R.string.feelings_label))
        }

        b.feelsButtonInfo.setOnClickListener {
            SpreadsDescriptionDialog.showFor(this, SpreadTypes.FEELS)
        }

        b.feelsFlowButton.setOnClickListener {
            ShowClearDialog(this) {
                if (it)
                    clearSpread()
                else FlowDescActivity.launchFlow(this@FeelingsSpread, listForFlow, getString(R.string.feelings_label))
            }
        }

        // Assigned after the listeners are attached but before any click can run, so the non-null
        // assertions in the listeners hold.
        runesArray = RunesArray(this)
        // A restored spread completes with saveToCache false, so rotation does not cache it again.
        SaveStateHelper.restoreState(savedInstanceState, runes) { onSpreadFilled(false) }
        SpreadIntroDialog(this).showIntroForSpread(SpreadTypes.FEELS)
        adHelper.initInterstitial()

        NewRequestInterpretationDialog.injectInterpretationListener(this, b.feelRunesContainer)
    }

    private val imageClickListener = View.OnClickListener {
        it as ImageView
        // Empty slot: draw a random rune into it, and complete the spread once no slot is empty.
        if(it.tag == null) {
            PocketHelpers.setImageToRune(it, runesArray!!.getRandom())
            if(!isNotFilled(runes)) onSpreadFilled()
        }
        else {
            // On a partly filled spread only this rune's description opens, titled by its
            // position. On a full spread the whole flow opens, starting at the tapped index, for
            // example 3 for the middle-top slot.
            if(isNotFilled(runes))
                DescriptionActivity.launch(it.context, it.tag as String, titles[runes.indexOf(it)])
            else FlowDescActivity.launchFlow(this@FeelingsSpread, listForFlow, runes.indexOf(it), getString(R.string.feelings_label))
        }
    }

    /**
     * Loads and restores pass false so that only newly drawn spreads are written to the cache. The
     * interstitial is shown on every completion, including loads.
     */
    private fun onSpreadFilled(saveToCache: Boolean = true ){
        b.feelsTip.text = resources.getString(R.string.see_desc)
        isFirstTap = false
        b.feelsMainButton.setText(R.string.description_flow)
        b.feelsFlowButton.visibility = View.VISIBLE
        if(saveToCache) AppMain.db.saveFeelingsSpreadCached(cv)
        adHelper.setOnClose(null)
        adHelper.showInterstitialAd(this)
    }

    private fun clearSpread(){
        // Resets the UI to the first-tap state and replaces the rune source, so the next draw does
        // not reuse the previous one.
        PocketHelpers.clearImages(runes)
        b.feelsMainButton.setText(R.string.Button)
        isFirstTap = true
        b.feelsFlowButton.visibility = View.INVISIBLE
        runesArray = RunesArray(this)
        adHelper.initInterstitial()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The third argument records whether the spread was complete, which restoreState uses to
        // decide whether to call onSpreadFilled.
        SaveStateHelper.saveState(outState, runes, !isFirstTap)
    }

    /**
     * Casts each tag to String, so this is only valid once every slot is filled.
     */
    private val listForFlow: List<FlowDescModel> get() = runes.indices.map { FlowDescModel(titles[it], runes[it].tag as String) }

    /**
     * Keys Rune to Rune7 follow the same position order as runes; every tag must be non-null or
     * the cast throws.
     */
    private val cv: ContentValues get() = ContentValues().apply{
        put("Rune", b.feelLeftTop.tag as String)
        put("Rune2", b.feelLeftMiddle.tag as String)
        put("Rune3", b.feelLeftBottom.tag as String)
        put("Rune4", b.feelMiddleTop.tag as String)
        put("Rune5", b.feelMiddleBottom.tag as String)
        put("Rune6", b.feelRightTop.tag as String)
        put("Rune7", b.feelRightBottom.tag as String)
    }

    //spread loading
    private fun loadSpread(cursor: Cursor, row: Int){
        // Rune columns are read in position order, so position 0 comes from column 2 and position
        // 6 from column 8; len always equals i. The cursor is closed after loading.
        cursor.moveToPosition(row)
        var len = 0
        for (i in runes.indices){
            // rune columns start at index 2
            val rn = cursor.getString(2+len)
            runes[i].setImageIdentifier(rn)
            runes[i].tag = rn
            len++
        }
        onSpreadFilled(false)
        cursor.close()
    }

    private fun loadSpread(item: LoadSpreadItem){
        // data is indexed by position and must hold at least seven identifiers.
        val data = item.data
        for (i in runes.indices) {
            val rn = data[i]
            runes[i].setImageIdentifier(rn)
            runes[i].tag = rn
        }
        onSpreadFilled(false)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_load -> {
                // Checks the saved-spreads table before opening the load dialog, so an empty table
                // produces a toast instead of an empty dialog.
                if(!AppMain.db.isTableHasRows("FeelsRunesActivity")){
                    toast(this, getString(R.string.no_runes_saved))
                    return true
                }
                LoadSpreadDialog(this, SpreadTypes.FEELS, true)
                    .init { loadSpread(it) }
                    .setOnShareAsImage {
                        // The spread is loaded into the views first, so the shared image captures
                        // the chosen saved spread.
                        loadSpread(it)
                        ShareSpreadHelper(b.feelRunesContainer, SpreadTypes.FEELS).share()
                    }
                    .show()
            }
            R.id.action_save -> {
                if (isFirstTap) {
                    toast(this, getString(R.string.no_data_to))
                    return true
                }
                TitleInputDialog(this, null, null).init().setPositiveCallback {
                    // The returned row id is passed to the saved dialog so that this exact entry
                    // can be shared later.
                    val id = AppMain.db.saveFeelsSpread(it, cv)
                    SpreadSavedDialog(this, id, SpreadTypes.FEELS)
                        .setOnShareAsImage { ShareSpreadHelper(b.feelRunesContainer, SpreadTypes.FEELS).share() }
                        .show()
                }
                    .show()
            }
            R.id.aiInterpretation -> {
                if(isFirstTap) {
                    showAlertDialog(this, getString(R.string.ai_no_runes_error), null)
                    return true
                }
                // listForFlow is safe to build here because the isFirstTap check above guarantees
                // a filled spread.
                NewRequestInterpretationDialog.getInstance(getString(R.string.feelings_label), listForFlow).show(this)
            }
            R.id.history -> {
                historyRequest.launch(SpreadTypes.FEELS)
            }
            R.id.importSpread -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                // Request code 737 is the one matched in onActivityResult to decode the chosen
                // file.
                startActivityForResult(intent, 737)
            }
            R.id.share -> {
                ShareSpreadHelper(b.feelRunesContainer, SpreadTypes.FEELS).share()
            }
        }
        // Handled items still fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item)
    }

    //sharing
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful import with data is decoded; the decoded item is then loaded like any
        // other saved spread.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK && data != null)
            ShareSavedHelper.decodeSpread(this, data.data, SpreadTypes.FEELS) { loadSpread(it) }
    }

    override fun onBackPressed(){
        // Back and the home arrow both simply finish this activity.
        finish()
    }
}
