/*
 * Posts a reminder notification naming one song picked at random from the notes table, each time
 * this receiver gets a broadcast. onReceive reads every note through DbLoader and draws an index.
 * On Android 8 and later it makes sure the channel exists. It then builds a tap action that opens
 * MainActivity with NotesDetailViewActivity above it, passing the notesTitle and movieTitle extras
 * that the detail screen reads to look the song up again.
 */
package com.welromex.hindisongschords;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.activities.NotesDetailViewActivity;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;

import java.util.ArrayList;
import java.util.Random;

public class MyBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "anokhi_paheliyan";
    private static final String CHANNEL_NAME = "Anokhi Paheliyan";
    private static final String CHANNEL_DEC = "Anokhi paheliyan notification";


    /**
     * Reassigned on every broadcast, so these hold only the latest reminder's data.
     */
    ArrayList<NotesDb> data;
    DbLoader dbLoader;
    int randChords;


    @Override
    public void onReceive(Context context, Intent intent) {
        dbLoader = new DbLoader(context);
        data = dbLoader.getAllNotes();
        // An empty notes table has no song to name, so no reminder is posted.
        if (data.isEmpty()) {
            return;
        }
        Random rand = new Random();
        // nextInt(n) returns 0 to n-1, so with 5 notes the index is 0 to 4; n of 0 would throw,
        // which the empty check above prevents.
        randChords = rand.nextInt(data.size());

        // Channels exist from API 26 on, and a channel must exist before posting there; creating
        // one with an id already registered does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DEC);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentTitle("Have you tried this song?")
                .setContentText(data.get(randChords).getTitle()+" from "+data.get(randChords).getMovie())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(data.get(randChords).getTitle()+" from "+data.get(randChords).getMovie()))
                .setAutoCancel(true);

        Intent mainIntent = new Intent(context,MainActivity.class);
        Intent notificationIntent = new Intent(context, NotesDetailViewActivity.class);
        notificationIntent.putExtra("notesTitle",data.get(randChords).getTitle());
        notificationIntent.putExtra("movieTitle",data.get(randChords).getMovie());

        // MainActivity is added first, so pressing back from the song detail lands on the main
        // screen instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so a tap opens the song of the newest reminder.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 replaces any shown notification of this app with that id, including those posted by
        // MyFirebaseMessagingService.
        notificationManager.notify(1,builder.build());
    }
}
