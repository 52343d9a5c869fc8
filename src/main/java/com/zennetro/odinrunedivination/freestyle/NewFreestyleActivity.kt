/*
 * Lets the user build a freestyle rune spread by dragging a blank rune template onto a container,
 * where each drop adds a rune from `runesArray.getRandom()` at the drop point and the current
 * template rotation. Tapping a placed rune opens `DescriptionActivity`. The options menu clears,
 * saves with a title, restores from the history cache, loads saved spreads, imports and shares.
 * The `rotation` field is shared by the rotate button and the drop handler. The `isFromSaved` flag
 * decides whether `saveInCache`, which runs on clear and in `onStop`, writes the current runes to
 * the cache.
 */
package com.zennetro.odinrunedivination.freestyle

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.history.OnHistoryClickedInterface
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper
import com.zennetro.odinrunedivination.saveload.share.SpreadSavedDialog
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeOutIn
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.setElevation
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.StaticMembers
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper
import com.zennetro.odinrunedivination.utils.toast

import zennetro.tarotdivinations.utils.LoadSpreadDialog
import zennetro.tarotdivinations.utils.SpreadTypes
import zennetro.tarotdivinations.utils.TitleInputDialog

import kotlinx.android.synthetic.main.activity_new_freestyle.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFreestyleActivity : AppCompatActivity() {

    private lateinit var runesArray: RunesArray
    private lateinit var db: SQLiteMain
    /**
     * Set to true when a spread is saved or loaded and reset to false on clear; while true,
     * `saveInCache` writes nothing.
     */
    var isFromSaved = false
    /**
     * Template rotation in degrees; it moves in 45-degree steps, so it is always 0 to 315.
     */
    private var rotation = 0

    // clickListener to open the clicked rune in DescriptionActivity
    private val imageClickListener = View.OnClickListener {
        // The `as?` casts give null instead of throwing when a tag is missing or is not a String.
        val rune: String? = it.getTag(R.id.tagRune) as? String
        val description: String? = it.getTag(R.id.tagDescription) as? String

        DescriptionActivity.launch(this, rune, description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_freestyle)

        runesArray = RunesArray(this)
        db = SQLiteMain.getINSTANCE(this)

        fsBlankRune.background = StylingHelper.getRuneBackgroundDrawable()

        // Starts a drag on `ACTION_DOWN`, and returning true consumes every touch event on the
        // template.
        fsBlankRune.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {

                val shadowBuilder = DragShadowBuilder(view)
                // `startDragAndDrop` needs API 24; older devices use the deprecated `startDrag`.
                // Both pass no clip data and no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(null, shadowBuilder, null, 0)
                } else {
                    @Suppress("DEPRECATION")
                    view.startDrag(null, shadowBuilder, null, 0)
                }
            }
            true
        }

        // The container handles the whole drag: it hides the template when the drag starts, shows
        // it again if the drag ends without a successful drop, and adds a rune on drop.
        fsRunesContainer.setOnDragListener { _, dragEvent ->

            if (dragEvent.action == DragEvent.ACTION_DRAG_STARTED) {
                fsBlankRune.invisible()
            }

            if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED && !dragEvent.result) fsBlankRune.visible()

            if (dragEvent.action == DragEvent.ACTION_DROP) {
                // The drop point is the pointer position in the container, so subtracting half the
                // template size centres the rune there; for example, a drop at x=300 with a width
                // of 100 gives posX 250.
                val x = dragEvent.x - (fsBlankRune.width / 2)
                val y = dragEvent.y - (fsBlankRune.height / 2)

                addRune(x, y, rotation.toFloat())
                textview_drag.invisible()

                // `childCount` already includes the new rune, so up to 23 runes the template
                // resets and reappears; at 24 it stays hidden and no further drag can start.
                if (fsRunesContainer.childCount < 24) {
                    clearRotation()
                    fsBlankRune.visible()
                }
            }

            // Returning true keeps the container receiving the later events of the drag.
            true
        }

        fsRotateButton.setOnClickListener { rotateBlankRune() }

    }

    /* Creates another runeView on FrameLayout as a child of the runes container
    @param posX, posY and rotation set position and rotation of the added rune
    @param ic is used as rune name ("drawableIdentifier"); a random rune is taken when null
    */
    fun addRune(posX: Float, posY: Float, rotation: Float = 0f, ic: String? = null) {
        // creates runeView
        val rune = ImageView(this)
        rune.x = posX
        rune.y = posY
        rune.setOnClickListener(imageClickListener)

        // Loads rune name for the runeView
        // or load rune from history data
        val imageRes = ic ?: runesArray.getRandom()
        rune.setImageIdentifier(imageRes)

        // add_rune params etc
        rune.rotation = rotation
        rune.setTag(R.id.tagRune, imageRes)
        rune.setElevation()
        rune.setDefaultPadding()
        rune.background = StylingHelper.getRuneBackgroundDrawable()
        // Launching custom animation extension
        rune.onLayout { fsAnimateAppear(rune) }
        // Adds rune to Container
        fsRunesContainer?.addView(rune, fsBlankRune.width, fsBlankRune.height)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.freestyle_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_clear -> clearContainer()

            R.id.action_save -> {
                // No data - no run
                if (fsRunesContainer.childCount == 0) {
                    toast(this, getString(R.string.no_data_to))
                    return true
                }
                TitleInputDialog(this).init()
                    .setPositiveCallback {
                        // return title
                        isFromSaved = true
                        val spread =
                            db.saveFreestyle(it, fsRunesContainer.getAllChildrens())
                        SpreadSavedDialog(this, spread, SpreadTypes.FREESTYLE).show()
                    }
                    .show()
            }
            R.id.action_history -> {
                val dialog = StaticMembers.getHistoryDialog(
                    this,
                    db.readableDatabase,
                    "SELECT  * FROM Freestyle_cache ORDER BY _id DESC",
                    object : OnHistoryClickedInterface {
                        override fun onItemClicked(cursor: Cursor, position: Int) {
                            cursor.moveToPosition(position)
                            val spread = db.getFreestyleCachedSpread(cursor.getInt(0))
                            cursor.close()
                            // Clearing without animation caches the current unsaved spread and
                            // removes the views at once, before `loadSpread` adds the restored
                            // runes.
                            clearContainer(false)
                            loadSpread(spread)
                        }
                    }
                )
                dialog.show()
            }
            R.id.action_load -> {
                LoadSpreadDialog(this, SpreadTypes.FREESTYLE, true)
                    .init {
                        clearContainer(false)
                        loadSpread(it as FreestyleSpreadItem)
                    }
                    .show()
            }
            R.id.action_share_freestyle -> {
                if (fsRunesContainer.childCount == 0) {
                    toast(this, getString(R.string.error_share_no_rune))
                    return true
                }
                ShareSpreadHelper(fsRunesContainer).isFreestyle().share()
            }
            R.id.action_import_spread -> ShareSavedHelper.startPickSpreadIntent(this)
            android.R.id.home -> finish()
        }
        // Handled items also fall through to the superclass, so `android.R.id.home` both finishes
        // the activity and reaches the default handling.
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 737 with `RESULT_OK` is handled; the returned URI is decoded as a
        // freestyle spread and then replaces the current runes.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                ShareSavedHelper.decodeSpread(
                    this,
                    intent.data,
                    SpreadTypes.FREESTYLE
                ) {
                    clearContainer(false)
                    loadSpread(it as FreestyleSpreadItem)
                }
            }
        }
    }

    /**
     * Runs on the Default dispatcher and switches to Main for each view change, so
     * `Thread.sleep(37)` between runes blocks the worker thread, not the UI, and spaces out the
     * appear animations.
     */
    private fun loadSpread(spreadItem: FreestyleSpreadItem) = MainScope().launch(Dispatchers.Default) {

        withContext(Dispatchers.Main) {
            // With the template hidden, no new rune can be dragged onto the loaded spread until an
            // animated clear shows it again.
            fsBlankRune?.invisible()
        }

        isFromSaved = true
        for (item in spreadItem.freestyleRunes) {

            withContext(Dispatchers.Main) {
                addRune(
                    posX = item.posX,
                    posY = item.posY,
                    rotation = item.rotation,
                    ic = item.card
                )
            }
            Thread.sleep(37)
        }

    }

    private fun rotateBlankRune() {
        // Wraps from 315 to 0: 315 + 45 = 360, which resets to 0.
        rotation += 45

        if (rotation >= 360) {
            rotation = 0
        }

        fsBlankRune.rotation = rotation.toFloat()
    }

    private fun clearRotation() {
        rotation = 0
        fsBlankRune.rotation = 0f
    }

    /**
     * Always tries to cache first. Only the animated path shows the template again and creates a
     * new `RunesArray`, inside the fade callback; the plain path only removes the views.
     */
    private fun clearContainer(withAnimation: Boolean = true) {
        saveInCache()
        isFromSaved = false
        if (withAnimation) {
            fsRunesContainer.fadeOutIn {
                (it as? ViewGroup)?.removeAllViews()
                runesArray = RunesArray(this)
                fsBlankRune.visible()
            }
        } else {
            fsRunesContainer.removeAllViews()
        }
    }

    // add to cache, when activity closed
    override fun onStop() {
        // Caching here keeps an unsaved spread in history when the activity leaves the screen.
        saveInCache()
        super.onStop()
    }

    private fun saveInCache() {
        // Empty containers and spreads that were saved or loaded are not cached.
        if (fsRunesContainer.childCount > 0 && !isFromSaved) {
            db.saveFreestyleCache(fsRunesContainer.getAllChildrens())
        }
    }
}
