/*
 * Hosts the home screen: a banner ad plus a tab strip bound to a ViewPager that holds three
 * fragments, main, mine and ranking, in that order. The banner ad is told about resume, pause and
 * destroy before the superclass handles each one. The face-to-face button leads to
 * FtFSearchActivity only once location permissions are settled and Bluetooth is on. When a
 * permission request is needed, onRequestPermissionsResult picks the flow back up through
 * startSearchActivity.
 */
package com.quanetec.beatpoker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanetec.beatpoker.BuildConfig;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.ad.BannerAd;
import com.quanetec.beatpoker.common.ad.BannerAdProvider;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.facetoface.FtFSearchActivity;
import com.quanetec.beatpoker.fragment.HomeFragmentMain;
import com.quanetec.beatpoker.fragment.HomeFragmentMine;
import com.quanetec.beatpoker.fragment.HomeFragmentRankingList;
import com.quanetec.beatpoker.ui.BluetoothUtils;
import com.quanetec.beatpoker.ui.PermissionUtils;
import com.quanetec.beatpoker.widget.TabFragmentPageAdapter;

public class HomeActivity extends AppCompatActivity {
    private static final String TAG = "[BP]HomeActivity";
    private TabLayout mTabLayoutView;
    private ViewPager mViewPagerView;
    private TabFragmentPageAdapter mFragmentPagerAdapter;

    private BannerAd mBannerAd;
    private FrameLayout mAdBannerContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Set up the banner ad
        mAdBannerContainer = findViewById(R.id.ad_banner_container);
        // The lifecycle methods below use mBannerAd, so it must be created and initialized here
        // before loadAndShowAd and before onResume runs.
        mBannerAd = BannerAdProvider.getAdapter();
        mBannerAd.init(this, BuildConfig.DEBUG, AdUnitIds.adUnitIdTwo);
        mBannerAd.loadAndShowAd(this, mAdBannerContainer);

        mTabLayoutView = findViewById(R.id.home_tab_layout);
        mViewPagerView = findViewById(R.id.home_viewpager);
        mFragmentPagerAdapter = new TabFragmentPageAdapter(getSupportFragmentManager());
        mFragmentPagerAdapter.addFragment(new HomeFragmentMain());
        mFragmentPagerAdapter.addFragment(new HomeFragmentMine());
        mFragmentPagerAdapter.addFragment(new HomeFragmentRankingList());
        mViewPagerView.setAdapter(mFragmentPagerAdapter);
        mTabLayoutView.setupWithViewPager(mViewPagerView);

        // Titles are matched to tabs by index, so this order must follow the addFragment calls
        // above. A fourth page without a fourth title would overflow this array.
        final int[] TAB_TITLES = {
                R.string.home_main,
                R.string.home_mine,
                R.string.home_rank
        };
        // setupWithViewPager builds one tab per adapter page, so the titles are set after it runs.
        for (int i = 0; i < mTabLayoutView.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutView.getTabAt(i);
            if (tab != null) {
                tab.setText(TAB_TITLES[i]);
            }
        }
        // Posting defers the selection to the view's message queue, so it runs after onCreate
        // returns.
        mTabLayoutView.post(()->selectFirstTab());
    }

    private void selectFirstTab() {
        // Three pages were added above, so tab 0 exists when this runs.
        mTabLayoutView.getTabAt(0).select();
    }

    @Override
    protected void onResume() {
        // Each lifecycle hook passes the event to the ad before calling super.
        mBannerAd.onActivityResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mBannerAd.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mBannerAd.onActivityPause();
        super.onPause();
    }

    public void onFtFBtnClick(View view) {
        // When this returns true the search is not started here. onRequestPermissionsResult with
        // PermissionUtils.REQUEST_CODE later calls startSearchActivity unless a listed permission
        // was denied.
        if (PermissionUtils.requestLocationPermissions(this)) {
            return;
        }

        // If Bluetooth is off, the user stays on the home screen with a toast.
        if (!BluetoothUtils.isBluetoothEnabled(this)) {
            Toast.makeText(this, R.string.home_bluetooth_not_open, Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, FtFSearchActivity.class));
    }

    /**
     * Public so the permission-result path can call it. It checks Bluetooth again because
     * Bluetooth can be off even after the permissions are granted.
     */
    public void startSearchActivity() {
        if (!BluetoothUtils.isBluetoothEnabled(this)) {
            Toast.makeText(this, R.string.home_bluetooth_not_open, Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, FtFSearchActivity.class));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bluetooth / location permission request
        if (requestCode == PermissionUtils.REQUEST_CODE && grantResults.length > 0) {
            // Only a denial of one of the Bluetooth or location permissions listed below blocks
            // the search, while other denials are just logged. The first blocking denial shows the
            // dialog and returns without starting the search.
            for (int i = 0; i < grantResults.length; i++) {
                Logger.log(TAG,"onRequestPermissionsResult requestCode:" + requestCode + " PERMISSION:" + permissions[i] + " grantResults:" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (permissions[i].equalsIgnoreCase(Manifest.permission.BLUETOOTH_ADVERTISE)
                            || permissions[i].equalsIgnoreCase(Manifest.permission.BLUETOOTH_SCAN)
                            || permissions[i].equalsIgnoreCase(Manifest.permission.BLUETOOTH_CONNECT)
                            || permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)
                            || permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        PermissionUtils.showPermissionDialog(this, new PermissionUtils.PermissionDialogListener() {

                            @Override
                            public void onDismiss(int requestCode) {
                            }
                        });
                        return;
                    }
                }
            }
            // Reached when nothing listed was denied.
            // startSearchActivity still checks that Bluetooth is on.
            startSearchActivity();
        }
    }
}
