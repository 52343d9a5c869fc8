/*
 * Creates app-wide helpers when the process starts and publishes them in static fields, then ties
 * background work to the process lifecycle. On first creation it starts the coins listener and
 * refreshes all widgets; on each return to the foreground it checks pending purchases and advances
 * the rate prompt counter; on destroy it stops the listener and closes the billing and widget
 * databases.
 */
package com.zennetro.odinrunedivination.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.zennetro.odinrunedivination.ai.repository.CoinsRepository;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.ConsentHelper;
import com.zennetro.odinrunedivination.utils.PlayRateHelper;
import com.zennetro.odinrunedivination.utils.billing.BillingHelper;
import com.zennetro.odinrunedivination.widget.RODWidgetUpdater;
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase;

public class AppMain extends MultiDexApplication implements Configuration.Provider {
    /**
     * These static fields stay null until onCreate runs, so other code may read them only after
     * the Application has been created.
     */
    public static SQLiteMain db;
    public static PlayRateHelper rateHelper;
    public static BillingHelper billingHelper;
    public static ConsentHelper consentHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        db = SQLiteMain.getINSTANCE(this);
        StylingHelper.init(this);
        rateHelper = new PlayRateHelper(this);
        billingHelper = new BillingHelper(this);
        consentHelper = new ConsentHelper();

        // ProcessLifecycleOwner delivers ON_CREATE once per process but ON_START every time the
        // app comes back to the foreground, which is why one-time setup and per-visit checks sit
        // under different events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                CoinsRepository.INSTANCE.startListening();
                // updating all widgets
                RODWidgetUpdater.INSTANCE.updateAllWidgets(this);
            }
            if (event == Lifecycle.Event.ON_START) {
                billingHelper.checkPendingAndNotAcknowledged(lifecycleOwner.getLifecycle());
                rateHelper.tikCount();
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                CoinsRepository.INSTANCE.stopListening();
                billingHelper.getBillingDb().closeDb();
                WidgetsDatabase.Companion.getInstance(this).closeDatabase();
            }
        });
    }

    /** WorkManager's setup, so that it starts on first use wherever its initializer didn't run. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
