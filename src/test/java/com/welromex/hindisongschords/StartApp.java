package com.welromex.hindisongschords;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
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
        MainActivity main = AppLauncher.start(MainActivity.class, AppLauncher.next(splash));
        System.out.println(((TextView) splash.findViewById(R.id.lodingText)).getText());
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bottom.getMenu().size(); i++) {
            tabs.append(bottom.getMenu().getItem(i).isChecked() ? "[" : " ").append(bottom.getMenu().getItem(i).getTitle())
                    .append(bottom.getMenu().getItem(i).isChecked() ? "]" : " ");
        }
        System.out.println(tabs);
        RecyclerView list = main.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.row_title);
            TextView movie = list.getChildAt(i).findViewById(R.id.row_movie);
            boolean locked = list.getChildAt(i).findViewById(R.id.lockIcon).getVisibility() == android.view.View.VISIBLE;
            System.out.println((locked ? "(locked) " : "         ") + title.getText() + " - " + movie.getText());
        }
    }
}
