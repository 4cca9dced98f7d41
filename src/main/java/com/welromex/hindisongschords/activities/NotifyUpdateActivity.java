/*
 * Shows a single screen whose button opens the app's listing in the store app through a market:
 * URI built from the package name.
 */
package com.welromex.hindisongschords.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welromex.hindisongschords.R;

/**
 * Shown when the pushed update notification is tapped; opens this app's store page.
 */
public class NotifyUpdateActivity extends AppCompatActivity {

    Button btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_update);

        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent storeLink = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(storeLink);
            }
        });
    }
}
