/*
 * Models one playing card as a mutable pair of public ints: a number from 2 to 14, with 15 for the
 * card back, and a suit from 1 to 4. The constructor and copyCard reject only values above the top
 * of those ranges, so zero and negative values pass, and clear sets both fields to zero. compare
 * and wasOneNumberBigger look only at the number. equals, wasSame and hashCode use both fields,
 * and acquireCardName builds a resource name from them.
 */
package com.quanetec.beatpoker.core.data;

/**
 * 扑克
 *
 */
public class Card {
    /**
     * 数字大小 2~10,J(11),Q(12),K(13),A(14), 15表示牌背
     */
    public int number;
    /**
     * 花色, 4为spade(黑桃), 3为heart(红心), 2为club(梅花), 1为diamond(方块)
     */
    public int color;

    protected Card() {

    }

    /**
     * 复制一张同花色、点数为1的牌(即把A当作1)
     */
    public Card copyAceOther() {
        // The arguments are in the constructor's (color, number) order, giving a card of the same
        // suit with number 1. For example, a heart ace (color 3, number 14) yields (3, 1).
        return new Card(color, 1);
    }

    /**
     * 复制另一张牌的内容
     */
    public void copyCard(Card otherCard) {
        // Checks the source card, not this one, against the constructor's upper bounds; when the
        // check fails, this card is left unchanged.
        if (otherCard.color <= 4 && otherCard.number <= 15) {
            this.number = otherCard.number;
            this.color = otherCard.color;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 获取卡牌对应的资源名
     */
    public String acquireCardName() {
        String result = "";
        // 背面
        if (this.number == 15) {
            result = "poker_back";
        } else {
            if (this.color == 4) {
                result = "spade_";
            } else if (this.color == 3) {
                result = "heart_";
            } else if (this.color == 1) {
                result = "diamond_";
            } else if (this.color == 2) {
                result = "club_";
            } else {
                // 其它花色为 joker
                result = "red_joker";
            }
            // The number is appended in every non-back branch. For example, suit 4 with number 14
            // gives spade_14, and any suit outside 1 to 4 gives red_joker followed by the number.
            result += String.valueOf(this.number);
        }

        return result;
    }

    /**
     * 清空卡牌内容
     */
    public void clear() {
        this.number = 0;
        this.color = 0;
    }

    /**
     * 比较当前卡牌与另外一张卡牌的点数大小
     *
     * 注意: 同点数不同花色的卡牌比较结果为相等, 判断完全相同应调用 equals
     *
     * @param otherCard 另一张牌
     * @return 大于或另一张牌为 null 返回 1, 等于返回 0, 小于返回 -1
     */
    public int compare(Card otherCard) {
        // A null card counts as smaller, so any card beats nothing.
        if (otherCard == null) {
            return 1;
        }
        // Only numbers are compared, so the ace of spades against the ace of hearts returns 0.
        if (this.number > otherCard.number) {
            return 1;
        } else if (this.number == otherCard.number) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 判断是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a plain Card,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Card card = (Card) o;
        return number == card.number && color == card.color;
    }

    protected String getColor() {
        switch (color) {
        case 4:
            return "spade";
        case 3:
            return "heart";
        case 2:
            return "club";
        case 1:
            return "diamond";
        default:
            return "unknown";
        }
    }

    @Override
    public int hashCode() {
        // Packs both fields into one int. For suits 0 to 4, distinct cards get distinct values;
        // for example, the spade ace gives 14*1024+4 = 14340.
        return Integer.valueOf(number * 1024 + color).hashCode();
    }

    /**
     * 是否是A
     */
    public boolean wasAce() {
        return this.number == 14;
    }

    /**
     * 判断当前卡牌是否比给出的牌大1点数, 不比较花色
     */
    public boolean wasOneNumberBigger(Card otherCard) {
        // A null argument throws NullPointerException, unlike compare and wasSame. With the 1 made
        // by copyAceOther, a 2 counts as one bigger than an ace.
        return this.number == otherCard.number + 1;
    }

    /**
     * 判断给出的牌是否和当前卡牌相同，即花色和大小都相同。
     *
     * 和 {@link #compare(Card)} 有区别, 是判断是否 "完全一样" 的
     *
     * 注意两个不同花色的 q 之间的比较等应调用 {@link #compare(Card)}
     */
    public boolean wasSame(Card otherCard) {
        if (otherCard == null) {
            return false;
        }

        return this.color == otherCard.color && this.number == otherCard.number;
    }

    public Card(int color, int number) {
        // Only upper bounds are checked, and color comes first in the parameters, the reverse of
        // the field order.
        if (color > 4 || number > 15) {
            throw new IllegalArgumentException();
        }
        this.number = number;
        this.color = color;
    }
}
