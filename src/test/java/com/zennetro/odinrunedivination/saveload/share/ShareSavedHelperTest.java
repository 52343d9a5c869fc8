/*
 * Round-trips saved spreads through ShareSavedHelper's share and import code. A freestyle board
 * with one rotated rune is saved to SQLite and shared. The file named by the chooser's inner
 * intent is read back from the cache folder and converted, yielding the same title and rune.
 * Offered as a three-rune spread, that file is refused with SpreadNotMatch, and malformed input is
 * refused with the Error singleton. A feelings reading with seven rune columns is then saved,
 * shared and imported the same way.
 */
package com.zennetro.odinrunedivination.saveload.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.saveload.FreestyleItem;
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import zennetro.tarotdivinations.utils.SpreadTypes;

/** A saved board or feelings reading shared as a file imports back; the file is refused by another spread. */
@RunWith(RobolectricTestRunner.class)
public class ShareSavedHelperTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void exportedFileImportsBackOnlyIntoItsSpread() throws IOException {
        ImageView rune = new ImageView(app);
        // The rune tag, x, y and rotation are all set to known values, and all four are checked
        // after the import.
        rune.setTag(R.id.tagRune, "img12");
        rune.setX(40f);
        rune.setY(60f);
        rune.setRotation(90f);
        long id = SQLiteMain.getINSTANCE(app).saveFreestyle("Board", Arrays.<View>asList(rune));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareSavedHelper.INSTANCE.shareSpread(activity, id, SpreadTypes.FREESTYLE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and the shared file's Uri is that
        // inner intent's EXTRA_STREAM.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);

        // The content stream of the provider needs JDK module access this host lacks, so the
        // shared file is read from the cache folder the provider serves it from.
        assertEquals("board." + SpreadTypes.FREESTYLE.getExt(), file.getLastPathSegment());
        File shared = new File(app.getCacheDir(), file.getLastPathSegment());

        ImportSavedSpreadResult result =
                ShareSavedHelper.INSTANCE.convertInputStreamToSpread(open(shared), SpreadTypes.FREESTYLE);
        FreestyleSpreadItem imported = (FreestyleSpreadItem) ((ResultOk) result).getSpreadData();
        assertEquals("Board", imported.getTitle());
        // The FreestyleItem lists are compared with equals, so tag, position and rotation must all
        // come back unchanged.
        assertEquals(Arrays.asList(new FreestyleItem("img12", 40f, 60f, 90f)), imported.getFreestyleRunes());

        // The same file checked against another spread type is refused with SpreadNotMatch.
        assertSame(SpreadNotMatch.INSTANCE,
                ShareSavedHelper.INSTANCE.convertInputStreamToSpread(open(shared), SpreadTypes.THREE));
        // Error here is the package's own result type, which shadows java.lang.Error, and
        // assertSame requires the singleton instance itself.
        assertSame(Error.INSTANCE, ShareSavedHelper.INSTANCE.convertInputStreamToSpread(
                new ByteArrayInputStream("bm90IGpzb24=".getBytes()), SpreadTypes.FREESTYLE));
        // A file that is not Base64 at all is refused the same way.
        assertSame(Error.INSTANCE, ShareSavedHelper.INSTANCE.convertInputStreamToSpread(
                new ByteArrayInputStream("QQ=A".getBytes()), SpreadTypes.FREESTYLE));

        // A saved feelings reading is shared from the feelings table.
        android.content.ContentValues feelings = new android.content.ContentValues();
        String[] columns = {"Rune", "Rune2", "Rune3", "Rune4", "Rune5", "Rune6", "Rune7"};
        // Fills Rune through Rune7 with "img" plus i + 2, so index 0 gives img2 and index 6 gives
        // img8.
        for (int i = 0; i < columns.length; i++) feelings.put(columns[i], "img" + (i + 2));
        id = SQLiteMain.getINSTANCE(app).saveFeelsSpread("Feelings", feelings);

        ShareSavedHelper.INSTANCE.shareSpread(activity, id, SpreadTypes.FEELS);
        file = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableExtra(Intent.EXTRA_STREAM);
        result = ShareSavedHelper.INSTANCE.convertInputStreamToSpread(
                open(new File(app.getCacheDir(), file.getLastPathSegment())), SpreadTypes.FEELS);
        // The imported runes keep the column order from Rune to Rune7.
        assertEquals(Arrays.asList("img2", "img3", "img4", "img5", "img6", "img7", "img8"),
                ((ResultOk) result).getSpreadData().getData());
    }

    /**
     * Each conversion gets a new stream, because a FileInputStream that has been read cannot be
     * read again from the start.
     */
    private static FileInputStream open(File f) throws IOException {
        return new FileInputStream(f);
    }
}
