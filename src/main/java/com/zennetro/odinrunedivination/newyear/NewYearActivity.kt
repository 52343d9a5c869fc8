/*
 * Runs a nine-card New Year rune spread, one ImageView per life category. Each time the activity
 * becomes visible, it reads the saved runes from NYShared in a coroutine, draws them onto their
 * cards and passes each one to runesArray.removeDublicate. Tapping an empty card draws a random
 * rune, shows it and saves it under that card's category. Tapping a filled card opens
 * DescriptionActivity. A null view tag is what the code treats as an empty card, both for clicks
 * and for sharing.
 */
package com.zennetro.odinrunedivination.newyear

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.databinding.ActivityNewYearBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.PocketHelpers
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper

import kotlinx.coroutines.launch

class NewYearActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewYearBinding
    /**
     * Lazy, so NYShared is first built inside a coroutine started from onStart or a click, after
     * onCreate has run.
     */
    private val nyShared: NYShared by lazy { NYShared(this) }
    /**
     * Each activity instance has its own pool, which initCards trims with the saved runes.
     */
    private val runesArray = RunesArray(777)
    private lateinit var runes: Array<ImageView>
    /**
     * Only compared in onOptionsItemSelected; onCreateOptionsMenu adds no item with this id.
     */
    private val menuShareId = 717
    private var isCardFilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and inflation, or the views are built with the manifest
        // theme.
        setTheme(StylingHelper.getCurrentThemeStart())
        super.onCreate(savedInstanceState)
        binding = ActivityNewYearBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //init cards container
        runes = arrayOf(
            binding.nyCareer,
            binding.nyFinance,
            binding.nyFocus,
            binding.nyHealth,
            binding.nyLove,
            binding.nyOverall,
            binding.nyRelationships,
            binding.nySelfReal,
            binding.nySpiritual
        )
        // Applies the saved colour to all nine cards in one call.
        StylingHelper.setSavedColor(runes)
        //init click on image cards
        initCardsClick()
        //init share button
        binding.nyShare.setOnClickListener {
            // Sharing needs every card tagged; one untagged card shows a toast and nothing is
            // shared.
            val blankDetected = runes.any { it.tag == null }
            if (blankDetected) Toast.makeText(this, getString(R.string.ny_fill_cards), Toast.LENGTH_SHORT).show()
            else
            ShareSpreadHelper( binding.nyCardsContainer ).createAndShareCustom(null)
        }
        binding.nyClose.setOnClickListener { finish() }

        window.statusBarColor = ContextCompat.getColor(this, R.color.ny_color)
    }

    private fun initCardsClick() {
        runes.forEach {
            it.setOnClickListener { view ->
                if (view.tag == null) { //generate rune
                    val rune = runesArray.getRandom()
                    PocketHelpers.setImageToRune(it, rune)
                    lifecycleScope.launch {
                        with(nyShared){
                            // Maps the clicked view's id to its category setter; all nine card ids
                            // are listed, so every card saves.
                            when (it.id) {
                                R.id.nyCareer -> saveCareer(rune)
                                R.id.nyFinance -> saveFin(rune)
                                R.id.nyFocus -> saveFocus(rune)
                                R.id.nyHealth -> saveHealth(rune)
                                R.id.nyLove -> saveLove(rune)
                                R.id.nyOverall -> saveOverall(rune)
                                R.id.nyRelationships -> saveRel(rune)
                                R.id.nySelfReal -> saveSelf(rune)
                                R.id.nySpiritual -> saveSpiritual(rune)
                            }
                        }
                    }
                }
                else { //show rune meaning
                    // A filled card's tag is logged before it is passed on as the rune key.
                    Log.d("rdiv_", view.tag.toString())
                    // The tag is cast to String, so a tag of any other type would throw here.
                    DescriptionActivity.launch(this, view.tag as String, null, true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every onStart, so the cards are redrawn whenever the activity becomes visible
        // again, such as after DescriptionActivity closes.
        initCards()
    }

    private fun initCards() {
        lifecycleScope.launch {
            with(nyShared){
                // Each category is checked on its own, and a category with nothing saved leaves
                // its card blank. Each getter is called twice, once for the check and once for the
                // value. A failing removeDublicate is caught and printed, so the remaining cards
                // still load.
                if (getCareer() != null) {
                    val rune = getCareer()
                    // Restoring uses setImageToRuneSilent, while a click uses setImageToRune.
                    PocketHelpers.setImageToRuneSilent(binding.nyCareer, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getFin() != null) {
                    val rune = getFin()
                    PocketHelpers.setImageToRuneSilent(binding.nyFinance, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getFocus() != null) {
                    val rune = getFocus()
                    PocketHelpers.setImageToRuneSilent(binding.nyFocus, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getHealth() != null) {
                    val rune = getHealth()
                    PocketHelpers.setImageToRuneSilent(binding.nyHealth, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getLove() != null) {
                    val rune = getLove()
                    PocketHelpers.setImageToRuneSilent(binding.nyLove, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getOverall() != null) {
                    val rune = getOverall()
                    PocketHelpers.setImageToRuneSilent(binding.nyOverall, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getRel() != null) {
                    val rune = getRel()
                    PocketHelpers.setImageToRuneSilent(binding.nyRelationships, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getSelf() != null) {
                    val rune = getSelf()
                    PocketHelpers.setImageToRuneSilent(binding.nySelfReal, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
                if (getSpiritual() != null) {
                    val rune = getSpiritual()
                    PocketHelpers.setImageToRuneSilent(binding.nySpiritual, rune)
                    try { runesArray.removeDublicate(rune) }
                    catch (e: Exception) { e.printStackTrace() }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the activity, just like nyClose.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        else if (item.itemId == menuShareId) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so the options menu has no items of its own.
        return true
    }
}
