package com.welromex.hindisongschords;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welromex.hindisongschords.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does, follows the activities it opens and reads its lists. */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Starts the activity that the launcher starts for this package. */
    public static SplashScreen startSplash() {
        // Uses the manifest's launcher intent, so the test starts whatever activity the launcher
        // would.
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launchIntent).setup().get();
    }

    /** Runs the launcher activity through its load and returns the main screen it opens. */
    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class, next(startSplash())).setup();
    }

    /** The next activity intent that the given activity started, waiting for background work. */
    public static Intent next(Activity activity) {
        // Ten-second bound, so a load that never starts the next screen fails the assertion below
        // instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, then yields so background loading threads
            // can get further before the next check.
            idle();
            Thread.yield();
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bottom navigation item of the main screen. */
    public static void tab(MainActivity main, int itemId) {
        // Clicks the item view, so the tap goes through the same listener as a user's. idle then
        // runs the fragment commit, which is not immediate.
        main.findViewById(itemId).performClick();
        idle();
    }

    /** Lays out the list so that its rows are bound, as on a tall screen. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // 20000 px of height lets every row be created and bound. A RecyclerView only keeps the
        // rows that fit as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The titles that the list's rows show, top to bottom. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only attached children, so a row that was never laid out is missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString());
        }
        return titles;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row that shows this title. */
    public static View row(RecyclerView list, String title) {
        // Null when no row shows the title, because indexOf then gives -1.
        return list.getChildAt(titles(list).indexOf(title));
    }
}
