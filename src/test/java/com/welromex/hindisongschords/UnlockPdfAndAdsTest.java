/*
 * Drives the app under Robolectric to check three flows: unlocking a locked song through the
 * rewarded video, saving a song as a PDF after the storage permission and a confirm dialog, and
 * when banner and interstitial ads appear on the two detail screens. Each test starts from a
 * freshly launched main activity with external storage mounted. Rows are found by title, and the
 * latest AlertDialog is answered by its buttons before the main looper is idled. Results are read
 * back from toasts, the stored lock value, view visibility, started intents and the bytes written
 * by the test PDF shadow.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.activities.NotesDetailViewActivity;
import com.welromex.hindisongschords.activities.SavedDetailView;
import com.welromex.hindisongschords.tools.AdManager;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.PdfCreator;
import com.welromex.hindisongschords.tools.VideoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnlockPdfAndAdsTest {

    /**
     * The save-PDF tests compare this against the first permission the detail activity asks for.
     */
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private MainActivity main;

    @Before
    public void launch() {
        // Set before launch so the PDF tests can create files under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = AppLauncher.launch().get();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets work the button posts to the main looper run before the caller
     * asserts, such as the rewarded video stub's single runnable that delivers opened, started,
     * completed, rewarded and closed.
     */
    private static void tap(int button) {
        dialog().getButton(button).performClick();
        AppLauncher.idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private View row(String title) {
        return AppLauncher.row(AppLauncher.list(main, R.id.recycle_view), title);
    }

    private NotesDetailViewActivity openDetail(String title) {
        row(title).performClick();
        return AppLauncher.start(NotesDetailViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Reads the first stored note with this title; the tests treat "1" as locked and "0" as
     * unlocked.
     */
    private String lockOf(String title) {
        return new DbLoader(main).getFullNotes(title).get(0).getLock();
    }

    @Test
    public void watchingTheAdUnlocksTheSong() {
        row("Glove of Gold").performClick();
        assertTrue(message(dialog()).startsWith("This notes is locked."));
        tap(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Glove of Gold notes Unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lockOf("Glove of Gold"));
        // The stub's show clears its loaded flag, so true here means the app loaded another
        // rewarded video after this one was used.
        assertTrue(VideoAdManager.getInstance().getRewardedVideoAd().isLoaded());
        View unlocked = row("Glove of Gold");
        assertEquals(View.INVISIBLE, unlocked.findViewById(R.id.lockIcon).getVisibility());
        unlocked.performClick();
        assertEquals(NotesDetailViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notNowOrNoLoadedAdLeavesTheSongLocked() {
        row("Glove of Gold").performClick();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertEquals("1", lockOf("Glove of Gold"));

        // The loaded ad is used up elsewhere, so none is ready for this tap.
        VideoAdManager.getInstance().getRewardedVideoAd().setRewardedVideoAdListener(null);
        // With the listener removed, show only clears the loaded flag and posts nothing, so the
        // app receives no reward and sees no loaded ad at the next tap.
        VideoAdManager.getInstance().getRewardedVideoAd().show();
        row("Glove of Gold").performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ad is not loaded, wait and try again", ShadowToast.getTextOfLatestToast());
        assertEquals("1", lockOf("Glove of Gold"));
        assertEquals(View.VISIBLE, row("Glove of Gold").findViewById(R.id.lockIcon).getVisibility());
        // Null means the locked row started no detail screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savePdfAsksPermissionThenWritesThePdfAfterTheAd() throws Exception {
        NotesDetailViewActivity detail = openDetail("Love Me Slowly");
        View savePdf = detail.findViewById(R.id.save_pdf_btn);
        assertEquals(View.VISIBLE, savePdf.getVisibility());
        savePdf.performClick();
        assertEquals(PERMISSION, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(detail.getApplication()).grantPermissions(PERMISSION);
        // The callback is called directly with request code 1001, the code the test uses for this
        // request, and the grant is recorded first so it agrees with the granted result.
        detail.onRequestPermissionsResult(1001, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        File pdf = new File(Environment.getExternalStorageDirectory(), "Hindi Songs Chords/Love Me Slowly.pdf");
        assertTrue(message(dialog()).endsWith("File will be saved at " + pdf));
        tap(DialogInterface.BUTTON_POSITIVE);

        assertEquals("PDF Saved in " + pdf, ShadowToast.getTextOfLatestToast());
        // The shadow writes a header line and the count of finished pages, so one page is expected
        // here.
        assertEquals("%PDF-1.4\n%pages 1\n", new String(Files.readAllBytes(pdf.toPath()), "US-ASCII"));
    }

    @Test
    public void deniedPermissionWritesNoPdf() {
        NotesDetailViewActivity detail = openDetail("Love Me Slowly");
        detail.findViewById(R.id.save_pdf_btn).performClick();
        detail.onRequestPermissionsResult(1001, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have not granted external storage"));
        // Null means no dialog was shown at all in this test, not even the save confirmation.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Hindi Songs Chords/Love Me Slowly.pdf").exists());
    }

    @Test
    public void pdfTakesFiftySixLinesAPage() throws Exception {
        // Starts with one "line" and the loop adds 55 more, giving 56 lines; the second creator
        // adds one more for 57, which must spill onto a second page.
        StringBuilder notes = new StringBuilder("line");
        for (int i = 2; i <= 56; i++) {
            notes.append("\nline");
        }
        PdfCreator full = new PdfCreator(main, notes.toString(), "Fifty Six");
        full.createPdf();
        PdfCreator over = new PdfCreator(main, notes + "\nline", "Fifty Seven");
        over.createPdf();
        assertEquals("%PDF-1.4\n%pages 1\n", new String(Files.readAllBytes(full.getFilePath().toPath()), "US-ASCII"));
        assertEquals("%PDF-1.4\n%pages 2\n", new String(Files.readAllBytes(over.getFilePath().toPath()), "US-ASCII"));
    }

    @Test
    public void bannerShowsWhenLoadedAndInterstitialOnlyAfterFortyFiveSeconds() {
        // A one-element array lets the anonymous listener change the count.
        final int[] shown = {0};
        // The stub's show reports a close only while loaded, and reloading in onAdClosed keeps an
        // ad ready, so the count rises only when the app actually shows the interstitial.
        final InterstitialAd interstitial = new AdManager().getAd();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        NotesDetailViewActivity detail = openDetail("Love Me Slowly");
        // AdView's loadAd posts onAdLoaded, so the looper must run before the banner's visibility
        // is checked.
        AppLauncher.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.adView).getVisibility());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Leaving right after opening shows no interstitial.
        assertEquals(0, shown[0]);

        detail = openDetail("Love Me Slowly");
        // Advancing the main looper clock 45 seconds makes the next back press show the
        // interstitial, raising the count to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(1, shown[0]);

        // Saving the song puts it in the saved tab, the path to SavedDetailView, where the same 45
        // second rule is checked.
        detail.findViewById(R.id.save_btn).performClick();
        AppLauncher.tab(main, R.id.nav_saved);
        AppLauncher.row(AppLauncher.list(main, R.id.recycle_view), "Love Me Slowly").performClick();
        Intent savedIntent = shadowOf(main).getNextStartedActivity();
        SavedDetailView saved = AppLauncher.start(SavedDetailView.class, savedIntent);
        AppLauncher.idle();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.adView).getVisibility());
        saved.onBackPressed();
        // A quick back press from the saved screen leaves the count unchanged.
        assertEquals(1, shown[0]);
        saved = AppLauncher.start(SavedDetailView.class, savedIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
        // The second saved-screen visit waited 45 seconds, so its back press raises the count from
        // 1 to 2.
        assertEquals(2, shown[0]);
    }
}
