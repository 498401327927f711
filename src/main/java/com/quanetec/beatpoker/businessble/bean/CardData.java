/*
 * Holds a card as two ints.
 */
package com.quanetec.beatpoker.businessble.bean;

public class CardData {
    public int number;
    public int color;
    public CardData(){}
    /**
     * Color comes first in the parameters, the reverse of the field order, so CardData(2, 9) sets
     * color 2 and number 9.
     */
    public CardData(int color, int number) {
        this.number = number;
        this.color = color;
    }
}
