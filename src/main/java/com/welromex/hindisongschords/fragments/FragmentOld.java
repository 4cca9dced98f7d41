/*
 * Lists only the song rows whose tag column equals "1", in the order the query returns them, using
 * the same list layout as the other list screens. onCreateView sets up the RecyclerView with a
 * LinearLayoutManager and then calls loadData. loadData builds a fresh adapter over listItemList,
 * fills that list with PianoNotes copied from the matching NotesDb rows and notifies the adapter.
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

public class FragmentOld extends Fragment {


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

        // loadData runs once per view creation, so the rows reflect the database at the time the
        // view is built.
        loadData();

        return rootView;

    }

    public void loadData() {
        MyNotesRecyclerViewAdapter adepter = new MyNotesRecyclerViewAdapter(getContext(), listItemList);
        recyclerView.setAdapter(adepter);
        adepter.clearAdapter();   //this will avoid the RecylerView filling.

        dbLoader = new DbLoader(getContext());
        // This is an exact match on the tag column, so a row tagged with any other string, or with
        // a null tag, is left out.
        ArrayList<NotesDb> dbArrayList = dbLoader.getTagedNotes("1");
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
