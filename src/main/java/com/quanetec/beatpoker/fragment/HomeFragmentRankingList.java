/*
 * Ranking tab fragment that reloads the top-profit list and the current user's own rank line on
 * every resume. onViewCreated creates the adapter and binds the list and the text view before
 * onResume, so loadRanking's callback always has these fields. A successful response fills the
 * adapter (null when the list is empty) and shows or hides the user's line. A null response body
 * is routed into the same onFail path as a network failure, which clears the list and hides the
 * user's line.
 */
package com.quanetec.beatpoker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.adapter.RankingListAdapter;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.util.ErrorCodes;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;

public class HomeFragmentRankingList extends Fragment {

    protected View rootView;
    protected RecyclerView rankingList;
    protected RankingListAdapter rankingAdapter;

    protected TextView myRankInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is kept in rootView because onViewCreated binds the list and text view through
        // it.
        this.rootView = inflater.inflate(R.layout.fragment_home_ranking_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ranking reloads on every resume, so returning to the tab always triggers a fresh
        // request.
        loadRanking();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created with each view, so a recreated view starts empty until
        // loadRanking answers.
        rankingAdapter = new RankingListAdapter();
        myRankInfo = rootView.findViewById(R.id.tv_my_rank_info);
        rankingList = rootView.findViewById(R.id.rv_ranking_list);
        rankingList.setAdapter(rankingAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rankingList.setLayoutManager(linearLayoutManager);
        rankingList.addItemDecoration(new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double)));
    }

    private void loadRanking() {
        // This asks for at most 100 entries and sends the current user's id, so the response can
        // also carry that user's own score and rank.
        NetWorkApiFactory.getApi().getTopProfit(100, UserSession.getInstance().getUserId(),
                new ResultCallback<ProfitListDataBean>() {
                    @Override
                    public void onSuccess(ProfitListDataBean dataBean) {
                        ProfitListDataBean data = dataBean;
                        if (data != null) {
                            // A null list and an empty list both reach the adapter as null, so the
                            // adapter has a single no-data case.
                            if (data.getTopProfitList() != null
                                    && !data.getTopProfitList().isEmpty()) {
                                rankingAdapter.setProfits(data.getTopProfitList());
                            } else {
                                rankingAdapter.setProfits(null);
                            }
                            rankingAdapter.notifyDataSetChanged();
                            if (data.getCurUserProfit() != null) {
                                myRankInfo.setVisibility(View.VISIBLE);
                                // The format string takes the user's score first and the ranking
                                // second. The view's resources still answer once the fragment has
                                // left its activity.
                                myRankInfo.setText(String.format(myRankInfo.getResources().getString(R.string.ranking_list_my_info),
                                        data.getCurUserProfit().getScore(), data.getCurUserProfit().getRanking()));

                            } else {
                                // INVISIBLE keeps the line's space in the layout, so the list
                                // below does not shift when the user has no rank.
                                myRankInfo.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A null body is handled as error 1003 through this callback's own
                            // onFail, so the view reset code exists in one place.
                            onFail(1003, ErrorCodes.getErrorMessage(1003));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The previous ranking is cleared, so a failed reload never leaves stale
                        // entries on screen.
                        rankingAdapter.setProfits(null);
                        rankingAdapter.notifyDataSetChanged();
                        myRankInfo.setVisibility(View.INVISIBLE);
                    }
                });
    }

}
