/*
 * Lists live entries as text rows and tints the row at currentIndex. A tap moves the tint to that
 * row, rebinds every row and reports the position to the click listener with loadAudio true.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.microlive.LivesType3;

public class J8ItemVideoAdapter extends BaseRecyclerAdapter<LivesType3> {
    /**
     * Starts at 0, so the first row is tinted before any tap.
     */
    public int currentIndex;
    private final Context context;

    public J8ItemVideoAdapter(Context context, VideoPlayer player) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(getItem(position).getContent());
        // Rows are recycled, so rows that are not current must be reset to transparent.
        view.setBackgroundColor(position == currentIndex ? 0xFFFFCDD2 : 0);
        view.setOnClickListener(v -> {
            // Uses the position captured at this bind; notifyDataSetChanged rebinds every row and
            // refreshes the captured positions.
            currentIndex = position;
            notifyDataSetChanged();
            if (itemClickListener != null) itemClickListener.OnItemClick(currentIndex, true);
        });
    }
}
