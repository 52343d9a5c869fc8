/*
 * Exercises the custom-spread list under Robolectric with the MySpreadsTesting helpers. The tests
 * cover editing a spread after using it as a template, building a spread by dropping places then
 * drawing on it and saving the result, the premium gate on creating a spread, and uploading,
 * browsing and downloading through the cloud. Each test first deletes every saved spread and
 * reading. Saves and loads finish in the background, so the tests wait on row counts, database
 * contents or toasts before they assert.
 */
package com.zennetro.odinrunedivination.myspreads.main.old;

import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.deleteSaved;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.dialogWith;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.dropPlace;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.nextStarted;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.spread;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.start;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.flow.FlowDescActivity;
import com.zennetro.odinrunedivination.myspreads.MySpreadModel;
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity;
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity;
import com.zennetro.odinrunedivination.online.OnlineActivity;
import com.zennetro.odinrunedivination.premium.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The My-spreads list with the editor, the drawing screen and the cloud it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MySpreadsActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Clears what earlier tests saved so that row counts start at zero.
        deleteSaved();
    }

    private void onWifi() {
        // Makes the active network report the Wi-Fi transport; only the cloud tests call this.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private MySpreadsActivity openList() throws Exception {
        return start(new Intent(context, MySpreadsActivity.class));
    }

    private static int rows(MySpreadsActivity list) {
        return list.getB().msMainRecycler.getAdapter().getItemCount();
    }

    private static void tapRow(MySpreadsActivity list) {
        list.getB().msMainRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Long-presses the first row and picks the entry with this title from its menu. */
    private void longTapMenu(MySpreadsActivity list, int title) {
        // The long-press opens the row's popup menu, which ShadowPopupMenu then returns as the
        // latest one.
        list.getB().msMainRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem entry = null;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            // Entries are matched by title text, not by position. entry stays null if no title
            // matches.
            if (popup.getMenu().getItem(i).getTitle().equals(context.getString(title))) entry = popup.getMenu().getItem(i);
        }
        // Calls the listener the screen set on the popup with that entry, as choosing it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(entry);
    }

    @Test
    public void aSpreadUsedAsTemplateIsStillEditedInPlace() throws Exception {
        AppMain.db.saveMySpread(spread("One", null));
        MySpreadsActivity list = openList();
        waitFor(() -> rows(list) == 1);
        // The template choice starts an activity. nextStarted takes its intent off the queue, so
        // the edit intent is the next one started.
        longTapMenu(list, R.string.as_template);
        nextStarted(list);

        longTapMenu(list, R.string.edit);
        CreateSpreadActivity editor = start(nextStarted(list));
        shadowOf(editor).clickMenuItem(R.id.create_action_save);
        android.app.Dialog save = dialogWith(R.id.msSaveSpreadButton);
        ((EditText) save.findViewById(R.id.msInputSpreadTitle)).setText("Edited");
        save.findViewById(R.id.msSaveSpreadButton).performClick();
        // Waits for a spread titled Edited. A count of 1 then shows the save replaced the spread
        // and did not add a copy.
        waitFor(() -> AppMain.db.getSavedSpreads().stream().anyMatch(s -> s.getTitle().equals("Edited")));
        assertEquals(1, AppMain.db.getSavedSpreads().size());
    }

    @Test
    public void createSpreadThenDrawOnItAndSaveTheResult() throws Exception {
        MySpreadsActivity list = openList();
        list.getB().msCreateSpread.performClick();
        CreateSpreadActivity editor = start(nextStarted(list));
        // Two drops at different x positions leave two places on the board.
        dropPlace(editor, 100f, 100f);
        dropPlace(editor, 250f, 100f);
        assertEquals(2, editor.getB().msCreateContainer.getChildCount());
        // A drag let go outside the board brings the blank place back.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED}) {
            // The drag has no ACTION_DROP, so it ends without landing on the board.
            editor.getB().msCreateContainer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).build());
        }
        assertEquals(View.VISIBLE, editor.getB().msCreateBlank.getVisibility());

        shadowOf(editor).clickMenuItem(R.id.create_action_save);
        android.app.Dialog save = dialogWith(R.id.msSaveSpreadButton);
        ((EditText) save.findViewById(R.id.msInputSpreadTitle)).setText("Past and future");
        save.findViewById(R.id.msSaveSpreadButton).performClick();
        // The list updates only after the background save comes back, so the test waits on the row
        // count.
        waitFor(() -> rows(list) == 1);
        assertEquals("Past and future", AppMain.db.getSavedSpreads().get(0).getTitle());

        tapRow(list);
        ShowSpreadActivity show = start(nextStarted(list));
        FrameLayout places = show.findViewById(R.id.msShowContainer);
        assertEquals(2, places.getChildCount());
        // Each tap on an empty place draws a rune and tags the place with the rune's name.
        places.getChildAt(0).performClick();
        places.getChildAt(1).performClick();
        assertTrue(places.getChildAt(0).getTag() instanceof String && places.getChildAt(1).getTag() instanceof String);
        // Once every place is drawn, the main button reads clear.
        assertEquals(context.getString(R.string.clear), ((TextView) show.findViewById(R.id.msShowButton)).getText());

        // once every place is filled, a tap opens the meanings as a flow
        places.getChildAt(1).performClick();
        assertEquals(FlowDescActivity.class.getName(), nextStarted(show).getComponent().getClassName());

        shadowOf(show).clickMenuItem(R.id.mySpreadSaveAction);
        dialogWith(R.id.ssSave).findViewById(R.id.ssSave).performClick();
        // Results are read back by the spread's id, and exactly one saved reading is expected for
        // it.
        int spreadId = AppMain.db.getSavedSpreads().get(0).get_id();
        assertEquals(1, AppMain.db.getMySpreadsResults(spreadId).size());
    }

    @Test
    public void aThirdSpreadNeedsPremium() throws Exception {
        AppMain.db.saveMySpread(spread("One", null));
        MySpreadsActivity list = openList();
        waitFor(() -> rows(list) == 1);
        // With one spread saved, create still opens the editor.
        list.getB().msCreateSpread.performClick();
        assertEquals(CreateSpreadActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        AppMain.db.saveMySpread(spread("Two", null));
        waitFor(() -> rows(list) == 2);
        list.getB().msCreateSpread.performClick();
        // With two spreads saved, the same button opens the premium screen.
        assertEquals(PremiumActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadASpreadThenBrowseAndDownloadIt() throws Exception {
        onWifi();
        // Native graphics mode lets compress write a real PNG, which the upload reads as the
        // preview.
        File preview = new File(context.getFilesDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(preview)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        AppMain.db.saveMySpread(spread("Shared", preview.getPath()));
        MySpreadsActivity list = openList();
        waitFor(() -> rows(list) == 1);

        longTapMenu(list, R.string.share_cloud);
        android.app.Dialog upload = dialogWith(R.id.cuUpload);
        ((EditText) upload.findViewById(R.id.cuAuthorInput)).setText("Odin");
        upload.findViewById(R.id.cuUpload).performClick();
        // The result dialog shows the code the cloud returned for the upload; it is typed into the
        // download dialog below.
        String code = ((TextView) dialogWith(R.id.cuResultIdText).findViewById(R.id.cuResultIdText)).getText().toString();
        assertFalse(code.isEmpty());

        OnlineActivity online = start(new Intent(context, OnlineActivity.class));
        RecyclerView onlineList = online.findViewById(R.id.onlineRecycler);
        // The online list loads in the background, and one uploaded spread is expected.
        waitFor(() -> onlineList.getAdapter().getItemCount() == 1);
        onlineList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ShowSpreadActivity.class.getName(), nextStarted(online).getComponent().getClassName());

        // clickMenuItem(3) is expected to bring up the download dialog, which dialogWith then
        // finds by its button.
        shadowOf(list).clickMenuItem(3);
        android.app.Dialog download = dialogWith(R.id.cuDownloadButton);
        ((EditText) download.findViewById(R.id.cuDownloadInput)).setText(code);
        download.findViewById(R.id.cuDownloadButton).performClick();
        waitFor(() -> rows(list) == 2);
        // The downloaded copy is the first spread returned, and its title, description and place
        // count must match the upload.
        MySpreadModel copy = AppMain.db.getSavedSpreads().get(0);
        assertEquals("Shared|Three places|3", copy.getTitle() + "|" + copy.getDescription() + "|" + copy.getItems().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSpreadWithoutAPreviewIsRefusedByTheCloud() throws Exception {
        onWifi();
        // Its preview file is gone.
        AppMain.db.saveMySpread(spread("Unseen", new File(context.getFilesDir(), "gone.png").getPath()));
        MySpreadsActivity list = openList();
        waitFor(() -> rows(list) == 1);
        longTapMenu(list, R.string.share_cloud);
        android.app.Dialog upload = dialogWith(R.id.cuUpload);
        upload.findViewById(R.id.cuUpload).performClick();
        // The upload fails when the preview is encoded, so the test waits for that error toast.
        waitFor(() -> context.getString(R.string.cloud_error_encode_image).equals(ShadowToast.getTextOfLatestToast()));
        // The upload dialog is still on screen after the error.
        assertTrue(upload.findViewById(R.id.cuUpload).isShown());
    }
}
