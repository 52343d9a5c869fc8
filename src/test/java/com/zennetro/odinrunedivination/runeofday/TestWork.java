package com.zennetro.odinrunedivination.runeofday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.function.BooleanSupplier;

/**
 * WorkManager for tests: the host runs no androidx.startup provider, so each test starts its own
 * WorkManager (in-process scheduling, real worker threads) for the test's application.
 */
public final class TestWork {
    private TestWork() {
    }

    /** Starts a fresh WorkManager for this test's application. */
    public static void init(Context context) {
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().build());
    }

    /** Runs the main looper until the condition holds or 15 s have passed; returns the condition. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
