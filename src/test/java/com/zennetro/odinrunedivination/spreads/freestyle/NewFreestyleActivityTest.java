/*
 * Exercises the freestyle board through the activity's binding field b. Drops reach
 * fsRunesContainer as drag events built by reflection; each drop adds a child view tagged under
 * R.id.tagRune, centered on the drop point and turned to the blank rune's current rotation.
 * runes() snapshots each child's tag, x, y and rotation. The tests compare snapshots across
 * recreation, across a save, clear and load, and against a board delivered as a history result.
 * Clear and load are awaited with idle(ms), which advances both real time and the main looper's
 * clock.
 */
package com.zennetro.odinrunedivination.spreads.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.history.view.HistoryActivity;
import com.zennetro.odinrunedivination.saveload.FreestyleItem;
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The freestyle board: runes dropped, rotated, kept over recreation, saved and loaded back, loaded from history. */
@RunWith(RobolectricTestRunner.class)
public class NewFreestyleActivityTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a freshly set-up
     * board.
     */
    private final ActivityController<NewFreestyleActivity> controller =
            Robolectric.buildActivity(NewFreestyleActivity.class).setup();

    private ViewGroup board() {
        return controller.get().b.fsRunesContainer;
    }

    /** A drag event as the system sends it (DragEvent.obtain is hidden). */
    private static DragEvent drag(int action, float x, float y) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterCount() > 1
                    && m.getParameterTypes()[0] == int.class
                    && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        int floats = 0;
        for (int i = 0; i < types.length; i++) {
            if (i == 0) args[i] = action;
            else if (types[i] == float.class) args[i] = floats++ == 0 ? x : floats == 2 ? y : 0f;
            else if (types[i] == int.class) args[i] = 0;
            else if (types[i] == boolean.class) args[i] = false;
        }
        // obtain is not public API, so access has to be granted before invoke.
        obtain.setAccessible(true);
        return (DragEvent) obtain.invoke(null, args);
    }

    private void drop(float x, float y) throws Exception {
        // A view is sent later drag events only if it answered true to ACTION_DRAG_STARTED, so the
        // drop would not reach the board without this event first.
        board().dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, 0, 0));
        board().dispatchDragEvent(drag(DragEvent.ACTION_DROP, x, y));
        // The rune is added after the drop, so the looper is drained before the board is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu(int id) {
        // Calls the handler directly with a RoboMenuItem, skipping the inflated menu; only the
        // item id matters.
        controller.get().onOptionsItemSelected(new RoboMenuItem(id));
    }

    private static void idle(int ms) throws InterruptedException {
        // Runs ms / 50 steps of 50 ms; idle(1500) means 30 steps, about 1.5 s of wall time and of
        // looper time.
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private List<List<Object>> runes() {
        List<List<Object>> out = new ArrayList<>();
        for (int i = 0; i < board().getChildCount(); i++) {
            View v = board().getChildAt(i);
            // Positions and rotation are boxed Floats, so list equality needs them to match
            // exactly.
            out.add(Arrays.asList(v.getTag(R.id.tagRune), v.getX(), v.getY(), v.getRotation()));
        }
        return out;
    }

    @Test
    public void placesRotatedRunesWhereDroppedAndKeepsThemOnRecreate() throws Exception {
        View blank = controller.get().b.fsBlankRune;
        // One click turns the blank rune to 45 degrees, as asserted next.
        controller.get().b.fsRotateButton.performClick();
        assertEquals(45f, blank.getRotation(), 0f);
        drop(200f, 300f);
        // The second drop follows the first without another rotate click, which is why the checks
        // below expect it unrotated and the blank back at 0.
        drop(100f, 120f);

        assertEquals(2, board().getChildCount());
        View first = board().getChildAt(0);
        // The drop point is the rune's center: with a blank 100 wide, a drop at x 200 puts the
        // left edge at 150.
        assertEquals(200f - blank.getWidth() / 2, first.getX(), 0f);
        assertEquals(300f - blank.getHeight() / 2, first.getY(), 0f);
        assertEquals(45f, first.getRotation(), 0f);
        assertEquals(0f, board().getChildAt(1).getRotation(), 0f);
        assertEquals(0f, blank.getRotation(), 0f);
        assertEquals(View.VISIBLE, blank.getVisibility());
        // The rune tag is "img" followed by digits.
        assertTrue(((String) first.getTag(R.id.tagRune)).matches("img\\d+"));

        List<List<Object>> before = runes();
        // Snapshots before and after must match element for element, including order, position and
        // rotation.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, runes());
    }

    @Test
    public void savedBoardLoadsBack() throws Exception {
        drop(150f, 150f);
        // Rotating between drops makes the second rune 45 degrees, so the save also has to keep
        // rotation.
        controller.get().b.fsRotateButton.performClick();
        drop(250f, 350f);
        List<List<Object>> before = runes();

        menu(R.id.action_save);
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.dialogSaveInput)).setText("My board");
        titleDialog.findViewById(R.id.ssSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This only checks that a newer dialog replaced the title dialog.
        assertNotSame(titleDialog, ShadowDialog.getLatestDialog()); // the "saved" dialog

        menu(R.id.action_clear);
        // The clear takes time to finish, so real time and looper time are advanced together
        // before the board is counted.
        idle(1500);
        assertEquals(0, board().getChildCount());

        menu(R.id.action_load);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.loadSpreadRecycler);
        list.measure(0, 0);
        // Laid out by hand so that the row holder at position 0 exists to be clicked.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.loadSpreadItemContainer).performClick();
        idle(1500);

        // The loaded board must match the saved one exactly, rotation included.
        assertEquals(before, runes());
    }

    @Test
    public void aBoardFromHistoryReplacesTheRunesOnTheBoard() throws Exception {
        drop(150f, 150f);
        drop(250f, 350f);
        // Three runes are dropped so that the board from history, with two, must replace them
        // rather than be added to them.
        drop(100f, 400f);
        menu(R.id.action_history);
        // The history screen is opened for a result; its intent is captured here and used again to
        // match the reply.
        Intent history = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        FreestyleSpreadItem saved = new FreestyleSpreadItem(1, "Saved", Arrays.asList(
                new FreestyleItem("img3", 10f, 20f, 0f), new FreestyleItem("img7", 30f, 40f, 45f)));
        // receiveResult sends this reply to the activity's result handling as if the history
        // screen had finished with RESULT_OK.
        shadowOf(controller.get()).receiveResult(history, Activity.RESULT_OK,
                new Intent().putExtra(HistoryActivity.RESULT_FREESTYLE_DATA, saved));
        idle(1500);

        // Two children, in the saved order, show that the three dropped runes were removed before
        // the saved ones were placed.
        assertEquals(2, board().getChildCount());
        assertEquals("img3", board().getChildAt(0).getTag(R.id.tagRune));
        assertEquals("img7", board().getChildAt(1).getTag(R.id.tagRune));
    }
}
