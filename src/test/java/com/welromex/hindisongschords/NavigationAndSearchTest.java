/*
 * Drives navigation and search on the real main screen. shown() reads the fragment now in
 * fragment_container. settle() lets the drawer's slide finish, and drawerRow() opens the drawer,
 * taps a row and checks that it closed. One test walks every bottom item, then every drawer row,
 * and expects the same fragment and selected item for each index. The other opens search from the
 * drawer and filters by title, then by movie. It then unlocks a locked result while a new query
 * rebinds the list.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.activities.SearchableActivity;
import com.welromex.hindisongschords.fragments.FragmentAtoZ;
import com.welromex.hindisongschords.fragments.FragmentHome;
import com.welromex.hindisongschords.fragments.FragmentOld;
import com.welromex.hindisongschords.fragments.FragmentSave;
import com.welromex.hindisongschords.fragments.FragmentUpdate;
import com.welromex.hindisongschords.tools.DbLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationAndSearchTest {

    /**
     * ITEMS and FRAGMENTS are parallel: index i pairs a bottom item with the fragment it must
     * show, and also with drawer row i.
     */
    private static final int[] ITEMS = {R.id.nav_home, R.id.nav_new, R.id.nav_old, R.id.nav_atoz, R.id.nav_saved};
    private static final List<Class<?>> FRAGMENTS = Arrays.<Class<?>>asList(FragmentHome.class, FragmentUpdate.class,
            FragmentOld.class, FragmentAtoZ.class, FragmentSave.class);

    private static Class<?> shown(MainActivity main) {
        // AppLauncher.tab idles the looper first, so the commit has run before this lookup.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    /** Lets the drawer's slide run to its end, as frames are drawn. */
    private static void settle(MainActivity main) {
        // The slide advances as the window is drawn, so each of the three 400 ms rounds both idles
        // the looper and draws the decor view into a 1×1 bitmap.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Opens the drawer and taps its row at this position. */
    private static void drawerRow(MainActivity main, int position) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView drawerList = main.findViewById(R.id.drawer_list);
        // getView builds a row to pass as the clicked view. The listener only uses the position,
        // e.g. position 5 for the search row.
        drawerList.performItemClick(drawerList.getAdapter().getView(position, null, drawerList), position, position);
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void bottomItemsAndDrawerRowsShowTheirSections() {
        MainActivity main = AppLauncher.launch().get();
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        assertEquals(FragmentHome.class, shown(main));
        // Going from the last item down to Home means every tap selects an item other than the one
        // already selected.
        for (int i = ITEMS.length - 1; i >= 0; i--) {
            AppLauncher.tab(main, ITEMS[i]);
            assertEquals(FRAGMENTS.get(i), shown(main));
        }
        // With Home shown, an unselected item still shows its label.
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.nav_saved).findViewById(android.support.design.R.id.smallLabel).getVisibility());
        for (int i = ITEMS.length - 1; i >= 0; i--) {
            drawerRow(main, i);
            assertEquals(FRAGMENTS.get(i), shown(main));
            // Checks that the drawer went through the bottom view, so the highlighted item moved
            // too.
            assertEquals(ITEMS[i], bottom.getSelectedItemId());
        }
    }

    @Test
    public void drawerSearchMatchesTitlesOrMoviesByWordStart() {
        MainActivity main = AppLauncher.launch().get();
        // Row 5 lies past the five bottom items, so it starts the search screen instead of
        // changing section.
        drawerRow(main, 5);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchableActivity.class.getName(), intent.getComponent().getClassName());
        SearchableActivity search = AppLauncher.start(SearchableActivity.class, intent);
        AppLauncher.idle();
        // With an empty query the search list holds all eight songs.
        assertEquals(8, AppLauncher.titles(AppLauncher.list(search, R.id.searchRecycleView)).size());

        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView();
        // In title mode, "lo" matches the word "Love" in two titles. It does not match titles
        // where the letters appear only inside a word.
        searchView.setQuery("lo", false);
        assertEquals(new HashSet<>(Arrays.asList("Love Me Slowly", "True Love Road")),
                new HashSet<>(AppLauncher.titles(AppLauncher.list(search, R.id.searchRecycleView))));

        search.findViewById(R.id.radioMovie).performClick();
        // Switching to movie mode clears the query, so the next filter starts fresh.
        assertEquals("", searchView.getQuery().toString());
        assertTrue(((RadioButton) search.findViewById(R.id.radioMovie)).isChecked());
        searchView.setQuery("lo", false);
        assertEquals(Arrays.asList("Moonlight Promise"), AppLauncher.titles(AppLauncher.list(search, R.id.searchRecycleView)));

        // The locked result is unlocked even when a new search replaces its row before the reward.
        AppLauncher.row(AppLauncher.list(search, R.id.searchRecycleView), "Moonlight Promise").performClick();
        AppLauncher.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // runOneTask runs a single queued task. The empty query below then rebinds the list before
        // the rest of the queued work runs.
        shadowOf(Looper.getMainLooper()).runOneTask();
        searchView.setQuery("", false);
        AppLauncher.idle();
        assertEquals("Moonlight Promise notes Unlocked", ShadowToast.getTextOfLatestToast());
        // The stored lock for the tapped song is now "0", even though its row was replaced.
        assertEquals("0", new DbLoader(search).getFullNotes("Moonlight Promise").get(0).getLock());
    }
}
