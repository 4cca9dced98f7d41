/*
 * Shows the stored notes in a RecyclerView and refilters them as the user types into the toolbar
 * SearchView, matching song titles or movie names depending on which radio button is checked.
 * onCreate fills the list with every note from DbLoader. onCreateOptionsMenu creates the
 * SearchView and registers this activity as its listener, so each text change runs searchedData.
 * Both loaders fill listItemList, which is also the adapter's backing list, so clearing through
 * the adapter empties this field before it is refilled.
 */
package com.welromex.hindisongschords.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.adapters.MyNotesRecyclerViewAdapter;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;
import com.welromex.hindisongschords.tools.PianoNotes;

import java.util.ArrayList;
import java.util.List;

public class SearchableActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    DbLoader dbLoader;
    MyNotesRecyclerViewAdapter adapter;
    SearchView searchView;
    RecyclerView recyclerView;
    Toolbar toolBar;
    RadioButton radioMovie, radioTitle;
    /**
     * array list of objects of type PianoNotes
     */
    private ArrayList<PianoNotes> listItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);

        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("Search Notes");
        setSupportActionBar(toolBar);

        radioTitle = findViewById(R.id.radioTitle);
        radioTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the query without submitting resets the results when the search mode
                // changes; SearchView passes the new empty text to onQueryTextChange if the text
                // was not already empty.
                searchView.setQuery("",false);
            }
        });
        radioMovie = findViewById(R.id.radioMovie);
        radioMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery("",false);
            }
        });

        recyclerView = findViewById(R.id.searchRecycleView);
        // layoutManager of recyclerview
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        loadData();
    }

    public void loadData() {

        // A fresh adapter wraps the same listItemList, so clearAdapter below empties this
        // activity's list, not a copy. Rows are then appended to it and shown by the
        // notifyDataSetChanged call at the end.
        adapter = new MyNotesRecyclerViewAdapter(SearchableActivity.this, listItemList);
        recyclerView.setAdapter(adapter);
        adapter.clearAdapter();

        dbLoader = new DbLoader(SearchableActivity.this);
        List<NotesDb> notesDbs = dbLoader.getAllNotes();

        // Each database row becomes a PianoNotes with title, movie, singer and lock state; the
        // adapter turns the lock state into the padlock icon and the tap behaviour.
        for (NotesDb notesData : notesDbs) {
            PianoNotes pianoNotes = new PianoNotes();

            pianoNotes.setSongTitle(notesData.getTitle());
            pianoNotes.setSongMovie(notesData.getMovie());
            pianoNotes.setSongSinger(notesData.getSinger());
            pianoNotes.setSongLock(notesData.getLock());

            // adding object to arrayList
            listItemList.add(pianoNotes);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every change of the query text. The list is cleared first, so results never pile up
     * across keystrokes. If neither radio button is checked, no query runs and the list stays
     * empty.
     */
    public void searchedData(String searchedString) {

        adapter = new MyNotesRecyclerViewAdapter(SearchableActivity.this, listItemList);
        recyclerView.setAdapter(adapter);
        adapter.clearAdapter();

        dbLoader = new DbLoader(SearchableActivity.this);

        if (radioTitle.isChecked()) {
            List<NotesDb> notesDbs = dbLoader.getSearchedTitle(searchedString);
            for (NotesDb notesData : notesDbs) {
                PianoNotes pianoNotes = new PianoNotes();

                pianoNotes.setSongTitle(notesData.getTitle());
                pianoNotes.setSongMovie(notesData.getMovie());
                pianoNotes.setSongSinger(notesData.getSinger());
                pianoNotes.setSongLock(notesData.getLock());

                // adding object to arrayList
                listItemList.add(pianoNotes);
            }
        }

        if (radioMovie.isChecked()) {
            List<NotesDb> notesDbs = dbLoader.getSearchedMovie(searchedString);
            for (NotesDb notesData : notesDbs) {
                PianoNotes pianoNotes = new PianoNotes();

                pianoNotes.setSongTitle(notesData.getTitle());
                pianoNotes.setSongMovie(notesData.getMovie());
                pianoNotes.setSongSinger(notesData.getSinger());
                pianoNotes.setSongLock(notesData.getLock());

                // adding object to arrayList
                listItemList.add(pianoNotes);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.app_bar_search);
        // Expanding the action view and un-iconifying the SearchView opens the search field as
        // soon as the menu is built, and requestFocusFromTouch puts the cursor in it.
        menuItem.expandActionView();

        searchView = (SearchView) menuItem.getActionView();

        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling, because filtering
        // already happened while typing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        searchedData(newText);

        return false;
    }
}
