/*
 * Builds a read-only list of player statistics for one actor id passed in the launching Intent.
 * onCreate assembles MenuItem rows in two sections, last game and all games. Each section is a
 * title row followed by the rows initUserStatData builds from a UserStatsCalculator taken from
 * UserStatsManager. The list then goes to UserStatAdapter in a vertical RecyclerView. navigate
 * packs the extras that onCreate reads back, and the clear button resets UserStatsManager and
 * closes the screen.
 */
package com.quanetec.beatpoker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.adapter.UserStatAdapter;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.core.accounting.UserStatsCalculator;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class UserStatisticsActivity extends AppCompatActivity {

    /**
     * Extra keys shared by navigate, which writes them, and onCreate, which reads them; both sides
     * must use these same constants.
     */
    private static final String KEY_ACTOR_ID = "key_actor_id";
    private static final String KEY_ACTOR_NAME = "key_actor_name";

    private String mActorId;
    private String mActorName;
    private RecyclerView mUserStatRecycleView;
    private UserStatAdapter mUserStatAdapter;

    private void handleClearClick(View v) {
        onClearBtnClick(v);
    }

    public void onBackViewClick(View v) {
        onBackPressed();
    }

    /**
     * Resets all data held by UserStatsManager, then finishes so the old statistics are not left
     * on screen.
     */
    public void onClearBtnClick(View v) {
        UserStatsManager.getInstance().reset();
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_statistics);
        // Without these extras getStringExtra returns null, and that null actor id is what the
        // calculators then receive.
        mActorId = getIntent().getStringExtra(KEY_ACTOR_ID);
        mActorName = getIntent().getStringExtra(KEY_ACTOR_NAME);
        mUserStatRecycleView = findViewById(R.id.user_stat_list_view);
        // The gap between rows comes from the view_gap_double dimension, which getDimension
        // converts to pixels.
        mUserStatRecycleView.addItemDecoration(new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double)));
        findViewById(R.id.user_stat_clear_btn).setOnClickListener(v -> handleClearClick(v));
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        verticalLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mUserStatRecycleView.setLayoutManager(verticalLayoutManager);
        mUserStatAdapter = new UserStatAdapter(this);
        mUserStatRecycleView.setAdapter(mUserStatAdapter);
        List<MenuItem> items = new ArrayList<MenuItem>();

        MenuItem lastGameTitleItem = new MenuItem();
        // type 1 marks the section title rows; the stat rows built in initUserStatData never set
        // type.
        lastGameTitleItem.type = 1;
        lastGameTitleItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_last_game_data_title);
        items.add(lastGameTitleItem);
        UserStatsCalculator lastGameAnalysis = UserStatsManager.getInstance().getLastGameAnalysis();
        initUserStatData(lastGameAnalysis, items, mActorId);

        MenuItem statTitleItem = new MenuItem();
        statTitleItem.type = 1;
        statTitleItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_all_data_title);
        items.add(statTitleItem);
        UserStatsCalculator totalAnalysis = UserStatsManager.getInstance().getTotalAnalysis();
        initUserStatData(totalAnalysis, items, mActorId);
        // The list holds 20 rows: two sections, each with one title row and nine stat rows.
        // notifyDataSetChanged makes the adapter redraw the list after setItems.
        mUserStatAdapter.setItems(items);
        mUserStatAdapter.notifyDataSetChanged();
    }

    /**
     * Appends nine rows for actorId in a fixed order: profit, hand count, VPIP, PFR, aggression
     * factor, 3-bet rate, fold-to-3-bet rate, WTSD and WSD. The rows go onto the end of result, so
     * the order of calls decides which section they land in.
     */
    public static void initUserStatData(UserStatsCalculator userStatsCalculator, List<MenuItem> result, String actorId) {
        MenuItem sumProfitItem = new MenuItem();
        sumProfitItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_profit);
        sumProfitItem.subtitle = String.valueOf(userStatsCalculator.getProfit(actorId));
        result.add(sumProfitItem);

        MenuItem totalHandCountItem = new MenuItem();
        totalHandCountItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_total_hands);
        totalHandCountItem.subtitle = String.valueOf(userStatsCalculator.getTotalHandsCount(actorId));
        result.add(totalHandCountItem);

        MenuItem vpipItem = new MenuItem();
        vpipItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_vpip);
        // VPIP and PFR are scaled to percent with no decimals, e.g. 0.237 becomes 23.7 and prints
        // as 24.
        vpipItem.subtitle = String.format("%.0f", userStatsCalculator.getVpip(actorId) * 100.0);
        result.add(vpipItem);

        MenuItem pfrItem = new MenuItem();
        pfrItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_pfr);
        pfrItem.subtitle = String.format("%.0f", userStatsCalculator.getPfr(actorId) * 100.0);
        result.add(pfrItem);

        MenuItem afItem = new MenuItem();
        afItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_AF);
        // The remaining values are printed with two decimals exactly as returned, with no scaling.
        // String.format uses the default locale, so the decimal separator follows the device's
        // settings.
        afItem.subtitle = String.format("%.2f", userStatsCalculator.getAggFactor(actorId));
        result.add(afItem);

        MenuItem ratePreFlop3betItem = new MenuItem();
        ratePreFlop3betItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_ratePreFlop3bet);
        ratePreFlop3betItem.subtitle = String.format("%.2f", userStatsCalculator.get3BetRate(actorId));

        result.add(ratePreFlop3betItem);
        MenuItem rateFoldToPreFlop3betItem = new MenuItem();
        rateFoldToPreFlop3betItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_rateFoldToPreFlop3bet);
        rateFoldToPreFlop3betItem.subtitle = String.format("%.2f", userStatsCalculator.getFallTo3BetRate(actorId));
        result.add(rateFoldToPreFlop3betItem);

        MenuItem wtsdItem = new MenuItem();
        wtsdItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_WTSD);
        wtsdItem.subtitle = String.format("%.2f", userStatsCalculator.getWtsdRate(actorId));
        result.add(wtsdItem);

        MenuItem wsdItem = new MenuItem();
        wsdItem.title = BeatPokerApp.getContext().getResources().getString(R.string.user_statistics_desc_WSD);
        wsdItem.subtitle = String.format("%.2f", userStatsCalculator.getWtdRate(actorId));
        result.add(wsdItem);
    }


    /**
     * Static entry point that starts this activity from any Context, with the actor id and name
     * stored under the shared extra keys.
     */
    public static void navigate(Context context, String actorId, String actorName) {
        Intent intent = new Intent(context, UserStatisticsActivity.class);
        intent.putExtra(KEY_ACTOR_ID, actorId);
        intent.putExtra(KEY_ACTOR_NAME, actorName);
        context.startActivity(intent);
    }
}
