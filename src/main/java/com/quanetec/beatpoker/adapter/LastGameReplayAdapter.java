/*
 * Shows replay file names as rows: tapping a row calls onClick and the row's button calls
 * onFavorite, both with the bound name. setItems supplies the list, and onBindViewHolder hands
 * each name to the holder's bind, which sets the title and links both listeners.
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
 * 牌谱文件列表
 */
public class LastGameReplayAdapter extends RecyclerView.Adapter<LastGameReplayAdapter.ItemViewHolder> {

    public interface LastGameActionListener {
        // 点击牌谱文件
        void onClick(String replayName);
        // 添加到收藏夹
        void onFavorite(String replayName);
    }

    protected List<String> items;
    protected LastGameActionListener listener;

    public LastGameReplayAdapter(LastGameActionListener listener) {
        this.listener = listener;
        // An immutable empty list, so the count is 0 until setItems is called.
        this.items = Collections.emptyList();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A position beyond the held list leaves the row unchanged instead of reading past the
        // end.
        if (position >= items.size()) {
            return;
        }
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_replay, parent, false);
        return new ItemViewHolder(itemView, listener);
    }

    /**
     * Null keeps the current list. The list is kept by reference and nothing is notified, so the
     * caller must notify the adapter after calling this.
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

        protected LastGameActionListener listener;
        protected TextView titleView;
        protected Button favoriteButton;

        public ItemViewHolder(@NonNull View itemView, LastGameActionListener listener) {
            super(itemView);

            this.listener = listener;

            titleView = itemView.findViewById(R.id.item_title);
            favoriteButton = itemView.findViewById(R.id.item_add_favorite);
        }

        private void  handleClick(String path, View view) {
            listener.onClick(path);
        }
        private void handleFavorite(String path, View view) {
            listener.onFavorite(path);
        }

        /**
         * Position is not used here. Both listeners are replaced on each bind so a recycled row
         * acts on the name it now shows.
         */
        public void bind(String path, int position) {

            titleView.setText(path);
            itemView.setOnClickListener(v -> handleClick(path, v));
            favoriteButton.setOnClickListener(v -> handleFavorite(path, v));
        }


    }



}
