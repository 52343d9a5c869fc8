/*
 * A freestyle rune spread screen: the user drags a blank rune into a container, and each drop
 * places a rune image at the finger position with the current rotation. Each placed view stores
 * its image identifier in the tagRune tag. Saving, sharing, history caching, state restore and AI
 * interpretation all read the spread back from the container's children through that tag. Spreads
 * from the database, imported files or history go through loadSpread, which clears the container
 * first. isFromSaved links save, load and clear, so only layouts never saved or loaded are cached
 * to history.
 */
package com.zennetro.odinrunedivination.spreads.freestyle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.ai.view.reworked.NewRequestInterpretationDialog
import com.zennetro.odinrunedivination.databinding.ActivityNewFreestyleBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.history.SaveHistoryPreviewHelper
import com.zennetro.odinrunedivination.history.contracts.HistoryFreestyleContract
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem
import com.zennetro.odinrunedivination.saveload.TitleInputDialog
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.fadeOutIn
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.setElevation
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.toBitmap
import com.zennetro.odinrunedivination.utils.toast
import com.zennetro.odinrunedivination.utils.SaveStateHelper
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper

import zennetro.tarotdivinations.utils.LoadSpreadDialog
import zennetro.tarotdivinations.utils.SpreadTypes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFreestyleActivity : AppCompatActivity() {

    lateinit var b: ActivityNewFreestyleBinding
    /**
     * Degrees applied to the blank rune and to the next dropped rune, kept in 45-degree steps from
     * 0 to 315.
     */
    private var rotation = 0
    private lateinit var runesArray: RunesArray
    private lateinit var db: SQLiteMain
    /**
     * Set true when the spread is saved or loaded and false on clear; while it is true,
     * saveInCache writes nothing to history.
     */
    private var isFromSaved: Boolean = false

    /**
     * The safe casts give null when a tag is missing or is not a String, and that null is passed
     * on to DescriptionActivity.
     */
    private val imageClickListener = View.OnClickListener { v ->
        val tag = v.getTag(R.id.tagRune) as? String
        val description = v.getTag(R.id.tagDescription) as? String

        DescriptionActivity.launch(this, tag, description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SetSpreadBackground(this)
        super.onCreate(savedInstanceState)
        b = ActivityNewFreestyleBinding.inflate(layoutInflater)
        setContentView(b.root)
        runesArray = RunesArray(this)
        db = SQLiteMain.getINSTANCE(this@NewFreestyleActivity)

        adHelper.initInterstitial()
        // Back and home only show the interstitial, so this close callback is what finishes the
        // screen.
        adHelper.setOnClose {
            finish()
        }

        b.fsBlankRune.background = StylingHelper.getRuneBackgroundDrawable()
        // Returning true for every event consumes the touch. A drag with no clip data starts only
        // on ACTION_DOWN, using the API 24 call where available and the older one otherwise.
        b.fsBlankRune.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val dragShadowBuilder = DragShadowBuilder(view)
                if(android.os.Build.VERSION.SDK_INT >= 24) {
                    view.startDragAndDrop(null, dragShadowBuilder,null,0)
                } else {
                    view.startDrag(null, dragShadowBuilder, null, 0)
                }
            }
            true
        }

        // Returning true for every action, including ACTION_DRAG_STARTED, makes the container
        // accept the drag and receive the drop.
        b.fsRunesContainer.setOnDragListener { _, dragEvent ->
            when(dragEvent?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Hiding the blank rune when the drag starts leaves only the shadow visible
                    // under the finger.
                    invisible(b.fsBlankRune)
                }
                DragEvent.ACTION_DROP -> {
                    // Drop coordinates are the finger position inside the container, so
                    // subtracting half the blank rune's size centres the new rune on it. For
                    // example, a drop at x 300 with width 100 gives posX 250.
                    addRune(
                        posX = dragEvent.x - (b.fsBlankRune.width / 2),
                        posY = dragEvent.y - (b.fsBlankRune.height / 2),
                        rotation = rotation.toFloat()
                    )
                    invisible(b.textviewDrag)

                    // The blank rune comes back with rotation reset only while the container has
                    // fewer than 24 children. Once it has 24, the blank stays hidden and no
                    // further drag can start.
                    if (b.fsRunesContainer.childCount < 24) {
                        clearRotation()
                        visible(b.fsBlankRune)
                    }
                }
                // A false result means the drop was not handled, so the hidden blank rune must be
                // shown again.
                DragEvent.ACTION_DRAG_ENDED -> if (!dragEvent.result) visible(b.fsBlankRune)
            }
            true
        }

        b.fsRotateButton.setOnClickListener {
            rotateBlankRune()
        }

        // Rebuilds each rune from the saved bundle with its stored position, rotation and image,
        // so no random images are drawn.
        SaveStateHelper.restoreFreestyle(savedInstanceState) {
            addRune(it.x, it.y, it.rotation, it.imageRes)
        }

        this.supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        NewRequestInterpretationDialog.injectInterpretationListener(activity = this, b.fsRunesContainer)
    }

    /**
     * With imageRes null a random rune comes from runesArray, as for a new drop; with imageRes
     * set, a saved rune is reproduced exactly. The chosen identifier goes into tagRune for later
     * save, share and interpretation.
     */
    fun addRune(posX: Float, posY: Float, rotation: Float = 0f, imageRes: String? = null) {
        val runeView = ImageView(this@NewFreestyleActivity).apply {
            setX(posX)
            setY(posY)
            setOnClickListener(imageClickListener)
            val finImage = imageRes ?: runesArray.getRandom()
            setImageIdentifier(this, finImage)
            this.rotation = rotation
            setTag(R.id.tagRune, finImage)
            setElevation()
            setDefaultPadding()
            StylingHelper.setSavedColor(arrayOf(this))
            // The appear animation waits for layout so that it runs on a view with its final size.
            onLayout {
                fsAnimateAppear()
            }
        }


        // Runes take the blank rune's size. If the blank has not been laid out yet, for example
        // during a restore in onCreate, adding waits for its layout so that runes never get zero
        // width or height.
        if (b.fsBlankRune.height > 0 && b.fsBlankRune.width > 0) {
            b.fsRunesContainer.addView(runeView, b.fsBlankRune.width, b.fsBlankRune.height)
        } else {
            onLayout(b.fsBlankRune) {
                b.fsRunesContainer.addView(runeView, b.fsBlankRune.width, b.fsBlankRune.height)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.freestyle_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share_freestyle -> {
                if (b.fsRunesContainer.childCount == 0) {
                    toast(this@NewFreestyleActivity, getString(R.string.error_share_no_rune))
                    return true
                }

                ShareSpreadHelper(b.fsRunesContainer)
                    .isFreestyle()
                    .share()
            }

            R.id.action_import_spread -> {
                ShareSavedHelper.startPickSpreadIntent(this)
            }

            R.id.action_load -> {
                // Both callbacks clear without animation, then load. The share variant passes a
                // callback so sharing starts only after every rune is placed.
                LoadSpreadDialog(this@NewFreestyleActivity, SpreadTypes.FREESTYLE, isFromPredefined = true)
                    .init {
                        clearContainer(false)
                        loadSpread(it as FreestyleSpreadItem)
                    }
                    .setOnShareAsImage {
                        clearContainer(false)
                        loadSpread(it as FreestyleSpreadItem) {
                            ShareSpreadHelper(b.fsRunesContainer)
                                .isFreestyle()
                                .share()
                        }
                    }
                    .show()
            }

            R.id.action_save -> {

                if (b.fsRunesContainer.childCount == 0) {
                    toast(this@NewFreestyleActivity, getString(R.string.no_data_to))
                    return true
                }

                val dialog = TitleInputDialog(this@NewFreestyleActivity)
                dialog.init()

                dialog.setPositiveCallback {
                    // Marking the spread as saved stops a later clear from also caching the same
                    // layout into history.
                    isFromSaved = true
                    val id = db.saveFreestyle(it, getAllChildrens(b.fsRunesContainer))
                    val savedDialog = SpreadSavedDialog(this@NewFreestyleActivity, id, SpreadTypes.FREESTYLE)
                        .setOnShareAsImage {
                            ShareSpreadHelper(b.fsRunesContainer)
                                .isFreestyle()
                                .share()
                        }
                    savedDialog.show()
                }

                dialog.show()
            }

            R.id.action_clear -> {
                clearContainer()
            }
            R.id.action_history -> {
                historyRequest.launch(Unit)
            }

            R.id.aiInterpretation -> {
                if (b.fsRunesContainer.childCount == 0) {
                    toast(this@NewFreestyleActivity, getString(R.string.error_share_no_rune))
                    return true
                }
                // Builds one FlowDescModel per placed rune from its tagRune value, in child order.
                getAllChildrens(b.fsRunesContainer).map {
                    FlowDescModel("", it.getTag(R.id.tagRune).toString())
                }.let {
                    NewRequestInterpretationDialog.getInstance(
                        null,
                        runes = it
                    ).show(this)
                }
            }
            android.R.id.home -> {
                // Returning true consumes home, so leaving goes through the ad's close callback.
                adHelper.showInterstitialAd(this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result with this request code is decoded. The returned URI is read as a
        // freestyle spread, which replaces the current one without animation.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            data?.let {
                ShareSavedHelper.decodeSpread(
                    this,
                    uri = it.data,
                    spreadType = SpreadTypes.FREESTYLE
                ) {
                    clearContainer(false)
                    loadSpread(it as FreestyleSpreadItem)
                }
            }
        }
    }

    /**
     * Runs on a background dispatcher so that sleep(37) spaces the runes out without blocking the
     * UI; each addRune hops to Main. invokeOnCompletion fires when the job ends, then waits 300 ms
     * before posting onDone to Main, giving the last rune time to appear before a share captures
     * it.
     */
    private fun loadSpread(spreadItem: FreestyleSpreadItem, onDone: (() -> Unit)? = null) = lifecycleScope
        .launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) { invisible(b.fsBlankRune) }
            isFromSaved = true
            spreadItem.freestyleRunes.forEach {
                withContext(Dispatchers.Main) {
                    addRune(it.posX, it.posY, it.rotation, it.card)
                }
                Thread.sleep(37)
            }
        }
        .invokeOnCompletion {
            Thread.sleep(300)
            lifecycleScope.launch(Dispatchers.Main) {
                onDone?.invoke()
            }
        }


    private fun rotateBlankRune() {
        rotation += 45
        // Wraps at a full turn: 315 plus 45 gives 360, which resets to 0.
        if (rotation >= 360) rotation = 0
        b.fsBlankRune.rotation = rotation.toFloat()
    }

    private fun clearRotation() {
        rotation = 0
        b.fsBlankRune.rotation = 0f
    }

    private fun clearContainer(withAnimation: Boolean = true) {
        // Must run before the views are removed, because caching reads the children and renders
        // the container to a bitmap.
        saveInCache()

        isFromSaved = false

        // The animated path also draws a fresh RunesArray and shows the blank rune again. The
        // plain path only removes views, since its callers load a spread straight away.
        if (withAnimation) {
            b.fsRunesContainer.fadeOutIn {
                (it as? ViewGroup)?.removeAllViews()
                runesArray = RunesArray(this)
                visible(b.fsBlankRune)
            }
        } else {
            b.fsRunesContainer.removeAllViews()
        }
    }

    private fun saveInCache() {
        // Only a non-empty spread that was neither saved nor loaded is cached. The returned row id
        // names its preview bitmap.
        if (b.fsRunesContainer.childCount > 0 && !isFromSaved) {
            val id = db.saveFreestyleCache(getAllChildrens(b.fsRunesContainer)).toInt()
            SaveHistoryPreviewHelper.saveBitmap(this, b.fsRunesContainer.toBitmap(), "FREESTYLE", id)
        }
    }

    override fun onBackPressed() {
        // super is not called, so the screen closes only through the ad's close callback.
        adHelper.showInterstitialAd(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores every placed rune's position, rotation and image so that onCreate can rebuild
        // them after recreation.
        SaveStateHelper.saveFreestyle(
            outState,
            getAllChildrens(b.fsRunesContainer)
        )
    }

    private val adHelper by lazy { AdHelper(this) }

    /**
     * Registered as a property initializer so the contract is in place before the activity starts,
     * as the Activity Result API requires. A null result leaves the current spread untouched.
     */
    val historyRequest = registerForActivityResult(HistoryFreestyleContract()) { spread ->
        spread?.let {
            clearContainer(false)
            loadSpread(it)
        }
    }
}
