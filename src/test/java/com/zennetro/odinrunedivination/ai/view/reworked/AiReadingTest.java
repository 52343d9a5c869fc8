/*
 * Runs the AI reading flow against the interpretation server, which is started once per class.
 * signIn creates a local account whose coin count comes from a system property. Tests then open
 * the request dialog on a bare AppCompatActivity, type a question, and poll with waitFor until the
 * expected screen, message or coin count appears. State shared between tests lives in system
 * properties, the CoinsRepository singleton and the FirebaseAuth session, so @After resets all
 * three.
 */
package com.zennetro.odinrunedivination.ai.view.reworked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.LocalGoogleAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.ai.helpers.AuthHelper;
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository;
import com.zennetro.odinrunedivination.ai.view.activity.remade.NewAIInterpretationActivity;
import com.zennetro.odinrunedivination.flow.FlowDescModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stub.server.InterpretationServer;

/** The AI reading of a spread, from the request dialog the spreads open to the reading screen. */
@RunWith(RobolectricTestRunner.class)
public class AiReadingTest {
    /**
     * Three positions with one rune each. The reading screen later shows these three as cards
     * after its overall item.
     */
    private final List<FlowDescModel> runes = Arrays.asList(new FlowDescModel("Past", "img1"),
            new FlowDescModel("Present", "img2"), new FlowDescModel("Future", "img3"));

    /**
     * Static, so the server starts once for all tests in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        InterpretationServer.start();
    }

    /** Runs the main looper until done holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 15-second deadline; with 20 ms sleeps this allows roughly 750 rounds of idling the
        // main looper.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline passes while done is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs in a new local account holding coins, as the AI page's sign-in does. */
    public static void signIn(String email, int coins) throws InterruptedException {
        // Set before the sign-in, since the account is created during that call.
        System.setProperty("stub.firebase.newUserCoins", String.valueOf(coins));
        // Errors are ignored here; the Java lambda returns Unit.INSTANCE as a Kotlin function type
        // requires, so a failed sign-in shows up only as waitFor timing out.
        AuthHelper.INSTANCE.loginIntoFirebase(LocalGoogleAccount.idToken(email, "Tester"), e -> Unit.INSTANCE);
        // Integer.valueOf(coins).equals copes with the flow still holding null before the first
        // load.
        waitFor(() -> Integer.valueOf(coins).equals(CoinsRepository.INSTANCE.getCoinsFlow().getValue()));
    }

    @After
    public void signOut() {
        // Clears any error case so the next test's server answers normally.
        System.clearProperty(InterpretationServer.ERROR_PROPERTY);
        CoinsRepository.INSTANCE.stopListening();
        // Signing out after each test is why the next test starts logged out, which
        // errorsShowTheirMessagesAndTakeNoCoins relies on at its start.
        FirebaseAuth.getInstance().signOut();
    }

    /** Opens the request dialog as a spread screen does, past the AI notice. */
    private Dialog openRequestDialog(AppCompatActivity activity) {
        // A fresh FrameLayout becomes the content and is handed, with the activity, to
        // injectInterpretationListener before the dialog is shown.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NewRequestInterpretationDialog.Companion.injectInterpretationListener(activity, container);
        NewRequestInterpretationDialog.Companion.getInstance("Three runes", runes).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The AI notice appears as an AlertDialog only in some runs; when it is the latest dialog,
        // its positive button is clicked so the request dialog becomes the latest.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills in the question and presses the request button of the given dialog.
     */
    private static void ask(Dialog dialog, String question) {
        ((EditText) dialog.findViewById(R.id.intRequestQuestionInput)).setText(question);
        dialog.findViewById(R.id.intRequestButton).performClick();
    }

    private static String latestMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Null when the latest dialog has no standard message view; comparing against the expected
        // text then simply fails and polling goes on.
        return message == null ? null : message.getText().toString();
    }

    /** A host activity in the app's no-action-bar theme, as the spread screens use. */
    public static AppCompatActivity newActivity() {
        // The theme is set before setup() because setup runs onCreate, which builds the decor with
        // the current theme.
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppThemeNoActionBar);
        return controller.setup().get();
    }

    @Test
    public void askingAboutThreeRunesShowsTheReadingAndTakesOneCoin() throws Exception {
        signIn("reader@example.com", 3);
        AppCompatActivity activity = newActivity();
        ask(openRequestDialog(activity), "Will it rain?");

        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(NewAIInterpretationActivity.class.getName(), started[0].getComponent().getClassName());
        // Three coins drop to two: one reading costs one coin.
        waitFor(() -> Integer.valueOf(2).equals(CoinsRepository.INSTANCE.getCoinsFlow().getValue()));

        // Built from the captured intent so the reading screen receives the request's extras.
        AppCompatActivity reading = Robolectric.buildActivity(NewAIInterpretationActivity.class, started[0]).setup().get();
        RecyclerView recycler = reading.findViewById(R.id.saiInterpretationsRecycler);
        // Laid out at 1000 by 4000 so the view holders at positions 0 and 3 exist;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 4000);
        // Four items: one overall item plus one card for each of the three runes.
        assertEquals(4, recycler.getAdapter().getItemCount());
        String overall = ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.saiOverallItemText)).getText().toString();
        assertTrue(overall, overall.contains("Will it rain?") && overall.contains("Three runes"));
        TextView position = recycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.saiCardItemPosition);
        // Position 3 is the last card, so it shows the third rune's position, "Future".
        assertEquals("Future", position.getText().toString());
    }

    @Test
    public void tooFewCoinsOpensAddCoinsAndARewardedAdAddsTwo() throws Exception {
        // With zero coins the question cannot be paid for, so asking opens the add-coins dialog
        // instead of the reading.
        signIn("poor@example.com", 0);
        ask(openRequestDialog(newActivity()), "Will I be rich?");
        shadowOf(Looper.getMainLooper()).idle();

        // Watching the rewarded ad takes the balance from 0 to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.addCoinDialogWatchAds).performClick();
        waitFor(() -> Integer.valueOf(2).equals(CoinsRepository.INSTANCE.getCoinsFlow().getValue()));
    }

    @Test
    public void errorsShowTheirMessagesAndTakeNoCoins() throws Exception {
        AppCompatActivity activity = newActivity();
        // Shown while signed out and without injecting a container, so the dialog answers with the
        // log-in message.
        NewRequestInterpretationDialog.Companion.getInstance("Three runes", runes).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.error_interpretation_need_log_in), latestMessage());

        signIn("unlucky@example.com", 3);
        Dialog dialog = openRequestDialog(activity);
        // Each pair holds a value for the server's error property and the message expected for it;
        // for example, 502 must yield the connection-timeout text.
        int[][] cases = {{0, R.string.error_ai_wrong_secret_key}, {502, R.string.error_ai_connection_timeout}};
        for (int[] c : cases) {
            // Set before each ask so the server answers that request with this case.
            System.setProperty(InterpretationServer.ERROR_PROPERTY, String.valueOf(c[0]));
            ask(dialog, "Why?");
            String expected = activity.getString(c[1]);
            // Waits until a dialog other than the request dialog shows the expected message.
            waitFor(() -> ShadowDialog.getLatestDialog() != dialog && expected.equals(latestMessage()));
            // Dismissed so that the next round's message dialog is a new one; the same request
            // dialog is asked again.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Both failed requests leave the balance at 3.
        assertEquals(Integer.valueOf(3), CoinsRepository.INSTANCE.getCoinsFlow().getValue());
    }
}
