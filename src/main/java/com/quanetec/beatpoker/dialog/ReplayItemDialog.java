/*
 * Shows the owner's count of the two-hole-card peek item and, when its button is pressed, reports
 * that item type to the listener and closes.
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

public class ReplayItemDialog extends Dialog {

    /**
     * A missing map entry shows as the text "null"; the count is read once and never updated here.
     */
    public ReplayItemDialog(@NonNull Context context, Map<Integer, Integer> ownerItemCountMap, ItemActionListener actionListener) {
        super(context, R.style.Theme_CustomDialog);
        setContentView(R.layout.dialog_replayitem);
        ((TextView)findViewById(R.id.count_peek_two)).setText(String.valueOf(ownerItemCountMap.get(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD.getValue())));
        findViewById(R.id.btn_peek_two_use).setOnClickListener(view -> onPeekTwoClicked(actionListener, view));
    }

    /**
     * Reports use whatever the count, zero included.
     */
    private void onPeekTwoClicked(ItemActionListener actionListener, View view) {
        actionListener.onItemUsed(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD);
        dismiss();
    }

}
