/*
 * Room database for the single strategy entity at schema version 1, with no schema export;
 * LearnStrategyDatabase_Impl supplies the DAO getter.
 */
package com.quanetec.beatpoker.robotstrategy.learn.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {LearnStrategyEntity.class}, version = 1,exportSchema = false)
public abstract class LearnStrategyDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "linear_strategy";
    public abstract LearnStrategyDao getLearnStrategyDao();
}
