/*
 * Shows a user statistics menu in which each MenuItem's type picks the row: types 0 and 2 get a
 * statistic row with a result text and a more icon, and any other type gets a title-only row.
 * getItemViewType returns the type, and onCreateViewHolder uses it to choose both the layout and
 * the holder class. bind, overridden by the statistic holder, fills the extra views. Taps go to
 * the item's clickListener when it has one.
 */
package com.quanetec.beatpoker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.model.MenuItem;

import java.util.List;

public class UserStatAdapter extends RecyclerView.Adapter<UserStatAdapter.UserStatTitleViewHolder> {

    /**
     * Set only through setItems, which must happen before layout because the count and view types
     * read it.
     */
    protected List<MenuItem> items;
    protected Context context;

    public UserStatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull UserStatTitleViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public UserStatTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 2 share the statistic layout; they differ only in what bind shows.
        if (viewType == 2 || viewType == 0) {
            // Inflated without a parent, so layout params are set explicitly: full width and a
            // fixed height taken from item_favorite_height.
            View view =  LayoutInflater.from(context).inflate(R.layout.item_user_statistics, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.item_favorite_height)
            ));
            return new UserStatViewHolder(view);
        }

        // Any other type value, such as 1, falls through to the title layout with the same fixed
        // height.
        View view =  LayoutInflater.from(context).inflate(R.layout.item_user_statistics_title, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.item_favorite_height)
        ));
        return new UserStatTitleViewHolder(view);
    }

    public void setItems(List<MenuItem> items) {
        // Stored as given with no notify call; the caller must refresh the adapter.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used as the view type directly, which is what the branch in
        // onCreateViewHolder tests.
        return items.get(position).type;
    }

    public static class UserStatTitleViewHolder extends RecyclerView.ViewHolder {

        protected TextView descText;

        public UserStatTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            descText = itemView.findViewById(R.id.user_stat_desc);
        }

        /**
         * Nothing happens when the item has no clickListener; otherwise the listener receives the
         * row view.
         */
        private void handleClick(MenuItem item, View view) {
            if (item.clickListener != null) {
                item.clickListener.onClick(itemView);
            }
        }

        public void bind(MenuItem item) {

            descText.setText(item.title);
            // Set again on each bind so a recycled row calls the listener of the item it now
            // shows.
            itemView.setOnClickListener(v -> handleClick(item, v));
        }

    }

    public static class UserStatViewHolder extends UserStatTitleViewHolder {

        protected TextView resultText;
        protected ImageView moreIcon;

        public UserStatViewHolder(@NonNull View itemView) {
            super(itemView);

            resultText = itemView.findViewById(R.id.user_stat_result);
            moreIcon = itemView.findViewById(R.id.user_state_more);
        }

        @Override
        public void bind(MenuItem item) {
            // The base bind sets the title and the click handler before the extra views are
            // filled.
            super.bind(item);

            descText.setText(item.title);
            resultText.setText(item.subtitle);
            // Type 2 hides the result text and shows the more icon; type 0 does the opposite. Both
            // views are set each time because rows are recycled.
            if (item.type == 2) {
                resultText.setVisibility(View.GONE);
                moreIcon.setVisibility(View.VISIBLE);
            } else {
                resultText.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.GONE);
            }
        }
    }
}
