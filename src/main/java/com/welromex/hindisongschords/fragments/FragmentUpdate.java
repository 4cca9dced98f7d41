/*
 * Lists the 50 song rows with the highest id, newest first, from DbLoader. onCreateView stores the
 * fragment's context, prepares the RecyclerView and calls loadData. loadData reads that stored
 * context for both the adapter and the database helper. Each NotesDb row becomes a PianoNotes
 * holding title, movie, singer and lock, appended to listItemList.
 */
package com.welromex.hindisongschords.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.adapters.MyNotesRecyclerViewAdapter;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;
import com.welromex.hindisongschords.tools.PianoNotes;

import java.util.ArrayList;

public class FragmentUpdate extends Fragment {

    private Context context;

    private RecyclerView recyclerView;

    private ArrayList<PianoNotes> listItemList = new ArrayList<>();

    //creating dbLoader object to load db        ###############

    DbLoader dbLoader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is captured before loadData runs, because loadData reads this field rather than
        // calling getContext itself.
        context = getContext();

        View rootView = inflater.inflate(R.layout.activity_fragment_home_old_save, container, false);

        //recycle view
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadData();

        return rootView;

    }

    public void loadData() {
        MyNotesRecyclerViewAdapter adepter = new MyNotesRecyclerViewAdapter(context, listItemList);
        recyclerView.setAdapter(adepter);
        adepter.clearAdapter();   //this will avoid the RecylerView filling.

        dbLoader = new DbLoader(context);
        // Passing false picks descending id order, and 50 caps the row count; with ids 1 to 120
        // stored, this returns ids 120 down to 71.
        ArrayList<NotesDb> dbArrayList = dbLoader.getAllNotesLimit(false,50);
        for (NotesDb x : dbArrayList) {
            PianoNotes pianoNotes = new PianoNotes();
            pianoNotes.setSongTitle(x.getTitle());
            pianoNotes.setSongMovie(x.getMovie());
            pianoNotes.setSongSinger(x.getSinger());
            pianoNotes.setSongLock(x.getLock());
            listItemList.add(pianoNotes);
        }
        adepter.notifyDataSetChanged();
    }
}
