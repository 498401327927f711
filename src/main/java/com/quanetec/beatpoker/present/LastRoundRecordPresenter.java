/*
 * Adapts the per-user records of the last round to a RecyclerView list, one row per user with a
 * name, optional state text and two hole cards. onRecordsLoaded fills the backing list, and
 * getItemCount and onBindViewHolder read from it. Each UserRecord holder caches its child views
 * and fills them in bind.
 */
package com.quanetec.beatpoker.present;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.contract.RoundRecordCallbacks;
import com.quanetec.beatpoker.core.data.RoundRecord;
import com.quanetec.beatpoker.ui.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LastRoundRecordPresenter extends RecyclerView.Adapter<LastRoundRecordPresenter.UserRecord>
                                             implements RoundRecordCallbacks.RoundRecordListener {
    /**
     * Owned by the adapter; the list passed to onRecordsLoaded is copied in, so later changes to
     * the caller's list do not reach the rows.
     */
    protected List<RoundRecord.UserRecord> records = new ArrayList<>() ;
    protected Context context;



    public LastRoundRecordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onRecordsLoaded(List<RoundRecord.UserRecord> userRecordList) {
        // Clearing first means a null argument leaves the list empty rather than keeping stale
        // rows.
        records.clear();
        if(userRecordList != null) {
            records.addAll(userRecordList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull UserRecord holder, int position) {
        RoundRecord.UserRecord userRecord = records.get(position);
        holder.bind(userRecord);
    }

    @NonNull
    @Override
    public UserRecord onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved.
        View userRecordView = LayoutInflater.from(context).inflate(R.layout.item_record_userinfo, parent, false);
        return new UserRecord(userRecordView);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public class UserRecord extends RecyclerView.ViewHolder {
        protected RoundRecord.UserRecord userRecord;

        protected TextView userNameView;
        protected TextView descView;
        protected ImageView card1View;
        protected ImageView card2View;

        /**
         * Child views are looked up once here, so bind does no view searches when rows are
         * recycled.
         */
        public UserRecord(@NonNull View itemView) {
            super(itemView);

            userNameView = itemView.findViewById(R.id.record_item_username);
            descView = itemView.findViewById(R.id.record_item_desc);
            card1View = itemView.findViewById(R.id.record_item_user_card1);
            card2View = itemView.findViewById(R.id.record_item_user_card2);

        }

        public void bind(RoundRecord.UserRecord userRecord) {
            this.userRecord = userRecord;
            userNameView.setText(userRecord.userName);
            // Visibility is set on both branches because holders are reused: a row that hid its
            // description must show it again for a record that has one.
            if(TextUtils.isEmpty(this.userRecord.userStateDesc)) {
                descView.setVisibility(View.GONE);
            }else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(this.userRecord.userStateDesc);
            }
            ViewUtil.showCard(itemView.getContext(), card1View, this.userRecord.holeCard1);
            ViewUtil.showCard(itemView.getContext(), card2View, this.userRecord.holeCard2);
        }
    }
}
