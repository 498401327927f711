/*
 * Builds a table that replays a recorded game. The owner and robots are rebuilt from the
 * ReplayPlayer's data, seated at their recorded positions with their recorded stacks, and driven
 * by a ReplaySession instead of a GameManager. It uses the no-argument base constructor, so no
 * timers are built and no owner turn handler is installed here.
 */
package com.quanetec.beatpoker.present;

import android.content.Context;

import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.replay.ReplayPlayer;
import com.quanetec.beatpoker.core.replay.ReplaySession;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.robot.ReplayActingRobot;
import com.quanetec.beatpoker.core.role.robot.ReplayRobot;
import com.quanetec.beatpoker.item.ItemUsageState;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放时桌子UI实例
 * <p>
 */

public class NetworkGameTablePresent extends GameTablePresent {
    /**
     * Both countdown methods are empty because nextRoundTimer is never built here, and the base
     * versions would call start or cancel on null.
     */
    @Override
    public void startNextHandCountdown() {
//        do nothing
    }

    @Override
    public void cancelNextHandCountdown() {
//        do nothing
    }

    public NetworkGameTablePresent(Context context, GameContract.GameView view, GameRule gameRule, GameConfig gameConfig, ReplayPlayer replayPlayer) {
        this.view = view;
        this.context = context;
        itemManager = new ItemUsageState();
//        init actor: self player
        Actor actor = null;
        // Without a recorded player the owner stays null, and the presenter gets an empty id.
        if (replayPlayer.getReplayData().getPlayer() != null) {
            ReplayActingRobot acting = new ReplayActingRobot(replayPlayer.getReplayData().getPlayer().getActorId(), replayPlayer.getReplayData().getPlayer().getActorName(), replayPlayer.getReplayData().getPlayer().getImgPath(), replayPlayer);
            acting.setInitChipCount(replayPlayer.getStack(replayPlayer.getReplayData().getPlayer().getActorId()));
            acting.setTablePosition(replayPlayer.getReplayData().getPlayer().getTablePosition());
            actor = acting;
        }
        //        init fill robot
        List<Actor> robots = new ArrayList<>();
        // Takes the first robotCount entries of the recorded robot list by index, so the list must
        // hold at least that many. Each entry is rebuilt as a ReplayRobot that shares the same
        // ReplayPlayer.
        for (int i = 0; i < gameConfig.robotCount; i++) {
            Actor replayRobot = (Actor) replayPlayer.getReplayData().getRobotList().get(i);
            ReplayRobot robot = new ReplayRobot(replayRobot.getActorId(), replayRobot.getActorName(), replayRobot.getImgPath(), replayPlayer);
            robot.setInitChipCount(replayPlayer.getStack(replayRobot.getActorId()));
            robot.setTablePosition(replayRobot.getTablePosition());
            robots.add(robot);
        }
//        init table
        table = new ReplaySession(gameRule, gameConfig, new GameTablePresenter(context, this, this.view, actor != null ? actor.getActorId() : "", itemManager), replayPlayer);
        table.seatActors(actor, robots);
    }
}
