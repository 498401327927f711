/*
 * Receives game engine events through GameListener and turns each into calls on
 * GameContract.GameView, such as updating stacks, cards, pots and the dealer position, or showing
 * toasts and animations. For each actor it decides whether the event concerns the local user,
 * through wasCurPlayer() or a case-insensitive match against curPlayerUserId, and picks the player
 * or robot form of the view call. The GamePresenter callback is held weakly, and the handlers that
 * depend on it return early once it has been collected. The item-usage timer passed in is reset at
 * each round end.
 */
package com.quanetec.beatpoker.present;

import android.content.Context;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.PokerConstants.ActionState;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.item.ItemUsageState;

import java.lang.ref.WeakReference;
import java.util.List;

public class GameTablePresenter implements GameListener {

    protected GameContract.GameView roomView;
    /**
     * Weak so that this listener does not keep the game presenter alive; every read must check
     * get() for null.
     */
    protected WeakReference<GameContract.GamePresenter> roomCallbackWeakReference;
    protected String roundWinsText;

    /**
     * Compared with equalsIgnoreCase against actor ids in several handlers, as an alternative to
     * Actor.wasCurPlayer().
     */
    protected String curPlayerUserId;
    protected Context context;
    protected ItemUsageState roundTimer;

    public GameTablePresenter(Context context,
                              GameContract.GamePresenter callback,
                              GameContract.GameView gameView,
                              String curPlayerId,
                              ItemUsageState roundTimer) {
        this.roomView = gameView;
        this.context = context;
        this.roomCallbackWeakReference = new WeakReference<>(callback);
        // Resolved once at construction, so the context must have its resources available when the
        // presenter is built.
        this.roundWinsText = context.getResources().getString(R.string.gametable_round_wins);
        this.curPlayerUserId = curPlayerId;
        this.roundTimer = roundTimer;
    }

    @Override
    public void onFlop(Card flop1, Card flop2, Card flop3) {
        roomView.updateFlop(flop1, flop2, flop3);
    }

    @Override
    public void onBet(Actor player, int money) {
        if(player.wasCurPlayer()) {
            roomView.updatePlayerDeepStack(money);
        }else {
            roomView.updateRobotDeepStack(player.getTablePosition(), money);
        }
    }


    @Override
    public void onBlindsChanged(int bigBlind, int smallBlind, int ante, boolean isMaxLevel) {
        // The blind values reach the view even when the callback is gone; only the toast depends
        // on the callback.
        roomView.updateGameBlind(bigBlind, smallBlind, ante);

        GameContract.GamePresenter callback = roomCallbackWeakReference.get();
        if(callback == null) {
            return;
        }
        // isMaxLevel only chooses which string resource the toast shows.
        if(isMaxLevel) {
            roomView.showToast(context.getResources().getString(R.string.gametable_increase_blind_reach_max_level));
        } else {
            roomView.showToast(context.getResources().getString(R.string.gametable_increase_blind));
        }
    }


    @Override
    public void onRuleSet(int tableMode, GameRule rule, GameConfig cfg) {
        GameContract.GamePresenter callback = roomCallbackWeakReference.get();
        if(callback == null) {
            return;
        }
        // Table setup is delegated to the presenter rather than the view, and is skipped silently
        // if the presenter has been collected.
        callback.initTable(tableMode, rule, cfg);
    }

    @Override
    public void onBlind(Actor actor, int moneyValue) {
        if(actor.wasCurPlayer()) {
            roomView.updatePlayerBetStack(moneyValue);
        }else {
            roomView.updateRobotBetStack(actor.getTablePosition(), moneyValue);
        }
    }

    @Override
    public void onMessage(String message) {
        roomView.showToast(message);
    }

    @Override
    public void onActorTurn2(Actor actor) {
        // Reported to the view through the same quit update that onActorLeave uses; the flag is
        // true when the actor's id matches the local user.
        roomView.updateActorQuit(actor.getTablePosition(), actor.getActorId().equalsIgnoreCase(curPlayerUserId));
    }

    @Override
    public void onPotWon(List<Integer> potWon) {
        roomView.updatePot(potWon);
    }

    @Override
    public void onActionTaken(Actor actor, ActionState action) {
        if(actor.wasCurPlayer()) {
            roomView.updatePlayerState(action);
            // A fold also triggers the matching showPlayerFall or showRobotFall call after the
            // state update, for the player or for the robot at that seat.
            if(ActionState.FALL == action) {
                roomView.showPlayerFall();
            }
        }else {
            roomView.updateRobotState(actor.getTablePosition(), action);
            if(ActionState.FALL == action) {
                roomView.showRobotFall(actor.getTablePosition());
            }
        }
    }



    @Override
    public void onActorRemoved(Actor actor) {
        roomView.updateActorKnockout(actor.getTablePosition(), actor.getActorId().equalsIgnoreCase(curPlayerUserId));
    }

    @Override
    public void onTurn(Card turnCard) {
        roomView.updateTurn(turnCard);
    }

    @Override
    public void onHoleCardsDealt(Actor actor, Card holeCard1, Card holeCard2) {
        if(actor.wasCurPlayer()) {
            roomView.updatePlayerHandleCard(holeCard1, holeCard2);
        }else {
            roomView.updateRobotHandleCard(actor.getTablePosition(), holeCard1, holeCard2);
        }
    }


    @Override
    public void onActorLeave(Actor actor) {
        roomView.updateActorQuit(actor.getTablePosition(), actor.getActorId().equalsIgnoreCase(curPlayerUserId));
    }

    @Override
    public void onDealerMoved(Actor playerActor) {
        GameContract.GamePresenter callback = roomCallbackWeakReference.get();
        if(callback == null) {
            return;
        }

        // The boolean tells the view whether the dealer position now sits with the local user.
        if(playerActor.getActorId().equalsIgnoreCase(curPlayerUserId)) {
            roomView.updateDealer(playerActor.getTablePosition(), true);
        }else {
            roomView.updateDealer(playerActor.getTablePosition(), false);
        }
    }

    @Override
    public void onRoundEnd(RoundEndInfo endInfo) {
        // If the callback is gone, the whole round end is ignored, including the timer reset and
        // onRoundFinish.
        GameContract.GamePresenter callback = roomCallbackWeakReference.get();
        if(callback == null) {
            return;
        }

        roundTimer.reset();

        // Each winner gets its own pot animation, so a pot split between the user and the robot at
        // seat 3 triggers one player animation and one robot animation.
        if(!endInfo.isUserStop() && endInfo.getWinnerActorList() != null) {
            for(int i=0; i<endInfo.getWinnerActorList().size(); i++) {
                if(endInfo.getWinnerActorList().get(i).getActorId().equalsIgnoreCase(curPlayerUserId)) {
                    roomView.showPotToPlayerStackAnimation();
                }else {
                    roomView.showPotToRobotStackAnimation(endInfo.getWinnerActorList().get(i).getTablePosition());
                }
            }
        }

        // Hole cards are revealed only when the user did not stop the round, isNeedShowCard() is
        // set and the showdown list is non-empty. The local user's own cards are skipped, so only
        // other actors' cards are shown.
        if(!endInfo.isUserStop() && endInfo.isNeedShowCard() && endInfo.getLastRoundShowDownActorList() != null &&
                !endInfo.getLastRoundShowDownActorList().isEmpty()) {
            for(Actor robotActor:endInfo.getLastRoundShowDownActorList()){
                if(!robotActor.wasCurPlayer()) {
                    roomView.showRobotHandleCard(robotActor.getTablePosition(),
                            robotActor.getHandCard1(),
                            robotActor.getHandCard2());
                }
            }
        }

        // Always sent after the animations and reveals, even when the user stopped the round,
        // carrying the stop flag and the count of live actors.
        roomView.onRoundFinish(new EndReason(endInfo.isUserStop(), endInfo.getLiveActorCount()));
    }

    @Override
    public void onGameFinish(EndReason endReason) {
        roomView.onGameFinish(endReason);
    }

    @Override
    public void onGameStart() {
        roomView.onGameStart();
    }

    @Override
    public void onRoundStart() {
        roomView.onRoundStart();
    }

    @Override
    public void onActorJoin(Actor actor) {

        roomView.showOriginalActor(new ActorData(actor.getActorId(),
                actor.getActorName(),
                actor.getImgPath(),
                actor.getTablePosition(),
                actor.getDeepStack()),
                actor.wasCurPlayer());
    }

    @Override
    public void onActorStateChanged(Actor actor, PlayerStatus playerStatus) {

        // Only OUT and OFFLINE are forwarded; any other status changes nothing on screen.
        if(playerStatus == PlayerStatus.OUT) {
            roomView.updateActorQuit(actor.getTablePosition(),actor.wasCurPlayer());
        }else if(playerStatus == PlayerStatus.OFFLINE) {
            roomView.updateActorKnockout(actor.getTablePosition(),actor.wasCurPlayer());
        }
    }

    @Override
    public void onRiver(Card riverCard) {
        roomView.updateRiver(riverCard);
    }
}
