/*
 * Checks the song detail flows on the Home list. A locked row shows its lock icon and opens a
 * dialog instead of a screen. An unlocked row opens the notes screen with the full notes. Saving
 * from that screen adds the song to the Saved tab, and deleting it there finishes the screen. The
 * Saved list reloads empty after the main screen pauses and resumes.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.activities.NotesDetailViewActivity;
import com.welromex.hindisongschords.activities.SavedDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SongDetailTest {

    /**
     * Must equal, line for line, the stored notes of "Love Me Slowly". The four lines are joined
     * by \n.
     */
    private static final String NOTES = "C D E E D C\nE F G G F E\nG A G F E D C\nC C D E D C";

    @Test
    public void unlockedRowOpensItsNotesAndLockedRowDoesNot() {
        MainActivity main = AppLauncher.launch().get();
        RecyclerView list = AppLauncher.list(main, R.id.recycle_view);

        View locked = AppLauncher.row(list, "Glove of Gold");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockIcon).getVisibility());
        locked.performClick();
        // No activity starts for the locked row; the dialog below appears instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View unlocked = AppLauncher.row(list, "Love Me Slowly");
        // Unlocked rows hide the icon with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, unlocked.findViewById(R.id.lockIcon).getVisibility());
        unlocked.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotesDetailViewActivity.class.getName(), intent.getComponent().getClassName());
        NotesDetailViewActivity detail = AppLauncher.start(NotesDetailViewActivity.class, intent);
        assertEquals("Love Me Slowly", AppLauncher.text(detail, R.id.detailTitle));
        assertEquals(NOTES, AppLauncher.text(detail, R.id.detailNotes));
    }

    @Test
    public void savedSongShowsInSavedTabAndDeleteRemovesIt() {
        // The controller is kept so the main screen can be paused and resumed after the delete.
        ActivityController<MainActivity> controller = AppLauncher.launch();
        MainActivity main = controller.get();
        AppLauncher.row(AppLauncher.list(main, R.id.recycle_view), "Love Me Slowly").performClick();
        NotesDetailViewActivity detail = AppLauncher.start(NotesDetailViewActivity.class, shadowOf(main).getNextStartedActivity());
        detail.findViewById(R.id.save_btn).performClick();
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());

        AppLauncher.tab(main, R.id.nav_saved);
        // The Saved section reuses the recycle_view id, so the same lookup finds its list.
        RecyclerView saved = AppLauncher.list(main, R.id.recycle_view);
        assertEquals(Arrays.asList("Love Me Slowly"), AppLauncher.titles(saved));

        AppLauncher.row(saved, "Love Me Slowly").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SavedDetailView savedDetail = AppLauncher.start(SavedDetailView.class, intent);
        assertEquals(NOTES, AppLauncher.text(savedDetail, R.id.detailNotes));
        savedDetail.findViewById(R.id.delete_btn).performClick();
        // Deleting finishes the saved detail screen and returns to the main screen.
        assertTrue(savedDetail.isFinishing());

        // Back on the main screen the Saved tab reloads on resume.
        controller.pause().resume();
        assertEquals(Collections.emptyList(), AppLauncher.titles(AppLauncher.list(main, R.id.recycle_view)));
    }
}
