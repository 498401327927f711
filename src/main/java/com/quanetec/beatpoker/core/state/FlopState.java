/*
 * Runs the flop betting round, code 12. It deals three community cards after one discarded draw,
 * then either closes the round or starts the action.
 */
package com.quanetec.beatpoker.core.state;

import com.quanetec.beatpoker.core.action.ActionContext;

/**
 * 这一圈发第一公共牌圈
 */
public class FlopState extends RoundState {

    public FlopState(ActionContext game) {
        super(game, "flop");
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The drawn card is dropped, so it is burned before the three flop cards.
        game.table.getCardPicker().pickCard();
        game.table.getPot().setFlop(game.table.getCardPicker().pickCard(), game.table.getCardPicker().pickCard(), game.table.getCardPicker().pickCard());
        // When all but one player have folded or gone all in, no betting happens and the flow
        // transitions at once.
        if (game.table.getSeats().isAllButOneFoldedOrAllIn()) {
            game.flow.transitionState(getCode());
        } else {
            // A null current actor makes findNextActor return the round's start actor first.
            askNextPlayer(null);
        }
    }

    @Override
    public int getCode() {
        return 12;
    }
}
