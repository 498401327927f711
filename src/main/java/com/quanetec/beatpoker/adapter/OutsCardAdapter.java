/*
 * Shows a list of cards as images, one per row, each drawn by ViewUtil.showCard with the adapter's
 * context. OutsInfoAdapter creates one for each outs row and swaps its card list on every bind.
 */
package com.quanetec.beatpoker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.ui.ViewUtil;

import java.util.List;

public class OutsCardAdapter extends RecyclerView.Adapter<OutsCardAdapter.CardHolder> {

    protected Context context;
    /**
     * Set only through setCards; getItemCount and onBindViewHolder read it, so it must be set
     * before the list is laid out.
     */
    protected List<Card> cards;

    public OutsCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout_ attributes are not applied
        // and RecyclerView assigns default layout params.
        return new CardHolder(context, LayoutInflater.from(context).inflate(R.layout.item_outs_card, null));
    }

    public void setCards(List<Card> cards) {
        // Stored as given with no notify call; the caller refreshes, as OutsInfoAdapter does right
        // after.
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class CardHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView cardView;

        public CardHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            cardView = itemView.findViewById(R.id.card_view);
        }

        public void bind(Card card) {
            ViewUtil.showCard(context, cardView, card);
        }
    }
}
