/*
 * Launch screen that settles user consent, claims the daily open reward, then moves on to
 * HomeActivity, sometimes after an interstitial ad. onCreate prepares the ad. If the stored
 * consent result is false it goes on at once; otherwise it asks the consent provider and records
 * the outcome before going on. showWelComeAndStart is the one continuation for all three paths,
 * and a process-wide counter decides whether HomeActivity opens directly or after the ad.
 */
package com.quanetec.beatpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.ads.InterstitialAd;
import com.quanetec.beatpoker.common.ads.InterstitialAdFactory;
import com.quanetec.beatpoker.common.consent.ConsentProviderFactory;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.config.DefaultInterstitialAdListener;
import com.quanetec.beatpoker.core.rules.ValuePair;
import com.quanetec.beatpoker.model.RoundBets;
import com.quanetec.beatpoker.reward.DailyOpenRewarder;
import com.quanetec.beatpoker.widget.RewardDialogHelper;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = "[BP]WelcomeActivity";
    /**
     * An ad appears on every AD_SKIP_COUNT-th call of showWelComeAndStart.
     */
    private static final int AD_SKIP_COUNT = 2;

    private InterstitialAd mInterstitialAdAdapter;

    /**
     * Static, so the count carries over to new WelcomeActivity instances in the same process; it
     * starts again at 0 when the process restarts.
     */
    private static volatile int mADCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mInterstitialAdAdapter = InterstitialAdFactory.create();
        // The ad is set up before the consent check, so it is ready by the time
        // showWelComeAndStart may ask for it.
        mInterstitialAdAdapter.init(BeatPokerApp.getContext(), AdUnitIds.adUnitIdOne, 2000);

        String requestConsentResultStr = CorePreferences.getRequestConsentResult();
        AppLogger.info(TAG, "WelcomeActivity requestConsent result:{}", requestConsentResultStr);
        // Only a stored false, compared without regard to case, skips the request. An empty value
        // or a stored true leads to asking again.
        if (!TextUtils.isEmpty(requestConsentResultStr) && requestConsentResultStr.equalsIgnoreCase(String.valueOf(false))) {
            showWelComeAndStart();
            return;
        }

        ConsentProviderFactory.create().requestConsent(this, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                AppLogger.debug(TAG, "requestConsent onSuccess");
                // Success and failure both save the outcome and go on by the same path, so the
                // screen never stops at the consent step.
                CorePreferences.setRequestConsentResult(true);
                showWelComeAndStart();
            }

            @Override
            public void onFail(int code, String message) {
                AppLogger.debug(TAG, "requestConsent onFail");
                CorePreferences.setRequestConsentResult(false);
                showWelComeAndStart();
            }
        });
    }

    protected void rewardDailyOpen() {
        // Reward errors are ignored; the dialog appears only when the claim succeeds.
        new DailyOpenRewarder().claimDailyReward(new com.quanetec.beatpoker.core.rules.ResultCallback<RoundBets>() {
            @Override
            public void onSuccess(RoundBets result) {
                RewardDialogHelper.show(BeatPokerApp.getContext(), WelcomeActivity.this, 2);
            }

            @Override
            public void onError(ValuePair error) {
            }
        }, 2);
    }

    protected void showWelComeAndStart() {
        // 每日登录奖励
        rewardDailyOpen();

        mADCount++;

        // The count starts at 1, so the first call gives 1 % 2 = 1 and opens HomeActivity
        // directly. The second call gives 0 and goes through the ad, and the two paths alternate
        // after that.
        if (mADCount % AD_SKIP_COUNT == 0) {
            mInterstitialAdAdapter.loadAndShow(this, new DefaultInterstitialAdListener(this) {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // HomeActivity starts either when the ad is dismissed or when it fails to
                    // load.
                    startStartActivity();
                    super.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToLoad(String s) {
                    startStartActivity();
                    super.onAdFailedToLoad(s);
                }
            });
        } else {
            startStartActivity();
            // Only this direct path calls finish here, which takes this screen off the back stack.
            finish();
        }
    }

    protected void startStartActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

}
