package com.zennetro.odinrunedivination.theme

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.ActivityStylingBinding
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGDescriptionPrefs
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGShareColorPrefs
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGSpreadsPrefs
import com.zennetro.odinrunedivination.utils.BackgroundConsts
import com.zennetro.odinrunedivination.utils.parseColor
import com.zennetro.odinrunedivination.utils.setImageIdentifier

/**
 * The styling screen of the settings page: the rune style, the pouch background, the spread,
 * description and share backgrounds, and the way to the rune colours (RuneStylingActivity).
 * It ends with RESULT_OK once anything was changed, so the caller can redraw with the new styling.
 */
class StylingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStylingBinding

    private val themeHelper by lazy { ThemeSharedPrefs.getInstance(this) }

    /** Set by every change; decides the result the screen ends with. */
    private var changed = false

    private val runeColorsRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RuneStylingActivity saves its colours on every exit.
            changed = true
            initPreviews()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        binding = ActivityStylingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StylingHelper.init(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The app theme follows the night mode in use (forced dark from the settings page, or the
        // system's), so the screens that read it draw dark or light backgrounds to match.
        val isDark = ThemeSetter.getInstance(this).isInDarkTheme(this)
        themeHelper.setAppTheme(
            if (isDark) BackgroundConsts.DARK_BACKGROUND else BackgroundConsts.DEFAULT_BACKGROUND
        )

        // Rune styles in the order of ThemeSharedPrefs.getRunesPrefix: img, s_img, c_img, u_img.
        listOf(
            binding.thRuneTypeStandard,
            binding.thRuneTypeModern,
            binding.thRuneTypeClassic,
            binding.thRuneTypeHand
        ).forEachIndexed { type, view ->
            view.setImageIdentifier(StylingHelper.getRunesPrefixByType(type) + "1")
            view.setOnClickListener {
                themeHelper.setRunesType(type)
                changed = true
                // The type is written on another thread, so the preview takes the prefix directly.
                binding.thMainImage.setImageIdentifier(StylingHelper.getRunesPrefixByType(type) + "1")
            }
        }
        binding.thCustomColor.setOnClickListener {
            runeColorsRequest.launch(Intent(this, RuneStylingActivity::class.java))
        }

        mapOf(
            binding.thPickLinen to BackgroundConsts.POCKET_LINEN_BACKGROUND,
            binding.thPickWood to BackgroundConsts.POCKET_WOOD_BACKGROUND,
            binding.thPickStar to BackgroundConsts.POCKET_STAR_BACKGROUND
        ).forEach { (view, type) ->
            view.setImageResource(StylingHelper.getPocketBGByType(type))
            view.setOnClickListener {
                themeHelper.setCurrentPocketBG(type)
                changed = true
            }
        }

        listOf(binding.thSpreadBG1, binding.thSpreadBG2, binding.thSpreadBG3)
            .zip(BGSpreadsPrefs.backgrounds)
            .forEach { (view, background) ->
                view.setImageResource(background.res)
                view.setOnClickListener {
                    BGSpreadsPrefs.setSpreadBackground(this, background.id)
                    changed = true
                    initPreviews()
                }
            }
        binding.thSpreadBgReset.setOnClickListener {
            BGSpreadsPrefs.setSpreadBackground(this, 0)
            changed = true
            initPreviews()
        }
        binding.thMoveSpreadBGCheckbox.isChecked = BGSpreadsPrefs.getParallaxStatus(this)
        binding.thMoveSpreadBGCheckbox.setOnCheckedChangeListener { _, isChecked ->
            BGSpreadsPrefs.setParallaxStatus(this, isChecked)
            changed = true
        }

        binding.thDescriptionColor.setOnClickListener {
            pickColor(BGDescriptionPrefs.getDescBackgroundColor(this)) {
                BGDescriptionPrefs.setDescBackgroundColor(this, it)
            }
        }
        binding.thDescriptionColorReset.setOnClickListener {
            BGDescriptionPrefs.setDescBackgroundColor(this, 0)
            changed = true
            initPreviews()
        }
        binding.thShareBgColor.setOnClickListener {
            pickColor(BGShareColorPrefs.getShareBackgroundColor(this)) {
                BGShareColorPrefs.setShareBackgroundColor(this, it)
            }
        }
        binding.thShareBgColorReset.setOnClickListener {
            BGShareColorPrefs.setShareBackgroundColor(this, 0)
            changed = true
            initPreviews()
        }

        initPreviews()
    }

    /**
     * Opens the colour picker on the stored colour (none when 0) and hands the picked one to save.
     */
    private fun pickColor(current: Int, save: (Int) -> Unit) {
        val initColor = if (current == 0) null else "#" + Integer.toHexString(current)
        RuneStylingActivity.showColorPickDialog(this, initColor) {
            save(it.parseColor())
            changed = true
            initPreviews()
        }
    }

    /**
     * Shows the stored choices: the rune in its style and colours, the chosen spread background
     * and the description and share colours (grey when none is chosen).
     */
    private fun initPreviews() {
        val mainImage: ImageView = binding.thMainImage
        mainImage.setImageIdentifier(StylingHelper.getCurrentRunePrefix() + "1")
        StylingHelper.setSavedColor(arrayOf(mainImage))

        val chosenId = BGSpreadsPrefs.getSpreadBackground(this).id
        listOf(binding.thSpreadBG1, binding.thSpreadBG2, binding.thSpreadBG3)
            .zip(BGSpreadsPrefs.backgrounds)
            .forEach { (view, background) ->
                view.alpha = if (chosenId == 0 || chosenId == background.id) 1f else 0.4f
            }

        showColor(binding.thDescriptionColor, BGDescriptionPrefs.getDescBackgroundColor(this))
        showColor(binding.thShareBgColor, BGShareColorPrefs.getShareBackgroundColor(this))
    }

    private fun showColor(view: View, color: Int) {
        if (color == 0) view.setBackgroundResource(R.color.colorSwatchNone)
        else view.setBackgroundColor(color)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        setResult(if (changed) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }
}
