/*
 * Adapter for the note lists, backed by the ArrayList given to its constructor, which the caller
 * keeps and edits directly. Binding writes each item's lock state into the lockData text view as
 * "1" or "0". The click listener reads that text back and either opens NotesDetailViewActivity or
 * shows the unlock dialog. The dialog plays a rewarded video from the shared VideoAdManager. When
 * the reward arrives, the note is unlocked in the database and in the list, and the row is rebound
 * so later taps open it directly.
 */
package com.welromex.hindisongschords.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.activities.NotesDetailViewActivity;
import com.welromex.hindisongschords.tools.DbLoader;
import com.welromex.hindisongschords.tools.PianoNotes;
import com.welromex.hindisongschords.tools.VideoAdManager;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class MyNotesRecyclerViewAdapter extends RecyclerView.Adapter<MyNotesRecyclerViewAdapter.NotesItemViewHolder> {

    private final ArrayList<PianoNotes> mListItems;
    private Context context;

    //constructor
    public MyNotesRecyclerViewAdapter(Context context, ArrayList<PianoNotes> listItems) {
        this.context = context;
        this.mListItems = listItems;
        notifyItemRangeChanged(0, mListItems.size());
    }

    /**
     * Clears the shared list itself, so the owning activity's list is emptied too.
     */
    public void clearAdapter() {
        mListItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public NotesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_view, parent, false);
        final NotesItemViewHolder holder = new NotesItemViewHolder(v);
        // The listener is attached once per created holder and reads the holder's views at click
        // time, so it follows whichever row the holder is bound to after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lockData holds "0" for an unlocked note. Any other text, such as the "1" set for
                // locked notes, leads to the unlock dialog.
                if ((holder.lockData.getText().equals("0"))) {
                    Intent notesViewIntent = new Intent(context, NotesDetailViewActivity.class);
                    notesViewIntent.putExtra("notesTitle", holder.rowTitle.getText());
                    notesViewIntent.putExtra("movieTitle", holder.rowMovie.getText());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context
                    // is not an Activity.
                    notesViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(notesViewIntent);
                } else {
                    showDialog(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final NotesItemViewHolder holder, int position) {
        final PianoNotes item = mListItems.get(position);

        holder.rowTitle.setText(item.getSongTitle());
        holder.rowMovie.setText(item.getSongMovie());

        // Both branches set the icon and lockData, because a recycled holder still carries the
        // values of the row it showed before. INVISIBLE keeps the icon's space, so rows line up.
        if (item.isSongLock()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockData.setText("1");
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.lockData.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * The dialog can't be cancelled, so the user must choose Watch Now or Not Now.
     */
    private void showDialog(final NotesItemViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("This notes is locked. You have to watch video ad to unlock it.")
                .setCancelable(false)
                .setPositiveButton("Watch Now", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The title and the row's item are taken now, because the holder may be
                        // recycled or rebound to another row before the reward arrives.
                        final String title = holder.rowTitle.getText().toString();
                        final PianoNotes item = mListItems.get(holder.getAdapterPosition());

                        final VideoAdManager videoAdManager = VideoAdManager.getInstance();

                        // The rewarded ad comes from a shared instance, so this call replaces any
                        // listener set by an earlier tap. The callbacks then act on the most
                        // recently tapped note.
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
                                //load again
                                videoAdManager.loadAd(context);

                            }

                            @Override
                            public void onRewarded(RewardItem rewardItem) {

                                DbLoader dbLoader = new DbLoader(context);

                                // update the db without reloading the whole activity
                                dbLoader.updateSingleCell(title);

                                // showing toast
                                Toast.makeText(context, title + " notes Unlocked", Toast.LENGTH_SHORT).show();

                                //rising notifyItemChange and changing actual dataset setSongLcok(1); to setSongLock(0)
                                item.setSongLock("0");
                                // The position is looked up again because the item may sit at
                                // another index by the time the reward arrives. Rebinding that row
                                // sets lockData to "0" and hides the icon.
                                notifyItemChanged(mListItems.indexOf(item));
                            }

                            @Override
                            public void onRewardedVideoAdLeftApplication() {

                            }

                            @Override
                            public void onRewardedVideoAdFailedToLoad(int i) {
                                //load again
                                videoAdManager.loadAd(context);
                            }

                            @Override
                            public void onRewardedVideoCompleted() {

                            }
                        });

                        // If no ad is ready, the user is told to retry, and the listener set above
                        // stays in place for a later attempt.
                        if (videoAdManager.getRewardedVideoAd().isLoaded()) {
                            videoAdManager.getRewardedVideoAd().show();
                        } else {
                            Toast.makeText(context, "Ad is not loaded, wait and try again", Toast.LENGTH_LONG).show();
                        }

                    }
                })
                .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Caches the views of custom_row_view; lockData carries the lock flag that the click listener
     * checks.
     */
    class NotesItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rowTitle;
        private TextView rowMovie;
        private TextView lockData;
        private ImageView lockIcon;
        private ImageView rowImage;

        NotesItemViewHolder(View itemView) {
            super(itemView);

            rowImage = itemView.findViewById(R.id.row_image);
            rowTitle = itemView.findViewById(R.id.row_title);
            rowMovie = itemView.findViewById(R.id.row_movie);
            lockIcon = itemView.findViewById(R.id.lockIcon);
            lockData = itemView.findViewById(R.id.lockData);
        }
    }
}
