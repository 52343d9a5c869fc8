package com.zennetro.odinrunedivination.myspreads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zennetro.odinrunedivination.R
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog

/** Starts the activity that [intent] names, as Android would, and returns it resumed. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The next activity [from] started. */
fun nextStarted(from: Activity): Intent = shadowOf(from).nextStartedActivity

/** Runs the main looper until [done] holds; saves run in the background and come back through LiveData. */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Drops the editor's blank place onto its board at (x, y), as the end of a drag does. */
fun dropPlace(editor: Activity, x: Float, y: Float) {
    editor.findViewById<FrameLayout>(R.id.msCreateContainer).dispatchDragEvent(
        DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y).build()
    )
}

/** The shown dialog holding a view with [id]. */
fun dialogWith(id: Int): Dialog {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
}

/** The first view of [type] under [root]. */
fun <T : View> findView(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
    return null
}
