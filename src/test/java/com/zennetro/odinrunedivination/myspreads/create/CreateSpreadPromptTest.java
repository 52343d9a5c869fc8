package com.zennetro.odinrunedivination.myspreads.create;

import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.deleteSaved;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.nextStarted;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.start;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.myspreads.MySpreadModel;
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem;
import com.zennetro.odinrunedivination.myspreads.main.old.MySpreadsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * My spreads → long-press → Use as template, and Edit: the editor's prompt stands just above the
 * blank place it speaks of, where the places loaded from the spread don't cover it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CreateSpreadPromptTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        deleteSaved();
    }

    /** Nine places in three rows down the board, the lowest across its middle. */
    private static MySpreadModel nineInTheMiddle() {
        List<MySpreadPlaceItem> places = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                places.add(new MySpreadPlaceItem(null, -1, "Place " + row + column, 40f + column * 110f, 40f + row * 110f, 0, null));
            }
        }
        return new MySpreadModel(null, "Nine", "Three rows", places, true, null,
                Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    private CreateSpreadActivity openFromList(int entry) throws Exception {
        AppMain.db.saveMySpread(nineInTheMiddle());
        MySpreadsActivity list = start(new Intent(context, MySpreadsActivity.class));
        waitFor(() -> list.getB().msMainRecycler.getAdapter().getItemCount() == 1);
        list.getB().msMainRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem chosen = null;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().equals(context.getString(entry))) chosen = popup.getMenu().getItem(i);
        }
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(chosen);
        CreateSpreadActivity editor = start(nextStarted(list));
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The view's place in its window, as drawn (a place's x and y and rotation count). */
    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    private void assertPromptUncoveredByTheBlank(CreateSpreadActivity editor) {
        TextView prompt = editor.getB().msCreateDragText;
        ViewGroup board = editor.getB().msCreateContainer;
        assertEquals(9, board.getChildCount());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(context.getString(R.string.my_spread_create_prompt), prompt.getText().toString());

        Rect text = at(prompt);
        for (int i = 0; i < board.getChildCount(); i++) {
            assertFalse("place " + i + " covers the prompt", Rect.intersects(text, at(board.getChildAt(i))));
        }
        // Drawn after the board, so a place dropped low goes under the prompt, not over it.
        ViewGroup root = editor.getB().getRoot();
        assertTrue(root.indexOfChild(prompt) > root.indexOfChild(board));

        Rect blank = at(editor.getB().msCreateBlank);
        float dp = context.getResources().getDisplayMetrics().density;
        assertTrue("just above the blank place", text.bottom <= blank.top && blank.top - text.bottom <= 8 * dp);
        assertTrue("over the blank place", text.left <= blank.left && blank.right <= text.right);
        assertTrue("on the screen", at(editor.findViewById(android.R.id.content)).contains(text));
    }

    @Test
    public void usedAsTemplateThePromptStandsAboveTheBlankUncovered() throws Exception {
        assertPromptUncoveredByTheBlank(openFromList(R.string.as_template));
    }

    @Test
    public void editedThePromptStandsAboveTheBlankUncovered() throws Exception {
        assertPromptUncoveredByTheBlank(openFromList(R.string.edit));
    }
}
