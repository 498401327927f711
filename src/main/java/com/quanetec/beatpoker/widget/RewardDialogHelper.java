package com.quanetec.beatpoker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.item.ItemTypes;

/**
 * Tells the user about items just granted. The counts are already stored by the caller; this only
 * shows them. Both hosts finish right after the call, so a Toast on the application context is
 * used instead of a dialog, which would be dismissed with its activity before being seen.
 */
public class RewardDialogHelper {

    /**
     * The daily open reward: countPerItem of every item type.
     */
    public static void show(Context appCtx, Activity activity, int countPerItem) {
        showToast(appCtx, 0, appCtx.getString(R.string.reward_daily_format, countPerItem));
    }

    /**
     * A reward of count items of one type, shown with that item's icon.
     */
    public static void show(Activity activity, ItemTypes.ItemType type, int count) {
        Context appCtx = activity.getApplicationContext();
        showToast(appCtx, ItemTypes.ItemType.getDrawableRes(type), appCtx.getString(R.string.reward_item_format, count));
    }

    private static void showToast(Context context, int iconRes, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        if (iconRes != 0) {
            // The icon is drawn at a fixed 32dp whatever the size of its image.
            Drawable icon = ContextCompat.getDrawable(context, iconRes);
            icon.setBounds(0, 0, (int) (32 * density), (int) (32 * density));
            view.setCompoundDrawables(icon, null, null, null);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        view.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
