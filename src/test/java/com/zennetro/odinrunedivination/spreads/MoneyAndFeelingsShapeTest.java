package com.zennetro.odinrunedivination.spreads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.spreads.moneyspread.FinanceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The money and feelings screens lay their runes out in the shape their ids name (as their History
 * rows do), and all of it, the filled spread's three buttons too, fits on a 360x640 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MoneyAndFeelingsShapeTest {

    @After
    public void slowPickAgain() {
        RunesArray.fastPick = false;
    }

    private static <T extends Activity> T open(Class<T> spread) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), spread);
        T activity = Robolectric.buildActivity(spread, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view's place in its window. */
    private static Rect at(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    private static void assertRow(Rect... runes) {
        for (int i = 1; i < runes.length; i++) {
            assertEquals("one row", runes[0].top, runes[i].top);
            assertTrue("left to right", runes[i - 1].right <= runes[i].left);
        }
    }

    private static void assertColumn(Rect... runes) {
        for (int i = 1; i < runes.length; i++) {
            assertEquals("one column", runes[0].left, runes[i].left);
            assertTrue("top to bottom", runes[i - 1].bottom <= runes[i].top);
        }
    }

    /** Picks the runes, so the third button shows, and checks the screen's buttons end on it. */
    private static void assertFits(Activity activity, int pick, int... buttons) {
        RunesArray.fastPick = true;
        activity.findViewById(pick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Rect screen = at(activity, android.R.id.content);
        for (int button : buttons) {
            assertEquals(View.VISIBLE, activity.findViewById(button).getVisibility());
            assertTrue("on the screen", screen.contains(at(activity, button)));
        }
    }

    @Test
    public void moneyIsAPyramidFiveOnTopThenThreeAndFourThenOneAndTwo() {
        FinanceActivity money = open(FinanceActivity.class);
        Rect five = at(money, R.id.mRuneTopFive);
        Rect three = at(money, R.id.mRuneCenterThird), four = at(money, R.id.mRuneCenterFour);
        Rect one = at(money, R.id.mRuneBottomFirst), two = at(money, R.id.mRuneBottomSecond);

        assertRow(three, four);
        assertRow(one, two);
        assertColumn(three, one);
        assertColumn(four, two);
        assertTrue("five on top", five.bottom <= three.top);
        assertTrue("five stands between three and four", three.centerX() < five.centerX() && five.centerX() < four.centerX());
        assertEquals("the pyramid is centred", money.findViewById(R.id.main_layout).getWidth() / 2f, five.exactCenterX() - at(money, R.id.main_layout).left, 1f);
        assertTrue("under the tip", at(money, R.id.mHintText).bottom <= five.top);
        assertTrue("above the buttons", one.bottom <= at(money, R.id.mButtonAnswer).top);

        assertFits(money, R.id.mButtonAnswer, R.id.mButtonAnswer, R.id.mButtonDesc, R.id.mButtonFlow);
        assertTrue("above the ad", at(money, R.id.mButtonFlow).bottom <= at(money, R.id.adView).top);
    }

    @Test
    public void feelingsAreThreeColumnsLeftOfThreeMiddleAndRightOfTwo() {
        FeelingsSpread feelings = open(FeelingsSpread.class);
        Rect leftTop = at(feelings, R.id.feelLeftTop), leftMiddle = at(feelings, R.id.feelLeftMiddle), leftBottom = at(feelings, R.id.feelLeftBottom);
        Rect middleTop = at(feelings, R.id.feelMiddleTop), middleBottom = at(feelings, R.id.feelMiddleBottom);
        Rect rightTop = at(feelings, R.id.feelRightTop), rightBottom = at(feelings, R.id.feelRightBottom);

        assertColumn(leftTop, leftMiddle, leftBottom);
        assertColumn(middleTop, middleBottom);
        assertColumn(rightTop, rightBottom);
        assertRow(middleTop, rightTop);
        assertRow(middleBottom, rightBottom);
        assertTrue("left, then middle, then right", leftTop.right <= middleTop.left && middleTop.right <= rightTop.left);
        assertTrue("the two-rune columns stand within the left one's height",
                leftTop.top < middleTop.top && middleBottom.bottom < leftBottom.bottom);
        assertTrue("under the tip", at(feelings, R.id.feelsTip).bottom <= leftTop.top);
        assertTrue("above the buttons", leftBottom.bottom <= at(feelings, R.id.feelsMainButton).top);

        assertFits(feelings, R.id.feelsMainButton, R.id.feelsMainButton, R.id.feelsButtonInfo, R.id.feelsFlowButton);
    }
}
