/*
 * A text answer choice for the quiz, sized for a FlexboxLayout, that animates and then tints its
 * background with the right or wrong colour according to isRight. init must run first to set the
 * text, the correctness and the margins. reveal, revealAsRight and hide share the isRevealed flag,
 * so each does nothing once the button has been revealed or hidden. revealAsMain ignores the flag,
 * always animates, and then sets it.
 */
package com.zennetro.odinrunedivination.quiz.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.px
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.shake
import com.google.android.flexbox.FlexboxLayout
import java.util.Locale

class AnswerButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0)
    : AppCompatTextView(context, attrs, style) {

    private var isRevealed = false

    var isRight = false

    init {
        setBackgroundResource(R.drawable.bg_button)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        elevation = 8.px
    }

    override fun callOnClick(): Boolean {
        return super.callOnClick()
    }

    fun reveal() {
        if (isRevealed) return

        fadeIn {
            tintBackgroundByAnswer()
        }
        // Removing the listener means taps on a revealed button no longer reach any handler.
        setOnClickListener(null)
        isRevealed = true
    }

    fun revealAsMain() {
        // A right answer gets the appear animation and a wrong one shakes; both apply the tint
        // when the animation finishes, though revealAsRight skips everything if already revealed.
        if (isRight) revealAsRight()
        else shake { tintBackgroundByAnswer() }

        isRevealed = true
    }

    fun revealAsRight() {
        if (isRevealed) return

        fsAnimateAppear {
            tintBackgroundByAnswer()
        }
        isRevealed = true
    }

    private fun tintBackgroundByAnswer() {
        backgroundTintList = ColorStateList.valueOf(getResultBackgroundColor())
    }

    @ColorInt
    private fun getResultBackgroundColor(): Int {
        return ContextCompat.getColor(context,
            if (isRight) R.color.rightBackgroundColor else R.color.wrongBackgroundColor)
    }

    fun hide() {
        if (isRevealed) return

        // The flag is set before the fade starts, so a reveal requested during the fade-out is
        // ignored.
        isRevealed = true
        fadeOut { invisible() }
    }

    fun init(keyword: String, isRight: Boolean) {
        this.isRight = isRight

        // For example, "strength." becomes "Strength"; every dot is removed, not only a trailing
        // one.
        this.text = keyword.replace(".", "").capitalize(Locale.getDefault()).trim()

        layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                setMargins(16.px.toInt(), 16.px.toInt(), 16.px.toInt(), 16.px.toInt())
            }
    }
}
