/*
 * Shows every song row from DbLoader in a vertical RecyclerView, in a freshly shuffled order.
 * onCreateView inflates the shared list layout, attaches a LinearLayoutManager and then calls
 * loadData. loadData copies title, movie, singer and lock from each NotesDb into a PianoNotes and
 * appends it to listItemList, the list the adapter was built with.
 */
package com.welromex.hindisongschords.fragments;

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
import java.util.Collections;

public class FragmentHome extends Fragment {


    private RecyclerView recyclerView;

    private ArrayList<PianoNotes> listItemList = new ArrayList<>();

    //creating dbLoader object to load db        ###############

    DbLoader dbLoader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_fragment_home_old_save, container, false);

        //recycle view
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Must run after recyclerView is found and given its layout manager, because loadData sets
        // the adapter on it.
        loadData();

        return rootView;

    }

    public void loadData() {
        MyNotesRecyclerViewAdapter adepter = new MyNotesRecyclerViewAdapter(getContext(), listItemList);
        recyclerView.setAdapter(adepter);
        adepter.clearAdapter();   //this will avoid the RecylerView filling.

        dbLoader = new DbLoader(getContext());
        ArrayList<NotesDb> dbArrayList = dbLoader.getAllNotes();
        // Shuffling the fetched list means each new view of this screen lists songs in a random
        // order rather than by id.
        Collections.shuffle(dbArrayList);
        for (NotesDb x : dbArrayList) {
            PianoNotes pianoNotes = new PianoNotes();
            pianoNotes.setSongTitle(x.getTitle());
            pianoNotes.setSongMovie(x.getMovie());
            pianoNotes.setSongSinger(x.getSinger());
            pianoNotes.setSongLock(x.getLock());
            listItemList.add(pianoNotes);
        }
        // Called once after the loop, so the adapter is told about all added rows together.
        adepter.notifyDataSetChanged();
    }
}
