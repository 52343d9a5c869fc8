package com.zennetro.odinrunedivination.start.single.fragments.learn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.editlist.EditDescActivity
import com.zennetro.odinrunedivination.editlist.EditListModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Learn page's rune tiles and the user's own description of a rune. */
@RunWith(RobolectricTestRunner::class)
class LearnPageTest {

    @Test
    fun runeTileOpensThatRuneAndItsWrittenDescriptionIsShownWithTheMeaning() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewStartLearnFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = host.findViewById<RecyclerView>(R.id.newStartLearnTabRecycler)
        val tile = (recycler.adapter as LearnAdapter).data[3] as EditListModel
        recycler.findViewHolderForAdapterPosition(3)!!.itemView
            .findViewById<android.view.View>(R.id.listRuneGridContainer).performClick()
        val editIntent = shadowOf(host).nextStartedActivity
        assertEquals(EditDescActivity::class.java.name, editIntent.component!!.className)

        val editor = Robolectric.buildActivity(EditDescActivity::class.java, editIntent).setup().get()
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val meaning = RunesDataHelper.getDescAndNameUnmodifiedFor(app, tile.runeImageInt)
        assertEquals(meaning[RunesDataHelper.HASH_RUNE_NAME], editor.title.toString())
        val editText = editor.findViewById<EditText>(R.id.editDesc)
        assertEquals(meaning[RunesDataHelper.HASH_RUNE_DESC], editText.text.toString())

        // A changed text is kept, and the caller is told so it reloads the meaning.
        editText.setText("My own words on this rune")
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // The rune's meaning screen, opened as the spreads open it, shows the written text.
        DescriptionActivity.launch(app, "img${tile.runeImageInt}", null)
        val descIntent: Intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val description = Robolectric.buildActivity(DescriptionActivity::class.java, descIntent).setup().get()
        assertEquals("My own words on this rune", description.findViewById<TextView>(R.id.description).text.toString())
    }
}
