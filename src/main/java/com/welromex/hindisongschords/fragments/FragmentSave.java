/*
 * Lists the rows returned by DbLoaderForSaveNotes.getAllNotes(false), using SaveRecyclerAdepter, a
 * different loader and adapter from the other list screens. Unlike them, onCreateView does not
 * load data. loadData runs from onResume instead, so the list is rebuilt each time the fragment
 * comes back to the foreground. Only title, movie and singer are copied into each PianoNotes; the
 * lock field is not set here.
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
import com.welromex.hindisongschords.adapters.SaveRecyclerAdepter;
import com.welromex.hindisongschords.tools.DbLoaderForSaveNotes;
import com.welromex.hindisongschords.tools.NotesDb;
import com.welromex.hindisongschords.tools.PianoNotes;

import java.util.ArrayList;

public class FragmentSave extends Fragment{

    private RecyclerView recyclerView;

    private ArrayList<PianoNotes> listItemList = new ArrayList<>();

    //creating dbLoader object to load db        ###############
    DbLoaderForSaveNotes dbLoader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_fragment_home_old_save, container, false);

        //recycle view
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        return rootView;

    }

    public void loadData() {
        // A new adapter is built on every resume and bound to the same listItemList field.
        SaveRecyclerAdepter adepter = new SaveRecyclerAdepter(getContext(), listItemList);
        recyclerView.setAdapter(adepter);
        adepter.clearAdapter();   //this will avoid the RecylerView filling.

        dbLoader = new DbLoaderForSaveNotes(getContext());
        ArrayList<NotesDb> dbArrayList = dbLoader.getAllNotes(false);
        for (NotesDb x : dbArrayList) {
            PianoNotes pianoNotes = new PianoNotes();
            pianoNotes.setSongTitle(x.getTitle());
            pianoNotes.setSongMovie(x.getMovie());
            pianoNotes.setSongSinger(x.getSinger());
            listItemList.add(pianoNotes);
        }
        adepter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView in the fragment lifecycle, so recyclerView is already set
        // when loadData uses it.
        loadData();
    }
}
