/*
 * Shows a user-built rune spread and lets the user fill it, read it, save or reload results, share
 * it and pass it to the flow and AI interpretation screens. onCreate reads a MySpreadModel from
 * the launching intent and places one ImageView per model item in msShowContainer, positioned and
 * sized by PositionCalculation. All spread state lives in view tags: a place's plain tag holds its
 * rune identifier (null while empty) and its tagDescription tag holds its title, while
 * msShowButton's plain tag is the Boolean "filled" flag and its isLoadedFromSaved tag marks a
 * layout replaced by a saved result. Filling and clearing are staggered on a single background
 * executor, with each view change posted back to the UI thread. In reading mode, runes come from
 * the model and the fill button and the save and load entries are hidden.
 */
package com.zennetro.odinrunedivination.myspreads.show

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog
import com.zennetro.odinrunedivination.databinding.MySpreadShowBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.flow.FlowDescActivity
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.myspreads.MySpreadItemResult
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.myspreads.PositionCalculation
import com.zennetro.odinrunedivination.myspreads.defaultPlaceHeight
import com.zennetro.odinrunedivination.myspreads.defaultPlaceWidth
import com.zennetro.odinrunedivination.pickrune.PocketDialog
import com.zennetro.odinrunedivination.saveload.TitleInputDialog
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.cropEmptyPixels
import com.zennetro.odinrunedivination.spreads.freestyle.onLayout
import com.zennetro.odinrunedivination.spreads.freestyle.setDefaultPadding
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.PocketHelpers
import com.zennetro.odinrunedivination.utils.SaveStateHelper
import com.zennetro.odinrunedivination.utils.fadeOutIn
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.initBackButton
import com.zennetro.odinrunedivination.utils.setElevation
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.zennetro.odinrunedivination.utils.toBitmap
import com.zennetro.odinrunedivination.utils.toast
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File
import java.util.concurrent.Executors

class ShowSpreadActivity : AppCompatActivity() {
    companion object {
        /**
         * The extras are read back in onCreate, where the model comes through
         * getSerializableExtra, and by the lazy isReading property; leaving isReading at false
         * opens the interactive mode.
         */
        fun launch(context: Context, spreadItem: MySpreadModel, isReading: Boolean = false) {
            val intent = Intent(context, ShowSpreadActivity::class.java).apply {
                putExtra(ARG_SPREAD_MODEL, spreadItem)
                putExtra(ARG_IS_READING, isReading)
            }
            context.startActivity(intent)
        }

        // arguments //////////////////////////////////////////////////////////
        private const val ARG_SPREAD_MODEL = "ARG_SPREAD_MODEL"
        private const val ARG_IS_READING = "ARG_IS_READING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SetSpreadBackground(this)
        super.onCreate(savedInstanceState)

        binding = MySpreadShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.initBackButton()

        /////////////////////////////////////////////////////////////////////
        // initiation ///////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////
        pickPocketArray = RunesArray(this)
        // The cast throws if the extra is missing or of another type. spreadItem must be assigned
        // before fillSpreadPlaces, which reads its orientation, size and items.
        spreadItem = intent.getSerializableExtra(ARG_SPREAD_MODEL) as MySpreadModel
        // Builds the model's places, and sets requestedOrientation from the model, before the
        // button handlers and the state restore below look at the container's children.
        fillSpreadPlaces()

        supportActionBar?.title = spreadItem.title

        /////////////////////////////////////////////////////////////////////
        // initiation ///////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////
        if (isReading) {
            // In reading mode the places already carry their runes from the model, so there is
            // nothing to fill or clear.
            binding.msShowButton.invisible()
        } else {
            // The button toggles between fill and clear; its plain tag is the filled flag, which
            // the save-state code and the tap handler also set.
            binding.msShowButton.setOnClickListener {
                // clear loaded tag
                if (binding.msShowButton.getTag(R.id.isLoadedFromSaved) != null) {
                    // clean spread
                    binding.msShowContainer.removeAllViews()
                    // After loadSaved replaced the places with a saved result, the model's own
                    // layout is rebuilt first, so that this press fills or clears fresh places and
                    // not the loaded ones.
                    fillSpreadPlaces()
                    // clear flag
                    binding.msShowButton.setTag(R.id.isLoadedFromSaved, null)
                }

                val items = binding.msShowContainer.getAllChildrens()
                // A missing or non-Boolean tag counts as not filled, so the first press always
                // takes a fill path.
                val spreadFilled = binding.msShowButton.tag as? Boolean ?: false

                // fastPick picks between an instant random fill and the pocket dialog; once the
                // spread is filled, the clear branch runs whatever fastPick is.
                if (RunesArray.fastPick && !spreadFilled) {
                    // fillItems works asynchronously, so the flag, the flow button and the text
                    // change at once, before every place has received its rune.
                    fillItems(items)
                    binding.msShowButton.tag = !spreadFilled
                    translateFlowIn()
                    binding.msShowButton.text = getString(R.string.clear)
                } else {
                    if (!spreadFilled) {
                        // Only ImageViews are ever added to the container here, so the cast to
                        // ImageView holds for each child.
                        PocketDialog(
                            this,
                            pickPocketArray,
                            items.map { it as ImageView }.toTypedArray(),
                            items.map {
                                // Each label is the place title, or a 1-based fallback: an
                                // untitled third place gets "Position 3".
                                it.getTag(R.id.tagDescription)?.toString() ?: "Position ${items.indexOf(it) + 1}"
                            }
                                .toTypedArray()
                        ).attachOnAllPickedListener {
                            // The filled flag and the clear interface are set only inside this
                            // callback, so the spread stays unfilled until the dialog reports
                            // every place picked.
                            binding.msShowButton.tag = !spreadFilled
                            translateFlowIn()
                            binding.msShowButton.text = getString(R.string.clear)
                        }.show()
                    } else {
                        clearItems(items)
                        translateFlowOut()
                        binding.msShowButton.tag = !spreadFilled
                        binding.msShowButton.text = getString(R.string.Button)

                        pickPocketArray = RunesArray(this@ShowSpreadActivity)
                    }
                }
            }
        }

        // add ad
        AdHelper.getIntAd(this, { intAd = it }, { finish() })

        binding.msFlowButton.setOnClickListener {
            // No selected position is passed, so launchFlow falls back to its default of -1.
            launchFlow()
        }

        // restore State //////////////////////////////////////////////////////
        if (!isReading) {
            val items = binding.msShowContainer.getAllChildrens()
            // Only the interactive mode restores saved instance state, because reading mode
            // rebuilds its runes from the model. initClearInterface is handed over so the helper
            // can bring back the filled interface.
            SaveStateHelper.restoreStateMySpread(savedInstanceState, pickPocketArray, items.filterIsInstance<ImageView>(), ::initClearInterface)
        }

        /////////////////////////////////////////////////////////////////////////////////////////////
        // create AI request dialog handler //////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////
        NewRequestInterpretationDialog.injectInterpretationListener(this, binding.msShowContainer)
    }

    /**
     * Places are laid out in model coordinates; the orientation is set to match the model before
     * any place is added.
     */
    private fun fillSpreadPlaces() {
        requestedOrientation = if (!spreadItem.isPortrait)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // add places
        spreadItem.items.forEach { item ->
            addPlaceItem(item, PositionCalculation(spreadItem.width, spreadItem.height, spreadItem.isPortrait))
        }
    }

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: MySpreadShowBinding

    //////////////////////////////////////////////////////////////////////////////////////////////
    // menu - share button //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so the interstitial rule applies to it too.
        // There is no return here, so the call still reaches super below.
        if (item.itemId == android.R.id.home) onBackPressed()

        when (item.itemId) {
            R.id.mySpreadShareAction -> ShareSpreadHelper(binding.msShowContainer).isFreestyle().share()
            R.id.mySpreadDescAction -> {
                val desc = spreadItem.description

                // A null or blank description gives a toast instead of an empty dialog.
                if (!desc.isNullOrBlank()) {
                    ShowDescriptionDialog(this, desc).show()
                } else toast(this, getString(R.string.error_my_spread_no_desc))
            }
            R.id.mySpreadSaveAction -> saveSpread()
            R.id.mySpreadLoadAction -> loadSpread()
            R.id.aiInterpretation -> {
                // Interpretation rules: either every place has a title or none does, and every
                // place must hold a rune. For example, three places with two titled are rejected
                // before the rune check runs.
                val placeItems = binding.msShowContainer.getAllChildrens()

                // some places have titles
                if (placeItems.any { it.getTag(R.id.tagDescription) != null }) {
                    // then every place needs a title
                    if (placeItems.any { it.getTag(R.id.tagDescription) == null }) {
                        // can't process cuz some items without description
                        showAlertDialog(this, getString(R.string.error_interpretation_place_no_title))
                        return true
                    }
                }
                // An empty place has a null plain tag, so any remaining empty place stops the
                // request.
                if (placeItems.any { it.tag == null }) {
                    // can't process cuz some items still in deck
                    showAlertDialog(this, getString(R.string.ai_no_runes_error), null)
                    return true
                }

                // The spread title is sent only when all places are titled; untitled spreads are
                // sent without a name, and the positions then carry "Position n" labels from
                // getFlowItems.
                NewRequestInterpretationDialog.getInstance(
                    spreadName = if (placeItems.all { it.getTag(R.id.tagDescription) != null }) spreadItem.title
                    else null,
                    getFlowItems()
                ).show(this)
                return true
            }
        }
        // Reached for unhandled items, and for every handled one except the interpretation entry,
        // which returns true itself.
        return super.onOptionsItemSelected(item)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // initialization ///////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * add place item to view
     * @param posCalc position and size calculator of the spread
     */
    private fun addPlaceItem(item: MySpreadPlaceItem, posCalc: PositionCalculation) {
        // create place item
        val button = ImageView(this).apply {
            // PositionCalculation maps the stored model coordinates to pixels for the current
            // spread size and orientation.
            x = posCalc.getPosX(item.posX)
            y = posCalc.getPosY(item.posY)

            setElevation()
            setDefaultPadding()
            // The title may be null, which later makes the flow and the dialogs fall back to
            // "Position n".
            setTag(R.id.tagDescription, item.title)
            StylingHelper.setSavedColor(arrayOf(this))
            // All places share one listener, which decides what a tap does from the place's plain
            // tag.
            setOnClickListener(onItemClickListener)

            // for reading saved
            rotation = item.rotation.toFloat()
            // A stored rune is applied only in reading mode. In interactive mode the place starts
            // empty, with a null tag, even if the model has a rune for it.
            item.runeId?.let {
                if (isReading) {
                    setImageByRuneId(it)
                    tag = StylingHelper.formatRuneIntToResource(it)
                }
            }
        }

        // add place item to container
        binding.msShowContainer.addView(
            button,
            (defaultPlaceWidth.times(posCalc.sizeScaleFactorX)).toInt(),
            (defaultPlaceHeight.times(posCalc.sizeScaleFactorY)).toInt()
        )
        // The appear animation waits for layout, so it runs with the view's real size and
        // position.
        button.onLayout { button.fsAnimateAppear() }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // item click handler ///////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * an empty place gets a random rune;
     * a filled place opens its description while some places are still empty,
     * otherwise the flow opens at this place
     */
    private val onItemClickListener = View.OnClickListener { v ->
        val items = binding.msShowContainer.getAllChildrens()
        // Only ImageViews are registered with this listener, so the cast holds.
        val iv = v as ImageView

        // The plain tag holding a rune identifier is the only marker of a filled place.
        val isItemFilled = iv.tag != null

        if (!isItemFilled) {
            // An empty place gets one rune from the current pocket array; the helper also stores
            // it on the view, which the all-filled check below relies on.
            PocketHelpers.setImageToRuneSaveTranslation(iv, pickPocketArray.random)

            // check all items has fillings
            if (items.all { it.tag != null }) {
                // Filling the last empty place by tapping sets the same filled interface as the
                // fill button.
                binding.msShowButton.tag = true
                translateFlowIn()
                binding.msShowButton.text = getString(R.string.clear)
            }
        } else {
            // open description
            if (items.any { it.tag == null }) {
                // While some places are still empty, a filled place opens its own description. The
                // tag is read as a String, so a place tagged with any other type would throw here.
                val resTag = iv.tag as String
                val titleTag = iv.getTag(R.id.tagDescription) as? String

                DescriptionActivity.launch(this@ShowSpreadActivity, resTag, titleTag)
            } else {
                // Once every place is filled, the flow opens at the tapped place's index in the
                // container.
                launchFlow(items.indexOf(iv))
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // fill items with runes ///////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    private fun fillItems(items: List<View>) = backgroundThread.execute {
        // Runs on the single background executor; each view change is posted to the UI thread, and
        // the 17 ms pause between places staggers the animations (ten places take about 170 ms).
        items.forEach { item ->
            // set image / tag
            if (item is ImageView) {
                runOnUiThread {
                    // The rune is drawn on the UI thread, at the moment each place is filled, not
                    // up front.
                    val imgItem = pickPocketArray.random
                    item.setImageIdentifier(imgItem)

                    item.tag = imgItem
                    item.setElevation()
                    item.fsAnimateAppear()
                }
            }

            Thread.sleep(17)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // clear items ///////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    private fun clearItems(items: List<View>) {
        // Clearing uses the same staggering. Because the executor has one thread, a clear queued
        // after a fill starts only once that fill's loop has ended.
        backgroundThread.execute {
            items.forEach { item ->
                if (item is ImageView) {
                    runOnUiThread {
                        item.fadeOutIn {
                            // Inside the fade callback the place is reset to the question image
                            // and a null tag, which marks it empty for every other check.
                            item.setImageResource(R.drawable.question)

                            item.tag = null
                            item.setElevation()
                        }
                    }
                }
                Thread.sleep(17)
            }
        }

        // The fresh pocket array is assigned at once, while the queued clear is still running.
        pickPocketArray = RunesArray(this)
    }

    /**
     * A single thread keeps fill and clear tasks in submission order; onDestroy shuts it down.
     */
    private val backgroundThread = Executors.newSingleThreadExecutor()

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // tags for reading saved ///////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private val isReading: Boolean by lazy { intent?.getBooleanExtra(ARG_IS_READING, false) ?: false }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // menu and menu actions ///////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Reading mode hides the save and load entries, since saveSpread and loadSpread work only
        // in the interactive mode.
        menuInflater.inflate(R.menu.myspread_show_menu, menu)

        if (isReading) {
            menu?.findItem(R.id.mySpreadSaveAction)?.isVisible = false
            menu?.findItem(R.id.mySpreadLoadAction)?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // add interstitial ad on back pressing ////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private var intAd: InterstitialAd? = null

    override fun onBackPressed() {
        // show() returns Unit, so the super call runs only when no interstitial has been loaded
        // yet.
        intAd?.show(this) ?: super.onBackPressed()
    }

    /// save/load ///////////////////////////////////////////////////////////////////
    private val db: SQLiteMain by lazy {
        // Created on first use, so opening the screen without saving or loading never touches the
        // database helper.
        SQLiteMain.getINSTANCE(this)
    }

    private fun saveSpread() {
        val items = binding.msShowContainer.getAllChildrens()
        // something has no tag => nothing to save
        if (items.any { it.tag == null }) return toast(this, getString(R.string.no_data_to))

        TitleInputDialog(this).init()
            .setPositiveCallback {
                // The entered title is saved with the current places. _id!! throws for a model
                // that has no id.
                db.saveMySpreadResult(this.spreadItem._id!!, it, items)
            }
            .show()
    }

    private fun loadSpread() {
        // Loading needs the model's id; a null id throws here, before the dialog opens.
        val spreadId = spreadItem._id!!

        LoadMySpreadResultDialog(this, spreadId).setOnTap { id, portrait ->
            // switch portrait if required
            if (this.spreadItem.isPortrait != portrait)
                // A saved result keeps its own orientation, which may differ from the model's;
                // only a mismatch changes requestedOrientation.
                requestedOrientation = if (portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            val savedItems = db.getMySpreadItemsResults(id)
            loadSaved(savedItems)

            // The flow button is shown right away, while loadSaved is still adding places on its
            // worker thread.
            translateFlowIn()
        }.show()
    }

    private fun loadSaved(savedItems: List<MySpreadItemResult>) {
        // The model's places are dropped; the isLoadedFromSaved tag makes the next press of the
        // fill button rebuild them first.
        binding.msShowContainer.removeAllViews()
        binding.msShowButton.tag = true
        binding.msShowButton.text = getString(R.string.clear)
        binding.msShowButton.setTag(R.id.isLoadedFromSaved, true)

        // ImageViews are built on a plain worker thread, but each is added to the container on the
        // UI thread, with a 50 ms pause between places.
        Thread {
            // init constants
            val posCalculation =
                PositionCalculation(this.spreadItem.width, this.spreadItem.height, this.spreadItem.isPortrait)

            savedItems.forEach { item ->
                val iv = ImageView(this).apply {
                    // The saved number becomes an image identifier by prefixing "img": for
                    // example, 5 gives "img5", which is also stored as the place's rune tag.
                    val imgId = "img" + item.resultImageId.toString()
                    setImageIdentifier(imgId)
                    // Saved positions are used as they are, without PositionCalculation, while the
                    // size is still scaled by the current spread's factors.
                    x = item.posX
                    y = item.posY

                    setElevation()
                    StylingHelper.setSavedColor(arrayOf(this))
                    background = StylingHelper.getRuneBackgroundDrawable()
                    setDefaultPadding()

                    setTag(R.id.tagDescription, item.title)
                    tag = imgId
                    setOnClickListener(onItemClickListener)

                    rotation = item.rotation.toFloat()
                }

                runOnUiThread {
                    binding.msShowContainer.addView(
                        iv,
                        (defaultPlaceWidth.times(posCalculation.sizeScaleFactorX)).toInt(),
                        (defaultPlaceHeight.times(posCalculation.sizeScaleFactorY)).toInt()
                    )
                    iv.onLayout { iv.fsAnimateAppear() }
                }

                Thread.sleep(50)
            }
        }.start()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // translation / clear interface ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * translating up flow button
     * @see initClearInterface
     */
    internal fun translateFlowIn() {
        // Slides the flow button up from just below its resting spot while fading it in.
        val view = binding.msFlowButton

        val navigationListHeight = view.height
        val locParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val navigationMargin = locParams.bottomMargin

        // The start offset is the button height plus its bottom margin: a height of 120 px and a
        // margin of 16 px start it at 136 px. Before layout the height is 0, so only the margin is
        // used.
        val translationYAnimator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            navigationListHeight.toFloat() + navigationMargin,
            0f
        )

        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            0f,
            1f
        )

        AnimatorSet().apply {
            playTogether(
                translationYAnimator,
                alphaAnimator
            )

            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    // The view is made visible when the animation starts, so it is never shown at
                    // full opacity in its old offset position.
                    view.visible()
                }

            })

            start()
        }
    }

    /**
     * The reverse of translateFlowIn: the button slides down by its height plus bottom margin
     * while fading out.
     */
    private fun translateFlowOut() {
        val view = binding.msFlowButton

        val navigationListHeight = view.height
        val locParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val navigationMargin = locParams.bottomMargin

        val translationYAnimator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            0f,
            navigationListHeight.toFloat() + navigationMargin,
        )

        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            1f,
            0f
        )

        AnimatorSet().apply {
            playTogether(
                translationYAnimator,
                alphaAnimator
            )

            duration = 300

            addListener(object: Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only at the end, so it stays visible for the whole
                    // slide-out.
                    view.invisible()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })

            start()
        }
    }


    /**
     * @see SaveStateHelper.restoreStateMySpread
     */
    fun initClearInterface() {
        // Puts the button into the filled state (flag true, clear text) and brings in the flow
        // button, matching what a completed fill does.
        binding.msShowButton.tag = true
        binding.msShowButton.text = getString(R.string.clear)
        translateFlowIn()
    }

    override fun onStop() {
        // A preview is made only when the model has no preview file on disk, and only for a model
        // that has an id.
        if (spreadItem.previewPath == null || !File(spreadItem.previewPath!!).exists()) {
            spreadItem._id?.let { spreadId ->
                // clear rune images before taking the preview, then put them back
                val images = binding.msShowContainer.getAllChildrens().filterIsInstance<ImageView>()
                // The rune images are removed before rendering, so the preview shows only the
                // layout of the places, and are then put back by index from the saved drawables.
                val drawables = images.map { it.drawable }
                images.forEach { it.setImageBitmap(null) }

                val preview = binding.msShowContainer
                    .toBitmap()
                    .cropEmptyPixels()

                images.forEachIndexed { i, iv -> iv.setImageDrawable(drawables[i]) }

                // The bitmap is handed off with the spread id; this runs on every stop until a
                // preview file exists.
                MySpreadRepository.launchPreviewUpdate(this, preview, spreadId)
            }
        }
        super.onStop()
    }

    override fun onDestroy() {
        // shutdown stops new tasks but lets already queued fill or clear tasks finish.
        backgroundThread.shutdown()
        super.onDestroy()
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // flow ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private fun launchFlow(selectedItemPosition: Int = -1) {
        // A selectedItemPosition of -1 is passed through when no place was tapped.
        val flow = getFlowItems()
        FlowDescActivity.launchFlow(this, flow, selectedItemPosition, spreadItem.title)
    }

    /**
     * Every place must hold a String rune tag, or the cast throws; both callers reach it only
     * after the places are filled. Untitled places become "Position n", with n 1-based.
     */
    private fun getFlowItems(): List<FlowDescModel> = binding.msShowContainer.getAllChildrens()
        .filterIsInstance<ImageView>()
        .mapIndexed { index, item ->
            FlowDescModel(
                item.getTag(R.id.tagDescription) as? String ?: "Position ${index + 1}",
                item.tag as String
            )
        }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // onSaveInstance ///////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onSaveInstanceState(outState: Bundle) {
        // The filled flag defaults to false when the tag is missing, and is saved together with
        // the places so that onCreate can restore them.
        super.onSaveInstanceState(outState)

        val items = binding.msShowContainer.getAllChildrens()
        val isReverseFilledFlag = binding.msShowButton.tag as? Boolean
        SaveStateHelper.saveMySpreadState(outState, items, isReverseFilledFlag ?: false)
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // pick pocket ////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private lateinit var pickPocketArray: RunesArray

    /**
     * Set in onCreate from the intent before any other use; it is used later for the title,
     * orientation, layout, save/load id and preview path.
     */
    private lateinit var spreadItem: MySpreadModel
}
