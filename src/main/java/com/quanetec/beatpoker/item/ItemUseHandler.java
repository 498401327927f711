/*
 * Routes a reported item type to the matching presenter action, one GamePresenter call for each
 * type, and keeps no state beyond the presenter it was given.
 */
package com.quanetec.beatpoker.item;

import com.quanetec.beatpoker.contract.GameContract;

public class ItemUseHandler implements ItemActionListener {
    protected GameContract.GamePresenter game;

    public ItemUseHandler(GameContract.GamePresenter game) {
        this.game = game;
    }

    @Override
    public void onItemUsed(ItemTypes.ItemType item) {
        // Switching on a null item throws NullPointerException, and fromValue returns null for
        // unknown codes.
        switch (item) {
            case ITEM_TYPE_SEARCH_CARD_IN_POOL:

                game.searchCardInPool();

                break;
            case ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD:

                game.peekOpponentHoleCard();

                break;
            case ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD:

                game.peekOpponentTwoHoleCards();
                break;

            case ITEM_TYPE_REFRESH_SELF_HOLE_CARDS:

                game.refreshSelfHoleCards();

                break;
        }
    }
}
