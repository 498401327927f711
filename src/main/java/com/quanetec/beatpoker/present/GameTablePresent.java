/*
 * Bridges the game view and a poker table: the constructor seats the owner and robot actors in a
 * GameManager, and the view's commands are checked and then forwarded to that table. For a human
 * owner, the TimedActor's handler stores the listener the table offers in pendingAction and shows
 * the action view. Call, check, fold, bet, raise and all-in each send one event to that listener,
 * clear it and hide the view, so each listener is used once. Item commands test limits in the
 * shared ItemUsageState before delegating. A next-hand timer continues the game when it ends,
 * while an action timer only updates the view.
 */
package com.quanetec.beatpoker.present;

import android.content.Context;
import android.os.CountDownTimer;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.common.util.ErrorCodes;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.TimedActor;
import com.quanetec.beatpoker.core.role.croupier.OutsCalculator;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.item.ItemTypes.ItemType;
import com.quanetec.beatpoker.item.ItemUsageState;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;
import com.quanetec.beatpoker.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏主界面UI
 * <p>
 */

public class GameTablePresent implements GameContract.GamePresenter {
    private static final String TAG = "[BP]GameTablePresent";
    protected Table table;
    protected GameContract.GameView view;
    /**
     * Listener for the owner's current turn; null means it is not the owner's turn. It is set when
     * the table asks the owner to act and cleared after one action or when the turn's event
     * arrives, so a second tap gets the not-your-turn toast. Volatile so a write on one thread is
     * seen by another.
     */
    protected volatile ActionListener pendingAction;
    /**
     * Counts down to the next hand and then calls continueGame. Only the public constructor builds
     * it, so it stays null in subclasses that use the no-argument constructor.
     */
    protected CountDownTimer nextRoundTimer;
    /**
     * Shows the owner's remaining time to act. The owner's handler starts and cancels it only when
     * actionTimeOut is above zero.
     */
    protected CountDownTimer actionTimer;
    protected Context context;
    /**
     * Item limits and usage for this table, shared with the GameTablePresenter that the table
     * reports to.
     */
    protected ItemUsageState itemManager;

    /**
     * Leaves every field unset, so a subclass must assign view, context, itemManager and table
     * itself before any command runs.
     */
    protected GameTablePresent() {
    }

    @Override
    public void pauseRound() {
        table.pauseRound();
    }

    @Override
    public void startGame() {
        table.startGame();
    }

    // call
    @Override
    public void call() {
        // Every player action starts with this check, so a command sent outside the owner's turn,
        // or after the turn's listener was used, only shows a toast.
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        // The call amount is read from the table when the button is tapped; the view does not pass
        // it in.
        pendingAction.onAction(table.getOwner(), new CallEvent(table.getOwner(), table.getCallAmount()));
        // Cleared right after use so the same turn cannot be answered twice.
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void initTable(int statusCode, GameRule rule, GameConfig gameConfig) {
        // Only status 200 shows the table; any other code is turned into a message, and the table
        // view is not drawn.
        if (statusCode == 200) {
            view.showOriginalTable(rule, gameConfig);
        } else {
            view.showToast(ErrorCodes.getErrorMessage(statusCode));
        }
    }

    @Override
    public boolean isGameStarted() {
        return table.isStarted();
    }

    @Override
    public void continueGame() {
        table.continueGame();
    }

    @Override
    public void endGame() {
        // A game the player ended deals no next hand; the face-to-face and replay tables build no timer.
        if (nextRoundTimer != null) {
            nextRoundTimer.cancel();
        }
        table.stopRound();
    }

    @Override
    public void check() {
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        pendingAction.onAction(table.getOwner(), new CheckEvent(table.getOwner()));
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void openRaiseDialog() {
        // A player with no chips is refused here, so the raise dialog never opens with an
        // empty upper bound.
        if (table.getTotalChips(table.getOwner()) <= 0) {
            view.showToast(context.getResources().getString(R.string.gametable_not_enough_stack));
            return;
        }
        // The call amount and the owner's whole stack go to the dialog, for example 200 and 1500
        // for a player holding 1500 chips facing a call of 200.
        view.showRaisePickDialog(table.getCallAmount(), table.getTotalChips(table.getOwner()));
    }

    @Override
    public void searchCardInPool() {
        // An exhausted allowance offers the reward dialog before the turn is checked, so the offer
        // shows even outside the owner's turn; the usage cap is tested only after the turn check.
        if (itemManager.getSearchCardLimit() <= 0) {
            view.showEarnRewardDialog(ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL);
            return;
        }
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        if (itemManager.isSearchLimitReached()) {
            view.showToast(context.getResources().getString(R.string.toast_item_used_max_count));
            return;
        }
        // The card is drawn from the table and passed, together with the view, to ItemUsageState.
        itemManager.searchCardInPool(table.drawCard(), view);
    }

    @Override
    public void showOuts() {
//        outs calculate
        String errorMessage = context.getResources().getString(R.string.gametable_outs_error);
        List outsResultList = null;
        if (table != null) {
            if (table.getCurrentState() != null) {
                // The listener's state decides the message. When no listener exists, the outs are
                // computed directly, with no river or preflop check.
                if (table.getCurrentState().isLocked()) {
                    errorMessage = context.getResources().getString(R.string.gametable_outs_error_inpreflop);
                } else if (table.getCurrentState() instanceof RiverState) {
                    errorMessage = context.getResources().getString(R.string.gametable_outs_error_inriver);
                } else if (table.getOwner() != null) {
                    // The two hole cards, the board cards and the game's play method feed the
                    // calculation; a null or empty result counts as too few outs.
                    outsResultList = new OutsCalculator().calculateOuts(table.getOwner().getHandCard1(), table.getOwner().getHandCard2(), table.getBoardCards(), table.getConfig().gamePlayMethod);
                    if (outsResultList == null || outsResultList.isEmpty()) {
                        errorMessage = context.getResources().getString(R.string.gametable_outs_error_toosmall);
                    }
                }
            } else if (table.getOwner() != null) {
                outsResultList = new OutsCalculator().calculateOuts(table.getOwner().getHandCard1(), table.getOwner().getHandCard2(), table.getBoardCards(), table.getConfig().gamePlayMethod);
                if (outsResultList == null || outsResultList.isEmpty()) {
                    errorMessage = context.getResources().getString(R.string.gametable_outs_error_toosmall);
                }
            }
        }
        Logger.log(TAG, "calcPlayerOuts outsResultList:" + outsResultList);
        view.showPlayerOutsInfo(outsResultList, errorMessage);
    }

    @Override
    public void loadItemLimits() {
        itemManager.loadLimits();
    }

    @Override
    public void bet(int chipCount) {
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        pendingAction.onAction(table.getOwner(), new BetEvent(table.getOwner(), chipCount));
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void startNextHandCountdown() {
        // Subclasses that never build this timer override this method. The view is given the whole
        // delay in seconds right away, so 5000 ms shows 5.
        nextRoundTimer.start();
        view.updateAutoContinueCountDownTimer(table.getConfig().nextRoundDelayTime / 1000);
    }

    @Override
    public void refreshSelfHoleCards() {
//        refresh hole cards
        if (itemManager.getRefreshSelfLimit() <= 0) {
            view.showEarnRewardDialog(ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS);
            return;
        }
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        // Hole cards can only be refreshed while the listener reports preflop. Otherwise
        // a toast explains that the item is limited to preflop.
        if (!table.getCurrentState().isLocked()) {
            view.showToast(context.getResources().getString(R.string.toast_item_used_only_in_preflop));
            return;
        }
        if (itemManager.isRefreshLimitReached()) {
            view.showToast(context.getResources().getString(R.string.toast_item_used_max_count));
            return;
        }
        itemManager.refreshSelfHoleCards(table.getOwner(), table, view);
    }

    @Override
    public void peekOpponentHoleCard() {
        if (itemManager.getPeekOpponentLimit() <= 0) {
            view.showEarnRewardDialog(ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD);
            return;
        }
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        // Once isPeekedOpponent reports true, any further peek only shows the max-count toast.
        if (itemManager.isPeekedOpponent()) {
            view.showToast(context.getResources().getString(R.string.toast_item_used_max_count));
            return;
        }
        // The table picks the opponent at random from the other actors.
        itemManager.peekOpponentHoleCard(view, table.pickRandomOtherActor());
    }

    @Override
    public void fold() {
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        pendingAction.onAction(table.getOwner(), new FallEvent(table.getOwner()));
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void cancelNextHandCountdown() {
        // Cancelling stops onFinish from firing, so the next hand does not start on its own;
        // continueGame can still start it.
        nextRoundTimer.cancel();
    }

    @Override
    public void openBetDialog() {
        if (table.getTotalChips(table.getOwner()) <= 0) {
            view.showToast(context.getResources().getString(R.string.gametable_not_enough_stack));
            return;
        }
        // Passes the owner's whole stack and the current pot total to the dialog, for example 1500
        // and 300.
        view.showBetPickDialog(table.getTotalChips(table.getOwner()), table.getPotTotal());
    }

    @Override
    public Map<Integer, Integer> getItemLimits() {
        return itemManager.getLimits();
    }

    @Override
    public void raise(int chipCount) {
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        pendingAction.onAction(table.getOwner(), new RaiseEvent(table.getOwner(), chipCount));
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void allIn() {
        if (pendingAction == null) {
            view.showToast(context.getResources().getString(R.string.toast_not_your_turn));
            return;
        }
        // The third argument is true only when the player's chips are more than the call amount.
        pendingAction.onAction(table.getOwner(), new AllInEvent(table.getOwner(),
                table.getTotalChips(table.getOwner()),
                table.getTotalChips(table.getOwner()) > table.getCallAmount()));
        pendingAction = null;
        view.hidePlayerActionView();
    }

    @Override
    public void peekOpponentTwoHoleCards() {
        // Unlike the single-card peek, no turn check runs here, so this item can be used while
        // another player acts.
        if (itemManager.getPeekTwoLimit() <= 0) {
            view.showEarnRewardDialog(ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD);
            return;
        }
        if (itemManager.isPeekedTwo()) {
            view.showToast(context.getResources().getString(R.string.toast_item_used_max_count));
            return;
        }
        itemManager.peekOpponentTwoHoleCards(view, table.pickRandomOtherActor());
    }

    @Override
    public void updateActor(ActorData actor) {
    }

    /**
     * Steps run in this order: timers, owner actor, GameManager, robots, then seating. The timer
     * and handler callbacks read the table field only when they fire, and by then it has been
     * assigned below.
     */
    public GameTablePresent(Context context, GameContract.GameView view, GameRule gameRule, GameConfig gameConfig) {
        this.view = view;
        this.context = context;
        itemManager = new ItemUsageState();
        // Ticks every 1000 ms over nextRoundDelayTime, and each tick rounds the time left to whole
        // seconds: 4600 ms shows 5 and 4300 ms shows 4.
        nextRoundTimer = new CountDownTimer(gameConfig.nextRoundDelayTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.updateAutoContinueCountDownTimer(Math.round((float) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.updateAutoContinueCountDownTimer(0);
                // Once the countdown ends, continueGame is called automatically to begin the next
                // hand.
                table.continueGame();//start next game
            }
        };
        // Runs over actionTimeOut. When it finishes it only hides the countdown; it does not act
        // for the owner or clear pendingAction.
        actionTimer = new CountDownTimer(gameConfig.actionTimeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.updateActionCountDownTimer(Math.round((float) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.hideActionCountDownTimer();
            }
        };
//        init actor: self player
        Actor actor;
        // In a test config the owner's seat holds a robot that makes its own moves, and no handler
        // here sets pendingAction for it.
        if (gameConfig.wasTest()) {
            DefaultOrganizedRobot acting = new DefaultOrganizedRobot(PlayerManager.getInstance().getPlayerData().playerId, PlayerManager.getInstance().getPlayerData().playerName, PlayerManager.getInstance().getPlayerData().playerImgPath, gameConfig.robotType, gameConfig.isRobotLearningOn);
            // Starting chips are bigBlind times the buy-in in blinds, for example 20 × 100 = 2000,
            // and the owner takes the last seat, tablePositionCount - 1.
            acting.setInitChipCount(gameRule.bigBlind * gameRule.playerBuyInBlind);
            acting.setTablePosition(gameConfig.tablePositionCount - 1);
            actor = acting;
        } else {
            final TimedActor timedActor = new TimedActor(PlayerManager.getInstance().getPlayerData().playerId, PlayerManager.getInstance().getPlayerData().playerName, PlayerManager.getInstance().getPlayerData().playerImgPath, Integer.MAX_VALUE);
            timedActor.setInitChipCount(gameRule.bigBlind * gameRule.playerBuyInBlind);
            timedActor.setTablePosition(gameConfig.tablePositionCount - 1);
            // The table calls setActionListener to ask the owner to act and dispatchEvent when the
            // turn's event arrives; pendingAction carries the listener between these calls and the
            // view's buttons.
            timedActor.setActionHandler(new TableListener() {
                @Override
                public void setActionListener(ActionListener actionListener) {
                    // A request that comes after the round is over is ignored, so no action view
                    // or timer appears and pendingAction is left as it was.
                    if (table.isRoundOver()) {
                        return;
                    }
                    // Pot odds are the pot divided by the call, so a pot of 300 against a call of
                    // 100 gives 3.0. A zero call is skipped, so nothing is divided by zero.
                    if (table.getCallAmount() > 0) {
                        double potOdds = (double) table.getPotTotal() / table.getCallAmount();
                        view.updatePlayerPotOdds(potOdds);
                    }
                    if (table.getConfig().actionTimeOut > 0) {
                        actionTimer.start();
                    }
                    // Passes whether the state is locked, whether this owner is the table's
                    // current player, and the call amount.
                    view.showPlayerActionView(table.getCurrentState().isLocked(), timedActor == table.getCurrentPlayer(), table.getCallAmount());
                    pendingAction = actionListener;
                }

                @Override
                public void dispatchEvent(StateEvent event) {
                    // Undoes what setActionListener set up: it hides the buttons, sets the pot
                    // odds to zero, stops the action timer and drops the listener.
                    view.hidePlayerActionView();
                    view.updatePlayerPotOdds(0);
                    if (table.getConfig().actionTimeOut > 0) {
                        actionTimer.cancel();
                    }
                    pendingAction = null;
                }
            });
            actor = timedActor;
        }
//        init table
        table = new GameManager(gameRule, gameConfig, new GameTablePresenter(this.context, this, this.view, actor.getActorId(), itemManager));
        //        init fill robot
        List<Actor> robots = new ArrayList<>();
        // Fills the seats below the owner's. With 6 positions, robots take seats 0–4 with ids
        // "1"–"5" and names robotNames[0]–[4], and the owner sits at 5. robotNames must hold at
        // least tablePositionCount - 1 entries.
        for (int i = 0; i < gameConfig.tablePositionCount - 1; i++) {
            Actor robot = new DefaultOrganizedRobot(String.valueOf(i + 1), RobotProfiles.robotNames[i], ResourceUtils.randomPlayerImageKey(), gameConfig.robotType, gameConfig.isRobotLearningOn);
            // Robots buy in with robotBuyInBlind, so their stacks can differ from the owner's.
            robot.setInitChipCount(gameRule.bigBlind * gameRule.robotBuyInBlind);
            robot.setTablePosition(i);
            robots.add(robot);
        }
        table.seatActors(actor, robots);
    }
}
