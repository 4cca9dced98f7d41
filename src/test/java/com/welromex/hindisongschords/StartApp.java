/*
 * Runs the real start-up, from the splash load into MainActivity, and prints what a user would
 * see. Printed in turn are the splash's final loading text and the action bar title. Next come the
 * bottom sections with the selected one starred, and each Home row with its movie, marked when
 * locked.
 */
package com.welromex.hindisongschords;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welromex.hindisongschords.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): runs SplashScreen through its load into MainActivity
 * and prints what the main screen shows. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashScreen splash = AppLauncher.startSplash();
        // next() waits for the splash to start the main screen, and that intent then builds
        // MainActivity.
        MainActivity main = AppLauncher.start(MainActivity.class, AppLauncher.next(splash));
        System.out.println(((TextView) splash.findViewById(R.id.lodingText)).getText());
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        StringBuilder tabs = new StringBuilder();
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < bottom.getMenu().size(); i++) {
            MenuItem item = bottom.getMenu().getItem(i);
            // The checked item gets " *"; every other item gets two spaces, so the names line up.
            tabs.append(item.isChecked() ? " *" : "  ").append(item.getTitle());
        }
        System.out.println("Sections:" + tabs);
        RecyclerView list = AppLauncher.list(main, R.id.recycle_view);
        for (String title : AppLauncher.titles(list)) {
            View row = AppLauncher.row(list, title);
            // A row counts as locked when its lock icon is visible.
            boolean locked = row.findViewById(R.id.lockIcon).getVisibility() == View.VISIBLE;
            System.out.println((locked ? "  (locked) " : "           ") + title + " - "
                    + ((TextView) row.findViewById(R.id.row_movie)).getText());
        }
    }
}
