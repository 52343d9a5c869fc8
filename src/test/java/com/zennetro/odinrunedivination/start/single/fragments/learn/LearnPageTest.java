/*
 * Drives the Learn page inside a bare host activity and follows one rune from its tile to its
 * meaning screen. The tile's click starts the description editor, and that intent is replayed into
 * a real EditDescActivity. Editing the text and going back must finish the editor with RESULT_OK.
 * A DescriptionActivity started afterwards for the same rune must then show the edited text, so
 * the editor's save and the meaning lookup have to share one stored description.
 */
package com.zennetro.odinrunedivination.start.single.fragments.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.editlist.EditDescActivity;
import com.zennetro.odinrunedivination.editlist.EditListModel;
import com.zennetro.odinrunedivination.utils.RunesDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Learn page's rune tiles and the user's own description of a rune. */
@RunWith(RobolectricTestRunner.class)
public class LearnPageTest {

    @Test
    public void runeTileOpensThatRuneAndItsWrittenDescriptionIsShownWithTheMeaning() {
        Application app = ApplicationProvider.getApplicationContext();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment before the call returns, and the idle that follows runs
        // the posted work so the RecyclerView has bound its holders. Without the idle,
        // findViewHolderForAdapterPosition(3) can return null.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartLearnFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = host.findViewById(R.id.newStartLearnTabRecycler);
        // The tile at adapter position 3 is read from the adapter's own data, so the expected rune
        // comes from the same item that is clicked below.
        EditListModel tile = (EditListModel) ((LearnAdapter) recycler.getAdapter()).getData().get(3);
        recycler.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.listRuneGridContainer).performClick();
        Intent editIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(EditDescActivity.class.getName(), editIntent.getComponent().getClassName());

        EditDescActivity editor = Robolectric.buildActivity(EditDescActivity.class, editIntent).setup().get();
        // The rune's unmodified name and description are the expected editor title and starting
        // text; they are looked up by the tile's rune number.
        Map<String, String> meaning = RunesDataHelper.INSTANCE.getDescAndNameUnmodifiedFor(app, tile.getRuneImageInt());
        assertEquals(meaning.get(RunesDataHelper.HASH_RUNE_NAME), editor.getTitle().toString());
        EditText editText = editor.findViewById(R.id.editDesc);
        assertEquals(meaning.get(RunesDataHelper.HASH_RUNE_DESC), editText.getText().toString());

        // A changed text is kept, and the caller is told so it reloads the meaning.
        editText.setText("My own words on this rune");
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The rune's meaning screen, opened as the spreads open it, shows the written text.
        DescriptionActivity.launch(host, "img" + tile.getRuneImageInt(), null);
        Intent descIntent = shadowOf(host).getNextStartedActivity();
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class, descIntent).setup().get();
        assertEquals("My own words on this rune",
                ((TextView) description.findViewById(R.id.description)).getText().toString());
    }
}
