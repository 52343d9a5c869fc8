package com.zennetro.odinrunedivination.start.single.fragments.ai

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResult
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResultItem
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.ai.view.activity.old.InterpretationActivity
import com.zennetro.odinrunedivination.ai.view.activity.remade.NewAIInterpretationActivity
import com.zennetro.odinrunedivination.ai.view.reworked.AiReadingTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The cached readings on the AI page: newest first, opened, deleted. */
@RunWith(RobolectricTestRunner::class)
class NewStartAiFragmentTest {

    @After
    fun signOut() {
        CoinsRepository.stopListening()
        Firebase.auth.signOut()
    }

    @Test
    fun cachedReadingsOpenAndAreDeleted() {
        AiReadingTest.signIn("cached@example.com", 5)
        FirestoreDatabase.saveInterpretation(
            InterpretationCache(1_000L, "Old question", "Old answer", listOf("Fehu"), listOf(1))
        )
        FirestoreDatabase.saveInterpretation(
            SpreadInterpretationCache(2_000L, "New question", SpreadInterpretationResult(
                listOf(SpreadInterpretationResultItem("Fehu", "Wealth comes", "Past")), "All is well"
            ), listOf(1))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewStartAiFragment()).commitNow()
        val recycler = activity.findViewById<RecyclerView>(R.id.newStartAiAccountInterpretationsRecycler)
        fun row(i: Int) = recycler.findViewHolderForAdapterPosition(i)!!.itemView
        fun question(i: Int) = row(i).findViewById<TextView>(R.id.ihItemQuestion).text.toString()
        AiReadingTest.waitFor {
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            recycler.adapter!!.itemCount == 2 && recycler.findViewHolderForAdapterPosition(1) != null
        }
        assertEquals("5", activity.findViewById<TextView>(R.id.newStartAiCoinsAmount).text.toString())
        assertEquals(listOf("New question", "Old question"), listOf(question(0), question(1)))

        row(0).performClick()
        assertEquals(NewAIInterpretationActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        row(1).performClick()
        assertEquals(InterpretationActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        row(0).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        AiReadingTest.waitFor {
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            recycler.adapter!!.itemCount == 1
        }
        assertEquals("Old question", question(0))
    }
}
