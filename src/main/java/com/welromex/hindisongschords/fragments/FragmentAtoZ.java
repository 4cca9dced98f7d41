package com.welromex.hindisongschords.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.adapters.MyNotesRecyclerViewAdapter;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.NotesDb;
import com.welromex.hindisongschords.tools.PianoNotes;

import java.util.ArrayList;

/**
 * Fragment that lists songs whose arng column equals the label picked in the spinner; the list
 * reloads on every selection.
 */
public class FragmentAtoZ extends Fragment implements AdapterView.OnItemSelectedListener {

    private RecyclerView recyclerView;

    private Spinner spinner;

    private String sortTag;

    private TextView textView;

    private ArrayList<PianoNotes> listItemList = new ArrayList<>();

    private DbLoader dbLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_fragment_atoz, container, false);


        //Spinner begin
        textView = rootView.findViewById(R.id.spinnerResult);
        spinner = rootView.findViewById(R.id.spinner);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.drop_down_atoz, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        //Spinner end

        //make the spinner clickable and the ontouch method
        spinner.setOnItemSelectedListener(this);


        //recyclerview load
        recyclerView = rootView.findViewById(R.id.sortRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The casts assume the selected view is a TextView, which holds for simple_spinner_item.
        // The spinner label itself is the query key, so the entries of R.array.drop_down_atoz must
        // match arng values exactly, since getSortedNotes compares with "=".
        sortTag = (String) ((TextView) view).getText();
        textView.setText(((TextView) view).getText());

        // Spinner calls this once when the adapter is first set, so the first list shows up
        // without an explicit load in onCreateView.
        loadData();


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void loadData() {
        // The adapter wraps listItemList, the same list filled below, so the new rows reach it
        // through notifyDataSetChanged.
        MyNotesRecyclerViewAdapter adepter = new MyNotesRecyclerViewAdapter(getContext(), listItemList);
        recyclerView.setAdapter(adepter);
        // Clearing first stops a new selection from adding rows after the previous result.
        adepter.clearAdapter();   //this will avoid the RecylerView filling.

        dbLoader = new DbLoader(getContext());
        // An empty result leaves the list empty; a null sortTag would fail, but sortTag is set
        // before every call here.
        ArrayList<NotesDb> listFromDb = dbLoader.getSortedNotes(sortTag);
        for (NotesDb x : listFromDb) {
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
