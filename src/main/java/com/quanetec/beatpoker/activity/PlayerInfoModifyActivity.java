/*
 * Shows and edits the local player's nickname and avatar, and offers password change and logout.
 * The avatar is picked in PickImgDialog from RobotProfiles.avatarResources, and the nickname is
 * typed in TextInputDialog. Each choice is written to PlayerManager on an IO thread, and the view
 * is refreshed on the main thread only after that write completes. A new nickname is also sent to
 * the server with the session's user id and token. Logout clears the session through UserSession
 * and closes the screen.
 */
package com.quanetec.beatpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.dialog.PickImgDialog;
import com.quanetec.beatpoker.dialog.TextInputDialog;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.ui.ResourceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

public class PlayerInfoModifyActivity extends AppCompatActivity {
    protected TextView mPlayerView;
    protected ImageView mPlayerImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_player_info);
        mPlayerView = findViewById(R.id.nick_name);
        mPlayerImg = findViewById(R.id.img_path);
        mPlayerView.setText(PlayerManager.getInstance().getPlayerData().playerName);
        // ResourceUtils turns the stored playerImgPath into the drawable resource id that the
        // image view needs.
        mPlayerImg.setImageResource(ResourceUtils.getPlayerImageResId(PlayerManager.getInstance().getPlayerData().playerImgPath));
        findViewById(R.id.player_img_modify).setOnClickListener((v) -> showPickImageDialog(v));
        findViewById(R.id.player_name_modify).setOnClickListener((v) -> showModifyNameDialog(v));
        findViewById(R.id.player_password_modify).setOnClickListener((v) -> openChangePassword(v));
        findViewById(R.id.player_logout).setOnClickListener((v) -> logout(v));
    }

    /**
     * Re-reads the path from PlayerManager instead of using the chosen value, so the view shows
     * what was stored.
     */
    private void refreshPlayerImage() throws Throwable {
        mPlayerImg.setImageResource(ResourceUtils.getPlayerImageResId(PlayerManager.getInstance().getPlayerData().playerImgPath));
    }

    /**
     * Stores the chosen path through PlayerManager.setPlayerImgPath off the main thread. The image
     * is redrawn only in the completion callback, so a failed write, which goes to the empty error
     * consumer, leaves the old image.
     */
    private void uploadPlayerImage(String imgUrl) {
        Observable.fromAction(() -> {
            PlayerManager.getInstance().setPlayerImgPath(imgUrl);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(),
                        () -> {
                            refreshPlayerImage();
                        });
    }

    private void showPickImageDialog(View v) {
        // PickImgDialog gets the avatar list and calls uploadPlayerImage with the chosen value.
        new PickImgDialog(this, RobotProfiles.avatarResources, this::uploadPlayerImage).show();
    }

    /**
     * Called only after setPlayerName completed, so the text view and the server request both use
     * the newly stored name read back from PlayerManager.
     */
    private void refreshPlayerInfo() throws Throwable{
        mPlayerView.setText(PlayerManager.getInstance().getPlayerData().playerName);
        // Both callbacks are empty, so neither the success nor the failure of the server update is
        // shown to the user.
        NetWorkApiFactory.getApi().changeNickName(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                PlayerManager.getInstance().getPlayerData().playerName, new ResultCallback<String>() {
            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    /**
     * A write error goes to the empty error consumer and skips refreshPlayerInfo, so neither the
     * view nor the server gets the new name.
     */
    private void updatePlayerName(String name) {
        Observable.fromAction(() -> {
            PlayerManager.getInstance().setPlayerName(name);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(),
                        () -> {
                            refreshPlayerInfo();
                        });
    }

    private void showModifyNameDialog(View v) {
        // The dialog starts with the current name and calls updatePlayerName with the entered
        // text.
        new TextInputDialog(this, PlayerManager.getInstance().getPlayerData().playerName, this::updatePlayerName).show();
    }

    private void openChangePassword(View v) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    private void logout(View v) {
        UserSession.getInstance().logout();
        finish();
    }

    public void onBackViewClick(View view) {
        onBackPressed();
    }
}
