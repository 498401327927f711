/*
 * Runs a set of self-checks when the screen is created and offers buttons for hands-on debugging
 * of the poker engine. Each check builds fixed card lists or stats records, calls one evaluator
 * (PokerTypeUtil hand tests, OutsCalculator.calculateOuts, the hole-card Rule or UserStatsManager
 * counters), logs the result and throws IllegalArgumentException on the first unmet expectation.
 * For the checks run directly, that exception propagates through runAllTests and out of onCreate.
 * onCreate must assign bleTest and rule before runAllTests, because testHoleCards reads rule. The
 * robot-battle buttons store battleType and robotCount and launch a table with request code 1, and
 * onActivityResult reads the same fields to relaunch that table until battleCount passes
 * MAX_AUTO_BATTLE_COUNT.
 */
package com.quanetec.beatpoker.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.activity.LastRoundRecordActivity;
import com.quanetec.beatpoker.activity.UserStatisticsActivity;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.OutsResult;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.replay.LastRoundRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.OutsCalculator;
import com.quanetec.beatpoker.core.role.robot.BaseRobot;
import com.quanetec.beatpoker.core.rules.PokerTypeUtil;
import com.quanetec.beatpoker.core.rules.SuitUtil;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyDao;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyDatabase;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyEntity;
import com.quanetec.beatpoker.robotstrategy.model.Rule;
import com.quanetec.beatpoker.sdk.SdkHelper;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.shortplay.ShortDeckGameTableActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public methods here that take a single View have the shape Android requires for XML onClick
 * handlers; if the layout names them that way, renaming one only fails when its button is pressed.
 */
public class TestActivity extends AppCompatActivity {
    private static final String TAG = "[BP]TestActivity";


    /**
     * Cap on automatic relaunches in onActivityResult. The check is battleCount++ <
     * MAX_AUTO_BATTLE_COUNT, so with battleCount starting at 0 the table is relaunched for counts
     * 0 through 29999, which is 30000 relaunches after the first launch made by a button.
     */
    protected static final int MAX_AUTO_BATTLE_COUNT = 30000;

    /**
     * Taken from SdkHelper in onCreate and null before that; assertHoleCards dereferences it, so
     * testHoleCards can only run after onCreate has assigned it.
     */
    private Rule rule;

    /**
     * Counts relaunch attempts used by onActivityResult. Nothing shown resets it, so the 30000 cap
     * is shared by every battle started from this activity instance, across both table types.
     */
    private int battleCount = 0;

    /**
     * Selects the table that onActivityResult relaunches: 1 means GameTableActivity and any other
     * value ShortDeckGameTableActivity. Each battle button sets it before its first launch, so the
     * relaunch loop keeps the table type the user chose.
     */
    private int battleType = 1;

    /**
     * Both launch paths send robotCount + 1 as TablePositionCount. The default 3 (4 seats) is
     * replaced from SettingsPrefs whenever a battle button is pressed; for example a participants
     * setting of "6" gives 5 here and 6 seats.
     */
    private int robotCount = 3;

    /**
     * Created in onCreate with this activity and null until then; every Bluetooth button handler
     * and both write-loop handlers dereference it without a check.
     */
    protected BleTest bleTest = null;

    /**
     * Built at field initialisation, before onCreate, unlike bleTest; the face-to-face buttons
     * pass the activity in when clicked.
     */
    protected FaceToFaceTest faceToFaceTest = new FaceToFaceTest();

    /**
     * Checks the stored learning rates. For robot types 2 and 3 and each of four round states it
     * adds up the rate of every row that shares a conditionEntry, and throws if any sum is not
     * zero. Example: three rows for one key with rates 4, -1 and -3 sum to 0 and pass, while rates
     * 4 and -1 leave 3 and fail. Room rejects queries on the main thread by default, so
     * runAllTests submits this method to an executor.
     */
    private void testLearnStrategyRates() {
        // Opens the database named "linear_strategy" using the context held by StrategyProvider;
        // the handle built here is closed in the finally block below.
        LearnStrategyDatabase db = Room.databaseBuilder(StrategyProvider.getContext(),
                LearnStrategyDatabase.class, "linear_strategy").build();
        // The finally block closes the database even when the zero-sum check throws partway
        // through the loops.
        try {
        LearnStrategyDao learnStrategyDao = db.getLearnStrategyDao();

        int[] robotTypes = new int[]{2, 3};
        // These strings go verbatim to findByTypeAndState, so they must equal the stored
        // round-state values exactly; a mismatch yields no rows, the map stays empty and that pair
        // passes without checking anything.
        String[] roundStates = new String[]{"pre_flop", "flop", "turn", "river"};

        for (int i = 0; i < robotTypes.length; i++) {
            for (int j = 0; j< roundStates.length; j++) {

                // A new map for each robot type and round state keeps sums apart, so the same
                // conditionEntry under pre_flop and under flop is checked separately.
                Map<String, Integer> rateRecord = new HashMap<>();
                List<LearnStrategyEntity> learnStrategyEntities =
                        learnStrategyDao.findByTypeAndState(robotTypes[i], roundStates[j]);

                for (LearnStrategyEntity entity : learnStrategyEntities) {
                    String key = entity.conditionEntry;
                    // Null means this conditionEntry has not been seen in the current state yet,
                    // so its rate starts the sum; later rows for the same key add to it.
                    Integer sourceRate = rateRecord.get(key);
                    if (sourceRate == null) {
                        String msg = "learnTest robotType:" + robotTypes[i] + " state:" + roundStates[j] +
                                " key:" + key + " dstRate:" + entity.rate;
                        Logger.debug(TAG, msg);
                        rateRecord.put(key, entity.rate);
                    } else {
                        // Running total after adding this row; the log line shows the previous sum
                        // and the new one side by side.
                        String msg = "learnTest robotType:" + robotTypes[i] + " state:" + roundStates[j] +
                                "key:" + key + " sourceRate:" + sourceRate + " dstRate:" + (sourceRate + entity.rate);
                        Logger.debug(TAG, msg);
                        rateRecord.put(key, sourceRate + entity.rate);
                    }

                }

                // the rates of each condition must add up to zero
                for (Map.Entry<String, Integer> entry : rateRecord.entrySet()) {
                    // Every entry is logged whether it passes or not, and the same text becomes
                    // the exception message when the sum is not zero.
                    String msg = "learnTest error robotType:" + robotTypes[i] + " state:" + roundStates[j] +
                            " condition :" + entry.getKey() + " rate:" + entry.getValue();
                    Logger.debug(TAG, msg);
                    // getValue() returns an Integer; comparing it with the int 0 unboxes it, so
                    // this is a numeric comparison and not a reference comparison.
                    if (entry.getValue() != 0) {
                        throw new IllegalArgumentException(msg);
                    }
                }
            }
        }
        } finally {
            db.close();
        }
    }

    /**
     * Sends AppLogger.info a spread of message and argument shapes: no placeholder, a placeholder
     * without an argument, one argument, an object argument, an indexed placeholder, one argument
     * too many and one too few. Nothing is asserted; the outcome is only visible in the log
     * output.
     */
    private void testLogFormat() {
        AppLogger.info(TAG, "test format");
        AppLogger.info(TAG, "test format{}");
        AppLogger.info(TAG, "test format {}", 123);
        AppLogger.info(TAG, "test format {}", this);
        AppLogger.info(TAG, "test format {1}", 123);
        AppLogger.info(TAG, "test format {}", 123, 123);
        AppLogger.info(TAG, "test format {},{}", this);
    }

    /**
     * Draws 10000 values from RandomUtils.nextInt(100) into 100 buckets; with an even spread each
     * bucket would end near 100.
     */
    private void testRandomDistribution() {
        int[] counts = new int[100];

        for (int i = 0; i < 10000; i++) {
            int index = RandomUtils.nextInt(100);
            // An index outside 0 to 99 throws ArrayIndexOutOfBoundsException here, so the draw
            // loop also checks the range of nextInt.
            counts[index]++;
        }

        for (int i = 0; i < 100; i++) {
        }
    }

    /**
     * hasFourCardStraight must return false for ranks 14, 12, 11, 8, 7, 6, 3. No span of five
     * consecutive ranks holds four of them: 4 to 8 and 6 to 10 each cover only 6, 7 and 8, and 10
     * to 14 covers only 11, 12 and 14.
     */
    protected void testGutShotStraightDrawFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(4, 7));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(2, 3));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.hasFourCardStraight(cardList, resultCardList);
        Log.d(TAG, "gutShotStraightDrawTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs three isSpecialQuads fixtures in order; each throws on failure, so a failure stops the
     * ones after it.
     */
    protected void runTopPairKickerTests() {
        testTopPairTopKickerTrue();
        testTopPairTrue();
        testIsTopPairTopKicker();
    }

    protected void runGutShotTests() {
        testGutShotStraightDrawTrue();
        testGutShotStraightDrawFalse();
    }

    /**
     * Hole 14 and 13 on a board of 13, 12, 10, 9, 8: the hole 13 pairs the board's top card and
     * the 14 is the other hole card. isSpecialQuads must return true here and fill the two output
     * lists, which are logged.
     */
    protected void testTopPairTopKickerTrue() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(2, 14));
        allCardList.add(new Card(1, 13));
        allCardList.add(new Card(3, 13));
        allCardList.add(new Card(4, 12));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 9));
        allCardList.add(new Card(3, 8));

        // The board repeats the last five cards of allCardList and the hole cards are its first
        // two, so allCardList is hole plus board; editing one of these lists without the others
        // makes them disagree.
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 9));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(2, 14);
        Card secondHoleCard = new Card(1, 13);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> otherCards = new ArrayList<>();

        boolean ret = PokerTypeUtil.isSpecialQuads(allCardList, threeOfKind, otherCards, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "topPairTopKickerTrueTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + otherCards);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 14, 12, 11, 9, 5, 4, 3. The only four that fit inside five consecutive ranks are 3, 4
     * and 5 with 14 counted below 2, as in 14-2-3-4-5, so this true case relies on
     * hasFourCardStraight reading 14 as low there.
     */
    protected void testGutShotStraightDrawTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 5));
        cardList.add(new Card(4, 4));
        cardList.add(new Card(3, 3));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.hasFourCardStraight(cardList, resultCardList);
        Log.d(TAG, "gutShotStraightDrawTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Hole 14 and 11 on a board of 14, 13, 8, 5, 4: the hole 14 pairs the board's top card.
     * isThreeOfAKindWithHole must return true for this hand.
     */
    protected void testTopPairTopKickerTrue2() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(2, 14));
        allCardList.add(new Card(1, 14));
        allCardList.add(new Card(3, 13));
        allCardList.add(new Card(4, 11));
        allCardList.add(new Card(1, 8));
        allCardList.add(new Card(2, 5));
        allCardList.add(new Card(3, 4));

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(4, 14));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 8));
        boardCardList.add(new Card(2, 5));
        boardCardList.add(new Card(3, 4));

        Card firstHoleCard = new Card(2, 14);
        Card secondHoleCard = new Card(1, 11);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> otherCards = new ArrayList<>();

        boolean ret = PokerTypeUtil.isThreeOfAKindWithHole(allCardList, threeOfKind, otherCards, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "topPairTopKickerTrueTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + otherCards);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Each assertHoleCards call requires rule.isSelfHoleCardsMatch to accept the two cards for the
     * given category string, from "1" to "11", and the first rejection throws. Only accepted pairs
     * are listed, so nothing here checks that a pair is turned down for a wrong category.
     */
    protected void testHoleCards() {
        assertHoleCards(new Card(2, 14), new Card(1, 14), "1");
        assertHoleCards(new Card(2, 13), new Card(1, 13), "2");
        assertHoleCards(new Card(2, 12), new Card(1, 12), "2");
        assertHoleCards(new Card(2, 14), new Card(2, 13), "2");
        assertHoleCards(new Card(2, 14), new Card(1, 13), "2");
        assertHoleCards(new Card(2, 11), new Card(1, 11), "3");
        assertHoleCards(new Card(2, 10), new Card(1, 10), "3");
        assertHoleCards(new Card(2, 9), new Card(1, 9), "3");
        // Pairs that differ only in a card's first argument sit under different strings:
        // (2,14)+(2,13) and (2,14)+(1,13) both expect "2", but (2,14)+(2,12) expects "4" while
        // (2,14)+(4,12) expects "5" on the following lines.
        assertHoleCards(new Card(2, 14), new Card(2, 12), "4");
        assertHoleCards(new Card(2, 8), new Card(1, 8), "4");
        assertHoleCards(new Card(2, 7), new Card(1, 7), "4");
        assertHoleCards(new Card(2, 6), new Card(1, 6), "4");
        assertHoleCards(new Card(2, 14), new Card(2, 11), "5");
        assertHoleCards(new Card(2, 14), new Card(2, 10), "5");
        assertHoleCards(new Card(2, 14), new Card(4, 12), "5");
        assertHoleCards(new Card(2, 13), new Card(2, 12), "6");
        assertHoleCards(new Card(2, 12), new Card(2, 11), "6");
        assertHoleCards(new Card(2, 11), new Card(2, 10), "6");
        assertHoleCards(new Card(2, 10), new Card(2, 9), "6");
        assertHoleCards(new Card(2, 9), new Card(2, 8), "6");
        assertHoleCards(new Card(2, 8), new Card(2, 7), "6");
        assertHoleCards(new Card(2, 7), new Card(2, 6), "6");
        assertHoleCards(new Card(2, 6), new Card(2, 5), "6");
        assertHoleCards(new Card(2, 5), new Card(2, 4), "6");
        assertHoleCards(new Card(2, 14), new Card(4, 11), "7");
        assertHoleCards(new Card(2, 14), new Card(4, 10), "7");
        assertHoleCards(new Card(2, 13), new Card(4, 12), "7");
        // Pairs of 5 down to 2 share string "8" with many 14-x and 13-x combinations of both
        // first-argument shapes, so one string covers hands of quite different form.
        assertHoleCards(new Card(2, 5), new Card(4, 5), "8");
        assertHoleCards(new Card(2, 4), new Card(4, 4), "8");
        assertHoleCards(new Card(2, 3), new Card(4, 3), "8");
        assertHoleCards(new Card(2, 2), new Card(4, 2), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 9), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 8), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 7), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 6), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 5), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 4), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 3), "8");
        assertHoleCards(new Card(2, 14), new Card(2, 2), "8");
        assertHoleCards(new Card(2, 13), new Card(2, 11), "8");
        assertHoleCards(new Card(2, 13), new Card(2, 10), "8");
        assertHoleCards(new Card(2, 14), new Card(4, 9), "8");
        assertHoleCards(new Card(2, 14), new Card(4, 8), "8");
        assertHoleCards(new Card(2, 14), new Card(4, 7), "8");
        assertHoleCards(new Card(2, 13), new Card(4, 11), "8");
        assertHoleCards(new Card(2, 12), new Card(2, 10), "9");
        assertHoleCards(new Card(2, 11), new Card(2, 9), "9");
        assertHoleCards(new Card(2, 10), new Card(2, 8), "9");
        assertHoleCards(new Card(2, 9), new Card(2, 7), "9");
        assertHoleCards(new Card(2, 8), new Card(2, 6), "9");
        assertHoleCards(new Card(2, 7), new Card(2, 5), "9");
        assertHoleCards(new Card(2, 6), new Card(2, 4), "9");
        assertHoleCards(new Card(2, 14), new Card(4, 6), "9");
        assertHoleCards(new Card(2, 14), new Card(4, 5), "9");
        assertHoleCards(new Card(2, 14), new Card(4, 4), "9");
        assertHoleCards(new Card(2, 14), new Card(4, 3), "9");
        assertHoleCards(new Card(2, 14), new Card(4, 2), "9");
        assertHoleCards(new Card(2, 13), new Card(2, 9), "10");
        assertHoleCards(new Card(2, 13), new Card(2, 8), "10");
        assertHoleCards(new Card(2, 13), new Card(2, 7), "10");
        assertHoleCards(new Card(2, 12), new Card(2, 9), "10");
        assertHoleCards(new Card(2, 12), new Card(2, 8), "10");
        assertHoleCards(new Card(2, 11), new Card(2, 8), "10");
        assertHoleCards(new Card(2, 10), new Card(2, 7), "10");
        assertHoleCards(new Card(2, 9), new Card(2, 6), "10");
        assertHoleCards(new Card(2, 8), new Card(2, 5), "10");
        assertHoleCards(new Card(2, 7), new Card(2, 4), "10");
        assertHoleCards(new Card(2, 6), new Card(2, 3), "10");
        assertHoleCards(new Card(2, 13), new Card(4, 10), "10");
        assertHoleCards(new Card(2, 13), new Card(4, 9), "10");
        assertHoleCards(new Card(2, 12), new Card(4, 11), "10");
        assertHoleCards(new Card(2, 12), new Card(4, 10), "10");
        assertHoleCards(new Card(2, 11), new Card(4, 10), "10");
        // "11" has only this one fixture; 11 with 10 in the same first-argument shape, one line
        // above, expects "10" instead.
        assertHoleCards(new Card(2, 11), new Card(4, 9), "11");
    }

    /**
     * Two hands for which calculateOuts must not report TWO_PAIRS for the given robot type: hole 9
     * and 8 on 14, 13, 7, 12, 10, and hole 9 and 9 on a board that already holds a pair of 12s.
     * Any matching entry throws at once.
     */
    protected void testTwoPairOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 7));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        // A new OutsCalculator for each hand means no call can see anything an earlier call left
        // in the calculator. calculateOuts takes the two hole cards, the board and the robot type
        // and returns OutsResult entries; only outsType is read here.
        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.TWO_PAIRS) {
                throw new IllegalArgumentException("twoPairOutsFalseTest error");
            }
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 5));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 12));

        firstHoleCard = new Card(2, 9);
        secondHoleCard = new Card(2, 9);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.TWO_PAIRS) {
                throw new IllegalArgumentException("twoPairOutsFalseTest error");
            }
        }
    }

    /**
     * Shared assertion for testHoleCards. It reads the rule field, which is null until onCreate
     * assigns it, so calling it earlier throws NullPointerException instead of the descriptive
     * IllegalArgumentException.
     */
    protected void assertHoleCards(Card firstHoleCard, Card secondHoleCard, String type) {
        boolean ret = rule.isSelfHoleCardsMatch(firstHoleCard, secondHoleCard, type);
        if (!ret) {
            throw new IllegalArgumentException("holeCardsTest failed card1:" + firstHoleCard + " card2:" + secondHoleCard + " desc:" + type);
        }

        // The success line is logged only after the check passes, so the last success entry in the
        // log identifies the fixture just before a failing one.
        Log.d(TAG, "holeCardsTest success card1:" + firstHoleCard + " card2:" + secondHoleCard + " desc:" + type);
    }

    /**
     * Runs the negative cases first, then three hands that must each yield at least one TWO_PAIRS
     * entry: hole 9, 8 on 14, 13, 13, 12, 10; hole 10, 9 on 14, 13, 5, 12, 10; and hole 9, 9 on
     * that same second board.
     */
    protected void testTwoPairOuts(int robotType) {
        testTwoPairOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        // The loop keeps scanning after a match, but ret only ever moves from false to true, so
        // the outcome equals stopping at the first TWO_PAIRS entry.
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.TWO_PAIRS) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("twoPairOutsTest  1 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 5));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        firstHoleCard = new Card(2, 10);
        secondHoleCard = new Card(2, 9);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.TWO_PAIRS) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("twoPairOutsTest  2 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 5));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        firstHoleCard = new Card(2, 9);
        secondHoleCard = new Card(2, 9);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.TWO_PAIRS) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("twoPairOutsTest  3 error");
        }
    }

    /**
     * Ranks 14, 13, 13, 12, 10, 9, 8 contain exactly one pair, so isTwoPair must return false.
     */
    protected void testTwoPairsFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));

        List<Card> isThreeOfAKindList = new ArrayList<>();
        List<Card> isOnePairList = new ArrayList<>();
        // Card(0, 0) is passed in the otherCard position; testTwoPairsTrue logs that argument
        // after the call alongside the two output lists.
        Card otherCard = new Card(0, 0);
        boolean ret = PokerTypeUtil.isTwoPair(cardList, isThreeOfAKindList, isOnePairList, otherCard);
        Log.d(TAG, "twoPairsFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs the true case before the false one; each builds its own lists, so nothing carries over
     * between them.
     */
    protected void runTwoPairTests() {
        testTwoPairsTrue();
        testTwoPairsFalse();
    }

    /**
     * All seven ranks, 14 down to 7 without 11, are different, so isOnePair must return false.
     */
    protected void testOnePairFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(3, 7));

        List<Card> isThreeOfAKindList = new ArrayList<>();
        List<Card> isOnePairList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isOnePair(cardList, isThreeOfAKindList, isOnePairList);
        Log.d(TAG, "onePairFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 13, 13, 12, 12, 9, 9, 7 hold three pairs; isTwoPair must still return true, and only
     * the boolean is checked, not which two pairs end up in the output lists.
     */
    protected void testTwoPairsTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(2, 7));

        List<Card> isThreeOfAKindList = new ArrayList<>();
        List<Card> isOnePairList = new ArrayList<>();
        Card otherCard = new Card(0, 0);
        boolean ret = PokerTypeUtil.isTwoPair(cardList, isThreeOfAKindList, isOnePairList, otherCard);
        Log.d(TAG, "twoPairsTrueTest ret:" + ret + " resultCardList1:" + isThreeOfAKindList + " resultCardList2:" + isOnePairList + " resultCard:" + otherCard);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void runOnePairTests() {
        testOnePairTrue();
        testOnePairFalse();
    }

    /**
     * Checks VPIP values for player id "-1" through four sequences on the UserStatsManager
     * instance, resetting it where a sequence must start clean. The expected values are 0, 0, 0
     * and 0.5; the exact != comparisons work for these because 0 and 0.5 are exactly representable
     * doubles, for example 1.0 / 2 is exactly 0.5.
     */
    protected void testVpipStats() {
        UserStatsManager.getInstance().reset();
        double vpip = UserStatsManager.getInstance().getTotalAnalysis().getVpip("-1");
        if (vpip != 0.0) {
            throw new IllegalArgumentException("vpipTest faild 0");
        }

        // First sequence, continuing from the initial reset: one voluntary put with one hand, then
        // a second hand recorded together with a walk; the expected VPIP is 0.
        UserStatsManager.getInstance().recordVoluntaryPut("-1");
        UserStatsManager.getInstance().recordTotalHand("-1");

        UserStatsManager.getInstance().recordTotalHand("-1");
        UserStatsManager.getInstance().recordWalk("-1");
        vpip = UserStatsManager.getInstance().getTotalAnalysis().getVpip("-1");
        if (vpip != 0) {
            throw new IllegalArgumentException("vpipTest faild 1");
        }

        // Second sequence: two voluntary puts, two hands and a walk, again expected to give 0.
        UserStatsManager.getInstance().reset();
        UserStatsManager.getInstance().recordVoluntaryPut("-1");
        UserStatsManager.getInstance().recordVoluntaryPut("-1");

        UserStatsManager.getInstance().recordTotalHand("-1");

        UserStatsManager.getInstance().recordTotalHand("-1");
        UserStatsManager.getInstance().recordWalk("-1");
        vpip = UserStatsManager.getInstance().getTotalAnalysis().getVpip("-1");
        if (vpip != 0) {
            throw new IllegalArgumentException("vpipTest faild 2");
        }

        UserStatsManager.getInstance().reset();
        UserStatsManager.getInstance().recordVoluntaryPut("-1");
        UserStatsManager.getInstance().recordTotalHand("-1");

        // The third sequence differs from the second by this clearVpipCounted call between the two
        // hands, and it is the one expected to give 0.5.
        UserStatsManager.getInstance().clearVpipCounted();
        UserStatsManager.getInstance().recordVoluntaryPut("-1");
        UserStatsManager.getInstance().recordTotalHand("-1");

        UserStatsManager.getInstance().recordWalk("-1");
        vpip = UserStatsManager.getInstance().getTotalAnalysis().getVpip("-1");
        if (vpip != 0.5) {
            throw new IllegalArgumentException("vpipTest faild 3");
        }
    }

    /**
     * Ranks 14, 13, 13, 12, 10, 10, 8 contain pairs of 13 and 10. isOnePair must return true and
     * put a 13 first in its first output list, so the higher pair is expected to be chosen over
     * the 10s.
     */
    protected void testOnePairTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(3, 8));

        List<Card> isThreeOfAKindList = new ArrayList<>();
        List<Card> isOnePairList = new ArrayList<>();

        boolean ret = PokerTypeUtil.isOnePair(cardList, isThreeOfAKindList, isOnePairList);
        // The || short-circuits, so get(0) runs only when ret is true. If ret were true with an
        // empty list, get(0) would throw IndexOutOfBoundsException instead of reaching the
        // IllegalArgumentException below.
        if (!ret || isThreeOfAKindList.get(0).number != 13) {
            ret = false;
        }

        Log.d(TAG, "onePairTrueTest ret:" + ret + " resultCardList1:" + isThreeOfAKindList + " resultCardList2:" + isOnePairList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Checks getWtdRate for "-1": 0 after reset, then one win recorded against one showdown must
     * give exactly 1.
     */
    protected void testWsdStats() {
        UserStatsManager.getInstance().reset();
        double wsd = UserStatsManager.getInstance().getTotalAnalysis().getWtdRate("-1");
        if (wsd != 0) {
            throw new IllegalArgumentException("wsdTest faild 0");
        }

        // The actor id must match the "-1" passed to getWtdRate, or the win is recorded for a
        // different player.
        Actor winnerActor = new Actor("-1");
        List<Actor> winnerList = new ArrayList<>();
        winnerList.add(winnerActor);

        // recordWinShowDown takes a list of winning actors while recordShowDown takes a single id;
        // one call of each makes the expected value 1 / 1.
        UserStatsManager.getInstance().recordWinShowDown(winnerList);
        UserStatsManager.getInstance().recordShowDown("-1");

        wsd = UserStatsManager.getInstance().getTotalAnalysis().getWtdRate("-1");
        if (wsd != 1) {
            throw new IllegalArgumentException("wsdTest faild 1");
        }
    }

    /**
     * Ranks 14, 12, 11, 10, 5, 7, 6: the longest run of consecutive ranks is three (10-11-12 or
     * 5-6-7), and the two-argument isStraight must return false.
     */
    protected void testOpenEndedStraightDrawFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(3, 5));
        cardList.add(new Card(4, 7));
        cardList.add(new Card(3, 6));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraight(cardList, resultCardList);
        Log.d(TAG, "openEndedStraightDrawTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Checks getWtsdRate for "-1": 0 after reset, then one showdown over one recorded hand must
     * give exactly 1.
     */
    protected void testWtsdStats() {
        UserStatsManager.getInstance().reset();
        double vpip = UserStatsManager.getInstance().getTotalAnalysis().getWtsdRate("-1");
        if (vpip != 0) {
            throw new IllegalArgumentException("wtsdTest faild 0");
        }

        UserStatsManager.getInstance().recordShowDown("-1");
        UserStatsManager.getInstance().recordTotalHand("-1");
        vpip = UserStatsManager.getInstance().getTotalAnalysis().getWtsdRate("-1");
        if (vpip != 1) {
            throw new IllegalArgumentException("wtsdTest faild 1");
        }
    }

    protected void runOpenEndedStraightDrawTests() {
        testOpenEndedStraightDrawTrue();
        testOpenEndedStraightDrawFalse();
    }

    /**
     * Ranks 14, 12, 11, 10, 9, 7, 6 contain no five consecutive ranks, yet the two-argument
     * isStraight must return true. 9-10-11-12 is the only run of four, so this overload is
     * expected to accept four in a row, which the false case, whose longest run is three, lacks.
     */
    protected void testOpenEndedStraightDrawTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(4, 7));
        cardList.add(new Card(3, 6));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraight(cardList, resultCardList);
        Log.d(TAG, "openEndedStraightDrawTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void runOutsTests() {
        int[] robotTypeList = new int[]{1, 2, 3, 4};

        // Runs every outs check once per robot type 1 to 4. The loop bound is the literal 4 rather
        // than robotTypeList.length, so adding a type means changing both.
        for (int i = 0; i < 4; i++) {
            testTwoPairOuts(robotTypeList[i]);
            testThreeOfAKindOuts(robotTypeList[i]);
            testStraightOuts(robotTypeList[i]);
            testFlushOuts(robotTypeList[i]);
            testFullHouseOuts(robotTypeList[i]);
            testFourOfAKindOuts(robotTypeList[i]);
            testStraightFlushOuts(robotTypeList[i]);
            testRoyalFlushOutsTests(robotTypeList[i]);
        }
    }

    /**
     * Five cards: hole 13 and 11 with a flop of 10, 10, 8. Neither hole rank appears on the board
     * and the only pair is the board's 10s, so isPairMatchingCards must return false.
     */
    protected void testOverPairFalse1() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(1, 13));
        allCardList.add(new Card(4, 11));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 10));
        allCardList.add(new Card(3, 8));


        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 10));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(1, 13);
        Card secondHoleCard = new Card(4, 11);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isPairMatchingCards(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "overPairFalse1Test ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Hole 14 and 13 on 13, 12, 10, 9, 8: the 13 pairs a board card, but the hole cards differ in
     * rank, and isPairMatchingCards must return false.
     */
    protected void testOverPairFalse() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(2, 14));
        allCardList.add(new Card(1, 13));
        allCardList.add(new Card(3, 13));
        allCardList.add(new Card(4, 12));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 9));
        allCardList.add(new Card(3, 8));

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 9));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(2, 14);
        Card secondHoleCard = new Card(1, 13);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isPairMatchingCards(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "overPairFalseTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs the one true case, then two false ones: hole cards of different ranks, and hole cards
     * that miss an already paired board.
     */
    protected void runOverPairTests() {
        testOverPairTrue();
        testOverPairFalse();
        testOverPairFalse1();
    }

    /**
     * Hole 14 and 14 on 13, 12, 10, 9, 8: a pocket pair above every board rank, and
     * isPairMatchingCards must return true.
     */
    protected void testOverPairTrue() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(2, 14));
        allCardList.add(new Card(1, 14));
        allCardList.add(new Card(3, 13));
        allCardList.add(new Card(4, 12));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 9));
        allCardList.add(new Card(3, 8));

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 9));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(2, 14);
        Card secondHoleCard = new Card(1, 14);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isPairMatchingCards(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "overPairTrueTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Checks getPfr for "-1": 0 after reset, then one preflop raise over one recorded hand must
     * give exactly 1.
     */
    protected void testPfrStats() {
        UserStatsManager.getInstance().reset();
        double pfr = UserStatsManager.getInstance().getTotalAnalysis().getPfr("-1");
        if (pfr != 0) {
            throw new IllegalArgumentException("pfrTest faild 0");
        }

        UserStatsManager.getInstance().recordPreFlopRaise("-1");
        UserStatsManager.getInstance().recordTotalHand("-1");
        pfr = UserStatsManager.getInstance().getTotalAnalysis().getPfr("-1");
        if (pfr != 1) {
            throw new IllegalArgumentException("pfrTest faild 1");
        }
    }

    /**
     * Checks get3BetRate for "-1": 0 after reset, then one recordPreFlop3Bet together with one
     * recordPreFlopBe2Bet must give exactly 1.
     */
    protected void testRate3BetStats() {
        UserStatsManager.getInstance().reset();
        double rate3Bet = UserStatsManager.getInstance().getTotalAnalysis().get3BetRate("-1");
        if (rate3Bet != 0) {
            throw new IllegalArgumentException("rate3betTest faild 0");
        }

        UserStatsManager.getInstance().recordPreFlop3Bet("-1");
        UserStatsManager.getInstance().recordPreFlopBe2Bet("-1");
        rate3Bet = UserStatsManager.getInstance().getTotalAnalysis().get3BetRate("-1");
        if (rate3Bet != 1) {
            throw new IllegalArgumentException("rate3betTest faild 1");
        }
    }

    /**
     * Board 14, 13, 12, 10 all with first argument 2, and hole 5 and 8 with the same first
     * argument. The missing 11 would complete 10 through 14 from board cards alone, using neither
     * hole card, and calculateOuts must report no ROYAL_FLUSH.
     */
    protected void testRoyalFlushOutsFalse1(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(2, 10));

        Card firstHoleCard = new Card(2, 5);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.ROYAL_FLUSH) {
                ret = true;
            }
        }

        if (ret) {
            throw new IllegalArgumentException("royalFLushOutsFalseTest 1 error");
        }
    }

    /**
     * Two hands where the hole 11 plus one more card completes 10 through 14 with the board's 14,
     * 13 and 12, all sharing first argument 2; the second hand gives the unrelated cards first
     * argument 1. Both must report ROYAL_FLUSH.
     */
    protected void testRoyalFlushOutsTests(int robotType) {
        testRoyalFlushOutsFalse1(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(2, 7));

        Card firstHoleCard = new Card(2, 11);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.ROYAL_FLUSH) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("royalFLushOutsFalseTest 1 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(1, 7));

        firstHoleCard = new Card(2, 11);
        secondHoleCard = new Card(1, 8);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.ROYAL_FLUSH) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("royalFLushOutsFalseTest 1 error");
        }
    }

    /**
     * 14, 13, 12, 10 and two 8s share first argument 1, but the 11 has first argument 2, so no
     * single first argument holds 10 through 14 and isRoyalFlush must return false.
     */
    protected void testRoyalFlushFalse(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(1, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(2, 11));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(1, 8));
        cardList.add(new Card(1, 8));

        // The third argument comes from SuitUtil.getColorGroup for the robot type, so
        // runRoyalFlushTests checks the same cards once per type.
        boolean ret = PokerTypeUtil.isRoyalFlush(cardList, new ArrayList<Card>(), SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "royalFlushFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void runRoyalFlushTests() {
        int[] robotTypeList = new int[]{1, 2, 3, 4};

        for (int i = 0; i < 4; i++) {
            testRoyalFlushTrue(robotTypeList[i]);
            testRoyalFlushFalse(robotTypeList[i]);
        }
    }

    /**
     * 14, 13, 12, 11 and 10 with first argument 1 are present among cards with other first
     * arguments, and isRoyalFlush must return true for every robot type.
     */
    protected void testRoyalFlushTrue(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(1, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(2, 13));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(4, 10));
        cardList.add(new Card(1, 10));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isRoyalFlush(cardList, resultCardList, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "royalFlushTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs the seven stats checks. Each starts with reset() on the instance returned by
     * getInstance(), so their results do not depend on the order in which they run;
     * onStatTestBtnClick also calls this.
     */
    protected void runStatsTests() {
        testVpipStats();
        testPfrStats();
        testRate3BetStats();
        testFallTo3BetStats();
        testAggressionFactorStats();
        testWtsdStats();
        testWsdStats();
    }

    /**
     * Checks getAggFactor for "-1": 0.0 after reset, then one postflop raise, one postflop bet and
     * one postflop call must give exactly 2.0, which matches (1 + 1) / 1.
     */
    protected void testAggressionFactorStats() {
        UserStatsManager.getInstance().reset();

        double af = UserStatsManager.getInstance().getTotalAnalysis().getAggFactor("-1");
        if (af != 0.0) {
            throw new IllegalArgumentException("afTest faild 0");
        }

        UserStatsManager.getInstance().recordPostFlopRaise("-1");
        UserStatsManager.getInstance().recordPostFlopBet("-1");
        UserStatsManager.getInstance().recordPostFlopCall("-1");
        af = UserStatsManager.getInstance().getTotalAnalysis().getAggFactor("-1");
        if (af != 2.0) {
            throw new IllegalArgumentException("afTest faild 1");
        }
    }

    /**
     * Ranks A, K, Q, J, 9 with a pair of kings and a pair of 9s. The 10 is missing, so
     * isStraight must return false for every robot type.
     */
    protected void testStraightFalseA(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 9));

        // This four-argument overload gets true and the robot type's color group; testStraightTrue
        // shows the same call accepting 10 through 14.
        boolean ret = PokerTypeUtil.isStraight(cardList, new ArrayList<Card>(), true, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * First arguments 2, 1, 2, 4, 1, 3, 3: no value appears three times, so hasThreeSameSuit must
     * return false.
     */
    protected void testBackDoorFlushDrawFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(2, 12));
        cardList.add(new Card(4, 10));
        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(3, 7));

        boolean ret = PokerTypeUtil.hasThreeSameSuit(cardList, new ArrayList<Card>());
        Log.d(TAG, "backDoorFlushDrawTrueTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 4, 10, 7, Q, 8, 6, 10 given in no order. 6-7-8 and the 10s leave the 9 missing, so
     * there is no straight. The unsorted input means isStraight cannot rely on the list
     * order.
     */
    protected void testStraightFalseB(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 4));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(2, 7));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(2, 8));
        cardList.add(new Card(2, 6));
        cardList.add(new Card(4, 10));

        boolean ret = PokerTypeUtil.isStraight(cardList, new ArrayList<Card>(), true, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void runBackDoorFlushTests() {
        testBackDoorFlushDrawTrue();
        testBackDoorFlushDrawFalse();
    }

    /**
     * Only 13, 12, 11 and 10 share first argument 1; the 14 and both 9s have other values, so no
     * five cards share one, and isStraightFlush must return false. testStraightFlushTrue adds the
     * 9 with first argument 1 to make 9 through 13.
     */
    protected void testStraightFlushFalse(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 9));

        boolean ret = PokerTypeUtil.isStraightFlush(cardList, new ArrayList<Card>(), SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightFlushFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * First argument 2 appears three times (14, 12, 10), so hasThreeSameSuit must return true;
     * testFlushDrawTrue adds a fourth such card for hasFourSameSuit.
     */
    protected void testBackDoorFlushDrawTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(2, 12));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(3, 7));

        boolean ret = PokerTypeUtil.hasThreeSameSuit(cardList, new ArrayList<Card>());
        Log.d(TAG, "backDoorFlushDrawTrueTest ret:" + ret);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Board 14, 13, 12, 11 with first argument 2 and hole 9 and 8 with the same; a 10 with that
     * first argument would complete 10 through 14, and calculateOuts must report no STRAIGHT_FLUSH
     * for this hand.
     */
    protected void testStraightFlushOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(2, 11));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT_FLUSH) {
                ret = true;
            }
        }

        if (ret) {
            throw new IllegalArgumentException("straightFlushOutsTest 1 error");
        }
    }

    /**
     * Ranks 14, 13, 9, 6, 6, 2, 2: no five consecutive ranks hold three distinct ones, even with
     * 14 counted below 2 (only 14 and 2), so hasThreeCardStraight must return false.
     */
    protected void testBackDoorStraightDrawFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(4, 6));
        cardList.add(new Card(2, 2));
        cardList.add(new Card(3, 2));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.hasThreeCardStraight(cardList, resultCardList);
        Log.d(TAG, "backDoorStraightDrawFalseTest ret:" + ret + " resultCardList:" + resultCardList);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Uses the same two hands as testRoyalFlushOutsTests and must report STRAIGHT_FLUSH for both,
     * so calculateOuts is expected to list both outs types when one card turns the hand into 10
     * through 14.
     */
    protected void testStraightFlushOuts(int robotType) {
        testStraightFlushOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(2, 7));

        Card firstHoleCard = new Card(2, 11);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT_FLUSH) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightFlushOutsTest 1 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(1, 7));

        firstHoleCard = new Card(2, 11);
        secondHoleCard = new Card(1, 8);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT_FLUSH) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightFlushOutsTest 1 error");
        }
    }

    /**
     * Runs a true case that needs 14 counted low, a true case that does not, then the false case.
     */
    protected void runBackDoorStraightTests() {
        testBackDoorStraightDrawTrue1();
        testBackDoorStraightDrawTrue2();
        testBackDoorStraightDrawFalse();
    }

    /**
     * Runs the straight-flush true and false checks once per robot type 1 to 4; the plain straight
     * checks run from runStraightTests.
     */
    protected void runStraightFlushAndStraightTests() {
        int[] robotTypeList = new int[]{1, 2, 3, 4};
        for (int i = 0; i < 4; i++) {
            testStraightFlushTrue(robotTypeList[i]);
            testStraightFlushFalse(robotTypeList[i]);
        }
    }

    /**
     * Ranks 14, 11, 8, 8, 8, 3, 2: only 2, 3 and 14 counted below 2 fall inside five consecutive
     * ranks, so this true case relies on hasThreeCardStraight reading 14 as low.
     */
    protected void testBackDoorStraightDrawTrue1() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(1, 8));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(4, 8));
        cardList.add(new Card(2, 3));
        cardList.add(new Card(3, 2));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.hasThreeCardStraight(cardList, resultCardList);
        Log.d(TAG, "backDoorStraightDrawTrueTest1 ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void testStraightFlushTrue(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(1, 9));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraightFlush(cardList, resultCardList, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightFlushTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 14, 13, 11, 8, 8, 4, 3: 14, 13 and 11 lie within 10 through 14, so unlike
     * testBackDoorStraightDrawTrue1 this hand has a three-rank group that needs no low 14.
     */
    protected void testBackDoorStraightDrawTrue2() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(2, 13));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(4, 8));
        cardList.add(new Card(2, 4));
        cardList.add(new Card(3, 3));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.hasThreeCardStraight(cardList, resultCardList);
        Log.d(TAG, "backDoorStraightDrawTrueTest2 ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Board 14, 13, 13, 12, 10 with hole 9 and 8: an 11 would finish 10 through 14 and also 8
     * through 12, yet calculateOuts must report no STRAIGHT for this hand.
     */
    protected void testStraightOutsFalse(int robotType) {

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);

        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                throw new IllegalArgumentException("straightOutsFalseTest 1 error");
            }
        }
    }

    /**
     * Button handler for BleTest's server write loop; bleTest must already exist, which holds once
     * onCreate has run.
     */
    public void indicateData(View view) {
        bleTest.startServerWriteLoop();
    }

    protected void testStraightOuts(int robotType) {
        // After the negative case, five hands that must each report STRAIGHT, each with a new
        // OutsCalculator.
        testStraightOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 7));
        boardCardList.add(new Card(1, 5));

        // Hole 4 and 2 on 14, 13, 13, 7, 5: a 3 gives 14-2-3-4-5 with 14 low, while 3-4-5-6-7
        // would need two more cards, so the low 14 is what makes this an out.
        Card firstHoleCard = new Card(2, 4);
        Card secondHoleCard = new Card(2, 2);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightOutsTest 1 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 8));
        boardCardList.add(new Card(1, 5));

        // Hole 4 and 3 on 14, 13, 13, 8, 5: a 2 gives 14-2-3-4-5, again only with 14 low.
        firstHoleCard = new Card(2, 4);
        secondHoleCard = new Card(2, 3);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightOutsTest 2 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 7));
        boardCardList.add(new Card(1, 5));

        // Hole 12 and 11 on the first board: a 10 completes 10 through 14 at the high end.
        firstHoleCard = new Card(2, 12);
        secondHoleCard = new Card(2, 11);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightOutsTest 2 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 7));
        boardCardList.add(new Card(1, 5));

        // Hole 6 and 4 with board 7 and 5: either a 3 (3 to 7) or an 8 (4 to 8) completes a run,
        // the case with two ends open.
        firstHoleCard = new Card(2, 6);
        secondHoleCard = new Card(2, 4);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightOutsTest 3 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        // Same hole cards on a board with a single 13 and a 6, so rank 6 shows both on the board
        // and in the hand with different first arguments; a 3 or an 8 still completes a run.
        boardCardList.add(new Card(3, 6));
        boardCardList.add(new Card(4, 7));
        boardCardList.add(new Card(1, 5));

        firstHoleCard = new Card(2, 6);
        secondHoleCard = new Card(2, 4);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.STRAIGHT) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("straightOutsTest 3 error");
        }
    }

    /**
     * Button handler for BleTest's client write loop; like indicateData it needs the bleTest built
     * in onCreate.
     */
    public void writeData(View view) {
        bleTest.startClientWriteLoop();
    }

    /**
     * Checks getFallTo3BetRate for "-1": 0 after reset, then one recordPreFlopBe3Bet with one
     * recordPreFlopFallTo3Bet must give exactly 1.
     */
    protected void testFallTo3BetStats() {
        UserStatsManager.getInstance().reset();
        double flTo3bet = UserStatsManager.getInstance().getTotalAnalysis().getFallTo3BetRate("-1");
        if (flTo3bet != 0) {
            throw new IllegalArgumentException("fallto3Bet faild 0");
        }

        UserStatsManager.getInstance().recordPreFlopBe3Bet("-1");
        UserStatsManager.getInstance().recordPreFlopFallTo3Bet("-1");
        flTo3bet = UserStatsManager.getInstance().getTotalAnalysis().getFallTo3BetRate("-1");
        if (flTo3bet != 1) {
            throw new IllegalArgumentException("fallto3Bet faild 1");
        }
    }

    protected void runStraightTests() {
        int[] robotTypeList = new int[]{1, 2, 3, 4};
        // Runs five straight checks per robot type 1 to 4. testStraightTrue1 and
        // testStraightTrueShort expect opposite results for type 1 and for the other types.
        for (int i = 0; i < 4; i++) {
            testStraightTrue1(robotTypeList[i]);
            testStraightTrue(robotTypeList[i]);
            testStraightFalseA(robotTypeList[i]);
            testStraightFalseB(robotTypeList[i]);
            testStraightTrueShort(robotTypeList[i]);
        }
    }

    /**
     * First arguments 2, 1, 2, 2, 1, 3, 3 give three cards with 2 and no four alike, so
     * hasFourSameSuit must return false.
     */
    protected void testFlushDrawFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(2, 12));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(3, 7));

        boolean ret = PokerTypeUtil.hasFourSameSuit(cardList, new ArrayList<Card>());
        Log.d(TAG, "flushDrawFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 14, 12, 11, 5, 4, 3, 2: the only five in a row is 14-2-3-4-5 with 14 low.
     */
    protected void testStraightTrue1(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 5));
        cardList.add(new Card(3, 4));
        cardList.add(new Card(4, 3));
        cardList.add(new Card(3, 2));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraight(cardList, resultCardList, true, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightTrueTest1 ret:" + ret + " resultCardList:" + resultCardList);

        // the wheel straight only counts for robot type 1
        if (!ret && robotType == 1) {
            throw new IllegalArgumentException();
        }

        // The reverse check: every type other than 1 must reject the same cards, so accepting the
        // low-14 run for those types also throws.
        if (ret && robotType != 1) {
            throw new IllegalArgumentException();
        }
    }

    protected void runFlushDrawTests() {
        testFlushDrawTrue();
        testFlushDrawFalse();
    }

    /**
     * 14 down to 10 are all present alongside a 3 and a 2, and every robot type must accept the
     * straight.
     */
    protected void testStraightTrue(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(2, 11));
        cardList.add(new Card(3, 10));
        cardList.add(new Card(4, 3));
        cardList.add(new Card(3, 2));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraight(cardList, resultCardList, true, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightTrueTest ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Four cards with first argument 2 (14, 12, 10, 9) make hasFourSameSuit return true.
     */
    protected void testFlushDrawTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(2, 12));
        cardList.add(new Card(2, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));
        cardList.add(new Card(3, 7));

        boolean ret = PokerTypeUtil.hasFourSameSuit(cardList, new ArrayList<Card>());
        Log.d(TAG, "flushDrawTrueTest ret:" + ret);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ranks 14, 12, 11, 9, 8, 7, 6 hold no five consecutive ranks in the usual order; the only
     * five that can be read as a run are 6, 7, 8, 9 with 14 placed below 6. Types other than 1
     * must accept it and type 1 must reject it, the reverse of testStraightTrue1.
     */
    protected void testStraightTrueShort(int robotType) {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(4, 8));
        cardList.add(new Card(3, 7));
        cardList.add(new Card(2, 6));

        List<Card> resultCardList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isStraight(cardList, resultCardList, true, SuitUtil.getColorGroup(robotType));
        Log.d(TAG, "straightTrueTestShort ret:" + ret + " resultCardList:" + resultCardList);
        if (!ret && robotType != 1) {
            throw new IllegalArgumentException();
        }

        if (ret && robotType == 1) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Board 14, 13, 13, 10 share first argument 2 while both hole cards have first argument 1;
     * calculateOuts must report no FLUSH.
     */
    protected void testFlushOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(2, 10));

        Card firstHoleCard = new Card(1, 9);
        Card secondHoleCard = new Card(1, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FLUSH) {
                ret = true;
            }
        }

        if (ret) {
            throw new IllegalArgumentException("flushOutsFalseTest 1 error");
        }
    }

    /**
     * Runs every check in a fixed order on the calling thread, except the last, which is queued. A
     * throw stops everything after it. testHoleCards needs rule, so this must run after onCreate
     * assigns it; the separate test classes near the end run only after all in-class hand checks
     * have passed.
     */
    protected void runAllTests() {
        runRoyalFlushTests();
        runStraightFlushAndStraightTests();
        runFourKindTests();
        runFullHouseTests();
        runStraightTests();
        runThreeKindTests();
        runTwoPairTests();
        runOverPairTests();
        runTopPairKickerTests();
        runTopPairTests();
        runOnePairTests();
        runFlushDrawTests();
        runBackDoorFlushTests();
        runOpenEndedStraightDrawTests();
        runGutShotTests();
        runBackDoorStraightTests();
        testHoleCards();
        doNothing();
        runPlayerTests();
        new WinnerDetectTest().runAllRounds();
        new OpponentActionTest(1).runAll();
        new OpponentActionTest(0).runAll();
        new ActorStateTest().testActorState();

        // Ten new ChipRateTest instances for argument 0, then ten for argument 1; each run gets
        // its own instance.
        for (int i = 0; i < 10; i++) {
            new ChipRateTest(0).runChipRateTest();
        }
        for (int i = 0; i < 10; i++) {
            new ChipRateTest(1).runChipRateTest();
        }

        runOutsTests();
        testRandomDistribution();
        testLogFormat();

        // testLearnStrategyRates runs on TaskRunner's single-thread executor, so this method
        // returns before the database check finishes, and a failure there is thrown on that
        // executor thread rather than out of onCreate.
        TaskRunner.getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                testLearnStrategyRates();
            }
        });
    }

    /**
     * Empty protected hook called from runAllTests; a subclass can override it to add work at that
     * point in the order.
     */
    protected void doNothing() {

    }

    /**
     * Relaunches the battle when a table finishes. The condition needs requestCode 1 and
     * resultCode 1, which equals Activity.RESULT_FIRST_USER rather than RESULT_OK (-1). Because &&
     * short-circuits, battleCount++ runs only for that pair, so other results do not use up the
     * cap; once battleCount reaches 30000 the comparison fails and no table starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // start the next robot battle until the limit is reached
        if (requestCode == 1 && resultCode == 1 && battleCount++ < MAX_AUTO_BATTLE_COUNT) {
            // battleType still holds the value set by the button that started the loop, so
            // relaunches keep its table type: 1 picks the normal table, anything else the
            // short-deck one.
            if (battleType == 1) {
                Intent intent = new Intent(TestActivity.this, GameTableActivity.class);
                // The extras repeat those of the battle buttons, so every relaunch gets the same
                // GameType and table size as the first launch.
                intent.putExtra("GameType", 2);
                intent.putExtra("TablePositionCount", robotCount + 1);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(TestActivity.this, ShortDeckGameTableActivity.class);
                intent.putExtra("GameType", 2);
                intent.putExtra("TablePositionCount", robotCount + 1);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Order matters: the layout is set, then bleTest and rule are created, and only then
     * runAllTests, because assertHoleCards reads rule. A failed check throws out of onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        bleTest = new BleTest(this);
        // testHoleCards checks this rule's isSelfHoleCardsMatch against its fixed category
        // strings.
        rule = SdkHelper.getPlayerRuleSet().getRule();

        runAllTests();
    }

    /**
     * Builds a tied round to view in the replay screen. Neither hand beats the board 4, 5, 6, 7,
     * 8, which is itself a straight, so both players play the board; the round is recorded as a
     * STRAIGHT won by "winnerId", then "loserId" is added as a second winner.
     * LastRoundRecorder.saveLastRound stores it and LastRoundRecordActivity is opened.
     */
    public void onDrawBtnClick(View view) {
        List<Actor> allPlayerList = new ArrayList<>();
        Actor loserActor = new BaseRobot("loserId");
        loserActor.putHandCard(new Card(2, 11), new Card(4, 13));

        Actor actor = new BaseRobot("winnerId");
        actor.putHandCard(new Card(1, 11), new Card(3, 5));

        allPlayerList.clear();
        allPlayerList.add(actor);
        allPlayerList.add(loserActor);

        List<Card> sharedCards = new ArrayList<>();
        sharedCards.add(new Card(3, 6));
        sharedCards.add(new Card(3, 7));
        sharedCards.add(new Card(3, 8));
        sharedCards.add(new Card(2, 4));
        sharedCards.add(new Card(1, 5));
        PokerType ptResult = new PokerType(HandType.STRAIGHT);

        RoundEndInfo roundEndInfo = new RoundEndInfo(actor, ptResult, true, allPlayerList);
        roundEndInfo.addWinnerActor(loserActor);
        // The five board cards are passed one by one in board order, indexes 0 to 4.
        LastRoundRecorder.saveLastRound(roundEndInfo, allPlayerList, sharedCards.get(0), sharedCards.get(1),
                sharedCards.get(2), sharedCards.get(3), sharedCards.get(4));

        Intent intent = new Intent(this, LastRoundRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the face-to-face host table through FaceToFaceTest, passing this activity.
     */
    public void onFtFMasterTestBtnClick(View view) {
        faceToFaceTest.startMasterTable(this);
    }

    /**
     * Joins a face-to-face table as a member through the same FaceToFaceTest instance.
     */
    public void onFtFMemberTestBtnClick(View view) {
        faceToFaceTest.joinMemberTable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts a normal robot battle. robotCount is the participants setting minus one, e.g. "4"
     * gives 3 robots and TablePositionCount 4; a non-numeric setting makes Integer.parseInt throw
     * NumberFormatException. Request code 1 is what onActivityResult waits for.
     */
    public void onRobtBattleClick(View view) {
        battleType = 1;
        robotCount = Integer.parseInt(SettingsPrefs.getParticipantsCount()) - 1;
        Intent intent = new Intent(TestActivity.this, GameTableActivity.class);
        intent.putExtra("GameType", 2);
        intent.putExtra("TablePositionCount", robotCount + 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Same as onRobtBattleClick but first calls AppGlobals.setDebugMode(Boolean.TRUE); nothing in
     * this activity turns it back off, so it stays set for later launches.
     */
    public void onRobtBattleWithoutCrashClick(View view) {
        battleType = 1;
        AppGlobals.setDebugMode(Boolean.TRUE);
        robotCount = Integer.parseInt(SettingsPrefs.getParticipantsCount()) - 1;
        Intent intent = new Intent(TestActivity.this, GameTableActivity.class);
        intent.putExtra("GameType", 2);
        intent.putExtra("TablePositionCount", robotCount + 1);
        startActivityForResult(intent, 1);
    }

    /**
     * The three statistics buttons pass ids "1", "2" and "3" with robotNames entries 0, 1 and 2,
     * so each id is one more than its name index.
     */
    public void onRobtStat1BattleClick(View view) {
        UserStatisticsActivity.navigate(this, String.valueOf(1), RobotProfiles.robotNames[0]);
    }

    public void onRobtStat2BattleClick(View view) {
        UserStatisticsActivity.navigate(this, String.valueOf(2), RobotProfiles.robotNames[1]);
    }

    public void onRobtStat3BattleClick(View view) {
        UserStatisticsActivity.navigate(this, String.valueOf(3), RobotProfiles.robotNames[2]);
    }

    /**
     * Short-deck variant of the debug-mode battle: battleType 2 makes onActivityResult relaunch
     * ShortDeckGameTableActivity with the same extras.
     */
    public void onShortDeckRobtBattleWithoutCrashClick(View view) {
        battleType = 2;
        AppGlobals.setDebugMode(Boolean.TRUE);
        robotCount = Integer.parseInt(SettingsPrefs.getParticipantsCount()) - 1;
        Intent intent = new Intent(TestActivity.this, ShortDeckGameTableActivity.class);
        intent.putExtra("GameType", 2);
        intent.putExtra("TablePositionCount", robotCount + 1);
        startActivityForResult(intent, 1);
    }

    /**
     * The four Bluetooth start and stop handlers forward to bleTest, which exists only after
     * onCreate.
     */
    public void onStartBluetoothClientBtnClick(View view) {
        bleTest.startClient(this);
    }

    public void onStartBluetoothServerBtnClick(View view) {
        bleTest.startServer(this);
    }

    /**
     * Reruns the stats checks on demand; each begins with reset() on
     * UserStatsManager.getInstance().
     */
    public void onStatTestBtnClick(View view) {
        runStatsTests();
    }

    public void onStopBluetoothClientBtnClick(View view) {
        bleTest.stopClient();
    }

    public void onStopBluetoothServerBtnClick(View view) {
        bleTest.stopServer();
    }

    /**
     * Hole 9 and 8 share first argument 2 with the board's 14 and first 13, giving four such
     * cards; one more completes five, so calculateOuts must report FLUSH.
     */
    protected void testFlushOuts(int robotType) {
        testFlushOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FLUSH) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("flushOutsTest 1 error");
        }
    }

    /**
     * Delegates to PickerTest.runAllTests; any exception from it propagates through runAllTests
     * like the in-class checks.
     */
    protected void runPlayerTests() {
        new PickerTest().runAllTests();
    }

    /**
     * Three 13s and no fourth, so isFourOfAKind must return false.
     */
    protected void testFourKindFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 13));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));

        Card otherCard = new Card(0, 0);
        boolean ret = PokerTypeUtil.isFourOfAKind(cardList, new ArrayList<Card>(), otherCard);
        Log.d(TAG, "fourKindFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * One pair of 13s and no third, so isThreeOfAKind must return false.
     */
    protected void testThreeKindFalse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));

        List<Card> isThreeOfAKindList = new ArrayList<>();
        List<Card> isOnePairList = new ArrayList<>();
        boolean ret = PokerTypeUtil.isThreeOfAKind(cardList, isThreeOfAKindList, isOnePairList);
        Log.d(TAG, "threeKindFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    protected void runFourKindTests() {
        testFourKindTrue();
        testFourKindFalse();
    }

    protected void runThreeKindTests() {
        testThreeKindTrue();
        testThreeKindFalse();
    }

    /**
     * Four 14s with three other cards; isFourOfAKind must return true, and the output list and
     * otherCard are logged.
     */
    protected void testFourKindTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 14));
        cardList.add(new Card(3, 14));
        cardList.add(new Card(4, 14));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));

        List<Card> resultCardList1 = new ArrayList<>();
        Card otherCard = new Card(0, 0);
        boolean ret = PokerTypeUtil.isFourOfAKind(cardList, resultCardList1, otherCard);
        Log.d(TAG, "fourKindTrueTest ret:" + ret + " resultCardList:" + resultCardList1 + " resultCard:" + otherCard);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Three 13s with four other ranks; isThreeOfAKind must return true.
     */
    protected void testThreeKindTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 13));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));

        List<Card> resultCardList1 = new ArrayList<>();
        List<Card> resultCardList2 = new ArrayList<>();


        boolean ret = PokerTypeUtil.isThreeOfAKind(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "threeKindTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Board 14, 13, 13, 13 with hole 9 and 8: the fourth 13 would make four of a kind from board
     * cards alone, and calculateOuts must report no FOUR_OF_A_KIND.
     */
    protected void testFourOfAKindOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 13));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FOUR_OF_A_KIND) {
                ret = true;
            }
        }

        if (ret) {
            throw new IllegalArgumentException("fourOfAKindOutsFalseTest 1 error");
        }
    }

    /**
     * Two hands with no THREE_OF_A_KIND allowed: no pair anywhere (hole 9, 8 on 14, 13, 2, 12,
     * 10), and a pair only on the board (13, 13), where a third 13 would use no hole card.
     */
    protected void testThreeOfAKindOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 2));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.THREE_OF_A_KIND) {
                throw new IllegalArgumentException("threeOfAKindOutsFalseTest error");
            }
        }


        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        firstHoleCard = new Card(2, 9);
        secondHoleCard = new Card(2, 8);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.THREE_OF_A_KIND) {
                throw new IllegalArgumentException("threeOfAKindOutsFalseTest 2 error");
            }
        }
    }

    /**
     * Hole 13 with the board's two 13s makes three; the last 13 completes four, so FOUR_OF_A_KIND
     * must appear.
     */
    protected void testFourOfAKindOuts(int robotType) {
        testFourOfAKindOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 3));

        Card firstHoleCard = new Card(1, 13);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FOUR_OF_A_KIND) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("fourOfAKindOutsFalseTest 1 error");
        }
    }

    /**
     * Two hands that must report THREE_OF_A_KIND: pocket 9s, where a third 9 makes three, and a
     * hole 13 pairing the board's 13, where another 13 makes three.
     */
    protected void testThreeOfAKindOuts(int robotType) {
        testThreeOfAKindOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 5));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(1, 9);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.THREE_OF_A_KIND) {
                ret = true;
                // Unlike the other scans this one stops at the first match; the outcome is the
                // same.
                break;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("threeOfAKindOutsTest 1 error");
        }


        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(1, 13));
        boardCardList.add(new Card(3, 5));
        boardCardList.add(new Card(4, 7));
        boardCardList.add(new Card(1, 10));

        firstHoleCard = new Card(2, 9);
        secondHoleCard = new Card(2, 13);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.THREE_OF_A_KIND) {
                ret = true;
                break;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("threeOfAKindOutsTest 1 error");
        }
    }

    /**
     * First call: ranks 14, 13, 13, 12, 10, 9, 9 hold two pairs and no three of a kind, so
     * isFullHouse must return false.
     */
    protected void testFullHouse() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 9));

        List<Card> resultCardList1 = new ArrayList<>();
        List<Card> resultCardList2 = new ArrayList<>();
        boolean ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseFalseTest ret:" + ret);
        if (ret) {
            throw new IllegalArgumentException();
        }

        // Six more cards are appended to the same list, giving eleven, and the result lists from
        // the first call are passed again without clearing; this second call is also expected to
        // return false.
        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 9));

        cardList.add(new Card(2, 6));
        cardList.add(new Card(4, 6));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(1, 6));

        ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same five-card fixture as testOverPairFalse1, checked with isThreeOfAKindWithHole: no rank
     * appears three times and neither hole card pairs the board, so it must return false.
     */
    protected void testOverPairFalse2() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(1, 13));
        allCardList.add(new Card(4, 11));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 10));
        allCardList.add(new Card(3, 8));


        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 10));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(1, 13);
        Card secondHoleCard = new Card(4, 11);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isThreeOfAKindWithHole(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "overPairFalseTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Board 14, 13, 13, 14 already holds two pairs and hole 9 and 8 match neither; a 14 or a 13
     * would make a full house without a hole card, and calculateOuts must report no FULL_HOUSE.
     */
    protected void testFullHouseOutsFalse(int robotType) {
        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 14));

        Card firstHoleCard = new Card(2, 9);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FULL_HOUSE) {
                ret = true;
            }
        }

        if (ret) {
            throw new IllegalArgumentException("fullHouseOutsFalseTest 1 error");
        }
    }

    /**
     * Hole 10 and 9 each pair a board card, giving two pairs with no rank three times, so
     * isThreeOfAKindWithHole must return false.
     */
    protected void testTopPairFalse() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(3, 13));
        allCardList.add(new Card(4, 12));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(3, 10));
        allCardList.add(new Card(3, 9));
        allCardList.add(new Card(2, 9));
        allCardList.add(new Card(3, 8));

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 9));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(3, 10);
        Card secondHoleCard = new Card(1, 9);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isThreeOfAKindWithHole(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "topPairFalseTest ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Four hands that must report FULL_HOUSE: hole 14 with 14s and 13s paired; hole 13 making
     * three 13s; three 13s on the board with hole 3 and 8 waiting to pair; and a three-card board
     * where hole 14 and 12 each pair a board card. The last one shows calculateOuts is expected to
     * accept a three-card board as well as four.
     */
    protected void testFullHouseOuts(int robotType) {
        testFullHouseOutsFalse(robotType);

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 2));

        Card firstHoleCard = new Card(1, 14);
        Card secondHoleCard = new Card(2, 8);

        OutsCalculator tpcOutsCalculatorIF = new OutsCalculator();
        List<OutsResult> ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        boolean ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FULL_HOUSE) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("fullHouseOutsTest 1 error");
        }


        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 2));

        firstHoleCard = new Card(2, 13);
        secondHoleCard = new Card(2, 8);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);

        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FULL_HOUSE) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("fullHouseOutsTest 2 error");
        }


        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(2, 14));
        boardCardList.add(new Card(2, 13));
        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(1, 13));

        firstHoleCard = new Card(2, 3);
        secondHoleCard = new Card(2, 8);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FULL_HOUSE) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("fullHouseOutsTest 2 error");
        }

        boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 14));
        boardCardList.add(new Card(2, 12));
        boardCardList.add(new Card(4, 8));

        firstHoleCard = new Card(4, 14);
        secondHoleCard = new Card(4, 12);

        tpcOutsCalculatorIF = new OutsCalculator();
        ovStopHandsResultList = tpcOutsCalculatorIF.calculateOuts(firstHoleCard, secondHoleCard, boardCardList, robotType);
        ret = false;
        for (int i = 0; i < ovStopHandsResultList.size(); i++) {
            if (ovStopHandsResultList.get(i).outsType == HandType.FULL_HOUSE) {
                ret = true;
            }
        }

        if (!ret) {
            throw new IllegalArgumentException("fullHouseOutsTest 2 error");
        }
    }

    /**
     * Runs one true isThreeOfAKindWithHole case and two false ones.
     */
    protected void runTopPairTests() {
        testTopPairTopKickerTrue2();
        testTopPairFalse();
        testOverPairFalse2();
    }

    /**
     * Runs the isFullHouse true fixtures first, then testFullHouse's false expectations.
     */
    protected void runFullHouseTests() {
        testFullHouseTrue();
        testFullHouse();
    }

    /**
     * Same five cards as testOverPairFalse1, passed to isSpecialQuads, which must return false.
     */
    protected void testIsTopPairTopKicker() {
        List<Card> allCardList = new ArrayList<>();
        allCardList.add(new Card(1, 13));
        allCardList.add(new Card(4, 11));
        allCardList.add(new Card(1, 10));
        allCardList.add(new Card(2, 10));
        allCardList.add(new Card(3, 8));


        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 10));
        boardCardList.add(new Card(3, 8));

        Card firstHoleCard = new Card(1, 13);
        Card secondHoleCard = new Card(4, 11);

        List<Card> threeOfKind = new ArrayList<>();
        List<Card> pair = new ArrayList<>();

        boolean ret = PokerTypeUtil.isSpecialQuads(allCardList, threeOfKind, pair, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "isTopPairTopKicker ret:" + ret + " resultCardList1:" + threeOfKind + " resultCardList2:" + pair);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Five card sets that isFullHouse must accept, with inputs and outputs cleared between calls
     * so each log line shows only that call: three 13s with two 9s; three 9s with three 6s; two 9s
     * with three 6s in a six-card list; three 9s with four 6s; and four 9s with three 6s. The
     * six-card set shows that fewer than seven cards are expected to work.
     */
    protected void testFullHouseTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 13));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 9));

        List<Card> resultCardList1 = new ArrayList<>();
        List<Card> resultCardList2 = new ArrayList<>();
        boolean ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }

        cardList.clear();
        resultCardList1.clear();
        resultCardList2.clear();

        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(4, 9));

        cardList.add(new Card(2, 6));
        cardList.add(new Card(4, 6));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(3, 5));

        ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }

        cardList.clear();
        resultCardList1.clear();
        resultCardList2.clear();

        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 9));

        cardList.add(new Card(2, 6));
        cardList.add(new Card(4, 6));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(3, 5));

        ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }

        cardList.clear();
        resultCardList1.clear();
        resultCardList2.clear();

        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(2, 9));

        cardList.add(new Card(2, 6));
        cardList.add(new Card(4, 6));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(1, 6));

        ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }

        cardList.clear();
        resultCardList1.clear();
        resultCardList2.clear();

        cardList.add(new Card(1, 9));
        cardList.add(new Card(3, 9));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(4, 9));

        cardList.add(new Card(4, 6));
        cardList.add(new Card(3, 6));
        cardList.add(new Card(1, 6));

        ret = PokerTypeUtil.isFullHouse(cardList, resultCardList1, resultCardList2);
        Log.d(TAG, "fullHouseTrueTest ret:" + ret + " resultCardList1:" + resultCardList1 + " resultCardList2:" + resultCardList2);
        if (!ret) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Two card sets for which isSpecialQuads must return false. The first has five cards, hole 10
     * and 13 with a flop of 12, 12, 11, where neither hole card matches a board card.
     */
    protected void testTopPairTrue() {
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 12));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 11));
        cardList.add(new Card(2, 10));

        List<Card> boardCardList = new ArrayList<>();
        boardCardList.add(new Card(3, 12));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 11));

        Card firstHoleCard = new Card(2, 10);
        Card secondHoleCard = new Card(1, 13);

        List<Card> threeOfKindList = new ArrayList<>();
        List<Card> pairList = new ArrayList<>();

        boolean ret = PokerTypeUtil.isSpecialQuads(cardList, threeOfKindList, pairList, boardCardList, firstHoleCard, secondHoleCard);
        Log.d(TAG, "isTopPair ret:" + ret + " resultCardList1:" + threeOfKindList + " resultCardList2:" + pairList);
        if (ret) {
            throw new IllegalArgumentException();
        }

        // Only the two input lists are cleared before the second set; threeOfKindList and pairList
        // keep any cards the first call added.
        cardList.clear();
        boardCardList.clear();

        cardList.add(new Card(2, 14));
        cardList.add(new Card(1, 13));
        cardList.add(new Card(3, 13));
        cardList.add(new Card(4, 12));
        cardList.add(new Card(1, 10));
        cardList.add(new Card(2, 9));
        cardList.add(new Card(3, 8));


        boardCardList.add(new Card(3, 13));
        boardCardList.add(new Card(4, 12));
        boardCardList.add(new Card(1, 10));
        boardCardList.add(new Card(2, 9));
        boardCardList.add(new Card(3, 8));

        // The second set is hole 14 and 13 on 13, 12, 10, 9, 8, with the hole cards passed as new
        // Card objects rather than variables.
        ret = PokerTypeUtil.isSpecialQuads(cardList, threeOfKindList, pairList, boardCardList, new Card(2, 14), new Card(1, 13));
        Log.d(TAG, "topPairTopKickerTrueTest ret:" + ret + " resultCardList1:" + threeOfKindList + " resultCardList2:" + pairList);
        if (ret) {
            throw new IllegalArgumentException();
        }
    }
}
