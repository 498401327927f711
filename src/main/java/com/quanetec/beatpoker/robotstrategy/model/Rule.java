/*
 * Picks a robot player's strategy and chip amounts from per-round rule tables. findExecution
 * chooses the round's strategy list from the game state, then returns the first StrategyEntry
 * whose condition passes isMatch. isMatch checks position, the latest opponent action, hole cards,
 * board type and full-hand type in that order, and stops at the first failure. getActionChipCount
 * turns an action type into a chip count from the RulePokerType level difference and the rates in
 * RuleChipCountRange. Condition strings list alternatives separated by "||", and an empty string
 * always matches.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.ActionRecord;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.ranking.DetectorRegistry;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.rules.PokerTypeUtil;
import com.quanetec.beatpoker.core.rules.SuitUtil;
import com.quanetec.beatpoker.core.state.FlopState;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.core.state.TurnState;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.model.entry.CombineStrategyEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.ConditionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Rule {
    /**
     * The round tables and rule helpers are set once by the constructor and never null-checked, so
     * each one must be present before a method that uses it runs.
     */
    protected RoundPreFlop mRoundPreFlop;
    protected RoundFlop mRoundFlop;
    protected RoundTurn mRoundTurn;
    protected RoundRiver mRoundRiver;
    protected RuleHoleCards mRuleHoleCards;
    protected RuleChipCountRange mRoundChipCountRange;
    protected RulePokerType mRulePokerType;

    public Rule(RoundPreFlop roundPreFlop, RoundFlop roundFlop,
                RoundTurn roundTurn, RoundRiver roundRiver,
                RuleHoleCards ruleHoleCards,
                RuleChipCountRange roundChipCountRange, RulePokerType rulePokerType) {
        mRoundPreFlop = roundPreFlop;
        mRoundFlop = roundFlop;
        mRoundTurn = roundTurn;
        mRoundRiver = roundRiver;
        mRoundChipCountRange = roundChipCountRange;
        mRuleHoleCards = ruleHoleCards;
        mRulePokerType = rulePokerType;
    }

    /**
     * 查找策略
     */
    public StrategyEntry findExecution(BaseCroupier croupier, State state, Actor actor) {
        // Order matters here: isLocked is tested first, so a locked state takes the pre-flop list
        // even if it is also an instance of one of the round state classes.
        List<CombineStrategyEntry> strategies = null;
        if (state.isLocked()) {
            strategies = mRoundPreFlop.getPreFlop();
        } else if (state instanceof FlopState) {
            strategies = mRoundFlop.getFlop();
        } else if (state instanceof TurnState) {
            strategies = mRoundTurn.getTurn();
        } else if (state instanceof RiverState) {
            strategies = mRoundRiver.getRiver();
        }

        // Entries are scanned in list order, and inside each combined entry in strategy order, so
        // earlier entries take priority; the first match wins, and null is returned when nothing
        // matches.
        for (CombineStrategyEntry strategyEntry : strategies) {
            for (StrategyEntry entry : strategyEntry.getStrategy()) {
                if (isMatch(entry.getCondition(), croupier, state, actor)) {
                    return entry;
                }
            }

        }
        return null;
    }

    /**
     * 获取行动筹码数
     */
    public int getActionChipCount(BaseCroupier croupier, Actor actor, int actionType) {
        // A bet or raise that computes to 0 or less is lifted to 1, so these actions always carry
        // chips. A call uses the bet tracker's current amount, an all-in uses the actor's whole
        // stack, and any other action type gets 0.
        if (actionType == PokerConstants.ActionType.ACTION_BET.getValue()) {
            int bet = getBetChipCount(croupier, actor);
            return bet > 0 ? bet : 1;
        } else if (actionType == PokerConstants.ActionType.ACTION_RAISE.getValue()) {
            int raise = getRaiseChipCount(croupier, actor);
            return raise > 0 ? raise : 1;
        } else if (actionType == PokerConstants.ActionType.ACTION_CALL.getValue()) {
            return croupier.getBetTracker().getAmount();
        } else if (actionType == PokerConstants.ActionType.ACTION_ALLIN.getValue()) {
            return actor.getDeepStack();
        }
        return 0;
    }

    /**
     * The board alone (null hole cards) and the board plus the actor's two hole cards are both
     * evaluated, and the difference of their RulePokerType levels selects a bet rate. The result
     * is the total pot times that rate, truncated toward zero; for example, a pot of 150 and a
     * rate of 0.45 give 67.
     */
    protected int getBetChipCount(BaseCroupier croupier, Actor actor) {
        PokerType lastCards = DetectorRegistry
                .getDetector(croupier.getConfig().gamePlayMethod)
                .detect(null, null, croupier.getPot().getCards());

        PokerType handCards = DetectorRegistry
                .getDetector(croupier.getConfig().gamePlayMethod)
                .detect(
                        actor.getHandCard1(),
                        actor.getHandCard2(), croupier.getPot().getCards());

        int diffLevel = mRulePokerType.getLevel(handCards) - mRulePokerType.getLevel(lastCards);
        double betRate = mRoundChipCountRange.getBetCountRate(diffLevel);

        return (int) (croupier.getPot().getTotalPot() * betRate);
    }

    /**
     * Uses the same level difference as getBetChipCount, but takes the rate from getRaiseCountRate
     * and multiplies the bet tracker's current amount instead of the pot; for example, an amount
     * of 40 and a rate of 2.5 give 100.
     */
    protected int getRaiseChipCount(BaseCroupier croupier, Actor actor) {
        PokerType lastCards = DetectorRegistry
                .getDetector(croupier.getConfig().gamePlayMethod)
                .detect(null, null, croupier.getPot().getCards());

        PokerType handCards = DetectorRegistry
                .getDetector(croupier.getConfig().gamePlayMethod)
                .detect(
                        actor.getHandCard1(),
                        actor.getHandCard2(), croupier.getPot().getCards());

        int diffLevel = mRulePokerType.getLevel(handCards) - mRulePokerType.getLevel(lastCards);
        double betRate = mRoundChipCountRange.getRaiseCountRate(diffLevel);
        return (int) (croupier.getBetTracker().getAmount() * betRate);
    }

    public RoundFlop getRoundFlop() {
        return mRoundFlop;
    }

    public RoundPreFlop getRoundPreFlop() {
        return mRoundPreFlop;
    }

    public RoundRiver getRoundRiver() {
        return mRoundRiver;
    }

    public RoundTurn getRoundTurn() {
        return mRoundTurn;
    }

    public RuleHoleCards getRuleHoleCards() {
        return mRuleHoleCards;
    }

    /**
     * Returns true as soon as any "||"-separated keyword's predicate holds for cards, and false
     * when none does. An empty description matches everything, an empty card list fails any
     * non-empty description, and unknown keywords are skipped.
     */
    public boolean isCardsTypeMatch(String boardDesc,
                                    List<Card> cards, List<Card> pubCards, Card card1, Card card2, BaseCroupier croupier) {
        if (TextUtils.isEmpty(boardDesc)) {
            return true;
        }
        if (cards.isEmpty()) {
            return false;
        }

        // Both lists are sorted in place, in the reverse of Card.compare's order, before any
        // predicate sees them; a null right-hand card returns -1, which keeps the non-null card
        // first.
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                if (rhs == null) {
                    return -1;
                }
                return rhs.compare(lhs);
            }
        });

        // pubCards may be null or empty, and is then left unsorted and passed on as given.
        if (pubCards != null && !pubCards.isEmpty()) {
            Collections.sort(pubCards, new Comparator<Card>() {
                @Override
                public int compare(Card lhs, Card rhs) {
                    if (rhs == null) {
                        return -1;
                    }
                    return rhs.compare(lhs);
                }
            });
        }

        // The pipes are escaped because split takes a regex, in which a bare "|" means
        // alternation; for example, "flush||straight" yields "flush" and "straight".
        String[] descs = boardDesc.split("\\|\\|");
        for (String desc : descs) {

            if ("royal_flush".equalsIgnoreCase(desc)) {
                // The royal flush, straight flush and straight checks also receive the suit colour
                // group of the configured play method; the other checks do not.
                if (PokerTypeUtil.isRoyalFlush(cards, null, SuitUtil.getColorGroup(croupier.getConfig().gamePlayMethod))) {
                    return true;
                }
            } else if ("straight_flush".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isStraightFlush(cards, null, SuitUtil.getColorGroup(croupier.getConfig().gamePlayMethod))) {
                    return true;
                }
            } else if ("four_of_a_kind".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isFourOfAKind(cards, null, null)) {
                    return true;
                }
            } else if ("full_house".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isFullHouse(cards, null, null)) {
                    return true;
                }
            } else if ("flush".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isFlush(cards, null, false)) {
                    return true;
                }
            } else if ("straight".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isStraight(cards, null, false, SuitUtil.getColorGroup(croupier.getConfig().gamePlayMethod))) {
                    return true;
                }
            } else if ("three_of_a_kind".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isThreeOfAKind(cards, null, null)) {
                    return true;
                }
            } else if ("two_pairs".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isTwoPair(cards, null, null, null)) {
                    return true;
                }
            }
            // 以下几个还需要结合公共牌和两张手牌判断

            else if ("over_pair".equalsIgnoreCase(desc)) {
                // Only over_pair, top_pair_top_kicker and top_pair pass the board list and the
                // hole cards; the keywords from one_pair on test cards alone.
                if (PokerTypeUtil.isPairMatchingCards(cards, null, null, pubCards, card1, card2)) {
                    return true;
                }

            } else if ("top_pair_top_kicker".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isSpecialQuads(cards, null, null, pubCards, card1, card2)) {
                    return true;
                }
            } else if ("top_pair".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isThreeOfAKindWithHole(cards, null, null, pubCards, card1, card2)) {
                    return true;
                }
            } else if ("one_pair".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isOnePair(cards, null, null)) {
                    return true;
                }
            } else if ("flush_draw".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.hasFourSameSuit(cards, null)) {
                    return true;
                }
            } else if ("open_ended_straight_draw".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.isStraight(cards, null)) {
                    return true;
                }
            } else if ("gut_shot_straight_draw".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.hasFourCardStraight(cards, null)) {
                    return true;
                }
            } else if ("backdoor_flush_draw".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.hasThreeSameSuit(cards, null)) {
                    return true;
                }
            } else if ("backdoor_straight_draw".equalsIgnoreCase(desc)) {
                if (PokerTypeUtil.hasThreeCardStraight(cards, null)) {
                    return true;
                }
            }
            // 最后判断的是HighCard
            else if ("high_card".equalsIgnoreCase(desc)) {
                // high_card matches only when every one of these checks fails.
                if (!PokerTypeUtil.isFourOfAKind(cards, null, null)
                        && !PokerTypeUtil.isFullHouse(cards, null, null)
                        && !PokerTypeUtil.isFlush(cards, null, false) && !PokerTypeUtil
                        .isStraight(cards, null, false, SuitUtil.getColorGroup(croupier.getConfig().gamePlayMethod))
                        && !PokerTypeUtil.isThreeOfAKind(cards, null, null)
                        && !PokerTypeUtil.isTwoPair(cards, null, null, null)
                        && !PokerTypeUtil.isOnePair(cards, null, null)) {
                    return true;
                }
            }
        }
        // Reached when every keyword was either unknown or its predicate failed.
        return false;
    }

    /**
     * A null condition matches unconditionally. Otherwise each part is tested in turn, and the
     * first failing part is logged at debug level and returns false.
     */
    protected boolean isMatch(ConditionEntry conditionEntry,
                              BaseCroupier croupier, State state, Actor actor) {
        if (conditionEntry == null) {
            // 条件为空，可以不判断
            Logger.info("[BP]", "conditionEntry empty");
            return true;
        }

        // 判断自己的位置
        if (!isPositionMatch(conditionEntry.getSelfPosition(), croupier, state, actor)) {
            Logger.debug("[BP]", "isPositionMatch not match getShowdownCards:" + conditionEntry.getSelfPosition());
            return false;
        }

        // 判断行动
        if (!isOpponentActionMatch(conditionEntry.getOpponentAction(), croupier)) {
            Logger.debug("[BP]", "isOpponentActionMatch not match getOpponentAction:" + conditionEntry.getOpponentAction());
            return false;
        }

        // The hole cards are read once here and then serve both the hole-card check and the
        // showdown list below.
        Card card1 = actor.getHandCard1();
        Card card2 = actor.getHandCard2();

        // 判断自己的手牌
        if (!isSelfHoleCardsMatch(card1, card2, conditionEntry.getSelfHoleCards())) {
            Logger.debug("[BP]", "isSelfHoleCardsMatch not match getSelfHoleCards:" + conditionEntry.getSelfHoleCards()
                    + " card1:"+card1+ " card2:"+card2);
            return false;
        }

        //判断公共牌的牌型
        if (!isCardsTypeMatch(conditionEntry.getBoard(),
                croupier.getPot().getCards(),
                croupier.getPot().getCards(),
                actor.getHandCard1(),
                actor.getHandCard2(),
                croupier)) {
            // The board check passes the pot cards as both the tested list and the board list, so
            // it judges the shared cards without the hole cards, sorting that list in place.
            Logger.debug("[BP]", "isCardsTypeMatch not match boarddesc:" + conditionEntry.getBoard() + " allcards:" + croupier.getPot().getCards());
            return false;
        }

        //判断整手牌的牌力
        List<Card> fullCards = new ArrayList();
        // fullCards is a new list holding the board plus both hole cards (three flop cards give
        // five), so the showdown check sorts this list rather than the pot's.
        fullCards.addAll(croupier.getPot().getCards());
        fullCards.add(card1);
        fullCards.add(card2);

        if (!isCardsTypeMatch(conditionEntry.getShowdownCards(),
                fullCards,
                croupier.getPot().getCards(),
                actor.getHandCard1(),
                actor.getHandCard2(),
                croupier)) {
            Logger.debug("[BP]", "isCardsTypeMatch not match getShowdownCards:" + conditionEntry.getShowdownCards() + " allcards:" + fullCards);
            return false;
        }

        return true;
    }

    /**
     * Every keyword is tested against one record: the newest in the bet tracker whose event type
     * is not skipped below. Any matching keyword returns true, and an empty description matches
     * everything.
     */
    public boolean isOpponentActionMatch(String playerAction, BaseCroupier croupier) {
        if (TextUtils.isEmpty(playerAction)) {
            return true;
        }
        String[] as = playerAction.split("\\|\\|");

        // 从后往前找最近一条有效的行动记录
        ActionRecord record = null;
        List<ActionRecord> records = croupier.getBetTracker().getRecords();
        // Walks from the newest record backwards, skipping null records, records without an event,
        // and event types 4, 3, 11 and 12; record stays null if nothing qualifies.
        for (int i = records.size() - 1; i >= 0; i--) {
            ActionRecord r = records.get(i);
            if (r == null || r.getEvent() == null) {
                continue;
            }
            if (r.getEvent().getType() == 4
                    || r.getEvent().getType() == 3
                    || r.getEvent().getType() == 11
                    || r.getEvent().getType() == 12) {
                continue;
            }
            record = r;
            break;
        }

        for (String a : as) {
            // "none" holds when no qualifying record was found, and also for event types 7 and 8.
            if ("none".equalsIgnoreCase(a)) {
                if (record == null
                        || record.getEvent() == null
                        || record.getEvent().getType() == 7
                        || record.getEvent().getType() == 8) {
                    return true;
                }
            } else if ("bb".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 9) {
                    return true;
                }
            } else if ("check".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 2) {
                    return true;
                }
            } else if ("call".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 3) {
                    return true;
                }
            } else if ("bet".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 1) {
                    return true;
                }
            } else if ("raise".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 5) {
                    return true;
                }
            } else if ("reRaise".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 10) {
                    return true;
                }
            } else if ("allin".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 6) {
                    return true;
                }
            } else if ("fall".equalsIgnoreCase(a)) {
                if (record != null
                        && record.getEvent() != null
                        && record.getEvent().getType() == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With no current actor in the bet tracker every position passes. Otherwise early_position
     * needs this actor's relative seat position to be strictly smaller than the current actor's,
     * and late_position needs it to be greater or equal, so the two keywords together cover every
     * case. A non-empty description made only of unknown keywords fails.
     */
    public boolean isPositionMatch(String position, BaseCroupier croupier, State state, Actor actor) {
        if (croupier.getBetTracker().getCurrentActor() == null) {
            return true;
        }

        if (!TextUtils.isEmpty(position)) {
            String[] positions = position.split("\\|\\|");
            for (String w : positions) {
                if ("early_position".equalsIgnoreCase(w)) {
                    // 座位在上一个加注者之前视为早期位置
                    if (croupier.getSeats().getRelativePosition(actor) < croupier.getSeats().getRelativePosition(croupier.getBetTracker().getCurrentActor())) {
                        return true;
                    }
                } else if ("late_position".equalsIgnoreCase(w)) {
                    if (croupier.getSeats().getRelativePosition(actor) >= croupier.getSeats().getRelativePosition(croupier.getBetTracker().getCurrentActor())) {
                        return true;
                    }
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Each "||"-separated name is looked up in RuleHoleCards. A name with a null or empty entry
     * list makes the whole check pass at once; otherwise any parsed entry that matches both hole
     * cards passes.
     */
    public boolean isSelfHoleCardsMatch(Card card1, Card card2, String board) {
        if (TextUtils.isEmpty(board)) {
            return true;
        }
        String[] descs = board.split("\\|\\|");
        for (String desc : descs) {
            List<RuleHoleCards.ParsedHoleCardsEntry> entryList = mRuleHoleCards.getParsedholeCardsEntryList(desc);
            if (entryList == null || entryList.isEmpty()) {
                return true;
            }
            for (RuleHoleCards.ParsedHoleCardsEntry entry : entryList) {
                if (entry.isMatched(card1, card2)) {
                    return true;
                }
            }
        }
        return false;
    }
}
