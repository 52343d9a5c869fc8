@file:JvmName("ExtensionsKt")

package com.zennetro.odinrunedivination.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.MySpreadItemResult
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.theme.StylingHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hide this view and put a ProgressBar in its place.
 * */
fun View.showProgressBar() {
    // A copy of the view's LayoutParams, of the same type, is set to its measured size and given
    // to the bar, so the bar fills the same space. If the view has no LayoutParams, the bar keeps
    // its defaults.
    val bar = ProgressBar(context).apply {
        layoutParams = when (val params = this@showProgressBar.layoutParams) {
            null -> null
            is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(params)
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(params)
            is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(params)
            is RelativeLayout.LayoutParams -> RelativeLayout.LayoutParams(params)
            is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(params)
            else -> ViewGroup.LayoutParams(params)
        }?.apply {
            height = this@showProgressBar.measuredHeight
            width = this@showProgressBar.measuredWidth
        }
    }
    val parent = (parent as? ViewGroup)
    val index = parent?.indexOfChild(this@showProgressBar)
    // hideProgressBar finds the bar through this tag.
    setTag(R.id.progressBarExt, bar)
    hide()
    // The bar goes in at the view's old index, so it takes the view's slot. Without a parent, the
    // view is only hidden.
    parent?.addView(bar, (index ?: 0))
}

/**
 * Lets set image for ImageView with help of Identifier (String)
 * holder - resources of the ImageView's context.
 * */
fun ImageView.setImageIdentifier(identifier: String?) {
    // A null identifier returns early and leaves the current image in place. getIdentifier gives 0
    // when no drawable has that name.
    setImageResource(
        (identifier ?: return)
            .let {
                val holder = context.resources
                holder.getIdentifier(it, "drawable", context.packageName)
            }
    )
}

/**
 * Ugh so this is for a rune IMAGE (not card) presentation.
 * Get name from rune's id & theme primarily & setImageIdentifier.
 * */
fun ImageView.setImageByRuneId(id: Int?) = if (id == null) {
    setImageResource(R.drawable.img0)
} else setImageIdentifier(StylingHelper.getCurrentRunePrefix() + id)


fun ImageView.setElevation() {
    if (android.os.Build.VERSION.SDK_INT >= 21) {
        elevation = getPx(3)
    }
}

/** Return back view by deleting ProgressBar. */
fun View.hideProgressBar() {
    val bar = getTag(R.id.progressBarExt) as? View ?: return
    (parent as ViewGroup).removeView(bar)
    show()
}


fun Context.toast(string: String) {
    Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
}

/**
 * kws: get int from string, get num, to int
 * */
fun String.extractInt(): Int = try { this.replace(Regex("\\D+"),"").toInt() } catch (e: Exception) { 0 }

/**
 * @param toSpreadId - spread_id to which selected items should be attached
 * */
fun List<View>.BRIDGE_toListMySpreadsResult(toSpreadId: Int): List<MySpreadItemResult> =
        this.map { view ->
            MySpreadItemResult(
                null,
                toSpreadId,
                view.getTag(R.id.tagDescription) as? String,
                view.x, view.y,
                view.rotation.toInt(),
                (view.tag as String).extractInt()
            )
        }

/** Apply all necessary for proper back-button showing with autoscale. */
fun ActionBar.initBackButton() {
    setDisplayHomeAsUpEnabled(true)
    setHomeButtonEnabled(true)
    setDisplayShowHomeEnabled(true)
}


val View.locationY: Int get() {
    val location = IntArray(2)
    getLocationInWindow(location)
    // Gives the window Y of the top edge minus half the height. For example, top 400 and height
    // 100 give 350.
    return location[1] - (this.height / 2)
}


/**
 * Strip non-word characters and lowercase, for use as a file name.
 * */
fun String.toFileName(): String = this.replace(Regex("\\W+"), "").lowercase()

/**
 * Show alerts with proper color.
 */
fun Context.showAlertDialog(message: String, title: String? = null) {
    val builder = AlertDialog.Builder(this,  StylingHelper.getAlertDialogSmallTheme()).setMessage(message)
    title?.let { builder.setTitle(it) } // if not null
    builder.setPositiveButton(R.string.ok, null).create().show()
}

fun Bitmap.BRIDGE_Create_Large_Notification_Icon(context: Context): Bitmap {
    val resources = context.resources
    val height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
    val width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Source width/height ratio. A 200x100 source gives 2.0, so on a 64x64 icon it is drawn 128x64
    // and clipped at the right edge.
    val scaleX = this.width.toFloat() / this.height
    log(scaleX)
    canvas.drawBitmap(this, Rect(0,0,this.width, this.height), Rect(0,0,(bitmap.width * scaleX).toInt(),bitmap.height), null)
    // In night mode, SRC_IN with white turns every non-transparent pixel white and keeps its
    // alpha.
    if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }
    return bitmap
}


/**
 * Just a shortcut (not coroutine scope runner) extension fun.
 */
fun CoroutineScope.runOnMain(block: () -> Unit) {
    // Launches and returns at once, so the block runs later on Main even when called from the main
    // thread.
    launch(Dispatchers.Main) { block.invoke() }
}



/**
 * True when any slot still has a null tag. An empty array gives false.
 */
fun Array<ImageView>.isNotFilled() = this.find { it.tag == null } != null

fun <T> Array<T>.BRIDGE_indexOf(item: T): Int = this.indexOf(item)


fun View.toBitmap(): Bitmap {
    // Before layout, width or height is 0, and createBitmap throws.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Just shortcut, bring drawable by its name in drawable-folder.
 * */
fun ImageView.setRuneByImageId(imageId: String) {
    setImageResource(context.resources.getIdentifier(imageId, "drawable", context.packageName))
}



/**
 * A string without a leading '#' gives white. A malformed '#' string makes Color.parseColor throw.
 */
fun String.parseColor(): Int = if (!this.startsWith("#")) Color.WHITE else Color.parseColor(this)

/**
 * Check internet connection availability.
 * */
val Context.isOnline: Boolean get() {
    // Getting the Connectivity Manager
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // A missing ConnectivityManager counts as offline.
    return connectivityManager?.let {
        // Check if the Version of the Device is Marshmallow and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Representation of the capabilities of the currently active default network.
            val networkCapabilities = it.getNetworkCapabilities(it.activeNetwork)
            // No capabilities means no usable network.
            if (networkCapabilities == null) return@let false
            // Checking for the availability of network transports
            return@let when {
                // Only cellular, Wi-Fi and ethernet count as online. Any other transport gives
                // false.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
        else {
            // get the active Network Connection (null if there is none)
            val activeNetworkInfo = it.activeNetworkInfo
            return@let activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    } ?: false
}



/**
 * Shake the View like angry pudge.
 * */
fun View.shake(onStart: (() -> Unit)? = null) {
    ObjectAnimator
        .ofFloat(this, "translationX", 0F, 25F, -25F, 25F, -25F, 15F, -15F, 6F, -6F, 0F)
        .setDuration(300)
        .apply { addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }) }
        .start()
}



/**
 * These logging functions do nothing, so calls such as log(scaleX) have no effect.
 */
@Suppress("UNUSED_PARAMETER")
fun <T> T.toLog(data: Any?) {
}

@Suppress("UNUSED", "UNUSED_PARAMETER")
fun log(data: Any?) {
}

@Suppress("UNUSED", "UNUSED_PARAMETER")
fun logE(data: Any?) {
}

// The plain-call forms of the extensions above, as many callers write them.
@JvmName("toastPlain") fun toast(context: Context, string: String) = context.toast(string)
@JvmName("toLogPlain") fun <T> toLog(receiver: T, data: Any?) = receiver.toLog(data)
@JvmName("isNotFilledPlain") fun isNotFilled(array: Array<ImageView>) = array.isNotFilled()
@JvmName("showAlertDialogPlain") fun showAlertDialog(context: Context, message: String, title: String? = null) = context.showAlertDialog(message, title)
@JvmName("setImageByRuneIdPlain") fun setImageByRuneId(view: ImageView, id: Int?) = view.setImageByRuneId(id)
@JvmName("setImageIdentifierPlain") fun setImageIdentifier(view: ImageView, identifier: String?) = view.setImageIdentifier(identifier)
@JvmName("setRuneByImageIdPlain") fun setRuneByImageId(view: ImageView, imageId: String) = view.setRuneByImageId(imageId)
@JvmName("extractIntPlain") fun extractInt(string: String) = string.extractInt()
