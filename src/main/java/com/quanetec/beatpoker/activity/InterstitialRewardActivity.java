/*
 * Shows a banner ad and an interstitial ad, and grants one reward item when the interstitial shows
 * or fails to load. The item type comes from the earn_item_type extra when earn_item is true.
 * Otherwise the type stays 0 and rewardItem picks one at random. The chosen item's count in
 * SettingsPrefs goes up by one, and a dialog reports the reward.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.BuildConfig;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.ad.BannerAd;
import com.quanetec.beatpoker.common.ad.BannerAdProvider;
import com.quanetec.beatpoker.common.ads.FullScreenContentListener;
import com.quanetec.beatpoker.common.ads.InterstitialAd;
import com.quanetec.beatpoker.common.ads.InterstitialAdFactory;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.config.DefaultInterstitialAdListener;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.widget.RewardDialogHelper;

public class InterstitialRewardActivity extends AppCompatActivity {
    private static final String TAG = "[BP]ItsRewardActivity";
    private FrameLayout mAdBannerContainer;
    private BannerAd mBannerAdAdapter;
    private Runnable mBannerRunnable;
    protected InterstitialAd mInterstitialAdAdapter;
    protected int mItemTypeValue = 0;

    public void showFailToast(){
        Toast.makeText(this, getResources().getString(R.string.feedback_rewardFailed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_reward);

        if (getIntent().getBooleanExtra("earn_item", false)) {
            mItemTypeValue = getIntent().getIntExtra("earn_item_type", 0);
        }

        mAdBannerContainer = findViewById(R.id.ad_banner_container);
        mBannerAdAdapter = BannerAdProvider.getAdapter();
        mBannerAdAdapter.init(this, BuildConfig.DEBUG, AdUnitIds.adUnitIdTwo);
        mBannerAdAdapter.loadAndShowAd(this, mAdBannerContainer);

        mInterstitialAdAdapter = InterstitialAdFactory.create();
        mInterstitialAdAdapter.init(BeatPokerApp.getContext(), AdUnitIds.adUnitIdFive, 6000L);
        // mInterstitialAdListener is a field initializer, so it is already set when onCreate runs.
        mInterstitialAdAdapter.loadAndShow(this, mInterstitialAdListener);
    }

    @Override
    protected void onResume() {
        mBannerAdAdapter.onActivityResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mBannerAdAdapter.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mBannerAdAdapter.onActivityPause();
        super.onPause();
    }

    protected void rewardItem(int itemType) {
        // 0 means no item type was requested: pick a random one
        if (itemType == 0) {
            // The random index is added to ITEM_TYPE_SEARCH_CARD_IN_POOL's value: for index 2, the
            // type value is that value plus 2. The log prints the index, not the final value.
            int index = RandomUtils.nextInt(ItemTypes.itemTypes.length);
            Log.w(TAG, "rewardItem itemTypeValue:" + index);
            itemType = index + ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL.getValue();
        }
        ItemTypes.ItemType type = ItemTypes.ItemType.fromValue(itemType);
        // An unknown value, whether from the intent or from the offset above, falls back to
        // ITEM_TYPE_SEARCH_CARD_IN_POOL, so some item is still granted.
        if (type == null) {
            type = ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL;
        }
        SettingsPrefs.increaseCount(type.getName(), 1);
        RewardDialogHelper.show(this, type, 1);
    }

    FullScreenContentListener mInterstitialAdListener = new DefaultInterstitialAdListener(this) {

        @Override
        public void onAdFailedToLoad(String error) {
            // The reward is granted before the default failure handling, so a failed load still
            // yields the item.
            rewardItem(mItemTypeValue);
            super.onAdFailedToLoad(error);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // super is not called here, and the reward is granted as soon as the ad appears, not
            // after it has been watched.
            rewardItem(mItemTypeValue);
        }
    };
}
