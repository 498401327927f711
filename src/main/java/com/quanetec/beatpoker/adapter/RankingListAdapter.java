/*
 * Shows users ranked by score, one row per UserProfitBean, with a rank, a nickname and a score.
 * The rank comes from the row position, not from the bean, and the first three positions show a
 * medal image in place of the number. setProfits replaces or empties the list, and notifying the
 * adapter is left to the caller.
 */
package com.quanetec.beatpoker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.bean.UserProfitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.RankingHolder> {

    /**
     * Starts as a mutable empty list, so the count is 0 and clear() works before any data arrives.
     */
    protected List<UserProfitBean> profits =  new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RankingHolder holder, int position) {
        holder.bind(holder, position, profits.get(position));
    }

    @NonNull
    @Override
    public RankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false));
    }

    public void setProfits(List<UserProfitBean> profits) {
        // Null or empty input empties the held list in place instead of assigning a new one.
        if (profits == null || profits.isEmpty()) {
            this.profits.clear();
        } else {
            // A non-empty list is stored as given, not copied.
            this.profits = profits;
        }
    }

    @Override
    public int getItemCount() {
        return profits.size();
    }

    public static class RankingHolder extends RecyclerView.ViewHolder {

        protected TextView rankText;
        protected ImageView topFlag;
        protected TextView profitText;
        protected TextView nickNameText;

        public RankingHolder(@NonNull View itemView) {
            super(itemView);

            rankText = itemView.findViewById(R.id.tv_sequence_number);
            topFlag = itemView.findViewById(R.id.iv_top_flag);
            profitText = itemView.findViewById(R.id.tv_profit);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
        }

        public void bind(@NonNull RankingHolder holder, int position, UserProfitBean bean) {

            // Positions are 0-based, so the shown rank is position + 1; for example, position 4
            // shows "5". The text is set even for the top three, where it is hidden.
            rankText.setText(String.valueOf(position + 1));
            // Positions 0, 1 and 2 hide the number and show medals nb1, nb2 and nb3.
            if (position == 0) {
                rankText.setVisibility(View.GONE);
                topFlag.setVisibility(View.VISIBLE);
                topFlag.setImageResource(R.drawable.nb1);
            } else if (position == 1) {
                rankText.setVisibility(View.GONE);
                topFlag.setVisibility(View.VISIBLE);
                topFlag.setImageResource(R.drawable.nb2);
            } else if (position == 2) {
                rankText.setVisibility(View.GONE);
                topFlag.setVisibility(View.VISIBLE);
                topFlag.setImageResource(R.drawable.nb3);
            } else {
                // Both visibilities are set in every branch because holders are recycled: a row
                // that once showed a medal must hide it again and bring back the number.
                rankText.setVisibility(View.VISIBLE);
                topFlag.setVisibility(View.GONE);
            }
            profitText.setText(String.valueOf(bean.getScore()));
            nickNameText.setText(bean.getNickName());
        }
    }
}
