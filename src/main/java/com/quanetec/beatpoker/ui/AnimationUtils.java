/*
 * Short fly-over animations for a card or a chip moving between two views. Each method inflates a
 * temporary view, adds it to the parent centered over the source view, and slides it by the
 * distance between the centers of the two views' on-screen rectangles for 300 ms. It then removes
 * the view. The parent must be a ConstraintLayout that holds `from` as a child, because the added
 * view is positioned by constraints on `from`'s id. The two methods differ only in the layout they
 * inflate.
 */
package com.quanetec.beatpoker.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetec.beatpoker.R;

public class AnimationUtils {
    private static final String TAG = "[BP]AnimationUtils";

    public static void flyCardAnimation(Context context, ViewGroup parent, View from, View dest) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the layout's own root params are dropped and replaced by the
        // params built next.
        View cardView = inflater.inflate(R.layout.item_fall_card, null);
        ConstraintLayout.LayoutParams pl = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Pinning all four edges to `from` with wrap-content size centers the temporary view over
        // it.
        pl.leftToLeft = from.getId();
        pl.rightToRight = from.getId();
        pl.topToTop = from.getId();
        pl.bottomToBottom = from.getId();
        parent.addView(cardView, pl);
        Rect frameSrc = new Rect();
        // Both rectangles are in global screen coordinates, so the difference between them holds
        // even when `from` and `dest` have different parents. Only the visible part of each view
        // is measured.
        from.getGlobalVisibleRect(frameSrc);
        Rect frameDest = new Rect();
        dest.getGlobalVisibleRect(frameDest);

        // Centers are edge midpoints. A source of left 100 and right 200 has center x 150; a
        // destination of 400 to 500 has center 450, so the card moves 300 px right.
        float fromX = (frameSrc.left + frameSrc.right) / 2.0F;
        float fromY = (frameSrc.top + frameSrc.bottom) / 2.0F;
        float toX = (frameDest.left + frameDest.right) / 2.0F;
        float toY = (frameDest.top + frameDest.bottom) / 2.0F;

        // Move from the view's own position by the offset between the two centers
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, toX - fromX, 0.0F, toY - fromY);
        // 300 ms, the same value as GameConstants.ANIMATION_DURATION_MS, written as a literal.
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the temporary view so repeated animations do not pile up views in the
                // parent.
                parent.removeView(cardView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A view animation moves only the drawing, not the layout position, so the view is removed
        // rather than left at the destination.
        cardView.startAnimation(translateAnimation);
    }

    public static void flyChipAnimation(Context context, ViewGroup parent, View from, View dest) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The chip layout, placed and moved exactly as in flyCardAnimation.
        View cardView = inflater.inflate(R.layout.item_chip, null);
        ConstraintLayout.LayoutParams pl = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        pl.leftToLeft = from.getId();
        pl.rightToRight = from.getId();
        pl.topToTop = from.getId();
        pl.bottomToBottom = from.getId();
        parent.addView(cardView, pl);
        Rect frameSrc = new Rect();
        from.getGlobalVisibleRect(frameSrc);
        Rect frameDest = new Rect();
        dest.getGlobalVisibleRect(frameDest);

        float fromX = (frameSrc.left + frameSrc.right) / 2.0F;
        float fromY = (frameSrc.top + frameSrc.bottom) / 2.0F;
        float toX = (frameDest.left + frameDest.right) / 2.0F;
        float toY = (frameDest.top + frameDest.bottom) / 2.0F;

        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, toX - fromX, 0.0F, toY - fromY);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(cardView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cardView.startAnimation(translateAnimation);
    }
}
