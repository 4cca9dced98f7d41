/*
 * Shows the title and description passed by a link push notification, and opens its link in
 * another app when the Go button is pressed. The extras title, link and des are put there by
 * MyFirebaseMessagingService; a missing one reads as null.
 */
package com.welromex.hindisongschords.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welromex.hindisongschords.R;

public class NotifyNotesAddActivity extends AppCompatActivity {


    TextView title;
    TextView description;
    Button btnGo;
    String titleText;
    String desText;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_notes_add);

        // Read once in onCreate; the click handler uses the url field, so a null link is caught
        // there.
        titleText = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("link");
        desText = getIntent().getStringExtra("des");

        title = findViewById(R.id.noteTitle);
        title.setText(titleText);

        description = findViewById(R.id.notesDes);
        description.setText(desText);

        btnGo = findViewById(R.id.btnGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a link there is nothing to open, and a link that no app handles is not
                // opened.
                if (url == null) {
                    return;
                }
                // Uri.parse does not validate the text, so any string becomes the view intent's
                // target.
                Intent notesLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(notesLink);
                } catch (ActivityNotFoundException e) {
                }
            }
        });


    }
}
