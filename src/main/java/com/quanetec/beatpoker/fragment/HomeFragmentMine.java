/*
 * "Mine" tab fragment showing the player's profile (image and name, or a login button) above a
 * RecyclerView of record links and statistics. onViewCreated binds the views and adapter, sets the
 * auth buttons once from the AuthService state, then calls refreshView. refreshView runs again on
 * every onResume and after stats are cleared. refreshView rebuilds the whole item list from
 * scratch each time and hands it to the adapter, so repeated calls replace rows instead of adding
 * to them. Every field refreshView touches is assigned in onViewCreated, so refreshView must not
 * run before it.
 */
package com.quanetec.beatpoker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.FavoriteReplayActivity;
import com.quanetec.beatpoker.activity.LastGameReplayListActivity;
import com.quanetec.beatpoker.activity.LastRoundRecordActivity;
import com.quanetec.beatpoker.activity.LoginActivity;
import com.quanetec.beatpoker.activity.PlayerInfoModifyActivity;
import com.quanetec.beatpoker.activity.UserStatisticsActivity;
import com.quanetec.beatpoker.adapter.UserStatAdapter;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.security.AuthProviderHolder;
import com.quanetec.beatpoker.common.security.AuthService;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.model.MenuItem;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentMine extends Fragment {


    /**
     * The list, the adapter and the profile views below are null until onViewCreated binds them.
     */
    private RecyclerView statListView;
    private UserStatAdapter statAdapter;
    protected ImageView playerImage;
    protected View modifyView;
    protected TextView playerName;
    protected Button loginButton;

    protected View rootView;

    /**
     * The list is built in a fixed order: the records section, the last-game title with its stats,
     * the all-data title, the clear row, then the total stats.
     */
    private void refreshView() {
         // The login button shows only when the server is reachable and no user is logged in. When
         // the server is unreachable, the profile is shown whatever the session state.
         if (NetWorkApiFactory.isServerAvailable()) {
             updateLoginState(!UserSession.getInstance().isLoggedIn());
        } else {
      		updateLoginState(false);
    	}

        AppLogger.debug("refreshView", "getPlayerData:{}",PlayerManager.getInstance().getPlayerData());

        // refresh player info
        playerImage.setImageResource(ResourceUtils.getPlayerImageResId(PlayerManager.getInstance().getPlayerData().playerImgPath));
    	playerName.setText(PlayerManager.getInstance().getPlayerData().playerName);
    	// setOnClickListener replaces any earlier listener, so setting it on each refresh does not
    	// stack handlers.
    	modifyView.setOnClickListener((v) -> openPlayerInfoModify(v));

        List<MenuItem> statDataList = new ArrayList<>();
        addRecordItems(statDataList);

        // last game data
        MenuItem itemTitleLastGame = new MenuItem();
        // In this list, type 1 is used for section titles with no listener and type 2 for rows
        // that carry a clickListener. The adapter decides how each type is drawn.
        itemTitleLastGame.type = 1;
        itemTitleLastGame.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_last_game_data_title);
        statDataList.add(itemTitleLastGame);

        // The list being built is passed in, so anything this adds lands after the last-game title
        // just added and before the all-data title.
        UserStatisticsActivity.initUserStatData(UserStatsManager.getInstance().getLastGameAnalysis(),statDataList, PlayerManager.getInstance().getPlayerData().playerId);

        // all data
        MenuItem itemTitleAllData = new MenuItem();
        itemTitleAllData.type = 1;
        itemTitleAllData.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_all_data_title);
        statDataList.add(itemTitleAllData);

        // add clear button
        MenuItem itemClearData = new MenuItem();
        // The clear row sits directly under the all-data title, ahead of the totals that
        // initUserStatData adds next.
        itemClearData.type = 2;
        itemClearData.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_clear);
        itemClearData.clickListener = (v) -> clearStatistics(v);
        statDataList.add(itemClearData);

        UserStatisticsActivity.initUserStatData(UserStatsManager.getInstance().getTotalAnalysis(), statDataList, PlayerManager.getInstance().getPlayerData().playerId);
        // The adapter gets the new list, and notifyDataSetChanged rebinds every row, since the
        // content may differ completely from the previous refresh.
        statAdapter.setItems(statDataList);
        statAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the records title followed by three link rows, in order: last record, last replay list
     * and favorites. Each row opens its own activity.
     */
    private void addRecordItems(List<MenuItem> statDataList) {
        MenuItem itemTitleRecords = new MenuItem();
        itemTitleRecords.type = 1;
        itemTitleRecords.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_record_title);

        statDataList.add(itemTitleRecords);

        MenuItem itemLastGameData = new MenuItem();
        itemLastGameData.type = 2;
        itemLastGameData.title = BeatPokerApp.getContext().getResources().getString(R.string.settings_last_record);
        itemLastGameData.clickListener = (v) -> openLastRecord(v);

        statDataList.add(itemLastGameData);

        MenuItem itemLastReplayGameData = new MenuItem();
        itemLastReplayGameData.type = 2;
        itemLastReplayGameData.title = BeatPokerApp.getContext().getResources().getString(R.string.settings_last_replay_list);
        itemLastReplayGameData.clickListener = (v) -> openLastReplayList(v);

        statDataList.add(itemLastReplayGameData);

        MenuItem itemFavoriteData = new MenuItem();
        itemFavoriteData.type = 2;
        itemFavoriteData.title = BeatPokerApp.getContext().getResources().getString(R.string.favorite_replay_title);
        itemFavoriteData.clickListener = (v) -> openFavorites(v);
        statDataList.add(itemFavoriteData);
    }

    private void openLastRecord(View v){
        startActivity(new Intent(getActivity(), LastRoundRecordActivity.class));
    }

    private void openLastReplayList(View v){
        startActivity(new Intent(getActivity(), LastGameReplayListActivity.class));
    }

    private void openFavorites(View v){
        startActivity(new Intent(getActivity(), FavoriteReplayActivity.class));
    }

    private void onGrantClientClick(View v){
        grantClient();
    }

    private void onVerifyClick(View v){
        openVerify();
    }

    private void onGrantRootClick(View v){
        grantRoot();
    }

    private void openLogin(View v){
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void openPlayerInfoModify(View v){
        startActivity(new Intent(getContext(), PlayerInfoModifyActivity.class));
    }

    /**
     * After the reset, refreshView rebuilds the list so the stat rows immediately show the cleared
     * values.
     */
    private void clearStatistics(View v) {
        UserStatsManager.getInstance().reset();
        Toast.makeText(getActivity(), R.string.user_statistics_cleared, Toast.LENGTH_SHORT).show();
        refreshView();
    }

    protected void openVerify() {
        AuthProviderHolder.getAuth().login(getActivity());
    }

    /**
     * The login button and the profile image and name are mutually exclusive. modifyView is not
     * touched here, so its visibility comes from the layout.
     */
    protected void updateLoginState(boolean showLoginBtn) {
        if (showLoginBtn) {
            loginButton.setVisibility(View.VISIBLE);
            playerImage.setVisibility(View.GONE);
            playerName.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            playerImage.setVisibility(View.VISIBLE);
            playerName.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is stored because onViewCreated looks up every child view through it.
        rootView = inflater.inflate(R.layout.fragment_home_mine, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * On first display this runs after onViewCreated has already refreshed, so the list is built
     * twice. On later resumes it picks up changes made in the profile, record and replay screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statListView = (RecyclerView)rootView.findViewById(R.id.user_stat_list_view);

        // The gap dimension is passed as a float in pixels, as getDimension returns it.
        statListView.addItemDecoration(new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double)));
        playerImage = rootView.findViewById(R.id.personal_img);
        playerName = rootView.findViewById(R.id.personal_name);
        modifyView = rootView.findViewById(R.id.personal_modify);
        loginButton = rootView.findViewById(R.id.mbtn_login);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        statListView.setLayoutManager(linearLayoutManager);

        // 需要统计的数据
        statAdapter = new UserStatAdapter(getContext());
        statListView.setAdapter(statAdapter);


        // The buttons map to auth calls as follows: grant_client calls initialize, verify calls
        // login, grant_root calls logout.
        view.findViewById(R.id.grant_client).setOnClickListener((v)-> onGrantClientClick(v));
        view.findViewById(R.id.verify).setOnClickListener((v)-> onVerifyClick(v));
        view.findViewById(R.id.grant_root).setOnClickListener((v)-> onGrantRootClick(v));
        loginButton.setOnClickListener((v)-> openLogin(v));

        // Auth state is checked only here, not on resume. These buttons are only ever set VISIBLE
        // in this class, so otherwise they keep their layout visibility.
        AuthService service = AuthProviderHolder.getAuth();
        if(service.isAuthenticated()){
            view.findViewById(R.id.grant_client).setVisibility(View.VISIBLE);
            view.findViewById(R.id.verify).setVisibility(View.VISIBLE);
        }
        if(service.isSupported()){
            view.findViewById(R.id.grant_root).setVisibility(View.VISIBLE);
        }

        // This is the first fill of the list. It needs the adapter and profile views bound above.
        refreshView();
    }

    /**
     * Protected so a subclass can replace what the grant_client button does.
     */
    protected void grantClient(){
        AuthProviderHolder.getAuth().initialize(getActivity());
    }

    protected void grantRoot(){
        AuthProviderHolder.getAuth().logout(getActivity());
    }
}
