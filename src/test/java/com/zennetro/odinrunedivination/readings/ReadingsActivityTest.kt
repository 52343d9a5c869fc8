package com.zennetro.odinrunedivination.readings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity
import com.zennetro.odinrunedivination.myspreads.dialogWith
import com.zennetro.odinrunedivination.myspreads.dropPlace
import com.zennetro.odinrunedivination.myspreads.findView
import com.zennetro.odinrunedivination.myspreads.nextStarted
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity
import com.zennetro.odinrunedivination.myspreads.start
import com.zennetro.odinrunedivination.myspreads.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Saved readings: one is laid out with its runes chosen, saved, then opened again. */
@RunWith(RobolectricTestRunner::class)
class ReadingsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun createAReadingThenOpenIt() {
        val readings: ReadingsActivity = start(Intent(context, ReadingsActivity::class.java))
        val list = readings.findViewById<RecyclerView>(R.id.msMainRecycler)
        readings.findViewById<View>(R.id.msCreateSpread).performClick()
        val editor: CreateSpreadActivity = start(nextStarted(readings))
        dropPlace(editor, 120f, 120f)

        // a place without a rune can't be saved in a reading
        shadowOf(editor).clickMenuItem(R.id.create_action_save)
        assertEquals(context.getString(R.string.error_set_all_runes), ShadowToast.getTextOfLatestToast())

        editor.b.msCreateContainer.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val runes = findView(ShadowDialog.getLatestDialog().window!!.decorView, RecyclerView::class.java)!!
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runes.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(5, editor.b.msCreateContainer.getChildAt(0).getTag(R.id.tagRune))

        shadowOf(editor).clickMenuItem(R.id.create_action_save)
        dialogWith(R.id.msSaveSpreadButton).findViewById<View>(R.id.msSaveSpreadButton).performClick()
        waitFor { list.adapter!!.itemCount == 1 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show: ShowSpreadActivity = start(nextStarted(readings))
        assertEquals("img5", show.findViewById<FrameLayout>(R.id.msShowContainer).getChildAt(0).tag)
        assertEquals(View.INVISIBLE, show.findViewById<View>(R.id.msShowButton).visibility)
    }
}
