/*
 * Builds a deck for the configured play method and deals from it with a cursor, so cards before
 * nextCardPos count as dealt and the rest as undealt. shuffle refills the list by random draws
 * without repeats and rewinds the cursor. pickCard and pickOpenCards advance the cursor.
 * pickOpenCards first moves a card that OpenHandUtil matches to the cursor. swapCards exchanges
 * card contents in place, so Card objects held elsewhere change along with the deck. verifyDeck
 * sorts the list and checks it in groups of four.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.OpenHandUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * 用于洗牌和抽牌。
 */
public class CardPicker {
    private static final String TAG = "[BP]CardPicker";
    private List<Card> cards;
    /**
     * Entries before the cursor are dealt, entries from it onward undealt; shuffle and
     * loadTestDeck reset it to 0.
     */
    private int nextCardPos;
    /**
     * Methods 2, 3 and 4 select the short deck in shuffle.
     */
    private int playMethod;

    public CardPicker(int playMethod) {
        cards = new ArrayList<>();
        nextCardPos = 0;
        this.playMethod = playMethod;
    }

    /**
     * verifyDeck applies this to every pair inside a group of four.
     */
    private boolean sameRankDifferentColor(final Card lCard, final Card rCard) {
        return lCard.number == rCard.number
                && lCard.color != rCard.color
                && lCard.number > 1 && rCard.number > 1;
    }

    public List<Card> getCardList() {
        return cards;
    }

    public int getNextCardPos() {
        return nextCardPos;
    }

    public int getCardCount() {
        return cards.size();
    }

    public Card getCardAt(int index) {
        // Only undealt positions, from the cursor to the last card, may be read.
        if (index < nextCardPos || index >= cards.size()) {
            throw new IllegalArgumentException("index a wrong card index outof band index:" + index + " mNextCardPos:" + nextCardPos);
        }
        return cards.get(index);
    }

    /**
     * 按牌序取下一张牌；牌取完时，非调试模式下从头重新开始。
     */
    public Card pickCard() {
        // In debug mode running past the end throws; otherwise the cursor wraps to 0 and dealt
        // cards are dealt again.
        if (nextCardPos >= cards.size()) {
            Logger.error(TAG, "pick mNextCardPos bigger than cardlist");
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("pick a wrong card index outof band");
            } else {
                nextCardPos = 0;
            }
        }
        Card card = cards.get(nextCardPos);
        ++nextCardPos;
        return card;
    }

    public List<Card> pickOpenCards(int dice) {
        List<Card> openCardList = new ArrayList<>();
        Card firstCard = pickCard();
        openCardList.add(firstCard);
        // Scans the undealt cards for the first one OpenHandUtil matches with the first card and
        // the dice value.
        for (int i = nextCardPos; i < cards.size(); ++i) {
            Card cardCheck = getCardAt(i);
            if (OpenHandUtil.matchesOpenFlags(firstCard, cardCheck, dice)) {
                // The match's contents move to the cursor, which is then dealt. For example, a
                // first card from position 10 leaves the cursor at 11. A match at 17 is copied
                // into 11 and dealt, and 11's old card moves to 17.
                swapCards(getCardAt(nextCardPos), getCardAt(i));
                Card card2 = pickCard();
                openCardList.add(card2);
                break;
            }
        }

        // Without a match the second card is simply the next in order.
        if (openCardList.size() < 2) {
            Card card2 = pickCard();
            openCardList.add(card2);
        }
        Logger.debug(TAG, "handRange:" + dice + " openCardList:" + openCardList);
        return openCardList;
    }

    /**
     * 洗牌，按玩法把整副牌随机放进CardList，之后便可以从中抽牌。同时重置抽牌序列。
     */
    public void shuffle() {
        nextCardPos = 0;
        cards.clear();
        // startNumber 1 gives numbers 2 to 14 in 4 colors, 52 cards; startNumber 5 gives numbers 6
        // to 14, 36 cards.
        int startNumber = 1;
        if (playMethod == 2
                || playMethod == 3
                || playMethod == 4) {
            startNumber = 5;
        }
        int cardLength = 14 - startNumber;
        int initSize = cardLength * 4;
        boolean[] used = new boolean[initSize];
        for (int i = 0; i < initSize; ++i) {
            used[i] = false;
        }
        // Seeded from the current time in milliseconds; the same seed yields the same order.
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < initSize; ++i) {
            boolean repeat;
            // Retries until it finds an unused slot (slot = colorIndex * cardLength +
            // numberIndex), so each of the initSize cards is appended exactly once.
            do {
                int colorIndex = random.nextInt(4);
                int numberIndex = random.nextInt(cardLength);
                int index = colorIndex * cardLength + numberIndex;
                repeat = used[index];
                if (!repeat) {
                    used[index] = true;
                    cards.add(new Card(colorIndex + 1, numberIndex + 1 + startNumber));
                }
            } while (repeat);
        }

        // A slot left unused throws in debug mode and is only logged otherwise.
        for (int i = 0; i < initSize; i++) {
            if (used[i]) {
                continue;
            }
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("double picked");
            } else {
                Logger.debug(TAG, "empty picked mPlayMethod:" + playMethod + " startNumber:" + startNumber + " i:" + i);
            }
        }
    }

    public void swapCards(Card lCard, Card rCard) {
        // copyCard overwrites lCard, so its old values are saved in a fresh Card first; both
        // objects keep their identity.
        Card tmpCard = new Card(lCard.color, lCard.number);
        lCard.copyCard(rCard);
        rCard.copyCard(tmpCard);
    }

    /**
     * 确认一副牌中没有两张是相同的。
     */
    public void verifyDeck() {
        Logger.debug("[BP]", "mCardList:" + cards);
        // Sorts the live deck in place without moving the cursor, so the deal order after this
        // call is no longer the shuffled one.
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card lCard, Card rCard) {
                return lCard.compare(rCard);
            }
        });
        // Relies on Card.compare putting equal numbers together. Each group of four must share one
        // number and, checked pairwise, have four different colors, or it throws. A trailing group
        // of fewer than four is not checked.
        for (int i = 0; i < cards.size() / 4; ++i) {
            Card cardA = cards.get(i * 4);
            Card cardB = cards.get(i * 4 + 1);
            Card cardC = cards.get(i * 4 + 2);
            Card cardD = cards.get(i * 4 + 3);
            if (!sameRankDifferentColor(cardA, cardB)) {
                throw new IllegalArgumentException("card test fail card:" + cardA + " card:" + cardB);
            }
            if (!sameRankDifferentColor(cardA, cardC)) {
                throw new IllegalArgumentException("card test fail card:" + cardA + " card:" + cardC);
            }
            if (!sameRankDifferentColor(cardA, cardD)) {
                throw new IllegalArgumentException("card test fail card:" + cardA + " card:" + cardD);
            }
            if (!sameRankDifferentColor(cardB, cardC)) {
                throw new IllegalArgumentException("card test fail card:" + cardB + " card:" + cardC);
            }
            if (!sameRankDifferentColor(cardB, cardD)) {
                throw new IllegalArgumentException("card test fail card:" + cardB + " card:" + cardD);
            }
            if (!sameRankDifferentColor(cardC, cardD)) {
                throw new IllegalArgumentException("card test fail card:" + cardC + " card:" + cardD);
            }
        }
    }

    protected void loadTestDeck() {
        // Replaces the deck with a fixed sixteen-card order; pickCard past these sixteen follows
        // its usual end-of-deck rule.
        nextCardPos = 0;
        cards.clear();

        cards.add(new Card(4, 14));
        cards.add(new Card(2, 14));
        cards.add(new Card(1, 14));
        cards.add(new Card(2, 13));

        cards.add(new Card(1, 12));
        cards.add(new Card(2, 13));
        cards.add(new Card(1, 3));
        cards.add(new Card(2, 3));

        cards.add(new Card(1, 4));
        cards.add(new Card(1, 13));
        cards.add(new Card(2, 7));
        cards.add(new Card(2, 5));

        cards.add(new Card(1, 8));
        cards.add(new Card(1, 9));
        cards.add(new Card(1, 10));
        cards.add(new Card(1, 6));
    }

    @Override
    public String toString() {
        return "CardPicker{" + "mNextCardPos=" + nextCardPos + ",mCardList=" + cards + "}";
    }
}
