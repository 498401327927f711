/*
 * Tells the user an item is lacking and offers to earn more. Confirming opens the reward activity
 * tagged with the item type; cancelling just closes the dialog.
 */
package com.quanetec.beatpoker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.InterstitialRewardActivity;
import com.quanetec.beatpoker.item.ItemTypes;

public class EarnRewardDialog extends AlertDialog {

    public EarnRewardDialog(@NonNull Context context,  ItemTypes.ItemType itemType) {
        super(context, R.style.Theme_CustomDialog);
        setMessage(context.getResources().getString(R.string.item_not_enough));
        // The extras mark the launch as an item-earning one and carry the item type's integer
        // value. The context and type captured by the constructor are used here, not the dialog
        // argument.
        setButton(BUTTON_POSITIVE, context.getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, InterstitialRewardActivity.class);
                intent.putExtra("earn_item", true);
                intent.putExtra("earn_item_type", itemType.getValue());
                context.startActivity(intent);
                dismiss();
            }
        });

        // Cancel does nothing but dismiss.
        setButton(BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

    }
}
