/*
 * Runs full screen and starts a MyTask that parses the raw JSON on a background thread. The task
 * inserts each song whose title DbLoader reports as new and reports each insert to the UI thread,
 * which updates the bar and the counter text. When the task ends, even after a read or parse
 * error, onPostExecute starts MainActivity and finishes the splash. Back presses are ignored
 * meanwhile.
 */
package com.welromex.hindisongschords;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welromex.hindisongschords.activities.MainActivity;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the songs of the bundled raw JSON that the notes database does not hold yet, showing
 * progress, then opens the main screen.
 */
public class SplashScreen extends Activity {
    DbLoader dbLoader;
    JSONArray jsonArrayData;
    ProgressBar progressBar;
    TextView loadingText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        progressBar = findViewById(R.id.progressBar1);
        loadingText = findViewById(R.id.lodingText);

        // Removes the database file of older versions; the current one keeps its rows (and unlocks).
        deleteDatabase(DbLoader.OLD_DB_NAME);

        dbLoader = new DbLoader(this);
        MyTask myTask = new MyTask();
        myTask.execute();

    }

    /**
     * Lines are appended without their line breaks, which keeps the JSON valid because raw line
     * breaks cannot occur inside JSON strings. The finally block closes the stream even when
     * reading throws, and the IOException still reaches the caller.
     */
    private String readJsonDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {

            String jsonDataString = null;
            inputStream = getResources().openRawResource(R.raw.notes_raw);

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            while ((jsonDataString = bufferedReader.readLine()) != null) {
                builder.append(jsonDataString);
            }

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);
    }

    private class MyTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Counts inserted songs, not array positions, and is only touched on the UI thread in
         * onProgressUpdate.
         */
        int counter = 0;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String jsonData = readJsonDataFromFile();
                jsonArrayData = new JSONArray(jsonData);

                for (int i = 0; i < jsonArrayData.length(); i++) {

                    JSONObject jObjectData = jsonArrayData.getJSONObject(i);
                    // Only a song whose title is not in the table yet is inserted and counted.
                    if (dbLoader.isNewTitle(jObjectData.getString("songTitle"))) {
                        dbLoader.addNotesToDb(new NotesDb(jObjectData.getString("arng"),
                                jObjectData.getString("tag"),
                                jObjectData.getString("songMovie"),
                                jObjectData.getString("songTitle"),
                                jObjectData.getString("songNotes"),
                                jObjectData.getString("songSinger"),
                                jObjectData.getString("songLock")));
                        // The index passed here is ignored; onProgressUpdate counts calls instead.
                        publishProgress(i);
                    }
                }
            } catch (IOException | JSONException e) {
                // A parse error midway stops the loop, leaving the songs already passed to
                // addNotesToDb; after either error onPostExecute still opens the main screen.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            counter++;
            // The percent is of all entries in the file: 3 inserts out of 120 give 3/120*100 =
            // 2.5, cut to 2. When some titles were already stored, the bar ends below 100.
            int percent = (int) (((double) counter / jsonArrayData.length()) * 100);
            int total = jsonArrayData.length();
            progressBar.setProgress(percent);
            loadingText.setText("Loading... " + counter + "/" + total + "(" + percent + "%)");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }


    /**
     * Left empty so back cannot leave the splash while the import is still running.
     */
    @Override
    public void onBackPressed() {
    }
}
