/*
 * Shows one song from the saved notes database and lets the user delete it. onCreate reads the
 * notesTitle extra, loads the notes stored under that title with DbLoaderForSaveNotes and arms a
 * 45 second timer. The Delete button removes the rows and closes the screen. Back also closes it,
 * first showing a loaded interstitial once the timer has fired.
 */
package com.welromex.hindisongschords.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.tools.AdManager;
import com.welromex.hindisongschords.tools.DbLoaderForSaveNotes;
import com.welromex.hindisongschords.tools.NotesDb;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SavedDetailView extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private String notesTitle;
    private String notesMovie;
    private String fullNotes;
    private String notesId;

    private boolean timeForAd;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_detail_view);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final AdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        mInterstitialAd = new AdManager().getAd();


        TextView detailTitle = findViewById(R.id.detailTitle);
        final TextView detailNotes = findViewById(R.id.detailNotes);


        Intent intent = getIntent();
        notesTitle = intent.getStringExtra("notesTitle");
        notesMovie = intent.getStringExtra("movieTitle");

        // The title is shown from the extra even if no saved row matches.
        detailTitle.setText(notesTitle);

        DbLoaderForSaveNotes dbLoaderForSaveNotes = new DbLoaderForSaveNotes(this);
        // With several rows of the same title the last one's notes are shown; with none the view
        // keeps its layout text.
        for (NotesDb notesDb : dbLoaderForSaveNotes.getFullNotes(notesTitle)) {
            fullNotes = notesDb.getFullNotes();
            detailNotes.setText(fullNotes);
        }

        handler = new Handler();
        // After 45 s timeForAd becomes true; onDestroy removes the pending runnable so it cannot
        // run after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeForAd = true;
            }
        }, 45000);
    }

    /**
     * Click handler of the layout's Delete button. Deletion is by title, so every saved row with
     * this title is affected.
     */
    public void  delBtnClicked (View view) {
        // A fresh loader is opened for the delete; finish follows so the user is not left on a
        // screen whose row is gone.
        DbLoaderForSaveNotes dbLoaderForSaveNotes = new DbLoaderForSaveNotes(this);
        dbLoaderForSaveNotes.deleteRow(notesTitle);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each branch finishes; the interstitial is shown first only when the timer has fired and
        // it is loaded.
        if (timeForAd){
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                finish();
            }
            else {
                finish();
            }

        }

        else{
            finish();
        }


    }
}
