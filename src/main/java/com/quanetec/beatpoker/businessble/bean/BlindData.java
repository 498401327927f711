/*
 * Snapshot of a blind level: big blind, small blind, ante and a flag for the maximum level. It is
 * the data type of the blind_change builder.
 */
package com.quanetec.beatpoker.businessble.bean;

public class BlindData {
    public int bigBlind;
    public int smallBlind;
    public int ante;
    public boolean isMaxLevel;

    public BlindData(){}

    public BlindData(int bigBlind, int smallBlind, int ante, boolean isMaxLevel) {
        this.bigBlind = bigBlind;
        this.smallBlind = smallBlind;
        this.ante = ante;
        this.isMaxLevel = isMaxLevel;
    }
}
