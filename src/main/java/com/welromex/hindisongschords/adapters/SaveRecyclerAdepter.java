/*
 * Adapter for the saved notes list. It shows each PianoNotes as a title and movie in the same
 * custom_row_view layout the other notes adapter uses. It has no lock handling: every tap opens
 * SavedDetailView, passing the row's title and movie text as the "notesTitle" and "movieTitle"
 * extras. The list given to the constructor is used directly, so clearAdapter also empties the
 * caller's list.
 */
package com.welromex.hindisongschords.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.activities.SavedDetailView;
import com.welromex.hindisongschords.tools.PianoNotes;

import java.util.ArrayList;

public class SaveRecyclerAdepter extends RecyclerView.Adapter<SaveRecyclerAdepter.NotesItemViewHolder> {

    private final ArrayList<PianoNotes> mListItems;
    private Context mContext;

    public SaveRecyclerAdepter(Context context, ArrayList<PianoNotes> listItems) {
        this.mContext = context;
        this.mListItems = listItems;
        notifyItemRangeChanged(0, mListItems.size());
    }

    public void clearAdapter() {
        mListItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public NotesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_view, parent, false);
        final NotesItemViewHolder holder = new NotesItemViewHolder(v);
        // The listener reads the holder's text at click time, so it stays correct after the holder
        // is recycled for another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent notesViewIntent = new Intent(mContext, SavedDetailView.class);
                notesViewIntent.putExtra("notesTitle", holder.rowTitle.getText());
                notesViewIntent.putExtra("movieTitle", holder.rowMovie.getText());
                // Needed for startActivity when the stored context is not an Activity.
                notesViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(notesViewIntent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final NotesItemViewHolder holder, int position) {
        final PianoNotes item = mListItems.get(position);

        holder.rowTitle.setText(item.getSongTitle());
        holder.rowMovie.setText(item.getSongMovie());
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Holds the row's title and movie views, so binding and click handling avoid repeated
     * findViewById calls.
     */
    public class NotesItemViewHolder extends RecyclerView.ViewHolder {

        TextView rowTitle;
        TextView rowMovie;
        ImageView rowImage;

        public NotesItemViewHolder(View itemView) {
            super(itemView);

            rowImage = itemView.findViewById(R.id.row_image);
            rowTitle = itemView.findViewById(R.id.row_title);
            rowMovie = itemView.findViewById(R.id.row_movie);
        }
    }
}
