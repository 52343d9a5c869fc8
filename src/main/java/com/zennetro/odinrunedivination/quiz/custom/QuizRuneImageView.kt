/*
 * An image answer choice for the quiz that shows a rune in a fixed-size flex cell. init sets the
 * drawable, the correctness, the padding and the margins. Once the answer is known, revealAsRight
 * animates the view and tints it with the right or wrong colour, while hide fades it out. Both
 * check and set the shared isRevealed flag, so each acts at most once. revealAsMain always
 * animates and then sets the flag.
 */
package com.zennetro.odinrunedivination.quiz.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.px
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.zennetro.odinrunedivination.utils.shake
import com.google.android.flexbox.FlexboxLayout

class QuizRuneImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0)
    : AppCompatImageView(context, attrs, style) {

    private var isRevealed = false

    var isRight = false

    init {
        // Styling starts from the helper's saved colour; tintByAnswer later overrides both the
        // background tint and the image colour.
        StylingHelper.setSavedColor(arrayOf(this))
        elevation = 8.px
    }

    override fun callOnClick(): Boolean {
        return super.callOnClick()
    }

    fun revealAsMain() {
        if (isRight) revealAsRight()
        else shake { tintByAnswer() }

        isRevealed = true
    }

    fun revealAsRight() {
        if (isRevealed) return

        fsAnimateAppear {
            tintByAnswer()
        }
        isRevealed = true
    }

    private fun tintByAnswer() {
        backgroundTintList = ColorStateList.valueOf(getResultBackgroundColor())
        // The rune turns white so it stands out against the right or wrong background tint.
        setColorFilter(Color.WHITE)
    }

    @ColorInt
    private fun getResultBackgroundColor(): Int {
        return ContextCompat.getColor(context,
            if (isRight) R.color.rightBackgroundColor else R.color.wrongBackgroundColor)
    }

    fun hide() {
        if (isRevealed) return

        isRevealed = true
        // There is no plain reveal here as on the text button; a choice that was never revealed
        // simply fades out and becomes invisible.
        fadeOut { invisible() }
    }

    fun init(runeId: Int, isRight: Boolean) {
        this.isRight = isRight

        setImageByRuneId(runeId)
        val padding = 12.px.toInt()
        setPadding(padding, padding, padding, padding)

        layoutParams = FlexboxLayout.LayoutParams(50.px.toInt(), 70.px.toInt())
            .apply {
                setMargins(16.px.toInt(), 16.px.toInt(), 16.px.toInt(), 16.px.toInt())
            }
    }
}
