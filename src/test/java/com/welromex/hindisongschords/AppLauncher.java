package com.welromex.hindisongschords;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welromex.hindisongschords.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and follows the activities it opens. */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Starts the activity that the launcher starts for this package. */
    public static SplashScreen startSplash() {
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launchIntent).setup().get();
    }

    /** Runs the launcher activity through its load and returns the main screen it opens. */
    public static MainActivity launch() {
        return start(MainActivity.class, next(startSplash()));
    }

    /** The next activity intent that the given activity started, waiting for background work. */
    public static Intent next(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
