/*
 * Checks that a betting rule's chip amounts fall inside expected windows for a series of fixed
 * boards and hands. The constructor picks the player or the robot rule. runChipRateTest builds one
 * croupier and one actor and places a single bet of 30. It then overwrites the flop, turn, river
 * and hand cards deal by deal, and after each deal asks the rule for a bet amount and a raise
 * amount. Each result must fall in a window scaled from 30 or from the bet tracker amount, and the
 * first miss throws IllegalArgumentException and ends the run.
 */
package com.quanetec.beatpoker.test;

import android.util.Log;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.robotstrategy.model.Rule;
import com.quanetec.beatpoker.sdk.SdkHelper;

public class ChipRateTest {

    protected Rule rule;

    private static final String TAG = "[BP]ChipRateTest";

    /**
     * Type 0 selects the player rule set; every other value, negatives included, selects the robot
     * rule set.
     */
    public ChipRateTest(int type){
        if(type==0) {
            this.rule = SdkHelper.getPlayerRuleSet().getRule();
        }else{
            this.rule = SdkHelper.getRobotRuleSet().getRule();
        }
    }

    public void runChipRateTest(){

        // The actor and the croupier are reused across all deals; only the board and hand cards
        // are replaced, and the bet of 30 is never repeated.
        Actor actor = new Actor("-1");
        actor.setInitChipCount(200);
        // A single bet of 30 is placed first, so 30 is the base for the bet ranges and
        // getAmount is the base for the raise ranges.
        BaseCroupier croupier = new Croupier(new GameRule(), new GameConfig());
        croupier.bet(actor,30);
        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(3, 12));
        croupier.getPot().setTurn(new Card(3, 11));
        croupier.getPot().setRiver(new Card(3, 10));
        actor.putHandCard(new Card(3, 9),new Card(3, 8));
        int chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 0 chipCount :" + chipCount);
        // The bet passes if it falls in either of two windows, and the casts truncate:
        // 30*0.41=12.3 gives 12, 30*0.525=15.75 gives 15, 30*0.975=29.25 gives 29 and 30*1.1 gives
        // 33, so 12–15 or 29–33 is accepted.
        if(!(chipCount>=(int)(30*0.41)&&chipCount<=(int)(30*0.525))&& !(chipCount>=(int)(30*0.975)&&chipCount<=(int)(30*1.1))){
            throw new IllegalArgumentException("ACTION_BET 0 error chipCount:" + chipCount);
        }
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 0 chipCount :" + chipCount);
        // The same two-window check for the raise, scaled by the tracker amount and truncated; an
        // amount of 40 would give 89–100 (2.24, 2.5) and 135–150 (3.39, 3.76).
        if( !(chipCount>=(int)(croupier.getBetTracker().getAmount()*2.24)&&chipCount<=(int)(croupier.getBetTracker().getAmount()*2.5))&& !(chipCount>=(int)(croupier.getBetTracker().getAmount()*3.39)&&chipCount<=(int)(croupier.getBetTracker().getAmount()*3.76))) {
            throw new IllegalArgumentException("ACTION_RAISE 0 error chipCount:" + chipCount);
        }

        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(2, 12));
        croupier.getPot().setTurn(new Card(3, 9));
        croupier.getPot().setRiver(new Card(1, 8));
        actor.putHandCard(new Card(3, 9),new Card(4, 7));
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 1 chipCount :" + chipCount);
        // Single window of 15 to 29, reaching from the top of the first deal's lower window to the
        // bottom of its upper one.
        if(!(chipCount>=(int)(30*0.525)&&chipCount<=(int)(30*0.975)))
            throw new IllegalArgumentException("ACTION_BET 1 error chipCount:" + chipCount);
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 1 chipCount :" + chipCount);
        // Raise window of 2.5 to 3.5 times the amount, truncated at both ends.
        if(!(chipCount>=(int)(croupier.getBetTracker().getAmount()*2.5)&&chipCount<=(int)(croupier.getBetTracker().getAmount()*3.5)))
            throw new IllegalArgumentException("ACTION_RAISE 1 error chipCount:" + chipCount);

        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(2, 12));
        croupier.getPot().setTurn(new Card(3, 9));
        croupier.getPot().setRiver(new Card(1, 8));
        actor.putHandCard(new Card(3, 9),new Card(3, 12));
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 2 chipCount :" + chipCount);
        // Accepts 31 (30*1.04=31.2 truncated) through 36.
        if(!(chipCount>=(int)(30*1.04)&&chipCount<=(int)(30*1.2)))
            throw new IllegalArgumentException("ACTION_BET 1 error chipCount:" + chipCount);
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 2 chipCount :" + chipCount);
        // The lower bound truncates 3.634 times the amount (for 40, 145.36 gives 145); the upper
        // bound is the amount times 4 with no cast.
        if(!(chipCount>=(int)(croupier.getBetTracker().getAmount()*3.634)&&chipCount<=croupier.getBetTracker().getAmount()*4))
            throw new IllegalArgumentException("ACTION_RAISE 1 error chipCount:" + chipCount);

        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(2, 12));
        croupier.getPot().setTurn(new Card(3, 9));
        croupier.getPot().setRiver(new Card(1, 8));
        // Same board as the previous deal with only the second hand card changed; the bet and
        // raise windows repeat those of the previous deal.
        actor.putHandCard(new Card(3, 9),new Card(3, 7));
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 5 chipCount :" + chipCount);
        if(!(chipCount>=(int)(30*1.04)&&chipCount<=(int)(30*1.2)))
            throw new IllegalArgumentException("ACTION_BET 1 error chipCount:" + chipCount);
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 5 chipCount :" + chipCount);
        if(!(chipCount>=(int)(croupier.getBetTracker().getAmount()*3.634)&&chipCount<=croupier.getBetTracker().getAmount()*4))
            throw new IllegalArgumentException("ACTION_RAISE 1 error chipCount:" + chipCount);

        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(2, 12));
        croupier.getPot().setTurn(new Card(3, 9));
        // The river and both hand cards change here, and the windows widen to 9 (30*0.3) through
        // 36 for the bet and two to four times the amount for the raise.
        croupier.getPot().setRiver(new Card(1, 9));
        actor.putHandCard(new Card(2, 9),new Card(4, 9));
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 6 chipCount :" + chipCount);
        if(!(chipCount>=(int)(30*0.3)&&chipCount<=(int)(30*1.2)))
            throw new IllegalArgumentException("ACTION_BET 1 error chipCount:" + chipCount);
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 6 chipCount :" + chipCount);
        if(!(chipCount>=croupier.getBetTracker().getAmount()*2&&chipCount<=croupier.getBetTracker().getAmount()*4))
            throw new IllegalArgumentException("ACTION_RAISE 1 error chipCount:" + chipCount);

        // The last deal changes the turn, the river and both hand cards and reuses the wide
        // windows of the previous check.
        croupier.getPot().setFlop(new Card(3, 14), new Card(3, 13), new Card(2, 12));
        croupier.getPot().setTurn(new Card(3, 10));
        croupier.getPot().setRiver(new Card(1, 9));
        actor.putHandCard(new Card(3, 12),new Card(3, 11));
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_BET.getValue());
        Log.d(TAG, "bet 9 chipCount :" + chipCount);
        if(!(chipCount>=(int)(30*0.3)&&chipCount<=(int)(30*1.2)))
            throw new IllegalArgumentException("ACTION_BET 1 error chipCount:" + chipCount);
        chipCount = this.rule.getActionChipCount(croupier,actor, PokerConstants.ActionType.ACTION_RAISE.getValue());
        Log.d(TAG, "raise 9 chipCount :" + chipCount);
        if(!(chipCount>=croupier.getBetTracker().getAmount()*2&&chipCount<=croupier.getBetTracker().getAmount()*4))
            throw new IllegalArgumentException("ACTION_RAISE 1 error chipCount:" + chipCount);
    }
}
