/*
 * Shows one card's face image in a dialog by looking up a drawable whose resource name is the
 * card's name. A null card leaves the image view invisible.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.data.Card;

/**
 * show card face info
 */
public class CardShowDialog extends Dialog {

    private final static String TAG = "[BP]CardShowDialog";

    public CardShowDialog(@NonNull Context context, Card card) {
        super(context, R.style.Theme_CustomDialog);
        setContentView(R.layout.dialog_showonecard);
        ImageView cardView = (ImageView)findViewById(R.id.card_view);
        if (card == null) {
            cardView.setVisibility(View.INVISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            // The name is resolved at run time against this app's package, so a card name with no
            // matching drawable yields 0, which is only logged before being passed on.
            int drawableId = context.getResources().getIdentifier(card.acquireCardName(), "drawable", context.getPackageName());
            if (drawableId == 0) {
                Log.e(TAG, "showCard drawableId note found card:" + card);
            }
            cardView.setImageResource(drawableId);
        }
    }
}
