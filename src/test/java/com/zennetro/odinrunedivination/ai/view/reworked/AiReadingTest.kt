package com.zennetro.odinrunedivination.ai.view.reworked

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.LocalGoogleAccount
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.helpers.AuthHelper
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.ai.view.activity.remade.NewAIInterpretationActivity
import com.zennetro.odinrunedivination.flow.FlowDescModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.InterpretationServer

/** The AI reading of a spread, from the request dialog the spreads open to the reading screen. */
@RunWith(RobolectricTestRunner::class)
class AiReadingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            InterpretationServer.start()
        }

        /** Runs the main looper until [done] holds (the server answers on other threads). */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Signs in a new local account holding [coins] coins, as the AI page's sign-in does. */
        fun signIn(email: String, coins: Int) {
            System.setProperty("stub.firebase.newUserCoins", coins.toString())
            AuthHelper.loginIntoFirebase(LocalGoogleAccount.idToken(email, "Tester")) {}
            waitFor { CoinsRepository.coinsFlow.value == coins }
        }
    }

    private val runes = listOf(
        FlowDescModel("Past", "img1"), FlowDescModel("Present", "img2"), FlowDescModel("Future", "img3")
    )

    @After
    fun signOut() {
        System.clearProperty(InterpretationServer.ERROR_PROPERTY)
        CoinsRepository.stopListening()
        Firebase.auth.signOut()
    }

    /** Opens the request dialog as a spread screen does, past the AI notice. */
    private fun openRequestDialog(): Pair<AppCompatActivity, Dialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        NewRequestInterpretationDialog.injectInterpretationListener(activity, container)
        NewRequestInterpretationDialog.getInstance("Three runes", runes).show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)
            ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ShadowDialog.getLatestDialog()
    }

    private fun ask(dialog: Dialog, question: String) {
        dialog.findViewById<EditText>(R.id.intRequestQuestionInput).setText(question)
        dialog.findViewById<TextView>(R.id.intRequestButton).performClick()
    }

    private fun latestMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun askingAboutThreeRunesShowsTheReadingAndTakesOneCoin() {
        signIn("reader@example.com", 3)
        val (activity, dialog) = openRequestDialog()
        ask(dialog, "Will it rain?")

        var started: android.content.Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(NewAIInterpretationActivity::class.java.name, started!!.component!!.className)
        waitFor { CoinsRepository.coinsFlow.value == 2 }

        val reading = Robolectric.buildActivity(NewAIInterpretationActivity::class.java, started).setup().get()
        val recycler = reading.findViewById<RecyclerView>(R.id.saiInterpretationsRecycler)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        assertEquals(4, recycler.adapter!!.itemCount)
        val overall = recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.saiOverallItemText).text.toString()
        assertTrue(overall, overall.contains("Will it rain?") && overall.contains("Three runes"))
        val future = recycler.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Future", future.findViewById<TextView>(R.id.saiCardItemPosition).text.toString())
    }

    @Test
    fun tooFewCoinsOpensAddCoinsAndARewardedAdAddsTwo() {
        signIn("poor@example.com", 0)
        val (_, dialog) = openRequestDialog()
        ask(dialog, "Will I be rich?")
        shadowOf(Looper.getMainLooper()).idle()

        val addCoins = ShadowDialog.getLatestDialog()
        addCoins.findViewById<TextView>(R.id.addCoinDialogWatchAds).performClick()
        waitFor { CoinsRepository.coinsFlow.value == 2 }
    }

    @Test
    fun errorsShowTheirMessagesAndTakeNoCoins() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NewRequestInterpretationDialog.getInstance("Three runes", runes).show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_interpretation_need_log_in), latestMessage())

        signIn("unlucky@example.com", 3)
        val (_, dialog) = openRequestDialog()
        for ((code, message) in listOf(0 to R.string.error_ai_wrong_secret_key, 502 to R.string.error_ai_connection_timeout)) {
            System.setProperty(InterpretationServer.ERROR_PROPERTY, code.toString())
            ask(dialog, "Why?")
            val expected = activity.getString(message)
            waitFor { ShadowDialog.getLatestDialog() !== dialog && latestMessage() == expected }
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertEquals(3, CoinsRepository.coinsFlow.value)
    }
}
