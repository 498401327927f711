/*
 * Room entity for one learned rate, keyed by robotType, state, conditionEntry and robotAction
 * together, so each combination holds at most one rate.
 */
package com.quanetec.beatpoker.robotstrategy.learn.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "LearnStrategyTable",primaryKeys = {"robotType",
        "state",
        "conditionEntry",
        "robotAction"})
public class LearnStrategyEntity {
    public  int robotType;
    @NonNull
    public  String state;
    @NonNull
    public   String conditionEntry;
    @NonNull
    public   String robotAction;
    public  int rate;
}
