/*
 * Caches the views of one list row for a RecyclerView, so binding code can fill in the title,
 * movie and lock text without looking them up each time.
 */
package com.welromex.hindisongschords.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welromex.hindisongschords.R;

public class ListViewRowHolder extends RecyclerView.ViewHolder {

    public TextView notesMovieText;
    public TextView notesTitleText;
    public TextView notesLockData;
    public RelativeLayout relativeLayout;

    public ListViewRowHolder(View rowView) {
        super(rowView);

        notesTitleText = rowView.findViewById(R.id.row_title);
        notesMovieText = rowView.findViewById(R.id.row_movie);
        notesLockData = rowView.findViewById(R.id.lockData);
        relativeLayout = rowView.findViewById(R.id.relLayout);

        // Makes the whole row clickable, so it takes click events and pressed state.
        rowView.setClickable(true);
    }
}
