/*
 * Builds a poker event from a numeric action code, the acting player's id, an amount and an all-in
 * flag, resolving the id to an actor through the ActorRing. Codes 1 to 6 equal the ActionType
 * values (bet 1, check 2, call 3, fall 4, raise 5, all-in 6), so ActionType.getValue() output can
 * be passed straight in.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.AnteEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.BigBlindEvent;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.event.ReRaiseEvent;
import com.quanetec.beatpoker.core.event.SmallBlindEvent;
import com.quanetec.beatpoker.core.role.croupier.ActorRing;

public class RecordFactory {

    /**
     * The action codes are the event ids the events carry (7 ante, 8 small blind, 9 big blind,
     * 10 re-raise). An unknown code returns null, and the id is looked up again in each branch.
     */
    public static PokerEvent createAction(ActorRing players, String id, int action, int count, boolean allInBiggerThanBet) {
        // Stays null when no case matches, which is how callers see an unknown code.
        PokerEvent pokerEvent = null;
        // For a code outside 1 to 10, players is never touched, so even a null ring returns null
        // instead of throwing.
        switch (action) {
            case 1:
                pokerEvent = new BetEvent(players.getActorById(id), count);
                break;
            case 2:
                // Check and fall carry no amount; count and allInBiggerThanBet are ignored for
                // codes 2 and 4.
                pokerEvent = new CheckEvent(players.getActorById(id));
                break;
            case 3:
                pokerEvent = new CallEvent(players.getActorById(id), count);
                break;
            case 4:
                pokerEvent = new FallEvent(players.getActorById(id));
                break;
            case 5:
                pokerEvent = new RaiseEvent(players.getActorById(id), count);
                break;
            case 6:
                // The only branch that passes allInBiggerThanBet on.
                pokerEvent = new AllInEvent(players.getActorById(id), count, allInBiggerThanBet);
                break;
            case 7:
                pokerEvent = new AnteEvent(players.getActorById(id), count);
                break;
            case 8:
                pokerEvent = new SmallBlindEvent(players.getActorById(id), count);
                break;
            case 9:
                pokerEvent = new BigBlindEvent(players.getActorById(id), count);
                break;
            case 10:
                pokerEvent = new ReRaiseEvent(players.getActorById(id), count);
                break;
            default:
                break;
        }

        return pokerEvent;
    }

}
