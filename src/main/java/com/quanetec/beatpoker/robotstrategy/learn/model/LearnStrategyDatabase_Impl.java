/*
 * Supplies the concrete Room database. It builds the SQLite open helper whose callback creates,
 * drops, opens and validates LearnStrategyTable, sets up change tracking for that table, empties
 * it on request, and hands out one lazily created DAO. Room invokes the callback methods when the
 * file is created, opened or migrated. The DAO it returns uses this database for all its
 * statements and transactions.
 */
package com.quanetec.beatpoker.robotstrategy.learn.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnStrategyDatabase_Impl extends LearnStrategyDatabase {
  // volatile so that a DAO published by one thread is seen fully constructed by other threads on
  // the unlocked fast path of getLearnStrategyDao.
  private volatile LearnStrategyDao _learnStrategyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper uses the delegate version and the two identity hashes to decide whether the
    // stored schema matches or must be validated or migrated before use.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table has no separate id column; its primary key is the four columns together, and
        // every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LearnStrategyTable` (`robotType` INTEGER NOT NULL, `state` TEXT NOT NULL, `conditionEntry` TEXT NOT NULL, `robotAction` TEXT NOT NULL, `rate` INTEGER NOT NULL, PRIMARY KEY(`robotType`, `state`, `conditionEntry`, `robotAction`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table stores the identity hash under the fixed id 42, and OR REPLACE keeps
        // exactly one row there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'feeb7c9d8ec0a3bee63b4d87440de689')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LearnStrategyTable`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker started before any registered
        // onOpen callback runs, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo and compares it with TableInfo.read from the file; any
      // difference in column names, types, nullability or key positions gives a failed result that
      // carries both descriptions.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLearnStrategyTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLearnStrategyTable.put("robotType", new TableInfo.Column("robotType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnStrategyTable.put("state", new TableInfo.Column("state", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnStrategyTable.put("conditionEntry", new TableInfo.Column("conditionEntry", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnStrategyTable.put("robotAction", new TableInfo.Column("robotAction", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 0 marks rate as outside the key, while the other four columns take
        // positions 1 to 4 in key order.
        _columnsLearnStrategyTable.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnStrategyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnStrategyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnStrategyTable = new TableInfo("LearnStrategyTable", _columnsLearnStrategyTable, _foreignKeysLearnStrategyTable, _indicesLearnStrategyTable);
        final TableInfo _existingLearnStrategyTable = TableInfo.read(_db, "LearnStrategyTable");
        if (! _infoLearnStrategyTable.equals(_existingLearnStrategyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "LearnStrategyTable(com.quanetec.beatpoker.robotstrategy.learn.model.LinearLearnStrategyTable).\n"
                  + " Expected:\n" + _infoLearnStrategyTable + "\n"
                  + " Found:\n" + _existingLearnStrategyTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "feeb7c9d8ec0a3bee63b4d87440de689", "592c97ff1bf0593005ad8fd00b984830");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only LearnStrategyTable is observed; no shadow tables or views need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LearnStrategyTable");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread, and the delete runs in a transaction so it commits
    // or rolls back as a whole.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LearnStrategyTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced. VACUUM then reclaims file
      // space, but it is skipped while an outer transaction is still open because SQLite cannot
      // vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LearnStrategyDao getLearnStrategyDao() {
    // Double-checked locking: the first call builds the DAO while holding this database's monitor,
    // and later calls return the cached instance without locking, so every caller gets the same
    // DAO.
    if (_learnStrategyDao != null) {
      return _learnStrategyDao;
    } else {
      synchronized(this) {
        if(_learnStrategyDao == null) {
          _learnStrategyDao = new LearnStrategyDaoImpl(this);
        }
        return _learnStrategyDao;
      }
    }
  }
}
