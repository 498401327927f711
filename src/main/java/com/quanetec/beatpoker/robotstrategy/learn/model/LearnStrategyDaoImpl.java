/*
 * Implements the strategy-table queries against a RoomDatabase using SQLite statements with
 * positional '?' parameters numbered from 1. Reads acquire a pooled RoomSQLiteQuery, bind
 * arguments, open a cursor through DBUtil.query and map its rows, then close the cursor and
 * release the query in a finally block. Writes reuse one of three SharedSQLiteStatement objects
 * built in the constructor, bind arguments, and execute inside a transaction on the shared
 * database. Every method calls Room's assertNotSuspendingTransaction check before touching the
 * database, and every null String argument is bound as SQL NULL.
 */
package com.quanetec.beatpoker.robotstrategy.learn.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnStrategyDaoImpl implements LearnStrategyDao {
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement hands out a reusable compiled statement for one SQL text; every
  // acquire below is paired with a release in a finally block so the statement becomes free for
  // the next call.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseRate;

  private final SharedSQLiteStatement __preparedStmtOfDecreaseRate;

  private final SharedSQLiteStatement __preparedStmtOfInsert;

  // Only the SQL text is supplied here, through createQuery, which SharedSQLiteStatement calls
  // when it needs to compile a statement.
  public LearnStrategyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfIncreaseRate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment comes first and the four key columns follow, which is why increaseRate
        // binds rate at index 1 and robotType at index 2.
        final String _query = "UPDATE LearnStrategyTable SET rate = rate + ? WHERE robotType = ? AND state = ? AND conditionEntry =? AND robotAction = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDecreaseRate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LearnStrategyTable SET rate = rate - ? WHERE robotType = ? AND state = ? AND conditionEntry =? AND robotAction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO LearnStrategyTable(robotType,state,conditionEntry,robotAction,rate) VALUES(?,?,?,?,?)";
        return _query;
      }
    };
  }

  // Binds the four key values, runs the SELECT and reads column 0 of the first row; because these
  // columns form the primary key, at most one row can match. Example: with no stored row for
  // robotType 2, moveToFirst returns false and the result is 0.
  @Override
  public int getRate(int robotType, String state, String conditionEntry, String robotAction) {
    final String _sql = "SELECT rate FROM LearnStrategyTable WHERE robotType = ? AND state = ? AND conditionEntry=? AND robotAction =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, robotType);
    _argIndex = 2;
    // A null state is bound as NULL, and since 'state = NULL' is never true in SQL, the query then
    // matches no row.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 3;
    if (conditionEntry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conditionEntry);
    }
    _argIndex = 4;
    if (robotAction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, robotAction);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's pool, and both steps run even
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LearnStrategyEntity> findByTypeAndState(int robotType, String state) {
    final String _sql = "SELECT * FROM LearnStrategyTable WHERE robotType = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, robotType);
    _argIndex = 2;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, and a column missing from the result
      // throws instead of returning wrong data.
      final int _cursorIndexOfRobotType = CursorUtil.getColumnIndexOrThrow(_cursor, "robotType");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfConditionEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionEntry");
      final int _cursorIndexOfRobotAction = CursorUtil.getColumnIndexOrThrow(_cursor, "robotAction");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      // The list is presized to the row count; a query with no matches gives an empty list, not
      // null.
      final List<LearnStrategyEntity> _result = new ArrayList<LearnStrategyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnStrategyEntity _item;
        _item = new LearnStrategyEntity();
        _item.robotType = _cursor.getInt(_cursorIndexOfRobotType);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.conditionEntry = _cursor.getString(_cursorIndexOfConditionEntry);
        _item.robotAction = _cursor.getString(_cursorIndexOfRobotAction);
        _item.rate = _cursor.getInt(_cursorIndexOfRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Subtracts rate from the matching row and returns the rows changed, 0 or 1 given the composite
  // key. Example: a stored rate of 5 and an argument of 7 leaves -2, since the SQL has no floor; a
  // negative argument raises the rate instead.
  @Override
  public int decreaseRate(int rate, int robotType, String state, String conditionEntry,
      String robotAction) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecreaseRate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, robotType);
    _argIndex = 3;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 4;
    if (conditionEntry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conditionEntry);
    }
    _argIndex = 5;
    if (robotAction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, robotAction);
    }
    // setTransactionSuccessful is reached only if executeUpdateDelete returns normally, so an
    // exception ends the transaction without committing it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller gets it back
      // unbound from this call.
      __preparedStmtOfDecreaseRate.release(_stmt);
    }
  }

  // Adds a row and returns its SQLite rowid. The four key columns are the primary key, so
  // inserting an existing combination fails with a constraint exception instead of updating it; a
  // null string likewise fails the NOT NULL columns.
  @Override
  public long insert(int robotType, String state, String conditionEntry, String robotAction,
      int rate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, robotType);
    _argIndex = 2;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 3;
    if (conditionEntry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conditionEntry);
    }
    _argIndex = 4;
    if (robotAction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, robotAction);
    }
    _argIndex = 5;
    // rate is bound last, at index 5, matching its place at the end of the VALUES list.
    _stmt.bindLong(_argIndex, rate);
    __db.beginTransaction();
    try {
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsert.release(_stmt);
    }
  }

  // Mirrors decreaseRate with addition: the amount is bound at index 1, the key at 2 to 5, the
  // update runs in a transaction and the rows changed are returned. Example: an argument of 3 on a
  // stored 10 gives 13; with no matching row nothing is created and 0 is returned.
  @Override
  public int increaseRate(int rate, int robotType, String state, String conditionEntry,
      String robotAction) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseRate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, robotType);
    _argIndex = 3;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 4;
    if (conditionEntry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conditionEntry);
    }
    _argIndex = 5;
    if (robotAction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, robotAction);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncreaseRate.release(_stmt);
    }
  }

  // Uses the same row mapping as findByTypeAndState but filters on all four key columns, so the
  // list holds at most one entity; an empty list means no row exists for that combination.
  @Override
  public List<LearnStrategyEntity> findEntries(int robotType, String state,
      String conditionEntry, String robotAction) {
    final String _sql = "SELECT * FROM LearnStrategyTable WHERE robotType = ? AND state = ? AND conditionEntry =? AND robotAction = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, robotType);
    _argIndex = 2;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 3;
    if (conditionEntry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conditionEntry);
    }
    _argIndex = 4;
    if (robotAction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, robotAction);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRobotType = CursorUtil.getColumnIndexOrThrow(_cursor, "robotType");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfConditionEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionEntry");
      final int _cursorIndexOfRobotAction = CursorUtil.getColumnIndexOrThrow(_cursor, "robotAction");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final List<LearnStrategyEntity> _result = new ArrayList<LearnStrategyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnStrategyEntity _item;
        _item = new LearnStrategyEntity();
        _item.robotType = _cursor.getInt(_cursorIndexOfRobotType);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.conditionEntry = _cursor.getString(_cursorIndexOfConditionEntry);
        _item.robotAction = _cursor.getString(_cursorIndexOfRobotAction);
        _item.rate = _cursor.getInt(_cursorIndexOfRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
