/*
 * Gives items in a vertical RecyclerView half of one pixel gap above and below, so neighbours end
 * up a full gap apart. The first item's top and the last item's bottom stay flush with the list.
 */
package com.quanetec.beatpoker.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * Takes a value already in pixels, and the cast drops the fraction, so 7.6 becomes 7.
     */
    public VerticalItemDecoration(float spacing) {
        this.spacing = (int) spacing;
    }

    public VerticalItemDecoration(int spacingDp, Context context) {
        this.spacing = dpToPx(spacingDp, context);
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, giving 8 px.
     */
    public int dpToPx(float dp, Context context){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // When there is only one item this branch wins, so that item keeps a half gap below it.
        if (position == 0) { // top
            outRect.top = 0;
            // Odd spacing loses a pixel to halving: 9 px gives 4 on each side.
            outRect.bottom = spacing / 2;
        } else if (position == itemCount - 1) { // bottom
            outRect.top = spacing / 2;
            outRect.bottom = 0;
        } else {
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        }
    }
}
