/*
 * Hand-run checks of strategy rule matching against table states built through GameManager. The
 * constructor picks a rule. Three of the four tests seat DefaultOrganizedRobot actors on the
 * croupier from getTable, record actions or board cards on it, and ask that rule whether an
 * opponent action matches or which StrategyEntry applies. testPositionMatch builds its own Rule
 * from nulls instead. Every failed expectation throws IllegalArgumentException, so runAll stops at
 * the first failing check and skips the tests after it.
 */
package com.quanetec.beatpoker.test;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state.PreFlopState;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.robotstrategy.model.Rule;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;
import com.quanetec.beatpoker.robotstrategy.rules.RuleProvider;
import com.quanetec.beatpoker.sdk.SdkHelper;

import java.util.ArrayList;
import java.util.List;

public class OpponentActionTest {
    /**
     * Chosen once by the constructor and read by testOpponentActions, testRiverAllIn and
     * testAction; testPositionMatch does not read it.
     */
    protected Rule rule;

    /**
     * type 0 takes the default player rule set. Every other value, for example 1 or -1, takes the
     * robot rule set that comes from getAltRules.
     */
    public OpponentActionTest(int type) {
        RuleProvider provider;
        if (type == 0) { // player
            provider = SdkHelper.getPlayerRuleSet();
        } else { // robot
            provider = SdkHelper.getRobotRuleSet();
        }
        rule = provider.getRule();
    }

    /**
     * Walks through nine scripted moves, each preceded by a fresh PreFlopState history. Each move
     * is checked against none (bb in the big-blind case), check, call, bet, raise, allin and fall.
     * In these expectations a call or a fold never matches its own label. After a bet and a call,
     * or a bet and a fold, only bet is expected to match. A lone fold is expected to match none,
     * and fall is expected false in every case.
     */
    public void testOpponentActions() {
        // The player never acts in this test; opponent2 makes every recorded move except the two
        // opening bets by opponent1.
        Actor player = new DefaultOrganizedRobot("-1", "robotAsPlayer", "bp_npi_0", 1, true); // player
        Actor opponent1 = new DefaultOrganizedRobot(String.valueOf(1), RobotProfiles.robotNames[0], "bp_npi_0", 1, true); // opponent1
        Actor opponent2 = new DefaultOrganizedRobot(String.valueOf(2), RobotProfiles.robotNames[1], "bp_npi_0", 1, true); // opponent2
        // opponent2's 200 chips are what the all-in case later pushes in through getDeepStack.
        opponent2.setInitChipCount(200);

        GameRule gameRule = new GameRule();
        GameConfig gameConfig = new GameConfig();
        // The third GameManager argument is null; the tests only use the croupier returned by
        // getTable, with its seats, bet tracker and pot.
        GameManager gameManager = new GameManager(gameRule, gameConfig, null);
        BaseCroupier baseCroupier = gameManager.getTable();
        // Seats are added as opponent1, opponent2, player before sortActors places them.
        List<Actor> playerList = new ArrayList<>();
        playerList.add(opponent1);
        playerList.add(opponent2);
        playerList.add(player);
        baseCroupier.getSeats().addActors(playerList);
        baseCroupier.getSeats().sortActors();
        // A PreFlopState made with null opens a round with nothing recorded, and this first case
        // expects only none to match.
        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        boolean isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        // Each check throws with a message naming only the label under test. The message does not
        // say whether a match or a mismatch was expected.
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        // Every case reopens the round with saveHistory and sets opponent2's chips back to 200
        // before recording.
        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // opponent2 posts a big blind of 2 from its 200 chips. This case tests the bb label in
        // place of none and expects only bb to match.
        baseCroupier.getBetTracker().bigBlind(opponent2, 2);
        isMatching = rule.isOpponentActionMatch("bb", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // A check by opponent2 with nothing before it should match check and nothing else, not
        // even none.
        baseCroupier.getBetTracker().check(opponent2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // opponent1 bets 2 and opponent2 calls 2. The case expects bet to match and call not, so
        // the expected match follows the opening bet rather than opponent2's call.
        baseCroupier.getBetTracker().bet(opponent1, 2);
        baseCroupier.getBetTracker().call(opponent2, 2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // With opponent2 as the only bettor, betting 2, only bet is expected.
        baseCroupier.getBetTracker().bet(opponent2, 2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // A reraise of 2 with no bet recorded before it in this round is still expected to match
        // raise alone.
        baseCroupier.getBetTracker().reraise(opponent2, 2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // Raising opponent2's whole stack from getDeepStack with the flag true is expected to
        // match allin only; raise is expected false for it.
        baseCroupier.getBetTracker().raise(opponent2, opponent2.getDeepStack(), true);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // A fold with nothing before it is expected to match none, while fall is still expected
        // false.
        baseCroupier.getBetTracker().fold(opponent2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");

        baseCroupier.getBetTracker().saveHistory(new PreFlopState(null));
        opponent2.setInitChipCount(200);
        // A bet by opponent1 followed by opponent2's fold is expected to match bet, the same as
        // the bet-then-call case.
        baseCroupier.getBetTracker().bet(opponent1, 2);
        baseCroupier.getBetTracker().fold(opponent2);
        isMatching = rule.isOpponentActionMatch("none", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_NONE");

        isMatching = rule.isOpponentActionMatch("check", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CHECK");

        isMatching = rule.isOpponentActionMatch("call", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_CALL");

        isMatching = rule.isOpponentActionMatch("bet", baseCroupier);
        if (!isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_BET");

        isMatching = rule.isOpponentActionMatch("raise", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_RAISE");

        isMatching = rule.isOpponentActionMatch("allin", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_ALLIN");

        isMatching = rule.isOpponentActionMatch("fall", baseCroupier);
        if (isMatching) throw new IllegalArgumentException("isOpponentActionMatch ACTION_DESC_FALL");
    }


    /**
     * Seats the same three actors and has opponent2 bet 2. It then checks position labels for the
     * player and opponent1 through a Rule built from seven nulls, with null as the third argument.
     * The expectations put the player late and opponent1 early. A label joined with || is expected
     * to match when either side does.
     */
    public void testPositionMatch() {
        Actor player = new DefaultOrganizedRobot("-1", "robotAsPlayer", "bp_npi_0", 1, true); // player
        Actor opponent1 = new DefaultOrganizedRobot(String.valueOf(1), RobotProfiles.robotNames[0], "bp_npi_0", 1, true); // opponent1
        Actor opponent2 = new DefaultOrganizedRobot(String.valueOf(2), RobotProfiles.robotNames[1], "bp_npi_0", 1, true); // opponent2
        opponent2.setInitChipCount(200);

        GameRule rule = new GameRule();
        GameConfig gameConfig = new GameConfig();

        GameManager gameManager = new GameManager(rule, gameConfig, null);

        BaseCroupier baseCroupier = gameManager.getTable();
        List<Actor> playerList = new ArrayList<>();
        playerList.add(opponent1);
        playerList.add(opponent2);
        playerList.add(player);
        baseCroupier.getSeats().addActors(playerList);
        baseCroupier.getSeats().sortActors();
        // Unlike testOpponentActions, no saveHistory call comes before this bet.
        baseCroupier.getBetTracker().bet(opponent2, 2);

        // The rule chosen in the constructor is not used here; isPositionMatch is called on this
        // separate Rule whose seven constructor arguments are all null.
        Rule rule1 = new Rule(null, null, null, null, null, null, null);
        boolean isMatching = rule1.isPositionMatch("early_position",baseCroupier,null,player);
        if (isMatching) throw new IllegalArgumentException("isPositionMatch early");

        isMatching = rule1.isPositionMatch("early_position",baseCroupier,null,opponent1);
        if (!isMatching) throw new IllegalArgumentException("isPositionMatch early");

        isMatching = rule1.isPositionMatch("late_position",baseCroupier,null,player);
        if (!isMatching) throw new IllegalArgumentException("isPositionMatch early");

        isMatching = rule1.isPositionMatch("late_position",baseCroupier,null,opponent1);
        if (isMatching) throw new IllegalArgumentException("isPositionMatch early");

        // Both actors are expected to match the combined label, the player through late_position
        // and opponent1 through early_position.
        isMatching = rule1.isPositionMatch("early_position||late_position",baseCroupier,null,player);
        if (!isMatching) throw new IllegalArgumentException("isPositionMatch early");

        isMatching = rule1.isPositionMatch("early_position||late_position",baseCroupier,null,opponent1);
        if (!isMatching) throw new IllegalArgumentException("isPositionMatch early");
    }

    /**
     * Builds a two-actor table with 200 chips each and fixed hole cards. It fills the board
     * through the pot's setFlop, setTurn and setRiver and puts the player all in. It then asks the
     * constructor's rule for opponent1's StrategyEntry in a RiverState made with null. The test
     * passes only when an entry is found.
     */
    public void testRiverAllIn() {
        RiverState riverState = new RiverState(null);
        Actor player = new DefaultOrganizedRobot("-1", "robotAsPlayer", "bp_npi_0", 1, true); // player
        player.setInitChipCount(200);
        player.putHandCard(new Card(3,7),new Card(3,8));
        Actor opponent1 = new DefaultOrganizedRobot(String.valueOf(1), RobotProfiles.robotNames[0], "bp_npi_0", 1, true); // opponent1
        opponent1.setInitChipCount(200);
        opponent1.putHandCard(new Card(2,3),new Card(4,7));

        // The GameRule values 1, 2, 1, 2 and true follow the argument order that the short-deck
        // table fills with its blind, twice that blind, a rake, the auto-increase setting and
        // true.
        GameRule gameRule = new GameRule(1, 2, 1, 2, true);
        GameConfig gameConfig = new GameConfig();
        GameManager gameManager = new GameManager(gameRule, gameConfig, null);
        BaseCroupier baseCroupier = gameManager.getTable();
        baseCroupier.getPot().setFlop(new Card(3,11),new Card(4,9),new Card(4,13));
        baseCroupier.getPot().setTurn(new Card(1,9));
        baseCroupier.getPot().setRiver(new Card(2,6));
        List<Actor> playerList = new ArrayList<>();
        playerList.add(opponent1);
        playerList.add(player);
        baseCroupier.getSeats().addActors(playerList);
        baseCroupier.getSeats().sortActors();
        // Only the player's all-in is recorded before opponent1's entry is looked up, and it comes
        // after the seats are filled and sorted.
        baseCroupier.goAllIn(player);

        StrategyEntry executionList = rule.findExecution(baseCroupier, riverState, opponent1);
        // isMatching is true on failure here: a null entry means the rule found nothing to
        // execute, and the test throws.
        boolean isMatching = executionList == null;
        if (isMatching) throw new IllegalArgumentException("riverAllinTest fail ");
    }

    /**
     * Same shape as testRiverAllIn but preflop. opponent1 posts the big blind, and the
     * constructor's rule must return a StrategyEntry for the player in a PreFlopState made with
     * null.
     */
    public void testAction() {
        PreFlopState preFlopState = new PreFlopState(null);
        Actor player = new DefaultOrganizedRobot("-1", "robotAsPlayer", "bp_npi_0", 1, true); // player
        player.setInitChipCount(200);
        player.putHandCard(new Card(3,11),new Card(3,9));
        Actor opponent1 = new DefaultOrganizedRobot(String.valueOf(1), RobotProfiles.robotNames[0], "bp_npi_0", 1, true); // opponent1
        opponent1.setInitChipCount(200);
        opponent1.putHandCard(new Card(1,3),new Card(2,13));

        GameRule gameRule = new GameRule(1, 2, 1, 2, true);
        GameConfig gameConfig = new GameConfig();
        GameManager gameManager = new GameManager(gameRule, gameConfig, null);
        BaseCroupier baseCroupier = gameManager.getTable();
        // postBigBlind runs before opponent1 and the player are added to the seats, so the blind
        // is posted while they are not yet seated.
        baseCroupier.postBigBlind(opponent1);
        List<Actor> playerList = new ArrayList<>();
        playerList.add(opponent1);
        playerList.add(player);
        baseCroupier.getSeats().addActors(playerList);
        baseCroupier.getSeats().sortActors();

        // findExecution takes the croupier, the current state and the actor whose move is sought.
        // Here that actor is the player, whereas testRiverAllIn asks for opponent1.
        StrategyEntry executionList = rule.findExecution(baseCroupier, preFlopState, player);
        boolean isMatching = executionList == null;
        if (isMatching) throw new IllegalArgumentException("ActionTest fail ");
    }

    /**
     * Runs the four tests in a fixed order, and the first IllegalArgumentException ends the run.
     * testOpponentActions is last, so it only runs after the other three pass.
     */
    public void runAll() {
        testAction();
        testRiverAllIn();
        testPositionMatch();
        testOpponentActions();
    }

}
