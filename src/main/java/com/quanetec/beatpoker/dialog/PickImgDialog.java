/*
 * Shows images from a key-to-drawable map in a three-column grid and lets the user highlight one;
 * confirm reports the highlighted key and cancel just closes. Selection lives in the outer
 * dialog's fields. The key is the lasting state, while the highlighted view is a cached reference;
 * item taps and rebinding update both. Grid positions follow the map's iteration order.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;

import java.util.Map;

public class PickImgDialog extends Dialog {

    private final static String TAG = "[BP]PickImgDialog";

    protected RecyclerView imageList;

    protected Map<String, Integer> imageMap;

    /**
     * The root view of the highlighted cell. A recycled holder may come to show a different image,
     * which is why bind rebuilds highlights from selectedKey.
     */
    protected View selectedView;

    protected String selectedKey;

    protected ImageSelectListener listener;

    public interface ImageSelectListener {
        void onImageSelected(String imgKey);
    }

    protected class ImgViewHolder extends RecyclerView.ViewHolder {

        protected ImageView image;

        protected View root;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.player_img);
            root = itemView.findViewById(R.id.item_player_img_root);
        }

        /**
         * Clears the old highlight through the cached view and highlights this cell, without
         * notifying the adapter.
         */
        private void onItemClicked(Map.Entry<String, Integer> imgEntry, View view) {
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.color.black_00_transparent);
            }
            root.setBackgroundResource(R.color.bk_blue);
            selectedKey = imgEntry.getKey();
            selectedView = root;
        }

        /**
         * The highlight is recomputed from the key on every bind, so reused holders never keep a
         * stale background.
         */
        public void bind(Map.Entry<String, Integer> imgEntry) {
            boolean currentImgSelected = imgEntry.getKey().equalsIgnoreCase(selectedKey);
            image.setImageResource(imgEntry.getValue());
            root.setBackgroundResource(currentImgSelected ? R.color.bk_blue : R.color.black_00_transparent);
            if (currentImgSelected) {
                selectedView = root;
            }
            // The click listener is replaced on each bind so that it carries the entry now shown.
            itemView.setOnClickListener(view -> onItemClicked(imgEntry, view));
        }
    }

    protected class ImgAdapter extends RecyclerView.Adapter<ImgViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
            // The entry set is copied to an array on every bind so it can be indexed. This matches
            // getItemCount positions only if the map iterates in the same order each time.
            holder.bind((Map.Entry<String, Integer>)imageMap.entrySet().toArray()[position]);
        }

        @NonNull
        @Override
        public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImgViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_player_img, parent, false));
        }

        @Override
        public int getItemCount() {
            return imageMap.size();
        }
    }

    public PickImgDialog(@NonNull Context context, Map<String, Integer> imgInfoMap, ImageSelectListener listener) {
        super(context, R.style.Theme_CustomDialog);
        setContentView(R.layout.dialog_img_list);
        imageMap = imgInfoMap;
        this.listener = listener;
        findViewById(R.id.cancel).setOnClickListener(view -> onCancelClicked(view));
        findViewById(R.id.confirm).setOnClickListener(view -> onConfirmClicked(view));
        imageList = (RecyclerView)findViewById(R.id.img_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(new ImgAdapter());
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * With no key chosen, the listener is not called, but the dialog still closes.
     */
    private void onConfirmClicked(View view) {
        if (!TextUtils.isEmpty(selectedKey)) {
            listener.onImageSelected(selectedKey);
        }
        dismiss();
    }
}
