/*
 * Turns data-only push messages into notifications. onMessageReceived hands the payload map to
 * createNotification, which makes sure the channel exists and then checks two keys independently.
 * A ver value above the built-in version 4 posts an update notice that opens NotifyUpdateActivity.
 * A link value posts a notice that opens NotifyNotesAddActivity with the title, link and message
 * as extras. Both notices use id 1, so when one message carries both keys the link notice replaces
 * the update notice.
 */
package com.welromex.hindisongschords;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welromex.hindisongschords.activities.NotifyNotesAddActivity;
import com.welromex.hindisongschords.activities.NotifyUpdateActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    private static final String CHANNEL_ID = "hindi_chords_notes";
    private static final String CHANNEL_NAME = "Hindi Chords Notes";
    private static final String CHANNEL_DEC = "Hindi chords notes notification";

    private static final String VER = "ver";
    private static final String TITLE = "title";
    private static final String LINK = "link";
    private static final String MSG = "msg";
    private static final String TYPE = "type";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read; any notification block in the message is not used here.
        createNotification(remoteMessage.getData());
    }

    private void createNotification(Map<String, String> data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DEC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // The announced version is stored under version in the pref file before the comparison, so
        // it is kept whether or not it is newer. A non-numeric ver makes Integer.valueOf throw
        // NumberFormatException.
        if (data.containsKey(VER)){
            SharedPreferences pref = getSharedPreferences("pref",MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("version",Integer.valueOf(data.get(VER)));
            editor.apply();

            //Notify the user when the server announces a newer app version than this one
            int appVersion = 4;
            // For example ver 5 gives 4 < 5 and posts the notice; ver 4 or lower posts nothing but
            // is still stored above.
            if (appVersion < Integer.valueOf(data.get(VER))){

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(data.get(TITLE))
                        .setContentText(data.get(MSG))
                        .setAutoCancel(true);
                Intent intent = new Intent(this, NotifyUpdateActivity.class);
                PendingIntent updatePendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(updatePendingIntent);
                NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(1,builder.build());
            }
        }
        // A missing title or msg key gives null texts; the notification is still posted.
        if (data.containsKey(LINK)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(data.get(TITLE))
                    .setContentText(data.get(MSG))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(data.get(MSG)))
                    .setAutoCancel(true);
            Intent intent = new Intent(this, NotifyNotesAddActivity.class);
            // The keys title, link and des are the ones NotifyNotesAddActivity reads; des carries
            // the msg value.
            intent.putExtra("title",data.get(TITLE));
            intent.putExtra("link",data.get(LINK));
            intent.putExtra("des",data.get(MSG));
            // With request code 0 and FLAG_UPDATE_CURRENT, a newer link message overwrites the
            // extras of the existing pending intent, so a tap carries the latest title and link.
            PendingIntent notesToSavePendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(notesToSavePendingIntent);
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1,builder.build());
        }
    }


    /**
     * The refreshed registration token is neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String s) {

    }
}
