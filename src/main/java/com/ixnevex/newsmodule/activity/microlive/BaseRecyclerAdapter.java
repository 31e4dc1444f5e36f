/*
 * RecyclerView adapter base that holds a list of items and an optional item click listener;
 * subclasses create and bind the rows.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> data = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public List<T> getData() {
        return data;
    }

    /**
     * Keeps the given list itself and does not notify the RecyclerView; a null list makes the
     * count 0.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface ItemClickListener {
        void OnItemClick(int position, boolean loadAudio);
    }
}
