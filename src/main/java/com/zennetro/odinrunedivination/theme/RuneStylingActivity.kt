/*
 * Lets the user edit the colors of the rune preview and keeps them when the screen closes.
 * onCreate loads the stored color model from themeHelper. Each swatch click opens
 * showColorPickDialog, whose callback changes one color and then calls initColors to repaint the
 * swatches and the preview image. Gradient and stroke colors are hex strings in colorModel and
 * reach themeHelper only in finish, while the tint is an Int assigned to themeHelper as soon as it
 * is picked. Up and Back both end in finish, so each of these exits saves the model and returns
 * RESULT_OK.
 */
package com.zennetro.odinrunedivination.theme

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.ActivityRuneStylingBinding
import com.zennetro.odinrunedivination.utils.parseColor
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.mrudultora.colorpicker.ColorPickerPopUp

class RuneStylingActivity : AppCompatActivity() {
    /**
     * Working model edited by the pickers; it is set in onCreate and replaced whole by the reset
     * button, so callbacks read the field each time rather than holding a reference.
     */
    internal lateinit var colorModel: ColorModel
    private lateinit var binding: ActivityRuneStylingBinding

    internal val themeHelper by lazy {
        ThemeSharedPrefs.getInstance(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so that the inflated views use it.
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)

        binding = ActivityRuneStylingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        colorModel = themeHelper.currentColorModel

        val rsMainImage: ImageView = binding.rsMainImage
        rsMainImage.setImageIdentifier(StylingHelper.getCurrentRunePrefix() + "1")

        initColors()

        binding.rsGradientStart.setOnClickListener {
            showColorPickDialog(this, colorModel.innerStartColor) {
                colorModel.innerStartColor = it
                initColors()
            }
        }

        binding.rsGradientEnd.setOnClickListener {
            showColorPickDialog(this, colorModel.innerEndColor) {
                colorModel.innerEndColor = it
                initColors()
            }
        }

        binding.rsRuneTint.setOnClickListener {
            // The tint is kept as an Int, so it becomes a hex string for the picker; for example,
            // Color.BLACK gives "#ff000000".
            showColorPickDialog(this, "#" + Integer.toHexString(themeHelper.tintColor)) {
                themeHelper.tintColor = it.parseColor()
                initColors()
            }
        }

        binding.rsStrokeColor.setOnClickListener {
            showColorPickDialog(this, colorModel.strokeColor) {
                colorModel.strokeColor = it
                initColors()
            }
        }

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Resets both the model and the tint. The new model reaches themeHelper only when finish
        // runs.
        binding.rsToDefault.setOnClickListener {
            colorModel = ColorModel().defaultColor
            themeHelper.tintColor = Color.BLACK
            initColors()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate goes through onBackPressed, so it also saves through
        // finish.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true;
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Repaints all four swatches and rebuilds the preview from the current values, so each picker
     * callback only changes its one field before calling this.
     */
    internal fun initColors() {
        val rsGradientStart: View = binding.rsGradientStart
        rsGradientStart.setBackgroundColor(colorModel.innerStartColor.parseColor())

        val rsGradientEnd: View = binding.rsGradientEnd
        rsGradientEnd.setBackgroundColor(colorModel.innerEndColor.parseColor())

        val rsStrokeColor: View = binding.rsStrokeColor
        rsStrokeColor.setBackgroundColor(colorModel.strokeColor.parseColor())

        val rsRuneTint: View = binding.rsRuneTint
        rsRuneTint.setBackgroundColor(themeHelper.tintColor)

        val rsMainImage: ImageView = binding.rsMainImage
        rsMainImage.background = StylingHelper.getDrawableForColor(colorModel)
        rsMainImage.setColorFilter(themeHelper.tintColor)

    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * setResult comes before super.finish so the caller receives RESULT_OK.
     * overridePendingTransition runs right after super.finish to replace the exit animation.
     */
    override fun finish() {
        setResult(RESULT_OK)
        themeHelper.currentColorModel = colorModel
        super.finish()
        overridePendingTransition(R.anim.desc_in, android.R.anim.fade_out)
    }

    companion object {
        fun showColorPickDialog(context: Context, initColor: String?, onColorPicked: (String) -> Unit) {
            val up = ColorPickerPopUp(context)
            up.setDialogTitle(context.getString(R.string.rs_color_dialog_title))
            up.setShowAlpha (false)
            up.setPositiveButtonText(context.getString(R.string.ok))
            up.setNegativeButtonText(context.getString(R.string.cancel))

            // With a null initColor, the picker keeps its own default color.
            if (initColor != null) up.setDefaultColor(initColor.parseColor())

            up.setOnPickColorListener(object : ColorPickerPopUp.OnPickColorListener {
                override fun onColorPicked(color: Int) {
                    // The picked Int becomes a "#" hex string, so 0xFF336699 gives "#ff336699".
                    // Integer.toHexString drops leading zeros, so a color with a zero top byte
                    // yields fewer than eight digits.
                    onColorPicked("#" + Integer.toHexString(color))
                }

                override fun onCancel() {
                    up.dialog.dismiss()
                }

            })

            up.show()

        }
    }
}
