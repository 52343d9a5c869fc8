/*
 * Shows a full-screen AlertDialog in which the user picks a rune for every given ImageView that
 * has no tag yet. Construction filters those views into dataList, inflates the styled layout and
 * wires a PocketAdapter. The adapter's onNext callback either moves the subtitle to the next
 * slot's title or, once all slots are filled, blocks clicks, runs onAllPicked, fades out unpicked
 * cells and dismisses. When no slot is open, show runs the listener without any dialog, so
 * attachOnAllPickedListener has to be called before show.
 */
package com.zennetro.odinrunedivination.pickrune

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ContextThemeWrapper
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.databinding.DialogPickViewBinding
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeOut
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sqrt

class PocketDialog(
    context: Context,
    private val runesArray: RunesArray,
    imageViews: Array<ImageView>,
    runesTitles: Array<String>
) {
    private var alertDialog: AlertDialog? = null
    private var onAllPicked: (() -> Unit)? = null
    /**
     * Titles are read by the same index as imageViews, so a non-empty runesTitles must be at least
     * as long. Example: for views [a tagged, b, c], the list holds b with runesTitles[1] and c
     * with runesTitles[2].
     */
    private val dataList: List<PocketModel> = buildList {
        for ((index, imageView) in imageViews.withIndex()) {
            val title = if (runesTitles.isEmpty()) "" else runesTitles[index]
            if (imageView.tag == null)
                add(PocketModel(imageView, title))
        }
    }
    /**
     * Both are assigned in init. dataList is declared above init, so it is already filled when
     * initView reads it.
     */
    private val view: View
    private val dialogBuilder: AlertDialog.Builder

    init {
        view = View.inflate(
            ContextThemeWrapper(context, StylingHelper.getPocketDialogStyle()),
            R.layout.dialog_pick_view, null)
        initView(view)

        dialogBuilder = AlertDialog.Builder(context, StylingHelper.getPocketDialogStyle())
        dialogBuilder.setView(view)
    }

    /**
     * The dialog is created only here. The reveal waits for the first layout pass because it needs
     * the window's final width and height.
     */
    fun show() {
        if(dataList.isEmpty()) {
            onAllPicked?.invoke()
        } else {
            alertDialog = dialogBuilder.create()
            alertDialog?.show()
            alertDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            alertDialog?.window?.decorView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                                            oldRight: Int, oldBottom: Int) {
                    // The listener removes itself so the reveal plays once, not on every relayout.
                    view?.removeOnLayoutChangeListener(this)
                    view?.let { startCircularReveal(it) }
                }
            })
        }
    }

    /**
     * Returns this so it can be chained before show.
     */
    fun attachOnAllPickedListener(callback: () -> Unit): PocketDialog {
        this.onAllPicked = callback
        return this
    }

    private fun initView(view: View) = with(DialogPickViewBinding.bind(view)) {
        // alertDialog is read when the button is clicked, so the handler works even though it is
        // attached before the dialog exists.
        pickDialogClose.setOnClickListener { alertDialog?.dismiss() }
        pickDialogContainer.setBackgroundResource(StylingHelper.getPocketBackgroundRes())

        // With one slot the subtitle is hidden and the TextSwitcher is never given a factory.
        if (dataList.size == 1)
            invisible(pickDialogSubtitleContainer)
        else
            initTextSwitcher(pickDialogSubtitle)

        pickDialogRV.layoutManager = initFlexBoxLayoutManager(root.context)
        val adapter = PocketAdapter(dataList, runesArray)
        // cursor is the number of picks. Example with three slots: cursor 1 and 2 show the titles
        // of dataList[1] and dataList[2], and cursor 3 runs the finish sequence.
        adapter.onNext = { cursor ->
            if (cursor >= dataList.size) {
                adapter.isClickBlocked = true
                // Runs on the main thread in the process-wide scope, so the sequence does not
                // depend on the dialog's own lifetime.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                    pickDialogSubtitleContainer.fadeOut {}
                    onAllPicked?.invoke()
                    // Unpicked cells fade 300 ms after the listener runs, and the dialog closes
                    // 500 ms after that.
                    delay(300)
                    adapter.disappearNotPicked()
                    delay(500)
                    // Any exception from dismiss is caught and printed, so it does not escape the
                    // coroutine.
                    try {
                        alertDialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                pickDialogSubtitle.setText(dataList[cursor].title)
            }
        }
        pickDialogRV.adapter = adapter
    }

    private fun initTextSwitcher(textSwitcherView: TextSwitcher) {
        // The factory must be set before the first setText, which creates the switcher's views
        // from it.
        textSwitcherView.setFactory {
            TextView(textSwitcherView.context).apply {
                gravity = Gravity.CENTER
                setTypeface(null, 1) // Bold text
            }
        }
        textSwitcherView.inAnimation  = AnimationUtils.loadAnimation(textSwitcherView.context, R.anim.slide_in_right)
        textSwitcherView.outAnimation = AnimationUtils.loadAnimation(textSwitcherView.context, R.anim.slide_out_left)

        // Set initial text
        textSwitcherView.setText(dataList.firstOrNull()?.title ?: "")
    }

    /**
     * Cells run in rows that wrap and are centred on each line.
     */
    private fun initFlexBoxLayoutManager(context: Context) =
        FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
            flexDirection  = FlexDirection.ROW
            flexWrap       = FlexWrap.WRAP
        }

    private fun startCircularReveal(view: View) {
        // The full diagonal is longer than the distance from the centre to any corner, so the
        // reveal ends fully open. A 1080×1920 view gives about 2203.
        val finalRadius = sqrt((view.width * view.width + view.height * view.height).toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            view, view.width / 2, view.height / 2,
            0f, finalRadius)

        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.7f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.05f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.05f, 1f)

        // The reveal, fade and scale-down share one 400 ms accelerating run.
        val animatorSet = AnimatorSet().apply {
            setDuration(400)
            interpolator = AccelerateInterpolator()
            playTogether(anim,  alpha, scaleY, scaleX)
        }

        animatorSet.start()
    }
}
