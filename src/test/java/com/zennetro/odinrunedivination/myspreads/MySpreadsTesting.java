package com.zennetro.odinrunedivination.myspreads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;

import org.robolectric.Robolectric;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests of the custom spreads share: starting screens, waiting, dropping places. */
public final class MySpreadsTesting {
    private MySpreadsTesting() {}

    /** Starts the activity that the intent names, as Android would, and returns it resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that from started. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until done holds; saves run in the background and come back through LiveData. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Drops the editor's blank place onto its board at (x, y), as the end of a drag does. */
    public static void dropPlace(Activity editor, float x, float y) {
        View board = editor.findViewById(R.id.msCreateContainer);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            board.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
        }
    }

    /** Deletes the spreads and readings an earlier test saved (the database helper outlives a test). */
    public static void deleteSaved() {
        for (MySpreadModel spread : AppMain.db.getSavedSpreads()) AppMain.db.deleteMySpread(spread.get_id());
        for (MySpreadModel reading : AppMain.db.getSavedReadings()) AppMain.db.deleteReading(reading.get_id());
    }

    /** The shown dialog that holds a view with this id. */
    public static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with " + id);
    }

    /** The first view of this type under root. */
    public static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A spread of three titled places in a row. */
    public static MySpreadModel spread(String title, String previewPath) {
        List<MySpreadPlaceItem> places = new ArrayList<>();
        for (int i = 0; i < 3; i++) places.add(new MySpreadPlaceItem(null, -1, "Place " + i, 40f + i * 120f, 100f, 0, null));
        return new MySpreadModel(null, title, "Three places", places, true, previewPath,
                Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    }
}
