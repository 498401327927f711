/*
 * Defines the four usable items, each pairing a numeric code with a string key. The keys also
 * serve as the preference keys that ItemUsageState reads and decrements, and the codes are the
 * keys of its limits map. fromValue turns a stored code back into a constant, getDrawableRes picks
 * the icon for an item, and itemTypes lists all four in code order 1 to 4.
 */
package com.quanetec.beatpoker.item;

import com.quanetec.beatpoker.R;

public class ItemTypes {
    /**
     * SettingsPrefs.decreaseCount uses these strings directly, and loadLimits reaches the same
     * strings through getName, so both sides touch the same stored count.
     */
    public final static String searchCardInPoolKey = "search_card_in_pool";
    public final static String peekOpponentHoleCardKey = "peek_opponent_hole_card";
    public final static String refreshSelfHoleCardsKey = "refresh_self_hole_cards";
    public final static String peekOpponentTwoHoleCardKey = "peek_opponent_two_hole_card";

    public static enum ItemType {
        ITEM_TYPE_SEARCH_CARD_IN_POOL(1, searchCardInPoolKey),
        ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD(2, peekOpponentHoleCardKey),  // peek opponent hole card
        ITEM_TYPE_REFRESH_SELF_HOLE_CARDS(3, refreshSelfHoleCardsKey),
        ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD(4, peekOpponentTwoHoleCardKey); // peek both opponent hole card

        int value;
        /**
         * getName returns this key, not the constant's built-in name(); for example,
         * ITEM_TYPE_SEARCH_CARD_IN_POOL.getName() gives "search_card_in_pool".
         */
        String name;

        private ItemType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName(){
            return name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() one by one and returns null for any code that matches no constant, such
         * as 0 or 5, so callers must check the result before switching on it.
         */
        public static ItemType fromValue(int value) {
            ItemType[] values = ItemType.values();
            for (ItemType itemType : values) {
                if (value == itemType.getValue()) {
                    return itemType;
                }
            }

            return null;
        }

        /**
         * A null item, or any item not matched above, falls through to the search icon.
         */
        public static int getDrawableRes(ItemTypes.ItemType item) {
            if (item == ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL) {
                return R.drawable.search;
            } else if (item == ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD) {
                return R.drawable.peek;
            } else if (item == ItemTypes.ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS) {
                return R.drawable.refresh;
            } else if (item == ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD) {
                return R.drawable.peek_two;
            } else {
                return R.drawable.search;
            }
        }
    }

    /**
     * Holds the same four constants as ItemType, in code order 1 to 4.
     */
    public static ItemType[] itemTypes = new ItemType[]{
            ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL,
            ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD,
            ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS,
            ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD
    };
}
