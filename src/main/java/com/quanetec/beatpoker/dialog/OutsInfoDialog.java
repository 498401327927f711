/*
 * Shows outs results as a scrolling list inside a dialog, and the back control closes it. The
 * results are handed to the adapter before the adapter is attached to the list.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.adapter.OutsInfoAdapter;
import com.quanetec.beatpoker.core.data.OutsResult;

import java.util.List;

public class OutsInfoDialog extends Dialog {

    public OutsInfoDialog(@NonNull Context context, List<OutsResult> outsResults) {
        super(context, R.style.Theme_CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_outs_info, null);
        setContentView(view);
        OutsInfoAdapter adapter = new OutsInfoAdapter(context);
        adapter.setOutsResults(outsResults);
        RecyclerView outsList = (RecyclerView)view.findViewById(R.id.outs_list);
        // Vertical and not reversed, so results appear top to bottom in the order given.
        outsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        outsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Back only dismisses; nothing is reported to the caller.
        view.findViewById(R.id.back).setOnClickListener( view1 -> onBackClicked(view1));
    }

    private void onBackClicked(View view) {
        dismiss();
    }
}
