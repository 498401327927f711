/*
 * Holds named hole-card categories and tests rule strings against their names, the same way the
 * other rule classes do. parse turns each category's comma-separated value into
 * ParsedHoleCardsEntry items and stores them in a map keyed by category name.
 * getParsedholeCardsEntryList only works after parse has filled that map. Each parsed item then
 * compares itself with a player's two cards through isMatched.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleHoleCards {
    protected Map<String, List<ParsedHoleCardsEntry>> mParsedHoleCardsList; // key是HoleCardsEntry.name 方便getParsedholeCardsEntryList
    protected List<HoleCardsEntry> category;

    /**
     * strValue=Strong11-Medium||Strong||Strong
     */
    public boolean check(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return true;
        }

        // Every "||" piece must name an existing category; a single missing name fails the whole
        // check.
        String[] temp = strValue.split("\\|\\|");
        for (int i = 0; i < temp.length; i++) {
            if (!contains(temp[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String strValue) {
        for (HoleCardsEntry e : category) {
            if (e != null && e.getName().equalsIgnoreCase(strValue)) {
                return true;
            }
        }
        return false;
    }

    public List<HoleCardsEntry> getCategory() {
        return category;
    }

    /**
     * 解析后的数据
     */
    public List<ParsedHoleCardsEntry> getParsedholeCardsEntryList(String category) {
        // Returns null for a name that has no category, or for any name if parse has not been
        // called yet.
        return mParsedHoleCardsList.get(category);
    }

    public void parse() {
        // The map is rebuilt from scratch on each call, so categories removed since the last parse
        // drop out.
        mParsedHoleCardsList = new HashMap<>();
        for (HoleCardsEntry e : category) {
            List<ParsedHoleCardsEntry> parsedList = parseHoleCards(e.getValue());
            // If two categories share a name, the later one replaces the earlier one's parsed
            // list.
            mParsedHoleCardsList.put(e.getName(), parsedList);
        }
    }

    protected List<ParsedHoleCardsEntry> parseHoleCards(String strValue) {
        // 逗号分隔，每项前两个字符是两张牌的点数，含s表示同花
        List<ParsedHoleCardsEntry> parsedList = new ArrayList<>();
        if (TextUtils.isEmpty(strValue)) {
            return parsedList;
        }

        String[] values = strValue.split(",");
        for (String v : values) {
            ParsedHoleCardsEntry entry = new ParsedHoleCardsEntry();
            // An "s" anywhere in the item marks it suited. For example, "AKs,QQ" gives a suited
            // pair of ranks from 'A' and 'K', then an unsuited pair from 'Q' and 'Q'.
            if (v.contains("s")) {
                entry.isSuited = true;
            }
            // Only the first two characters are read as ranks, so each item needs at least two
            // characters.
            String s1 = v.substring(0, 1);
            String s2 = v.substring(1, 2);
            entry.cardNumber1 = PokerTypeUtil.parseCardNumber(s1);
            entry.cardNumber2 = PokerTypeUtil.parseCardNumber(s2);
            int tempNumber = entry.cardNumber1;
            parsedList.add(entry);
        }
        return parsedList;
    }

    public void setCategory(List<HoleCardsEntry> category) {
        this.category = category;
    }

    public static class HoleCardsEntry {
        protected String name;
        protected String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class ParsedHoleCardsEntry {
        protected boolean isSuited = false; // 是同花吗？
        protected int cardNumber1;
        protected int cardNumber2;

        public boolean isMatched(Card card1, Card card2) {
            // The colour test applies only to suited entries, so an unsuited entry matches both
            // suited and offsuit hands.
            if (isSuited && card1.color != card2.color) {
                return false;
            }
            // Ranks match in either order, so an entry built from "AK" also matches a hand dealt K
            // then A.
            if ((cardNumber1 == card1.number && cardNumber2 == card2.number) ||
                    (cardNumber1 == card2.number && cardNumber2 == card1.number)) {
                return true;
            } else {
                return false;
            }
        }

    }
}
