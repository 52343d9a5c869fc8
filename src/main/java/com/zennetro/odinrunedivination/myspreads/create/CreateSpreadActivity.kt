/*
 * Runs a screen where the user builds a rune spread layout by dragging a blank tile onto a
 * container, moving and rotating the placed cards, giving them titles and runes, and saving the
 * result. A drag of the blank carries a null local state, so the container's drop handler creates
 * a card at the current rotation. A long press on a placed card starts a drag that carries the
 * card itself, so the same handler moves that card instead. On save, each container child's
 * position, rotation and view tags become a MySpreadPlaceItem, and SaveSpreadDialog passes them to
 * MySpreadRepository. Intent extras choose between a new spread, editing an existing one and
 * reading mode, and initForEdit rebuilds the stored cards.
 */
package com.zennetro.odinrunedivination.myspreads.create

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.DragEvent.ACTION_DRAG_ENDED
import android.view.DragEvent.ACTION_DRAG_STARTED
import android.view.DragEvent.ACTION_DROP
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent.ACTION_DOWN
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.MySpreadCreateBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.myspreads.PositionCalculation
import com.zennetro.odinrunedivination.myspreads.defaultPlaceHeight
import com.zennetro.odinrunedivination.myspreads.defaultPlaceWidth
import com.zennetro.odinrunedivination.myspreads.setSelectableBackground
import com.zennetro.odinrunedivination.myspreads.setStrokeWithTitle
import com.zennetro.odinrunedivination.myspreads.setStrokeWithoutTitle
import com.zennetro.odinrunedivination.spreads.freestyle.DragShadowBuilder
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.onLayout
import com.zennetro.odinrunedivination.spreads.freestyle.setDefaultPadding
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.SetSpreadBackground
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.initBackButton
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.setElevation
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.zennetro.odinrunedivination.utils.toBitmap
import com.zennetro.odinrunedivination.utils.toast
import com.zennetro.odinrunedivination.saveload.TitleInputDialog
import com.google.android.gms.ads.interstitial.InterstitialAd

class CreateSpreadActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before any listener is attached, because every handler reads views
     * through it.
     */
    lateinit var b: MySpreadCreateBinding
    /**
     * Degrees applied to the blank tile and given to the next new card; it steps by 45 and stays
     * within 0..315.
     */
    private var rotation = 0
    /**
     * Starts from the current configuration, is flipped by changeOrientation, and is stored in the
     * saved model.
     */
    private var isPortrait = true
    /**
     * These keys must match the literal strings used by launch and launchForReading in the
     * companion object.
     */
    private val ARG_EDIT_SPREAD = "ARG_EDIT_SPREAD"
    private val ARG_SAVE_READING = "ARG_SAVE_READING"

    /**
     * When non-null, its cards are rebuilt on open and its _id decides whether saving updates or
     * inserts.
     */
    private var editedSpread: MySpreadModel? = null
    /**
     * In reading mode every card must have a rune before saving, and untitled cards get no special
     * stroke.
     */
    private var isReading: Boolean = false

    /**
     * Filled in asynchronously by AdHelper; if set, the ad is shown after saving instead of
     * finishing straight away.
     */
    private var intAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        SetSpreadBackground(this)
        super.onCreate(savedInstanceState)

        b = MySpreadCreateBinding.inflate(layoutInflater)
        setContentView(b.root)

        supportActionBar?.initBackButton()

        // The safe cast turns a missing or differently typed extra into null, which means a new
        // spread.
        editedSpread = intent?.getSerializableExtra(ARG_EDIT_SPREAD) as? MySpreadModel
        isReading = intent?.getBooleanExtra(ARG_SAVE_READING, false) ?: false

        log(editedSpread.toString())

        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        b.msCreateRotate.setOnClickListener { rotate() }
        b.msCreateBlank.background = StylingHelper.getRuneBackgroundDrawable()
        // The drag starts on the first touch, with no long press, and returning true consumes
        // every event on the blank.
        b.msCreateBlank.setOnTouchListener { view, event ->
            if (event.action == ACTION_DOWN) startBlankDrag(view)
            true
        }
        // Blank drags carry a null localState and card drags carry the card, so dragedView is null
        // exactly when a new card should be created.
        b.msCreateContainer.setOnDragListener { cardView, event ->

            val dragedView = (event.localState as? View)

            // The source is hidden while dragging so that only the shadow is visible.
            if (event.action == ACTION_DRAG_STARTED) {
                if (dragedView != null) invisible(dragedView) else invisible(b.msCreateBlank)
            }

            if (event.action == ACTION_DRAG_ENDED && !event.result) {
                // The drag ended without a drop, so the hidden source is shown again.
                if (dragedView != null) visible(dragedView) else visible(b.msCreateBlank)
            }

            if (event.action == ACTION_DROP) {
                // The drop point is the finger position, so half the blank's size is subtracted to
                // centre the card; with a 100 px wide blank dropped at x=300, the card gets x=250.
                val x = event.x - b.msCreateBlank.width / 2
                val y = event.y - b.msCreateBlank.height / 2

                if (dragedView != null) {

                    dragedView.x = x
                    dragedView.y = y

                } else {

                    addCard(x, y, rotation)
                }

                // The tag works as a flag: the first drop swaps the text for a hint and the second
                // drop hides it.
                if (b.msCreateDragText.tag == null) {
                    b.msCreateDragText.text = getString(R.string.my_spread_create_hint)
                    b.msCreateDragText.tag = true
                } else {
                    invisible(b.msCreateDragText)
                }

                // A moved card reappears. The blank returns, with its rotation reset, only while
                // the container has fewer than 24 children, so placing the 24th card leaves no
                // blank to drag.
                if (dragedView != null) visible(dragedView)
                else if (b.msCreateContainer.childCount < 24) {
                    clearRotation()
                    visible(b.msCreateBlank)
                }
            }
            return@setOnDragListener true
        }

        initForEdit(editedSpread)

        AdHelper.getIntAd(this,
            { intAd = it },
            { finish() })

        if (isReading) supportActionBar?.title = getString(R.string.add_reading)
    }

    /**
     * The tagDescription and tagRune view tags set here are what the save code later reads back.
     */
    private fun addCard(posX: Float, posY: Float, rotation: Int, description: String? = null) {

        val card = ImageView(this)
        card.x = posX
        card.y = posY
        card.setTag(R.id.tagDescription, description)
        card.setSelectableBackground()
        card.setElevation()

        StylingHelper.setSavedColor(arrayOf(card))
        // The untitled stroke marks cards that still need a title; it is left off in reading mode.
        if (description == null && !isReading) card.setStrokeWithoutTitle()

        card.setOnClickListener {
            // The popup flags are whether a title exists, reading mode, and whether a rune is set.
            RunePopupMenu(it.context, card.getTag(R.id.tagDescription) as? String != null, isReading, card.getTag(R.id.tagRune) != null)
                .attachOnDeleteClick { b.msCreateContainer.removeView(it) }
                .attachOnEditClick {
                    TitleInputDialog(this,
                        getString(R.string.add_title),
                        card.getTag(R.id.tagDescription) as? String)
                        .init()
                        .setPositiveCallback {
                            // A blank entry switches back to the untitled stroke, but the text is
                            // still stored as the description.
                            if (it.isBlank()) card.setStrokeWithoutTitle()
                            else card.setStrokeWithTitle()
                            card.setTag(R.id.tagDescription, it)
                        }
                        .show()
                }.attachSetCardClick {
                    // The chosen rune id sets both the image and the tag that is saved as runeId.
                    RuneChooseDialog(this) {
                        card.setImageByRuneId(it)
                        card.setTag(R.id.tagRune, it)
                    }.show()
                }
                .show()
        }
        card.rotation = rotation.toFloat()
        card.setOnLongClickListener {
            // Passing the card as local state makes the container's drop handler move it rather
            // than add a new one.
            card.startDrag(null, DragShadowBuilder(card), card, 0)
            return@setOnLongClickListener true
        }
        card.setDefaultPadding(12.getPx().toInt())
        b.msCreateContainer.addView(card, defaultPlaceWidth.toInt(), defaultPlaceHeight.toInt())
        // The animation waits for layout so the card has its final size.
        card.onLayout { card.fsAnimateAppear() }
    }

    private fun rotate() {
        // For example, 315 + 45 reaches 360 and wraps to 0.
        rotation += 45
        if (rotation >= 360) rotation = 0
        b.msCreateBlank.rotation = rotation.toFloat()
    }

    private fun clearRotation() {
        rotation = 0
        b.msCreateBlank.rotation = 0F
    }

    private fun startBlankDrag(view: View) {
        val shadow = DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // startDragAndDrop exists from API 24; older versions use startDrag, both with null
            // local state.
            view.startDragAndDrop(null, shadow, null, 0)
        } else {
            view.startDrag(null, shadow, null, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create_action_save) {
            // Positions are the raw x/y of each child inside the container, in pixels.
            val items = b.msCreateContainer.getAllChildrens().map {
                MySpreadPlaceItem(
                    null, -1, it.getTag(R.id.tagDescription)?.toString(),
                    it.x,
                    it.y,
                    it.rotation.toInt(),
                    it.getTag(R.id.tagRune) as? Int
                )
            }

            // Returning true consumes the menu click without opening the save dialog.
            if (items.isEmpty()) {
                toast(this, getString(R.string.error_my_spread_empty))
                return true
            }

            if (isReading && items.any { it.runeId == null }) {
                toast(this, getString(R.string.error_set_all_runes))
                return true
            }

            // The dialog is prefilled with the edited spread's title and description, if there is
            // one.
            SaveSpreadDialog(this, items, editedSpread?.title, editedSpread?.description, isReading)
                .attackOnSaveCallback { title, description, items ->
                    val model = MySpreadModel(editedSpread?._id, title, description, items, isPortrait)

                    //clear styling before save
                    b.msCreateContainer.getAllChildrens().forEach { it.setStrokeWithTitle() }

                    // An existing _id means the stored spread is replaced; otherwise a new record
                    // is saved, flagged with isReading.
                    if (editedSpread?._id != null) {
                        MySpreadRepository.updateSpread(this, model, b.msCreateContainer.toBitmap())
                    } else {
                        MySpreadRepository.save(this, model, b.msCreateContainer.toBitmap(), isReading)
                    }

                    // With no loaded ad the screen closes at once.
                    if (intAd != null) {
                        intAd?.show(this)
                    } else {
                        finish()
                    }

                }.show()
        }

        if (item.itemId == R.id.create_action_orientation) {
            changeOrientation()
        }

        // Home finishes directly, skipping the unsaved-changes prompt that onBackPressed shows.
        if (item.itemId == android.R.id.home) finish()

        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing for a new spread; otherwise it places each stored item through
     * PositionCalculation, built from the saved width, height and orientation.
     */
    private fun initForEdit(spread: MySpreadModel?) {
        spread ?: return
        // In reading mode the title is set to the add-reading string later in onCreate instead.
        if (!isReading) supportActionBar?.title = spread.title

        val posCalculation = PositionCalculation(spread.width, spread.height, spread.isPortrait)

        spread.items.forEach {
            addCard(posCalculation.getPosX(it.posX),
                posCalculation.getPosY(it.posY),
                it.rotation,
                it.title)
        }

        // A spread saved in landscape makes the first toggle switch to landscape, which also sets
        // isPortrait false.
        if (!spread.isPortrait) changeOrientation()
    }

    private fun changeOrientation() {
        // From unspecified or portrait the screen goes to landscape, and from any other forced
        // orientation it goes to portrait, so the first call on a fresh screen always picks
        // landscape.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            isPortrait = true
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            isPortrait = false
        }
    }

    override fun onBackPressed() {
        // A confirmation appears only when cards exist; an empty container closes normally.
        if (b.msCreateContainer.childCount > 0) {
            AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme()).apply {
                setTitle(R.string.exit_without_saving)
                setMessage(R.string.exit_without_saving_message)
                setPositiveButton(R.string.exit) { _, _ -> finish() }
                setNegativeButton(R.string.cancel, null)
            }.create().show()
        } else super.onBackPressed()
    }

    companion object {
        /**
         * A null spread opens an empty editor; a non-null one opens it for editing.
         */
        fun launch(context: Context, editableSpread: MySpreadModel? = null) {
            val intent = Intent(context, CreateSpreadActivity::class.java)
            intent.putExtra("ARG_EDIT_SPREAD", editableSpread)
            context.startActivity(intent)
        }

        /**
         * Sets the reading flag; an optional spread supplies the layout to fill in.
         */
        fun launchForReading(context: Context, spread: MySpreadModel? = null) {
            val intent = Intent(context, CreateSpreadActivity::class.java)
            intent.putExtra("ARG_SAVE_READING", true)
            intent.putExtra("ARG_EDIT_SPREAD", spread)
            context.startActivity(intent)
        }

    }
}
