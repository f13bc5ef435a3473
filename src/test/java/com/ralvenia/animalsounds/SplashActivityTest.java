/*
 * Follows the launcher path into the app. It builds whatever activity the package's launch intent
 * names, then checks the splash text and the "Ad" toast from InterstitialAd.show. It also checks
 * that Back does not finish the splash, and that after a timed wait the splash starts GameActivity
 * and finishes itself.
 */
package com.ralvenia.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the launcher's way in, the splash, its ad, then the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashAndAdThenOpensGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The entry activity is taken from the launch intent rather than named, so the test
        // follows the launcher's way in.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The splash's view is the first child of the content frame, read here as a TextView.
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Splash shows: " + shown.getText());
        assertEquals(app.getString(R.string.app_name), shown.getText().toString());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());

        // Back is ignored while the splash is running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        Intent next = null;
        // Polls in real time, 100 ms at a time, for at most 50 tries. If nothing starts within
        // that limit, next stays null and the test fails at the next line.
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds the game from the intent the splash started, as the launcher flow would.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        System.out.println("Then the game shows: " + game.textViewName.getText());
    }
}
