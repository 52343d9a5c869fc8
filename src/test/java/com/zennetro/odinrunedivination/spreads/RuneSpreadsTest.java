/*
 * Checks the one-, three-, four- and five-rune spreads through clicks. A tap on an empty slot
 * draws a rune and stores its image name as the view's tag; a tap on a filled slot opens
 * DescriptionActivity. On a full spread, the main button opens FlowDescActivity with a list of
 * FlowDescModel, one per slot in the order of the position titles. save and loadFirstSaved drive
 * the menu dialogs and are static so that other spread tests can reuse them. A recreation check
 * confirms that drawn slots keep their tags and empty ones stay empty.
 */
package com.zennetro.odinrunedivination.spreads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.flow.FlowDescActivity;
import com.zennetro.odinrunedivination.flow.FlowDescModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The one, three, four and five rune spreads: drawing by tap, the meaning, the flow, save and load, recreation. */
@RunWith(RobolectricTestRunner.class)
public class RuneSpreadsTest {

    /**
     * The controller is returned rather than the activity, so a caller can also recreate it.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> spread) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), spread);
        return Robolectric.buildActivity(spread, intent).setup();
    }

    @Test
    public void oneRuneGivesTheYesNoAnswerOfTheDrawnRune() {
        // MainActivity is the one-rune spread here.
        MainActivity activity = start(MainActivity.class).get();
        ImageView rune = activity.findViewById(R.id.imageRune);
        // The first tap draws a rune, sets its tag and shows that rune's yes/no answer.
        rune.performClick();
        // The tag's digits index yes_no_array: a tag of "img12" would give 12 and pick the twelfth
        // entry.
        int number = Integer.parseInt(((String) rune.getTag()).replaceAll("\\D", ""));
        // A TextSwitcher holds two TextViews, and only the current one carries the text that is on
        // screen.
        TextView answer = (TextView) ((TextSwitcher) activity.findViewById(R.id.oneRuneYesNoAnswer)).getCurrentView();
        assertEquals(activity.getResources().getStringArray(R.array.yes_no_array)[number], answer.getText().toString());

        // The second tap on the same, now filled, slot opens the meaning screen rather than
        // drawing again.
        rune.performClick();
        Intent meaning = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), meaning.getComponent().getClassName());
        assertEquals(rune.getTag(), meaning.getStringExtra("imageName"));
    }

    @Test
    public void threeFourAndFiveRunesDrawByTapAndOpenTheirFlow() {
        // Each slot array lists the views in the order of the spread's flow titles; the five-rune
        // spread starts from the bottom slot because its first title belongs there.
        checkSpread(ThreeRunesActivity.class, new int[]{R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight}, R.array.three_runes_flow);
        checkSpread(FourRunesActivity.class, new int[]{R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight, R.id.ImageRuneBottom}, R.array.four_runes_flow);
        checkSpread(FiveRunesActivity.class, new int[]{R.id.ImageRuneBottom, R.id.imageRuneLeft, R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneFive}, R.array.five_runes_flow);
    }

    @SuppressWarnings("unchecked")
    private void checkSpread(Class<? extends Activity> spread, int[] slots, int titlesRes) {
        Activity activity = start(spread).get();
        // A rune of a half-drawn spread opens its own meaning, under its position's title.
        activity.findViewById(slots[0]).performClick();
        activity.findViewById(slots[0]).performClick();
        Intent meaning = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), meaning.getComponent().getClassName());
        String[] titles = activity.getResources().getStringArray(titlesRes);
        // The meaning screen's heading is the title of the slot's position, taken from the same
        // string array as the flow.
        assertEquals(titles[0], meaning.getStringExtra("head_text"));

        // Starts at 1 because slots[0] was already drawn above.
        for (int i = 1; i < slots.length; i++) activity.findViewById(slots[i]).performClick();
        activity.findViewById(R.id.buttonMain).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlowDescActivity.class.getName(), flow.getComponent().getClassName());
        // The extra is a raw serializable, so the cast is unchecked; that is what the suppression
        // at the top of the method covers.
        List<FlowDescModel> list = (List<FlowDescModel>) flow.getSerializableExtra("list");
        assertEquals(slots.length, list.size());
        for (int i = 0; i < slots.length; i++) {
            assertEquals(titles[i], list.get(i).getPositionTitle());
            assertEquals(activity.findViewById(slots[i]).getTag(), list.get(i).getRuneImageName());
        }
        // The flow screen is built from the captured intent to check that it makes one tab per
        // list item.
        FlowDescActivity flowScreen = Robolectric.buildActivity(FlowDescActivity.class, flow).setup().get();
        assertEquals(slots.length, ((com.google.android.material.tabs.TabLayout) flowScreen.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aSavedSpreadLoadsBackIntoANewScreen() {
        // Runs once for an ordinary spread and once for the chakra spread, which has its own slot
        // ids.
        saveThenLoad(ThreeRunesActivity.class, new int[]{R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight});
        saveThenLoad(ChakrasSpread.class, new int[]{R.id.upperCenter, R.id.centerLeft, R.id.centerRight,
                R.id.bottomLeft, R.id.bottomCenter, R.id.bottomRight, R.id.bottomLast});
    }

    /** Draws by tap, saves with a title, then loads the saved spread on a screen opened anew. */
    private void saveThenLoad(Class<? extends Activity> spread, int[] slots) {
        // The first screen draws every slot and saves the result.
        Activity first = start(spread).get();
        for (int id : slots) first.findViewById(id).performClick();
        save(first);

        // The second screen starts empty, so any tags it has after the load come from the saved
        // reading.
        Activity second = start(spread).get();
        loadFirstSaved(second);
        for (int id : slots) {
            // Without this check, two null tags would pass the equality check below.
            assertNotNull(first.findViewById(id).getTag());
            assertEquals(first.findViewById(id).getTag(), second.findViewById(id).getTag());
        }
    }

    /** Menu Save with a title. */
    public static void save(Activity spread) {
        // clickMenuItem sends the item to the activity's options-menu handling, and that handling
        // opens the title dialog fetched next.
        shadowOf(spread).clickMenuItem(R.id.action_save);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.dialogSaveInput)).setText("Saved");
        title.findViewById(R.id.ssSave).performClick();
        // The save runs after the click, so the looper is drained before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu Load, then a tap on the first saved reading's row. */
    public static void loadFirstSaved(Activity spread) {
        shadowOf(spread).clickMenuItem(R.id.action_load);
        // Drained so that the load dialog is shown and its list adapter has its rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.loadSpreadRecycler);
        // A RecyclerView in a dialog gets no layout pass in this test environment; without measure
        // and layout there are no view holders and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The click goes to the row's container view, and that view's listener starts the load.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loadSpreadItemContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recreatingKeepsTheDrawnRunes() {
        // The controller is kept, because recreate() swaps in a new activity and get() then
        // returns the new one.
        ActivityController<ThreeRunesActivity> controller = start(ThreeRunesActivity.class);
        controller.get().findViewById(R.id.imageRuneLeft).performClick();
        Object drawn = controller.get().findViewById(R.id.imageRuneLeft).getTag();
        assertNotNull(drawn);
        // recreate() destroys the activity and builds a new one from its saved instance state.
        controller.recreate();
        assertEquals(drawn, controller.get().findViewById(R.id.imageRuneLeft).getTag());
        // A null center shows that recreation restores only the slots that were drawn and does not
        // fill the empty ones.
        assertNull(controller.get().findViewById(R.id.imageRuneCenter).getTag());
    }
}
