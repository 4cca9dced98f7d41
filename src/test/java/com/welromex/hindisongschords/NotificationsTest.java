/*
 * Checks the three kinds of notification the app posts, all read back under id 1. The daily
 * reminder is fired from the alarm that MainActivity schedules; it opens a back stack of the main
 * screen and the song's notes. A push with a version posts an update notice that leads to the
 * store page. A push with a link posts a notice that opens a screen with that link. push()
 * delivers extras to the messaging service found in the manifest, and each test starts with fresh
 * preferences and an empty notification list.
 */
package com.welromex.hindisongschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.activities.NotesDetailViewActivity;
import com.welromex.hindisongschords.activities.NotifyNotesAddActivity;
import com.welromex.hindisongschords.activities.NotifyUpdateActivity;
import com.welromex.hindisongschords.tools.DbLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a push as the messaging service registered in the manifest receives it. */
    private void push(String... keysAndValues) {
        // The service is looked up by the messaging action, limited to this package, and its
        // component is set explicitly before the start.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        intent.setComponent(app.getPackageManager().resolveService(intent, 0).getComponentInfo().getComponentName());
        // Arguments are read as key, value pairs. An odd count would index past the end of the
        // array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Notification posted() {
        // Every notification these tests expect is posted under id 1. The method returns null when
        // nothing was posted.
        return shadowOf(notificationManager).getNotification(1);
    }

    @Test
    public void dailyReminderPostsASongThatOpensItsNotes() throws Exception {
        // Before the first load the table is empty: the reminder has no song and posts nothing.
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class));
        AppLauncher.idle();
        assertNull(posted());

        // Launching runs the splash load, so the table has songs, and onCreate schedules the
        // reminder alarm.
        MainActivity main = AppLauncher.launch().get();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent does what the alarm would do when it fires.
        alarm.operation.send();
        AppLauncher.idle();

        Notification notification = posted();
        assertEquals("Have you tried this song?", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content intent holds a stack: MainActivity first, then the notes screen. Leaving the
        // notes screen therefore lands on the main screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent detailIntent = stack[1];
        String title = detailIntent.getStringExtra("notesTitle");
        // The text joins the notesTitle and movieTitle extras as "<title> from <movie>".
        assertEquals(title + " from " + detailIntent.getStringExtra("movieTitle"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        NotesDetailViewActivity detail = AppLauncher.start(NotesDetailViewActivity.class, detailIntent);
        // The notes screen shows the stored full notes of the song the reminder picked.
        assertEquals(new DbLoader(app).getFullNotes(title).get(0).getFullNotes(), AppLauncher.text(detail, R.id.detailNotes));
    }

    @Test
    public void newerVersionPushOpensTheStorePage() {
        push("ver", "5", "title", "Update ready", "msg", "New notes inside");
        // The pushed version, here 5, is stored under "version" in the "pref" preferences.
        assertEquals(5, app.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("version", 0));
        Notification notification = posted();
        assertEquals("Update ready", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New notes inside", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        NotifyUpdateActivity update = AppLauncher.start(NotifyUpdateActivity.class, intent);
        update.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries this app's package id.
        assertEquals(Uri.parse("market://details?id=com.welromex.hindisongschords"), store.getData());
    }

    @Test
    public void linkPushOpensTheNoteAndItsLink() {
        // A push with a "link" key posts a notice whose screen shows the title and message and
        // opens the link.
        push("link", "https://example.com/notes", "title", "New song", "msg", "Notes of a new song");
        Intent intent = shadowOf(posted().contentIntent).getSavedIntent();
        NotifyNotesAddActivity add = AppLauncher.start(NotifyNotesAddActivity.class, intent);
        assertEquals("New song", AppLauncher.text(add, R.id.noteTitle));
        assertEquals("Notes of a new song", AppLauncher.text(add, R.id.notesDes));
        add.findViewById(R.id.btnGo).performClick();
        Intent link = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/notes"), link.getData());
    }

    @Test
    public void oldVersionOrUnknownPushPostsNothing() {
        push("ver", "4", "title", "Update ready", "msg", "Nothing new");
        // Version 4 is still stored, yet nothing is posted for it.
        assertEquals(4, app.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("version", 0));
        // A push with neither a "ver" nor a "link" key posts nothing either.
        push("title", "Hello", "msg", "No keys");
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
