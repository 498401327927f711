/*
 * Shows a card's drawable in an ImageView, looked up at runtime by the name the card supplies, and
 * hides the view when the card is null.
 */
package com.quanetec.beatpoker.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quanetec.beatpoker.core.data.Card;

public class ViewUtil {
    private final static String TAG = "[BP]ViewUtil";

    public static void showCard(Context context, ImageView cardImg, Card card) {
        if (card == null) {
            cardImg.setVisibility(View.INVISIBLE);
        } else {
            cardImg.setVisibility(View.VISIBLE);

            String resourceName = card.acquireCardName();
            int drawableId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when the package has no drawable of that name; that case is
            // only logged.
            if(drawableId == 0){
                Log.e(TAG, "showCard drawableId note found card:" + card);
            }
            cardImg.setImageResource(drawableId);
        }
    }

}
