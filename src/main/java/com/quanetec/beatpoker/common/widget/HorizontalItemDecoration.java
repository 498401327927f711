/*
 * Gives items in a horizontal RecyclerView half of one pixel gap on each inner side, so neighbours
 * end up a full gap apart. The first item's left edge and the last item's right edge stay flush
 * with the list.
 */
package com.quanetec.beatpoker.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * Takes a value already in pixels, and the cast drops the fraction, so 10.9 becomes 10.
     */
    public HorizontalItemDecoration(float spacing) {
        this.spacing = (int) spacing;
    }

    public HorizontalItemDecoration(int spacingDp, Context context) {
        this.spacing = dpToPx(spacingDp, context);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 2.75 is 8.25, plus
     * 0.5 is 8.75, giving 8 px.
     */
    public int dpToPx(float dp, Context context){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // A list with one item takes this branch, so its right side still gets a half gap.
        if (position == 0) { // left
            outRect.left = 0;
            // Odd spacing loses a pixel to integer halving: 21 px gives 10 on each side, so
            // neighbours end up 20 px apart.
            outRect.right = spacing / 2;
        } else if (position == itemCount - 1) { // right
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
