/*
 * Declares the Room queries over LearnStrategyTable, where each row holds an integer rate for one
 * robotType, state, conditionEntry and robotAction. Callers can list rows, read one rate, insert a
 * row, or shift a stored rate up or down in place.
 */
package com.quanetec.beatpoker.robotstrategy.learn.model;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LearnStrategyDao {
    @Query("SELECT * FROM LearnStrategyTable WHERE robotType = :robotType AND state = :state")
    List<LearnStrategyEntity> findByTypeAndState(int robotType, String state);

    /**
     * Returns a single int, so a caller cannot tell a stored zero from a missing row; the
     * implementation below yields 0 in both cases.
     */
    @Query("SELECT rate FROM LearnStrategyTable WHERE robotType = :robotType AND state = :state AND conditionEntry=:conditionEntry AND robotAction =:robotAction")
    int getRate(int robotType,String state,String conditionEntry,String robotAction);


    /**
     * The subtraction has no lower bound, so repeated calls can drive rate below zero; the int
     * result is the number of rows changed, 0 when no row matches.
     */
    @Query("UPDATE LearnStrategyTable SET rate = rate - :rate WHERE robotType = :robotType AND state = :state AND conditionEntry =:conditionEntry AND robotAction = :robotAction")
    int decreaseRate(int rate,int robotType,String state,String conditionEntry,String robotAction);

    @Query("INSERT INTO LearnStrategyTable(robotType,state,conditionEntry,robotAction,rate) VALUES(:robotType,:state,:conditionEntry,:robotAction,:rate)")
    long insert(int robotType,String state,String conditionEntry,String robotAction,int rate);

    @Query("UPDATE LearnStrategyTable SET rate = rate + :rate WHERE robotType = :robotType AND state = :state AND conditionEntry =:conditionEntry AND robotAction = :robotAction ")
    int increaseRate(int rate,int robotType,String state,String conditionEntry,String robotAction);

    @Query("SELECT * FROM LearnStrategyTable WHERE robotType = :robotType AND state = :state AND conditionEntry =:conditionEntry AND robotAction = :robotAction")
    List<LearnStrategyEntity> findEntries(int robotType,String state,String conditionEntry,String robotAction);

}
