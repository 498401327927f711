/*
 * Runs the turn betting round, code 13. It burns one draw and places the next card as the turn,
 * then either closes the round or starts the action.
 */
package com.quanetec.beatpoker.core.state;

import com.quanetec.beatpoker.core.action.ActionContext;

/**
 * 这一圈发第四张公共牌圈
 */
public class TurnState extends RoundState {

    public TurnState(ActionContext game) {
        super(game, "turn");
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Drawn and discarded before the turn card.
        game.table.getCardPicker().pickCard();
        game.table.getPot().setTurn(game.table.getCardPicker().pickCard());
        // With all but one player folded or all in, the flow transitions without any betting.
        if (game.table.getSeats().isAllButOneFoldedOrAllIn()) {
            game.flow.transitionState(getCode());
        } else {
            // Null starts the search at the round's start actor.
            askNextPlayer(null);
        }
    }

    @Override
    public int getCode() {
        return 13;
    }
}
