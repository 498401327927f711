/*
 * Lists the owner's counts of three usable items and, when one item's button is pressed, reports
 * that item type to the listener and closes. Counts are read once at construction, keyed by each
 * type's integer value, and the dialog never changes them itself.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.item.ItemActionListener;
import com.quanetec.beatpoker.item.ItemTypes;

import java.util.Map;

public class GameItemDialog extends Dialog {

    /**
     * A type missing from the map gives a null count, which String.valueOf turns into the text
     * "null" rather than failing.
     */
    public GameItemDialog(@NonNull Context context, Map<Integer, Integer> ownerItemCountMap, ItemActionListener actionListener) {
        super(context, R.style.Theme_CustomDialog);
        setContentView(R.layout.dialog_gameitem);
        ((TextView)findViewById(R.id.count_refresh)).setText(String.valueOf(ownerItemCountMap.get(ItemTypes.ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS.getValue())));
        ((TextView)findViewById(R.id.search_item_count)).setText(String.valueOf(ownerItemCountMap.get(ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL.getValue())));
        ((TextView)findViewById(R.id.peek_one_item_count)).setText(String.valueOf(ownerItemCountMap.get(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD.getValue())));
        // No handler checks a count, so a button still reports use when its count is 0.
        findViewById(R.id.btn_refresh_use).setOnClickListener(view -> onRefreshClicked(actionListener, view));
        findViewById(R.id.btn_search_use).setOnClickListener(view -> onSearchClicked(actionListener, view));
        findViewById(R.id.btn_peek_one_use).setOnClickListener(view -> onPeekOneClicked(actionListener, view));
    }

    /**
     * The listener decides what using the item means; this handler only reports and closes, as do
     * the two below.
     */
    private void onRefreshClicked(ItemActionListener actionListener, View view) {
        actionListener.onItemUsed(ItemTypes.ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS);
        dismiss();
    }

    private void onSearchClicked(ItemActionListener actionListener, View view) {
        actionListener.onItemUsed(ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL);
        dismiss();
    }

    private void onPeekOneClicked(ItemActionListener actionListener, View view) {
        actionListener.onItemUsed(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD);
        dismiss();
    }

}
