package com.zennetro.odinrunedivination.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper;
import com.zennetro.odinrunedivination.runeofday.TestWork;
import com.zennetro.odinrunedivination.utils.SharedHelper;
import com.zennetro.odinrunedivination.utils.billing.BillingHelper;
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A new widget is configured with a day rune (premium only) and then shows it. */
@RunWith(RobolectricTestRunner.class)
public class RuneOfDayWidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestWork.init(app);
        RuneOfDayHelper.getInstance(app).generateNewRunesIfNeededSync(app);
    }

    @Test
    public void configuringAWidgetSavesItsRuneAndDrawsIt() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(RuneOfDayWidget.class, R.layout.rod_widget_view);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, RuneOfDayWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<RuneOfDayWidgetConfigureActivity> controller =
                Robolectric.buildActivity(RuneOfDayWidgetConfigureActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rodWidgetConfigureRV);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // An unpaid user gets the premium offer and nothing is saved.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WidgetsDatabase.getInstance(app).getRuneIdByWidget(widgetId));

        new SharedHelper(app).setAdsDisabled();
        AppMain.billingHelper = new BillingHelper(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        list.getChildAt(1).performClick();
        assertTrue(TestWork.await(() -> controller.get().isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(Integer.valueOf(-1), WidgetsDatabase.getInstance(app).getRuneIdByWidget(widgetId));

        String title = app.getResources().getStringArray(R.array.runes_of_day_titles)[1];
        assertTrue(TestWork.await(() -> {
            View view = shadowOf(manager).getViewFor(widgetId);
            return title.contentEquals(((TextView) view.findViewById(R.id.rodWidgetTitle)).getText());
        }));
    }
}
