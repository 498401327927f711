/*
 * Lists outs results, one row per result, each showing the hand type name, the outs count and a
 * horizontal strip of the cards. Each holder owns a nested RecyclerView and an OutsCardAdapter,
 * both built once in its constructor. On each bind the holder swaps in the result's cards,
 * refreshes the strip and scrolls it back to the start.
 */
package com.quanetec.beatpoker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.data.OutsResult;
import com.quanetec.beatpoker.core.rules.PokerConstants;

import java.util.List;

public class OutsInfoAdapter extends RecyclerView.Adapter<OutsInfoAdapter.OutsInfoHolder> {

    protected Context context;
    /**
     * Set only through setOutsResults, which must happen before layout because getItemCount reads
     * its size.
     */
    protected List<OutsResult> outsResults;

    public OutsInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull OutsInfoHolder holder, int position) {
        holder.bind(outsResults.get(position));
    }

    @NonNull
    @Override
    public OutsInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout_ attributes of item_outs are dropped.
        return new OutsInfoHolder(context, LayoutInflater.from(context).inflate(R.layout.item_outs, null));
    }

    public void setOutsResults(List<OutsResult> outsResults) {
        // Kept by reference with no notify call; the caller must refresh the adapter.
        this.outsResults = outsResults;
    }

    @Override
    public int getItemCount() {
        return outsResults.size();
    }

    public class OutsInfoHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView typeView;
        private TextView countView;
        private RecyclerView cardList;
        private OutsCardAdapter cardAdapter;

        public OutsInfoHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            typeView = itemView.findViewById(R.id.outs_type);
            countView = itemView.findViewById(R.id.outs_count);
            cardList = itemView.findViewById(R.id.outs_card_list);
            // Horizontal and not reversed, so the first card of the outs list sits at the left.
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            cardList.setLayoutManager(lm);
            // One card adapter per holder, reused for every result this row shows.
            cardAdapter = new OutsCardAdapter(context);
            cardList.setAdapter(cardAdapter);
        }

        public void bind(OutsResult result) {

            // The hand type number is turned into a localized label through the holder's context.
            typeView.setText(PokerConstants.HandType.getDisplayName(context, result.outsType));
            countView.setText(String.valueOf(result.outsCount));
            cardAdapter.setCards(result.outsList);
            // A full refresh, because the whole card list was replaced rather than edited.
            cardAdapter.notifyDataSetChanged();
            // A recycled row may still be scrolled from its previous result, so the strip goes
            // back to the first card.
            cardList.scrollToPosition(0);
        }
    }
}
