/*
 * Shows the full chords of one song, looked up in the main notes database by the notesTitle extra,
 * and lets the user save it to the saved notes database or export it as a PDF. The PDF path first
 * secures storage write permission, then shows a dialog. Only the reward callback of a watched
 * rewarded video calls PdfCreator.createPdf. A banner appears once loaded, and on back an
 * interstitial may be shown once 45 seconds have passed since creation. onResume and onPause use
 * the video ad manager that onCreate sets up.
 */
package com.welromex.hindisongschords.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.tools.AdManager;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.DbLoaderForSaveNotes;
import com.welromex.hindisongschords.tools.NotesDb;
import com.welromex.hindisongschords.tools.PdfCreator;
import com.welromex.hindisongschords.tools.VideoAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NotesDetailViewActivity extends AppCompatActivity {


    private Button savePdfBtn;
    private Button saveBtn;
    private InterstitialAd mInterstitialAd;
    private PdfCreator pdfCreator;
    private VideoAdManager videoAdManager;

    private String notesTitle;
    private String notesMovie;
    private String fullNotes;
    private String notesTag;
    private String notesSinger;
    private String notesArng;

    /**
     * Starts false and is set only by the delayed runnable in onCreate.
     */
    private boolean timeForAd;
    private Handler handler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail_view);

        // Keeps the display awake for as long as this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final AdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        // The banner is revealed only in onAdLoaded, so a failed load leaves it in the layout's
        // initial state.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // May be null or not yet loaded; onBackPressed checks both before showing it.
        mInterstitialAd = new AdManager().getAd();



        TextView detailTitle = findViewById(R.id.detailTitle);
        final TextView detailNotes = findViewById(R.id.detailNotes);


        saveBtn = findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNotes();
            }
        });

        savePdfBtn = findViewById(R.id.save_pdf_btn);
        savePdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 ties this request to onRequestPermissionsResult, which opens
                // the same dialog once permission is granted.
                if (ContextCompat.checkSelfPermission(NotesDetailViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(NotesDetailViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                else
                    showDialog();
            }
        });
        // Below API 19 the button keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            savePdfBtn.setVisibility(View.VISIBLE);


        Intent intent = getIntent();
        // The keys match those MyBroadcastReceiver puts on its notification intent; a missing
        // extra leaves the field null.
        notesTitle = intent.getStringExtra("notesTitle");
        notesMovie = intent.getStringExtra("movieTitle");

        detailTitle.setText(notesTitle);

        DbLoader dbLoader = new DbLoader(this);

        // Each row for the title overwrites the fields, so with duplicates the last row wins; with
        // no row every field stays null and the text view keeps its layout text.
        for (NotesDb notesDb : dbLoader.getFullNotes(notesTitle)) {
            notesArng = notesDb.getOrder();
            notesTag = notesDb.getTag();
            fullNotes = notesDb.getFullNotes();
            notesSinger = notesDb.getSinger();
            detailNotes.setText(fullNotes);
        }

        // Created after the lookup so it receives the loaded notes and title.
        pdfCreator = new PdfCreator(this, fullNotes, notesTitle);

        // Initialised and given its first load here, before onResume calls resume on its rewarded
        // ad.
        videoAdManager = VideoAdManager.getInstance();
        videoAdManager.initAd(this);
        videoAdManager.loadAd(this);


        handler = new Handler();
        // After 45000 ms, that is 45 s, back presses may show the interstitial; onDestroy cancels
        // this runnable if the activity goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeForAd = true;
            }
        }, 45000);


    }


    public void saveNotes() {
        DbLoaderForSaveNotes dbLoaderForSaveNotes = new DbLoaderForSaveNotes(this);
        // The movie comes from the intent extra, not the database row, and the saved copy is
        // stored with lock value 0.
        dbLoaderForSaveNotes.addNotesToDb(new NotesDb(notesArng, notesTag, notesMovie, notesTitle, fullNotes, notesSinger, "0"));
        Toast.makeText(this, "Notes Saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // The rewarded ad is resumed and paused along with the activity, using the instance set up
        // in onCreate.
        videoAdManager.getRewardedVideoAd().resume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        videoAdManager.getRewardedVideoAd().pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Every path finishes the activity; the interstitial is shown first only when 45 s have
        // passed and it is loaded.
        if (timeForAd) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                finish();
            }
            else {
                finish();
            }
        } else
            finish();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message includes pdfCreator.getFilePath() so the user knows where the file will go.
        builder.setMessage("You have to watch video ad to save PDF file of this notes.\n File will be saved at " + pdfCreator.getFilePath())
                .setCancelable(false)
                .setPositiveButton("Watch Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A new listener is set on every Watch Now, so its callbacks act on this
                        // activity's pdfCreator.
                        videoAdManager.getRewardedVideoAd().setRewardedVideoAdListener(new RewardedVideoAdListener() {
                            @Override
                            public void onRewardedVideoAdLoaded() {

                            }

                            @Override
                            public void onRewardedVideoAdOpened() {

                            }

                            @Override
                            public void onRewardedVideoStarted() {

                            }

                            @Override
                            public void onRewardedVideoAdClosed() {
                                // Loading again after close or failure keeps an ad ready for the
                                // next attempt.
                                videoAdManager.loadAd(NotesDetailViewActivity.this);
                            }

                            @Override
                            public void onRewarded(RewardItem rewardItem) {
                                // The PDF is written only here, once the reward is granted.
                                pdfCreator.createPdf();
                            }

                            @Override
                            public void onRewardedVideoAdLeftApplication() {

                            }

                            @Override
                            public void onRewardedVideoAdFailedToLoad(int i) {
                                videoAdManager.loadAd(NotesDetailViewActivity.this);
                            }

                            @Override
                            public void onRewardedVideoCompleted() {

                            }
                        });
                        // If no ad is loaded yet, the user is told to retry and no PDF is written.
                        if (videoAdManager.getRewardedVideoAd().isLoaded()) {
                            videoAdManager.getRewardedVideoAd().show();
                        } else
                            Toast.makeText(NotesDetailViewActivity.this, "Ad is not loaded, wait and try again", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // grantResults is empty when the request was cancelled, so the length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showDialog();
            else
                Toast.makeText(this, "You have not granted external storage  permission, so pdf cannot be saved. Grant permission to app in phone settings!!!", Toast.LENGTH_LONG).show();

        }
    }
}
