/*
 * Shows favorite replay paths as rows, each with a title, a rename button and a delete button.
 * onCreateViewHolder gives every row the one shared listener. onBindViewHolder passes the path and
 * its position to the holder's bind, which links a row tap to onClick and the two buttons to
 * onRename and onDelete.
 */
package com.quanetec.beatpoker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;

import java.util.Collections;
import java.util.List;

/**
 * 收藏夹文件列表
 */
public class FavoriteReplayAdapter extends RecyclerView.Adapter<FavoriteReplayAdapter.ItemViewHolder> {

    /**
     * Callback for row actions; rename and delete also receive the adapter position that was
     * captured when the row was last bound.
     */
    public interface FavoriteActionListener {
        void onClick(String path);
        // 重命名
        void onRename(String path, int index);
        // 删除
        void onDelete(String path, int index);
    }

    protected List<String> items;
    protected FavoriteActionListener listener;

    public FavoriteReplayAdapter(FavoriteActionListener listener) {
        this.listener = listener;
        // Starts with an immutable empty list, so getItemCount returns 0 until setItems supplies
        // data.
        items = Collections.emptyList();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A position past the end of the held list is skipped, and the row keeps whatever it
        // showed before.
        if (position >= items.size()) {
            return;
        }
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_replay, parent, false);
        return new FavoriteReplayAdapter.ItemViewHolder(itemView, listener);
    }

    /**
     * Null is ignored and the previous list is kept. The list is stored as given and nothing is
     * notified here, so the caller must notify the adapter after changing items.
     */
    public void setItems(List<String> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        protected FavoriteActionListener listener;
        protected TextView titleView;
        protected Button renameButton;
        protected Button deleteButton;

        public ItemViewHolder(@NonNull View itemView, FavoriteActionListener listener) {
            super(itemView);

            this.listener = listener;

            titleView = itemView.findViewById(R.id.item_title);
            renameButton = itemView.findViewById(R.id.item_rename);
            deleteButton = itemView.findViewById(R.id.item_delete);
        }

        private void  handleClick(String path, View view) {
            listener.onClick(path);
        }
        private void handleRename(String path, int index, View view) {
            listener.onRename(path, index);
        }
        private void handleDelete(String path, int index, View view) {
            listener.onDelete(path, index);
        }

        /**
         * Listeners are set again on every bind, so a recycled row reports its current path and
         * position, not the ones it had before.
         */
        public void bind(String path, int position) {

            titleView.setText(path);
            itemView.setOnClickListener(v -> handleClick(path, v));
            renameButton.setOnClickListener(v -> handleRename(path, position, v));
            deleteButton.setOnClickListener(v -> handleDelete(path, position, v));
        }


    }



}
