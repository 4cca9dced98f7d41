/*
 * Checks what each section lists, against a main screen launched fresh before every test. Home
 * shows every stored song in shuffled order. New shows the fifty newest, newest first. Old shows
 * only rows tagged exactly "1". A–Z shows the songs under the letter picked in the spinner. Some
 * tests add rows through DbLoader before switching tabs, so the new section reads them when it
 * loads.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongListsTest {

    private MainActivity main;
    private DbLoader dbLoader;

    @Before
    public void launch() {
        main = AppLauncher.launch().get();
        // DbLoader uses the activity context and reads and writes the same table as the screens.
        dbLoader = new DbLoader(main);
    }

    private List<String> shown() {
        return AppLauncher.titles(AppLauncher.list(main, R.id.recycle_view));
    }

    @Test
    public void homeListsEverySongShuffled() {
        HashSet<String> all = new HashSet<>();
        for (NotesDb notesDb : dbLoader.getAllNotes()) {
            all.add(notesDb.getTitle());
        }
        List<String> first = shown();
        assertEquals(all, new HashSet<>(first));
        assertEquals(8, first.size());
        boolean reordered = false;
        // Eight songs have 8! = 40320 orders, so one reshuffle can repeat the order by chance. Up
        // to five Old-then-Home round trips keep that chance very small.
        for (int i = 0; i < 5 && !reordered; i++) {
            AppLauncher.tab(main, R.id.nav_old);
            AppLauncher.tab(main, R.id.nav_home);
            reordered = !shown().equals(first);
        }
        assertTrue(reordered);
    }

    @Test
    public void newListsTheFiftyNewestSongsNewestFirst() {
        // With the eight songs stored at launch there are now 58 rows. New must show only 50, with
        // the last added, "Extra 50", at the top and "Extra 1" last.
        for (int i = 1; i <= 50; i++) {
            dbLoader.addNotesToDb(new NotesDb("E", "0", "Extra", "Extra " + i, "C D E", "Test", "0"));
        }
        AppLauncher.tab(main, R.id.nav_new);
        List<String> shown = shown();
        assertEquals(50, shown.size());
        assertEquals("Extra 50", shown.get(0));
        assertEquals("Extra 1", shown.get(49));
    }

    @Test
    public void oldListsOnlySongsTaggedOne() {
        // Tag "11" contains "1", but the row must stay out, so only an exact tag of "1" counts.
        dbLoader.addNotesToDb(new NotesDb("N", "11", "Extra", "Not Old", "C D E", "Test", "0"));
        AppLauncher.tab(main, R.id.nav_old);
        assertEquals(new HashSet<>(Arrays.asList("True Love Road", "Moonlight Promise", "Sapno Ka Sheher")),
                new HashSet<>(shown()));
        assertEquals(3, shown().size());
    }

    @Test
    public void atoZListsSongsOfThePickedLetter() {
        // This row has the lowercase order "l"; the assertion below shows it is not listed under
        // L.
        dbLoader.addNotesToDb(new NotesDb("l", "0", "Extra", "lower case", "C D E", "Test", "0"));
        AppLauncher.tab(main, R.id.nav_atoz);
        Spinner spinner = main.findViewById(R.id.spinner);
        // Position 11 counts from A = 0, so it is L. Position 25 below is Z.
        spinner.setSelection(11, false);
        AppLauncher.idle();
        assertEquals("L", ((TextView) main.findViewById(R.id.spinnerResult)).getText().toString());
        assertEquals(Arrays.asList("Love Me Slowly"), AppLauncher.titles(AppLauncher.list(main, R.id.sortRecyclerView)));

        spinner.setSelection(25, false);
        AppLauncher.idle();
        assertEquals("Z", ((TextView) main.findViewById(R.id.spinnerResult)).getText().toString());
        // No song starts with Z, so the list is empty.
        assertEquals(0, AppLauncher.titles(AppLauncher.list(main, R.id.sortRecyclerView)).size());
    }
}
