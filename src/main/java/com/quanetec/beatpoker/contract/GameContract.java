/*
 * Defines the two sides of the poker table screen's MVP split: the presenter takes commands from
 * the screen, and the view receives updates for the player, robots, community cards, pot, timers
 * and dialogs. Robots are addressed by an int order, while the local player has separate methods
 * with no order argument. The contract fixes only method shapes; call order is left to the
 * implementations.
 */
package com.quanetec.beatpoker.contract;

import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.OutsResult;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.item.ItemTypes;

import java.util.List;
import java.util.Map;

/**
 * 游戏界面的 MVP 契约接口
 */
public interface GameContract {
    /**
     * Commands from the table screen: the game's start, pause and end, the player's actions, and
     * the item uses.
     */
    interface GamePresenter {

        /**
         * Sets up a table from the starting chip count, the rule set and the config.
         */
        void initTable(int initChip, GameRule gameRule, GameConfig gameConfig);

        void pauseRound();

        void searchCardInPool();
        void showOuts();
        void loadItemLimits();
        void startNextHandCountdown();
        void refreshSelfHoleCards();
        void startGame();

        // 玩家用户操作方法
        void call();
        void check();
        void continueGame();
        void openRaiseDialog();
        void endGame();

        // 游戏管理功能
        void peekOpponentHoleCard();
        void fold();
        void cancelNextHandCountdown();

        boolean isGameStarted();

        Map<Integer, Integer> getItemLimits();
        void peekOpponentTwoHoleCards();

        void updateActor(ActorData j_actor);

        /**
         * bet and raise take an explicit chip amount, while call, check and allIn take none and
         * leave the amount to the implementation.
         */
        void bet(int chipCount);
        void raise(int chipCount);

        void allIn();
        void openBetDialog();
    }


    /**
     * Every method returns void, so the view pushes nothing back through this interface.
     */
    interface GameView {

        // 初始化显示
        void showOriginalTable(GameRule gameRule, GameConfig gameConfig);

        // 构建机器人
        void showOriginalActor(ActorData actorData, boolean isActive);

        // 更新：玩家数据
        void updatePlayerHandleCard(Card one, Card two);
        /**
         * The local player's state, deep stack and bet stack updates have robot counterparts that
         * add an order argument.
         */
        void updatePlayerState(PokerConstants.ActionState state);
        void updatePlayerDeepStack(int vc);
        void updatePlayerBetStack(int vc);
        void updatePlayerPotOdds(double odds);

        /**
         * Robot updates name the target seat by order, matching the actor order used by the
         * knockout, quit and dealer updates.
         */
        void updateRobotBetStack(int order, int vc);
        void updateRobotDeepStack(int order, int vc);
        // 更新机器人状态
        void updateRobotState(int order, PokerConstants.ActionState state);

        // 更新: 盲注数据
        void updateGameBlind(int bigBlind, int smallBlind, int ante);
        /**
         * Each of these takes a boolean, so the same call both sets and clears the mark for one
         * actor order.
         */
        void updateActorKnockout(int actorOrder, boolean isKnockout);

        void updateActorQuit(int actorOrder, boolean isQuit);

        void updateDealer(int actorOrder, boolean isDealer);

        // 更新机器人手牌
        void updateRobotHandleCard(int actorOrder, Card card1, Card card2);
        // 更新公共牌
        // 更新公共牌： flop
        void updateFlop(Card one, Card two, Card three);
        // 更新公共牌： turn
        void updateTurn(Card one);
        // 更新公共牌： river
        void updateRiver(Card one);
        // 更新游戏数据： 奖池（底池）
        void updatePot(List<Integer> pot);

        // 显示：机器人底牌
        void showOneHoleCardOfRobot(int actorOrder, Card one, int at);
        /**
         * The two-card version of the single-card reveal; both name the robot by actor order.
         */
        void showTwoHoleCardOfRobot(int actorOrder, Card one, Card two);

        void showRobotHandleCard(int actorOrder, Card one, Card two);

        // 显示：一张公共牌
        void showOneCardOfPool(Card one);

        // 显示：底池筹码 移到 机器人筹码
        void showPotToRobotStackAnimation(int actorOrder);
        // 显示：底池筹码 移到 玩家筹码
        void showPotToPlayerStackAnimation();

        // 显示：机器人弃牌
        void showRobotFall(int order);
        // 显示：玩家弃牌
        void showPlayerFall();

        // 显示：操作提示
        void showPlayerActionView(boolean isPreflop, boolean canCheck, int callAmount);
        // 隐藏：操作提示
        void hidePlayerActionView();
        /**
         * Pairs the outs list with a hand explanation string for display.
         */
        void showPlayerOutsInfo(List<OutsResult> outsResult, String handExp);
        // 操作提示 计时器
        void updateActionCountDownTimer(int countDown);
        void hideActionCountDownTimer();

        void updateAutoContinueCountDownTimer(int countDown);

        // 展示：加注
        void showRaisePickDialog(int minRaise, int maxRaise);
        /**
         * The bet picker gets the stack and the pot, while the raise picker above gets a
         * precomputed minimum and maximum.
         */
        void showBetPickDialog(int stack, int pot);
        void onGameStart();

        /**
         * Game and round endings both carry an EndReason, while their start callbacks take no
         * arguments.
         */
        void onGameFinish(EndReason reason);
        void onRoundStart();

        void onRoundFinish(EndReason reason);

        void showToast(String message);

        /**
         * Opens a reward offer for one item type.
         */
        void showEarnRewardDialog(ItemTypes.ItemType type);

    }

}
