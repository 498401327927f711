/*
 * Presenter for a face-to-face member. It plays through a MemberGameManager that connects to the
 * master's Bluetooth device. gameListener handles action requests for the local player: it shows
 * the action view and pot odds, starts the countdown, and holds the pending listener until the
 * next event clears it. actionTimer is only created in initTable, once the table config is known,
 * so initTable must run before any action request reaches gameListener.
 */
package com.quanetec.beatpoker.facetoface;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.CountDownTimer;

import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.command.MemberGameManager;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.item.ItemUsageState;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.present.GameTablePresent;
import com.quanetec.beatpoker.present.GameTablePresenter;

public class FtFMemberPresenter extends GameTablePresent {
    /**
     * Given to MemberGameManager, which calls it when the local player must act and when the next
     * event arrives.
     */
    protected TableListener gameListener;

    public FtFMemberPresenter(Context context,
                              boolean isVoiceOn,
                              GameContract.GameView gameView,
                              BluetoothDevice device) {
        view = gameView;
        this.context = context;
        itemManager = new ItemUsageState();

        gameListener = new TableListener() {
            @Override
            public void setActionListener(ActionListener listener) {
                if (table.getCallAmount() > 0) {
                    double potOdds = table.getPotTotal() / (double)table.getCallAmount();
                    view.updatePlayerPotOdds(potOdds);
                }

                actionTimer.start();
                // Whether the request is for the local player is decided by comparing the table's
                // owner with its current player, by reference.
                view.showPlayerActionView(
                        table.getCurrentState().isLocked(),
                        table.getOwner() == table.getCurrentPlayer(),
                        table.getCallAmount());
                pendingAction = listener;
            }

            @Override
            public void dispatchEvent(StateEvent event) {
                view.hidePlayerActionView();
                view.updatePlayerPotOdds(0);
                actionTimer.cancel();
                // cancel() does not fire onFinish, so it is called directly to hide the countdown
                // view.
                actionTimer.onFinish();
                pendingAction = null;
            }
        };

        // GameTablePresenter is given the stored player id, which is the same identity passed to
        // MemberGameManager below.
        GameTablePresenter gamePresenter = new GameTablePresenter(context, this, view, PlayerManager.getInstance().getPlayerData().playerId, itemManager);
        table = new MemberGameManager(
                context,
                isVoiceOn,
                device,
                PlayerManager.getInstance().getPlayerData(),
                gameListener,
                gamePresenter
        );
    }

    @Override
    public void initTable(int initialPlayerTablePosition, GameRule rule, GameConfig gameConfig) {
        super.initTable(initialPlayerTablePosition, rule, gameConfig);

        // Built after super.initTable so that table.getConfig() returns the config received for
        // this game. Its timing and rounding match the master's timer.
        actionTimer = new CountDownTimer(table.getConfig().actionTimeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.updateActionCountDownTimer(Math.round(millisUntilFinished / 1000.0f));
            }

            @Override
            public void onFinish() {
                view.hideActionCountDownTimer();
            }
        };
    }
}
