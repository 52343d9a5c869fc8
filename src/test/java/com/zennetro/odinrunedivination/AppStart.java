/*
 * Launches the app's launcher activity under Robolectric with the interpretation server already
 * up. It then lets the main looper and background threads run, switches the bottom navigation
 * through five pages, and draws the window's decor view into a PNG for each page. settle is the
 * only pacing between steps, and the NATIVE graphics mode is what makes drawing into the bitmap
 * produce real pixels.
 */
package com.zennetro.odinrunedivination;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import stub.server.InterpretationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test): does the host's part of starting the app, as Android
 * does, with the interpretation server stand-in running, and writes a screenshot of each page of the start screen into target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    /**
     * Marked as a test only so the JUnit runner will execute it.
     */
    @Test
    public void start() throws Exception {
        // Started before the launch so the app's first requests already find a server.
        InterpretationServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        // Resolved through the package manager, so whichever activity the manifest declares as the
        // launcher is the one started.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File out = new File("target/screenshots");
        out.mkdirs();
        // try-with-resources closes the scenario, which destroys the activity after the last
        // screenshot.
        try (ActivityScenario<Activity> app = ActivityScenario.launch(launcher)) {
            settle();
            // pages and names are parallel arrays: index 3, for example, pairs nsMenuAI with
            // ai.png.
            int[] pages = {R.id.nsMenuReading, R.id.nsMenuDaily, R.id.nsMenuLearn, R.id.nsMenuAI, R.id.nsMenuSettings};
            String[] names = {"reading", "daily", "learn", "ai", "settings"};
            for (int i = 0; i < pages.length; i++) {
                int page = pages[i];
                // page is copied into its own local because the lambda can capture only
                // effectively final variables, which the loop's i is not.
                app.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.newStartNavigationBar)).setSelectedItemId(page));
                // Waits after each switch so the new page's fragment and any loads it starts are
                // drawn before the capture.
                settle();
                File png = new File(out, names[i] + ".png");
                app.onActivity(a -> screenshot(a.getWindow().getDecorView(), png));
                System.out.println("screenshot: " + png.getAbsolutePath());
            }
        }
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void settle() throws InterruptedException {
        // Forty rounds of idle plus a 50 ms sleep give about two seconds. Each sleep lets
        // background threads post results, which the next idle then runs on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out, which settle
     * provides.
     */
    private static void screenshot(View view, File png) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            // Wrapped as unchecked because screenshot runs inside an onActivity lambda, which
            // cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
