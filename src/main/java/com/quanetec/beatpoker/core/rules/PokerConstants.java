/*
 * Holds the constants shared by the poker core: operator tokens, open-hand flag bits, card labels
 * and rank values, status codes, millisecond timings, seat and chip values, action and street
 * names, and hand-category indices. It also holds four enums that map between int codes, name
 * strings and display text. ActionType and ActionState number the same actions differently (bet is
 * 1 in ActionType and 4 in ActionState), so a code has to be converted with the enum that produced
 * it. Every lookup method falls back to a default constant or an empty string instead of throwing,
 * so unrecognised input quietly becomes that default.
 */
package com.quanetec.beatpoker.core.rules;

import android.content.Context;

import com.quanetec.beatpoker.core.R;

public class PokerConstants {
    /**
     * These are the two-character tokens "&&" and "||"; NAME_EARLY_OR_LATE below joins two
     * position names with the same "||" text.
     */
    public static final String AND_OPERATOR = "&&";
    public static final String OR_OPERATOR = "||";

    /**
     * -1 has every bit set in two's complement, so it overlaps every other flag bit.
     * OpenHandUtil.isAllFlag accepts only this exact value.
     */
    public static final int FLAG_ALL = -1;
    /**
     * The remaining flags are distinct powers of two and can be combined with |. For example, 1 |
     * 2 = 3 asks OpenHandUtil.matchesOpenFlags for same rank or same suit.
     */
    public static final int FLAG_SAME_RANK = 1;
    public static final int FLAG_SAME_SUIT = 2;
    public static final int FLAG_DIFF_RANK = 4;
    public static final int FLAG_SUITED_DIFF_RANK = 8;
    public static final int HAND_RANK_MAX = 15;

    /**
     * Each label is one character; ten is "T" so it fits that width. The ace has its own label "A"
     * alongside LABEL_ONE "1".
     */
    public static final String LABEL_ONE = "1";
    public static final String LABEL_TWO = "2";
    public static final String LABEL_THREE = "3";
    public static final String LABEL_FOUR = "4";
    public static final String LABEL_FIVE = "5";
    public static final String LABEL_SIX = "6";
    public static final String LABEL_SEVEN = "7";
    public static final String LABEL_EIGHT = "8";
    public static final String LABEL_NINE = "9";
    public static final String LABEL_TEN = "T";
    public static final String LABEL_JACK = "J";
    public static final String LABEL_QUEEN = "Q";
    public static final String LABEL_KING = "K";
    public static final String LABEL_ACE = "A";

    /**
     * Aces rank 14, above the king's 13.
     */
    public static final int ACE_RANK_VALUE = 14;
    public static final int KING_RANK_VALUE = 13;
    public static final int QUEEN_RANK_VALUE = 12;
    public static final int JACK_RANK_VALUE = 11;
    /**
     * Values 1 to 14 repeat the numbers above; JACK_VALUE through ACE_VALUE equal the *_RANK_VALUE
     * constants one for one.
     */
    public static final int ONE_VALUE = 1;
    public static final int TWO_VALUE = 2;
    public static final int THREE_VALUE = 3;
    public static final int FOUR_VALUE = 4;
    public static final int FIVE_VALUE = 5;
    public static final int SIX_VALUE = 6;
    public static final int SEVEN_VALUE = 7;
    public static final int EIGHT_VALUE = 8;
    public static final int NINE_VALUE = 9;
    public static final int TEN_VALUE = 10;
    public static final int JACK_VALUE = 11;
    public static final int QUEEN_VALUE = 12;
    public static final int KING_VALUE = 13;
    public static final int ACE_VALUE = 14;

    /**
     * Single-letter shape suffixes: "s" for suited and "o" for offsuit.
     */
    public static final String SHAPE_SUITED = "s";
    public static final String SHAPE_OFFSUIT = "o";

    /**
     * The texts are what PlayerStatus.getStatusName returns. The codes 0, 1 and 2 equal the READY,
     * OFFLINE and OUT values of that enum, so the two must change together.
     */
    public static final String STATUS_READY_TEXT = "ready";
    public static final String STATUS_OFFLINE_TEXT = "offline";
    public static final String STATUS_OUT_TEXT = "out";
    public static final int STATUS_READY_CODE = 0;
    public static final int STATUS_OFFLINE_CODE = 1;
    public static final int STATUS_OUT_CODE = 2;

    /**
     * Holds the same string as NAME_NONE further down.
     */
    public static final String NAME_NONE_TEXT = "none";
    @Deprecated
    public static final String DEPRECATED_NONE_TEXT = "-1";

    /**
     * All timings in this block and the next ones are milliseconds; for example 5000 is five
     * seconds and 30000 is thirty.
     */
    public static final int ACTION_TIMEOUT_MS = 5000;
    public static final int LONG_TIMEOUT_MS = 30000;

    public static final int SHORT_DELAY_MS = 1000;
    public static final int TICK_DELAY_MS = 100;
    public static final int VOICE_DELAY_MS = 200;

    public static final int ANIMATION_DELAY_MS = 100;
    /**
     * Three seconds each before the next action and before the next round.
     */
    public static final int NEXT_ACTION_DELAY_MS = 3000;
    public static final int NEXT_ROUND_DELAY_MS = 3000;

    public static final int ROUND_DELAY_MS = 1000;
    public static final int ROBOT_DELAY_MS = 1000;

    /**
     * Upper counts for players and for robots, four each.
     */
    public static final int PLAYER_LIMIT = 4;
    public static final int ROBOT_LIMIT = 4;

    /**
     * Two seat-count options, 2 and 8.
     */
    public static final int SEAT_COUNT_2 = 2;
    public static final int SEAT_COUNT_8 = 8;

    /**
     * Seat numbers start at 1; 0 means no seat.
     */
    public static final int SEAT_NONE = 0;
    public static final int SEAT_FIRST = 1;
    public static final int SEAT_SECOND = 2;
    public static final int SEAT_THIRD = 3;
    public static final int SEAT_FOURTH = 4;

    public static final int POSITION_ONE = 1;
    public static final int POSITION_TWO = 2;

    /**
     * Chip denominations, from 5 up to 500.
     */
    public static final int CHIP_5 = 5;
    public static final int CHIP_10 = 10;
    public static final int CHIP_20 = 20;
    public static final int CHIP_50 = 50;
    public static final int CHIP_100 = 100;
    public static final int CHIP_200 = 200;
    public static final int CHIP_500 = 500;

    public static final String NAME_NONE = "none";

    /**
     * ActionState.getName returns "sb" and "bb" for SB and BB. It gives an empty string for ANTE,
     * so "ante" is not produced there.
     */
    public static final String NAME_ANTE = "ante";
    public static final String NAME_SMALL_BLIND = "sb";
    public static final String NAME_BIG_BLIND = "bb";

    /**
     * ActionType.parseAction matches these names case-insensitively, and toActionName and
     * ActionState.getName emit them.
     */
    public static final String NAME_CHECK = "check";
    public static final String NAME_CALL = "call";
    public static final String NAME_BET = "bet";
    public static final String NAME_RAISE = "raise";
    public static final String NAME_ALL_IN = "allin";
    /**
     * The fold name is the string "fall", which matches the FALL enum constants. Changing it
     * changes both what parseAction accepts and what the name methods return.
     */
    public static final String NAME_FOLD = "fall";
    /**
     * parseAction has no branch for "reRaise", so it parses to ACTION_DEFAULT.
     */
    public static final String NAME_RE_RAISE = "reRaise";

    /**
     * Street names in dealing order, plus the replay name and the file name used for replay data.
     */
    public static final String NAME_PRE_FLOP = "pre_flop";
    public static final String NAME_FLOP = "flop";
    public static final String NAME_TURN = "turn";
    public static final String NAME_RIVER = "river";
    public static final String NAME_REPLAY = "replay";
    public static final String REPLAY_FILE_NAME = "replay.data";

    public static final String NAME_EARLY_POSITION = "early_position";
    public static final String NAME_LATE_POSITION = "late_position";
    /**
     * This is the two position names above joined by the OR_OPERATOR text.
     */
    public static final String NAME_EARLY_OR_LATE = "early_position||late_position";

    public static final int PLAYER_STATE_ONE = 1;

    public static final String NPI_PREF_KEY = "bp_npi_0";

    public static final int MODE_ZERO = 0;
    public static final int TYPE_SINGLE = 2;

    public static final int TABLE_MODE_ONE = 1;
    public static final int TABLE_MODE_TWO = 2;
    public static final int TABLE_MODE_THREE = 3;
    public static final int TABLE_MODE_FOUR = 4;

    public static final int SPEED_ONE = 1;
    public static final int SPEED_TWO = 2;
    public static final int SPEED_THREE = 3;

    public static final int POSITION_EARLY_MARK = 1;
    public static final int POSITION_LATE_MARK = 2;

    public static final int RANK_ONE = 1;
    public static final int RANK_TWO = 2;

    /**
     * The two ROLE_ groups reuse the same numbers (ROLE_DEALER and ROLE_UTG are both 1), so a role
     * value is only meaningful with its own group.
     */
    public static final int ROLE_NONE = 0;
    public static final int ROLE_DEALER = 1;
    public static final int ROLE_SMALL = 2;

    public static final int ROLE_UTG = 1;
    public static final int ROLE_CUTOFF = 2;
    public static final int ROLE_BUTTON = 3;

    public static final int LEVEL_ONE = 1;

    /**
     * Robot levels run 0, 1, 2 from low to high.
     */
    public static final int ROBOT_LEVEL_LOW = 0;
    public static final int ROBOT_LEVEL_MEDIUM = 1;
    public static final int ROBOT_LEVEL_HIGH = 2;

    /**
     * The usual comparison convention: 1 means bigger, 0 equal, -1 smaller.
     */
    public static final int RESULT_BIGGER = 1;
    public static final int RESULT_EQUAL = 0;
    public static final int RESULT_SMALLER = -1;

    public static final int CARDS_IN_HAND = 5;

    /**
     * These indices equal the HandType values 0 to 12, where a lower number is the stronger made
     * hand.
     */
    public static final int HAND_ROYAL_FLUSH = 0;
    public static final int HAND_STRAIGHT_FLUSH = 1;
    public static final int HAND_FOUR_OF_A_KIND = 2;
    public static final int HAND_FULL_HOUSE = 3;
    public static final int HAND_FLUSH = 4;
    public static final int HAND_STRAIGHT = 5;
    public static final int HAND_THREE_OF_A_KIND = 6;
    public static final int HAND_TWO_PAIRS = 7;
    public static final int HAND_OVER_PAIR = 8;
    public static final int HAND_TOP_PAIR_TOP_KICKER = 9;
    public static final int HAND_TOP_PAIR = 10;
    public static final int HAND_ONE_PAIR = 11;
    public static final int HAND_HIGH_CARD = 12;

    /**
     * The name and the preference key hold the same string.
     */
    public static final String NAME_FAVORITE_REPLAY = "favorite_replay";
    public static final String FAVORITE_REPLAY_KEY = "favorite_replay";

    /**
     * HandType stores these strings and returns them from getStrValue.
     */
    public static final String NAME_HIGH_CARD = "high_card";
    public static final String NAME_TOP_PAIR = "top_pair";
    public static final String NAME_TOP_PAIR_TOP_KICKER = "top_pair_top_kicker";
    public static final String NAME_OVER_PAIR = "over_pair";
    public static final String NAME_ONE_PAIR = "one_pair";
    public static final String NAME_TWO_PAIRS = "two_pairs";
    public static final String NAME_THREE_OF_A_KIND = "three_of_a_kind";
    public static final String NAME_STRAIGHT = "straight";
    public static final String NAME_FULL_HOUSE = "full_house";
    public static final String NAME_FOUR_OF_A_KIND = "four_of_a_kind";
    public static final String NAME_STRAIGHT_FLUSH = "straight_flush";
    public static final String NAME_ROYAL_FLUSH = "royal_flush";
    public static final String NAME_FLUSH = "flush";
    public static final String NAME_FLUSH_DRAW = "flush_draw";
    public static final String NAME_BACKDOOR_FLUSH_DRAW = "backdoor_flush_draw";
    public static final String NAME_OPEN_ENDED_STRAIGHT_DRAW = "open_ended_straight_draw";
    public static final String NAME_GUT_SHOT_STRAIGHT_DRAW = "gut_shot_straight_draw";
    public static final String NAME_BACKDOOR_STRAIGHT_DRAW = "backdoor_straight_draw";

    /**
     * Declaration order differs from numeric order, so ordinal() does not equal getValue(); for
     * example ACTION_BET is declared fifth but has value 1. Values 1 to 6 equal the action codes
     * RecordFactory.createAction accepts for bet, check, call, fall, raise and all-in.
     */
    public enum ActionType {
        ACTION_DEFAULT(0),
        ACTION_CHECK(2),
        ACTION_FALL(4),
        ACTION_CALL(3),
        ACTION_BET(1),
        ACTION_RAISE(5),
        ACTION_ALLIN(6);

        private int mValue;

        ActionType(int value) {
            mValue = value;
        }

        /**
         * Matching ignores case, so "Raise" gives ACTION_RAISE. A null name fails every
         * equalsIgnoreCase test and gives ACTION_DEFAULT, as does any unlisted name.
         */
        public static ActionType parseAction(String name) {
            if (PokerConstants.NAME_CHECK.equalsIgnoreCase(name)) {
                return ACTION_CHECK;
            } else if (PokerConstants.NAME_CALL.equalsIgnoreCase(name)) {
                return ACTION_CALL;
            } else if (PokerConstants.NAME_BET.equalsIgnoreCase(name)) {
                return ACTION_BET;
            } else if (PokerConstants.NAME_RAISE.equalsIgnoreCase(name)) {
                return ACTION_RAISE;
            } else if (PokerConstants.NAME_ALL_IN.equalsIgnoreCase(name)) {
                return ACTION_ALLIN;
            } else if (PokerConstants.NAME_FOLD.equalsIgnoreCase(name)) {
                return ACTION_FALL;
            } else {
                return ACTION_DEFAULT;
            }
        }

        /**
         * For every constant except ACTION_DEFAULT, parseAction(toActionName(x)) returns x;
         * ACTION_DEFAULT maps to "".
         */
        public static String toActionName(ActionType actionType) {
            String actionName = "";
            // Switching on a null actionType throws NullPointerException before any case runs.
            switch (actionType) {
                case ACTION_CHECK:
                    actionName = PokerConstants.NAME_CHECK;
                    break;

                case ACTION_FALL:
                    actionName = PokerConstants.NAME_FOLD;
                    break;

                case ACTION_CALL:
                    actionName = PokerConstants.NAME_CALL;
                    break;

                case ACTION_BET:
                    actionName = PokerConstants.NAME_BET;
                    break;

                case ACTION_RAISE:
                    actionName = PokerConstants.NAME_RAISE;
                    break;

                case ACTION_ALLIN:
                    actionName = PokerConstants.NAME_ALL_IN;
                    break;

                default:
                    break;
            }

            return actionName;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum PlayerStatus {
        READY(0),
        OFFLINE(1),
        OUT(2);

        private int mValue;

        PlayerStatus(int value) {
            this.mValue = value;
        }

        /**
         * The result starts as the offline text, so OFFLINE needs no assignment of its own. A null
         * status throws at the switch.
         */
        public static String getStatusName(PlayerStatus status) {
            String statusName = PokerConstants.STATUS_OFFLINE_TEXT;
            switch (status) {
                case READY:
                    statusName = PokerConstants.STATUS_READY_TEXT;
                    break;

                // Falls through to break and keeps the preset "offline".
                case OFFLINE:

                    break;

                case OUT:
                    statusName = PokerConstants.STATUS_OUT_TEXT;
                    break;

                default:
                    break;
            }

            return statusName;
        }

        /**
         * Declared without static, so it is called on an existing constant: READY.fromValue(2)
         * returns OUT. Any value outside 0 to 2 returns OFFLINE.
         */
        public PlayerStatus fromValue(int value) {
            if (value == PlayerStatus.READY.getValue()) {
                return PlayerStatus.READY;
            } else if (value == PlayerStatus.OFFLINE.getValue()) {
                return PlayerStatus.OFFLINE;
            } else if (value == PlayerStatus.OUT.getValue()) {
                return PlayerStatus.OUT;
            } else {
                return PlayerStatus.OFFLINE;
            }
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Values 0 to 12 are made hands, ordered strongest first; 13 to 17 are draws.
     */
    public enum HandType {
        ROYAL_FLUSH(0, NAME_ROYAL_FLUSH),
        STRAIGHT_FLUSH(1, NAME_STRAIGHT_FLUSH),
        FOUR_OF_A_KIND(2, NAME_FOUR_OF_A_KIND),
        FULL_HOUSE(3, NAME_FULL_HOUSE),
        FLUSH(4, NAME_FLUSH),
        STRAIGHT(5, NAME_STRAIGHT),
        THREE_OF_A_KIND(6, NAME_THREE_OF_A_KIND),
        TWO_PAIRS(7, NAME_TWO_PAIRS),
        OVER_PAIR(8, NAME_OVER_PAIR),
        TOP_PAIR_TOP_KICKER(9, NAME_TOP_PAIR_TOP_KICKER),
        TOP_PAIR(10, NAME_TOP_PAIR),
        ONE_PAIR(11, NAME_ONE_PAIR),
        HIGH_CARD(12, NAME_HIGH_CARD),
        BACKDOOR_FLUSH_DRAW(13, NAME_BACKDOOR_FLUSH_DRAW),
        FLUSH_DRAW(14, NAME_FLUSH_DRAW),
        OPEN_ENDED_STRAIGHT_DRAW(15, NAME_OPEN_ENDED_STRAIGHT_DRAW),
        GUT_SHOT_STRAIGHT_DRAW(16, NAME_GUT_SHOT_STRAIGHT_DRAW),
        BACKDOOR_STRAIGHT_DRAW(17, NAME_BACKDOOR_STRAIGHT_DRAW);

        private int mValue;
        private String mStrValue;

        HandType(int value, String name) {
            this.mValue = value;
            this.mStrValue = name;
        }

        /**
         * Any value outside 0 to 17, such as 18 or -1, returns HIGH_CARD.
         */
        public static HandType fromValue(int value) {
            if (value == ROYAL_FLUSH.getValue()) {
                return ROYAL_FLUSH;
            } else if (value == STRAIGHT_FLUSH.getValue()) {
                return STRAIGHT_FLUSH;
            } else if (value == FOUR_OF_A_KIND.getValue()) {
                return FOUR_OF_A_KIND;
            } else if (value == FULL_HOUSE.getValue()) {
                return FULL_HOUSE;
            } else if (value == FLUSH.getValue()) {
                return FLUSH;
            } else if (value == STRAIGHT.getValue()) {
                return STRAIGHT;
            } else if (value == THREE_OF_A_KIND.getValue()) {
                return THREE_OF_A_KIND;
            } else if (value == TWO_PAIRS.getValue()) {
                return TWO_PAIRS;
            } else if (value == OVER_PAIR.getValue()) {
                return OVER_PAIR;
            } else if (value == TOP_PAIR_TOP_KICKER.getValue()) {
                return TOP_PAIR_TOP_KICKER;
            } else if (value == TOP_PAIR.getValue()) {
                return TOP_PAIR;
            } else if (value == ONE_PAIR.getValue()) {
                return ONE_PAIR;
            } else if (value == HIGH_CARD.getValue()) {
                return HIGH_CARD;
            } else if (value == BACKDOOR_FLUSH_DRAW.getValue()) {
                return BACKDOOR_FLUSH_DRAW;
            } else if (value == FLUSH_DRAW.getValue()) {
                return FLUSH_DRAW;
            } else if (value == OPEN_ENDED_STRAIGHT_DRAW.getValue()) {
                return OPEN_ENDED_STRAIGHT_DRAW;
            } else if (value == GUT_SHOT_STRAIGHT_DRAW.getValue()) {
                return GUT_SHOT_STRAIGHT_DRAW;
            } else if (value == BACKDOOR_STRAIGHT_DRAW.getValue()) {
                return BACKDOOR_STRAIGHT_DRAW;
            } else {
                return HIGH_CARD;
            }
        }

        /**
         * Each type reads its own string resource through the context, so a localized text comes
         * back. A null handType throws at the switch, and a null context throws on getResources.
         */
        public static String getDisplayName(Context context, HandType handType) {
            String text = "";
            switch (handType) {
                case ROYAL_FLUSH:
                    text = context.getResources().getString(R.string.CARDS_TYPE_ROYAL_FLUSH);
                    break;

                case STRAIGHT_FLUSH:
                    text = context.getResources().getString(R.string.CARDS_TYPE_STRAIGHT_FLUSH);
                    break;

                case FOUR_OF_A_KIND:
                    text = context.getResources().getString(R.string.CARDS_TYPE_FOUR_OF_A_KIND);
                    break;

                case FULL_HOUSE:
                    text = context.getResources().getString(R.string.CARDS_TYPE_FULL_HOUSE);
                    break;

                case FLUSH:
                    text = context.getResources().getString(R.string.CARDS_TYPE_FLUSH);
                    break;

                case STRAIGHT:
                    text = context.getResources().getString(R.string.CARDS_TYPE_STRAIGHT);
                    break;

                case THREE_OF_A_KIND:
                    text = context.getResources().getString(R.string.CARDS_TYPE_THREE_OF_A_KIND);
                    break;

                case TWO_PAIRS:
                    text = context.getResources().getString(R.string.CARDS_TYPE_TWO_PAIRS);
                    break;

                case OVER_PAIR:
                    text = context.getResources().getString(R.string.CARDS_TYPE_OVER_PAIR);
                    break;

                case TOP_PAIR_TOP_KICKER:
                    text = context.getResources().getString(R.string.CARDS_TYPE_TOP_PAIR_TOP_KICKER);
                    break;

                case TOP_PAIR:
                    text = context.getResources().getString(R.string.CARDS_TYPE_TOP_PAIR);
                    break;
                case ONE_PAIR:
                    text = context.getResources().getString(R.string.CARDS_TYPE_ONE_PAIR);
                    break;

                case HIGH_CARD:
                    text = context.getResources().getString(R.string.CARDS_TYPE_HIGH_CARD);
                    break;

                case BACKDOOR_FLUSH_DRAW:
                    text = context.getResources().getString(R.string.CARDS_TYPE_BACKDOOR_FLUSH_DRAW);
                    break;

                case FLUSH_DRAW:
                    text = context.getResources().getString(R.string.CARDS_TYPE_FLUSH_DRAW);
                    break;

                case OPEN_ENDED_STRAIGHT_DRAW:
                    text = context.getResources().getString(R.string.CARDS_TYPE_OPEN_ENDED_STRAIGHT_DRAW);
                    break;

                case GUT_SHOT_STRAIGHT_DRAW:
                    text = context.getResources().getString(R.string.CARDS_TYPE_GUT_SHUT_STRAIGHT_DRAW);
                    break;

                case BACKDOOR_STRAIGHT_DRAW:
                    text = context.getResources().getString(R.string.CARDS_TYPE_BACKDOOR_STRAIGHT_DRAW);
                    break;

                default:
                    break;
            }

            return text;
        }

        /**
         * Returns the matching NAME_ string, for example "flush" for FLUSH.
         */
        public String getStrValue() {
            return mStrValue;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * These codes are not ActionType's: CHECK is 1 here but 2 there.
     */
    public enum ActionState {
        INIT(0),
        CHECK(1),
        FALL(2),
        CALL(3),
        BET(4),
        RAISE(5),
        ALLIN(6),
        ANTE(7),
        SB(8),
        BB(9),
        THINKING(10);

        private int mValue;

        ActionState(int value) {
            this.mValue = value;
        }

        /**
         * THINKING has no branch, so fromValue(10) returns INIT, as does any unlisted value.
         */
        public static ActionState fromValue(int value) {
            if (value == INIT.getValue()) {
                return INIT;
            } else if (value == CHECK.getValue()) {
                return CHECK;
            } else if (value == FALL.getValue()) {
                return FALL;
            } else if (value == CALL.getValue()) {
                return CALL;
            } else if (value == BET.getValue()) {
                return BET;
            } else if (value == RAISE.getValue()) {
                return RAISE;
            } else if (value == ALLIN.getValue()) {
                return ALLIN;
            } else if (value == ANTE.getValue()) {
                return ANTE;
            } else if (value == SB.getValue()) {
                return SB;
            } else if (value == BB.getValue()) {
                return BB;
            } else {
                return INIT;
            }
        }

        /**
         * INIT, ANTE and THINKING deliberately share the empty result; every other state maps to
         * its NAME_ string.
         */
        public static String getName(ActionState actionState) {
            String actionName = "";
            switch (actionState) {
                case CHECK:
                    actionName = PokerConstants.NAME_CHECK;
                    break;

                case FALL:
                    actionName = PokerConstants.NAME_FOLD;
                    break;

                case CALL:
                    actionName = PokerConstants.NAME_CALL;
                    break;

                case BET:
                    actionName = PokerConstants.NAME_BET;
                    break;

                case RAISE:
                    actionName = PokerConstants.NAME_RAISE;
                    break;

                case ALLIN:
                    actionName = PokerConstants.NAME_ALL_IN;
                    break;

                case SB:
                    actionName = PokerConstants.NAME_SMALL_BLIND;
                    break;

                case BB:
                    actionName = PokerConstants.NAME_BIG_BLIND;
                    break;

                case INIT:
                case ANTE:
                case THINKING:
                default:
                    break;
            }

            return actionName;
        }

        public int getValue() {
            return mValue;
        }
    }
}
