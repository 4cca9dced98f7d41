/*
 * Checks the first launch end to end. The splash screen loads all eight songs, reports 8/8,
 * finishes itself and hands an intent to the main screen, whose list then shows every row. A
 * second launch must find the rows already stored, go straight on to MainActivity, add nothing and
 * leave the progress bar at 0.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.tools.DbLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchLoadsSongsOnceAndOpensMainScreen() {
        SplashScreen splash = AppLauncher.startSplash();
        Intent next = AppLauncher.next(splash);
        assertTrue(splash.isFinishing());
        assertEquals("Loading... 8/8(100%)", ((TextView) splash.findViewById(R.id.lodingText)).getText().toString());
        MainActivity main = AppLauncher.start(MainActivity.class, next);

        // Reads the table directly, so the count does not depend on what the list chose to show.
        DbLoader dbLoader = new DbLoader(RuntimeEnvironment.getApplication());
        assertEquals(8, dbLoader.getAllNotes().size());
        // list() lays the RecyclerView out on a very tall area so all eight rows are bound before
        // counting.
        assertEquals(8, AppLauncher.titles(AppLauncher.list(main, R.id.recycle_view)).size());

        // A second launch finds every title already there: nothing is added or counted.
        SplashScreen second = AppLauncher.startSplash();
        assertEquals(MainActivity.class.getName(), AppLauncher.next(second).getComponent().getClassName());
        assertEquals(8, dbLoader.getAllNotes().size());
        // A progress of 0 shows that no insert was counted on this launch.
        assertEquals(0, ((ProgressBar) second.findViewById(R.id.progressBar1)).getProgress());
    }
}
