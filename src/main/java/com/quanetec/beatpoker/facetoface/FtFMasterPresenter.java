/*
 * Builds the master-side table, which runs the whole game on this device through
 * FtfMasterGameManager. The constructor creates the action countdown timer and the local actor. In
 * a test config the local actor is a robot; otherwise it is a timed human whose action requests
 * are routed to the view. Both are wrapped in the manager with a GameTablePresenter and seated at
 * the last position. Each ActorData passed to updateActor later joins the same manager as a robot
 * with the robot buy-in.
 */
package com.quanetec.beatpoker.facetoface;

import android.content.Context;
import android.os.CountDownTimer;

import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.command.FtfMasterGameManager;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.TimedActor;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.item.ItemUsageState;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.present.GameTablePresent;
import com.quanetec.beatpoker.present.GameTablePresenter;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;

/**
 * Runs the game locally through FtfMasterGameManager. The local user always sits at the last table
 * position.
 */
public class FtFMasterPresenter extends GameTablePresent {
    public FtFMasterPresenter(Context context,
                              GameContract.GameView gameView,
                              GameRule gameRule,
                              GameConfig gameConfig) {
        view = gameView;
        this.context = context;
        itemManager = new ItemUsageState();

        // Runs for actionTimeOut milliseconds and ticks every second. onTick rounds to whole
        // seconds, so 14600 ms left shows as 15.
        actionTimer = new CountDownTimer(gameConfig.actionTimeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.updateActionCountDownTimer(Math.round(millisUntilFinished / 1000.0f));
            }

            @Override
            public void onFinish() {
                view.hideActionCountDownTimer();
            }
        };

        Actor localActor = null;
        // In a test config the local seat is played by a robot that carries the user's id, name
        // and image, so the table plays without input.
        if (gameConfig.wasTest()) {
            DefaultOrganizedRobot robot = new DefaultOrganizedRobot(PlayerManager.getInstance().getPlayerData().playerId,
                    PlayerManager.getInstance().getPlayerData().playerName,
                    PlayerManager.getInstance().getPlayerData().playerImgPath,
                    gameConfig.robotType,
                    gameConfig.isRobotLearningOn);
            localActor = robot;

        } else {
            TimedActor localPlayer = new TimedActor(PlayerManager.getInstance().getPlayerData().playerId,
                    PlayerManager.getInstance().getPlayerData().playerName,
                    PlayerManager.getInstance().getPlayerData().playerImgPath,
                    30000);

            // Local player handles 'requestAction' locally.
            localPlayer.setActionHandler(new TableListener() {
                @Override
                public void setActionListener(ActionListener listener) {
                    // Pot odds are only shown when there is something to call, which also avoids
                    // dividing by zero. For example, a pot of 300 and a call of 100 gives 3.0.
                    if (table.getCallAmount() > 0) {
                        double potOdds = table.getPotTotal() / (double) table.getCallAmount();
                        view.updatePlayerPotOdds(potOdds);
                    }

                    actionTimer.start();
                    // The locked flag is false when there is no current state. The second flag
                    // compares references, so it is true only when this exact actor is the table's
                    // current player.
                    view.showPlayerActionView(table.getCurrentState() != null && table.getCurrentState().isLocked(),
                            localPlayer == table.getCurrentPlayer(), table.getCallAmount());
                    // Kept until the table dispatches the next event, which clears it in
                    // dispatchEvent below.
                    pendingAction = listener;
                }

                @Override
                public void dispatchEvent(StateEvent event) {
                    view.hidePlayerActionView();
                    view.updatePlayerPotOdds(0);
                    actionTimer.cancel();
                    // CountDownTimer.cancel() does not call onFinish, so it is called directly to
                    // hide the countdown.
                    actionTimer.onFinish();
                    pendingAction = null;
                }
            });

            localActor = localPlayer;
        }

        // The local actor's id is given to GameTablePresenter, so that presenter can tell the
        // local user apart from the other actors.
        Table gameTable = new FtfMasterGameManager(
                context,
                gameRule,
                gameConfig,
                new GameTablePresenter(context, this, view, localActor.getActorId(), itemManager)
        );

        // Init local actor
        localActor.setInitChipCount(gameRule.bigBlind * gameRule.playerBuyInBlind);
        // The local user always takes the last seat; for example, a table with 8 positions puts
        // the user at index 7.
        localActor.setTablePosition(gameConfig.tablePositionCount-1);
        ((FtfMasterGameManager)gameTable).setLocalActor(localActor);

        // Stored in the base presenter's table field. updateActor casts it back to
        // FtfMasterGameManager.
        table = gameTable;
    }

    @Override
    public void updateActor(ActorData actorData) {
        // This assumes table is still the FtfMasterGameManager set in the constructor.
        FtfMasterGameManager gm = (FtfMasterGameManager)table;
        // Every added actor is a DefaultOrganizedRobot, whatever the ActorData describes, and it
        // uses the table's robot type and learning setting.
        Actor addedActor = new DefaultOrganizedRobot(actorData.actorId,
                actorData.actorName,
                actorData.imgPath,
                table.getConfig().robotType,
                table.getConfig().isRobotLearningOn);
        addedActor.setTablePosition(actorData.tablePosition);
        // Chips equal bigBlind times robotBuyInBlind; for example, 20 × 50 gives 1000.
        addedActor.setInitChipCount(table.getRule().bigBlind * table.getRule().robotBuyInBlind);

        gm.addActor(addedActor);
    }
}
