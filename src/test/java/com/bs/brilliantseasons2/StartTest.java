/*
 * Checks which screen MainActivity builds at start, based only on whether a season string is
 * stored under the appseason preference. The two statics that start-up sets from that preference
 * are reset before each test. start() builds the activity and idles the main looper so navigation
 * has settled. Without a saved season the first-run navigation host shows the welcome destination.
 * With one, the drawer layout appears with the season as the toolbar title and CardsFragment in
 * the content frame.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.CardsFragment;

/** What MainActivity shows when it starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void resetStatics() {
        // Start-up sets these statics only when a season is saved, so stale values would hide the
        // first-run case.
        MainActivity.seasonSelected = false;
        MainActivity.appSeason = "";
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutSavedSeasonShowsFirstRunWelcome() {
        MainActivity activity = start();

        assertFalse(MainActivity.seasonSelected);
        // The first-run layout has no drawer layout. Only the first-run navigation host is
        // inflated.
        assertNull(activity.findViewById(R.id.drawer_layout));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_first_run);
        assertEquals(R.id.destination_welcome, host.getNavController().getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof WelcomeFragment);
        assertTrue(activity.findViewById(R.id.button_StartQuiz).isShown());
        assertTrue(activity.findViewById(R.id.textView_Welcome_Terms).isShown());
    }

    @Test
    public void withSavedSeasonShowsMainScreenWithThatSeasonsTitle() {
        // The stored string becomes appSeason unchanged and is also used as the toolbar title.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("brilliantseasons.appseason", "DEEP AUTUMN").commit();

        MainActivity activity = start();

        assertTrue(MainActivity.seasonSelected);
        assertEquals("DEEP AUTUMN", MainActivity.appSeason);
        assertNull(activity.findViewById(R.id.nav_host_first_run));
        assertTrue(activity.findViewById(R.id.drawer_layout).isShown());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("DEEP AUTUMN", toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardsFragment);
    }
}
