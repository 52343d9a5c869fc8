/*
 * Tests the AI page fragment inside a bare activity from AiReadingTest.newActivity, using that
 * class's signIn and waitFor helpers. Readings are saved through the FirestoreDatabase singleton
 * and must come back newest first; a tap on a row opens the screen for that kind of reading, and
 * the first entry of the row's long-press popup deletes it. Deleting the account returns the page
 * to sign-in, and the same account signed in again lists no saved reading. After each test the
 * coin listener is stopped and the user signed out, so the next test starts signed out.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase;
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache;
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache;
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResult;
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResultItem;
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository;
import com.zennetro.odinrunedivination.ai.view.activity.old.InterpretationActivity;
import com.zennetro.odinrunedivination.ai.view.activity.remade.NewAIInterpretationActivity;
import com.zennetro.odinrunedivination.ai.view.reworked.AiReadingTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The cached readings on the AI page: newest first, opened, deleted, gone with the account. */
@RunWith(RobolectricTestRunner.class)
public class NewStartAiFragmentTest {

    /**
     * Runs after every test, even after a failure; the coins repository and the auth instance are
     * shared across tests.
     */
    @After
    public void signOut() {
        CoinsRepository.INSTANCE.stopListening();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Lays the list out by hand before each lookup; a null result means the row is not bound yet,
     * which lets waitFor keep polling.
     */
    private static View row(RecyclerView recycler, int i) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static String question(RecyclerView recycler, int i) {
        return ((TextView) row(recycler, i).findViewById(R.id.ihItemQuestion)).getText().toString();
    }

    @Test
    public void signingInShowsTheAccountAndItsCoins() throws Exception {
        // The 3 given here is the coin count the coins text is later expected to show for this new
        // account.
        System.setProperty("stub.firebase.newUserCoins", "3");
        AppCompatActivity activity = AiReadingTest.newActivity();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartAiFragment()).commitNow();
        // SignInButton passes on the clicks of the button inside it.
        ((android.view.ViewGroup) activity.findViewById(R.id.newStartAISignInButton)).getChildAt(0).performClick();
        // The chooser starts asynchronously, so this polls until a start-for-result has been
        // recorded.
        AiReadingTest.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The host's part: the one-tap chooser answers with the account it was handed.
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The captured intent is also returned as the result data.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, chooser);
        // Waits for both the account view and the coins text for 3, since they may update at
        // different times.
        AiReadingTest.waitFor(() -> activity.findViewById(R.id.newStartAiAccountContainer).isShown()
                && activity.getString(R.string.interpretation_available_coins_tmp, 3)
                        .contentEquals(((TextView) activity.findViewById(R.id.newStartAiCoinsAmount)).getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.newStartAiSignInContainer).getVisibility());
    }

    @Test
    public void cachedReadingsOpenAndAreDeleted() throws Exception {
        AiReadingTest.signIn("cached@example.com", 5);
        // An old-style cache at time 1 000 and a spread cache at time 2 000; newest first puts the
        // spread one at position 0.
        FirestoreDatabase.INSTANCE.saveInterpretation(new InterpretationCache(1_000L, "Old question",
                "Old answer", Collections.singletonList("Fehu"), Collections.singletonList(1)));
        FirestoreDatabase.INSTANCE.saveInterpretation(new SpreadInterpretationCache(2_000L, "New question",
                new SpreadInterpretationResult(Collections.singletonList(
                        new SpreadInterpretationResultItem("Fehu", "Wealth comes", "Past")), "All is well", null),
                Collections.singletonList(1)));
        AppCompatActivity activity = AiReadingTest.newActivity();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartAiFragment()).commitNow();
        RecyclerView recycler = activity.findViewById(R.id.newStartAiAccountInterpretationsRecycler);
        // Waits until both items are counted and row 1 is bound, so neither question lookup below
        // meets a null row.
        AiReadingTest.waitFor(() -> recycler.getAdapter().getItemCount() == 2 && row(recycler, 1) != null);
        assertEquals(activity.getString(R.string.interpretation_available_coins_tmp, 5),
                ((TextView) activity.findViewById(R.id.newStartAiCoinsAmount)).getText().toString());
        assertEquals("New question", question(recycler, 0));
        assertEquals("Old question", question(recycler, 1));

        // The spread cache row opens NewAIInterpretationActivity, and the older format opens
        // InterpretationActivity.
        row(recycler, 0).performClick();
        assertEquals(NewAIInterpretationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(recycler, 1).performClick();
        assertEquals(InterpretationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The long press opens a popup window; idling lets it show before its list is searched.
        row(recycler, 0).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView items = findList(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView());
        // Position 0 is the popup's first entry; the check below expects the long-pressed row to
        // be gone.
        items.performItemClick(null, 0, 0);
        AiReadingTest.waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // The remaining row moves up to position 0.
        assertEquals("Old question", question(recycler, 0));
    }

    @Test
    public void aDeletedAccountSignedInAgainListsNoSavedReading() throws Exception {
        AiReadingTest.signIn("gone@example.com", 5);
        FirestoreDatabase.INSTANCE.saveInterpretation(new InterpretationCache(1_000L, "Question",
                "Answer", Collections.singletonList("Fehu"), Collections.singletonList(1)));
        AppCompatActivity activity = AiReadingTest.newActivity();
        NewStartAiFragment page = new NewStartAiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView recycler = activity.findViewById(R.id.newStartAiAccountInterpretationsRecycler);
        // Waits for the saved reading to be listed, seen here as view type 1 at position 0.
        AiReadingTest.waitFor(() -> recycler.getAdapter().getItemViewType(0) == 1);

        // Opens the account dialog, which the fragment manager holds under the tag
        // "Account_Dialog".
        AiAccountDialog.Companion.show(page);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Account_Dialog"))
                .requireDialog().findViewById(R.id.deleteAccountButton).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Returning to the sign-in view shows the deletion finished and signed the user out.
        AiReadingTest.waitFor(() -> activity.findViewById(R.id.newStartAiSignInContainer).isShown());

        // Signs the same account in again with 3 coins; the page must not bring back the reading
        // saved before the deletion.
        AiReadingTest.signIn("gone@example.com", 3);
        AppCompatActivity again = AiReadingTest.newActivity();
        again.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartAiFragment()).commitNow();
        RecyclerView readings = again.findViewById(R.id.newStartAiAccountInterpretationsRecycler);
        // Waits for the item at 0 to leave view type 3 before the count and type are checked.
        AiReadingTest.waitFor(() -> readings.getAdapter().getItemViewType(0) != 3);
        assertEquals(1, readings.getAdapter().getItemCount());
        assertEquals(2, readings.getAdapter().getItemViewType(0));
    }

    /** The list of the delete popup, the appcompat PopupMenu's dropdown. */
    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
