/*
 * Sets up and maintains a two-table SQLite schema for the database class it extends.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and checks the
 * tables, then hands that callback to the configured open-helper factory. The delegate's identity
 * hash is written into room_master_table, so a later open that finds a different stored hash is
 * refused. createInvalidationTracker registers both tables so observers hear about their changes,
 * and clearAllTables empties them. Each DAO getter lazily builds one DAO over this same database
 * object and returns that instance on every later call.
 */
package com.netease.lottery.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.netease.lottery.database.dao.CompetitionHeaderRecordDao;
import com.netease.lottery.database.dao.CompetitionHeaderRecordDao_Impl;
import com.netease.lottery.database.dao.HideUserDao;
import com.netease.lottery.database.dao.HideUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Lazily created in getHideUserDao; volatile so the unlocked first read sees a fully built
  // instance published by another thread.
  private volatile HideUserDao _hideUserDao;

  private volatile CompetitionHeaderRecordDao _competitionHeaderRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the hash strings passed after the delegate are what RoomOpenHelper
    // compares with the hash stored in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key: a row is unique per match_id and user_id pair, so inserting the
        // same pair again hits the key instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HideUserEntity` (`refreshId` TEXT, `match_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`match_id`, `user_id`))");
        // matchId alone is the key, so each match has at most one header record.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompetitionHeaderRecordEntity` (`refreshId` TEXT, `matchId` INTEGER NOT NULL, `pageState` INTEGER NOT NULL, `liveURL` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`matchId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps room_master_table at a single row; INSERT OR REPLACE overwrites
        // the stored hash instead of failing when that row already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c6be2e1b8dee98c6d948b58468e4fd5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and the following
        // createAllTables rewrites its hash.
        _db.execSQL("DROP TABLE IF EXISTS `HideUserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CompetitionHeaderRecordEntity`");
        // Callbacks registered on the builder are notified only after both tables are gone; a null
        // list just skips notification.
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
        // mDatabase and the invalidation tracker are set before user onOpen callbacks run, so a
        // callback that queries already has a live database and change tracking.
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

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the file; the fourth Column argument is the position in the primary key, so match_id
        // is 1, user_id is 2, and 0 marks a non-key column.
        final HashMap<String, TableInfo.Column> _columnsHideUserEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsHideUserEntity.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideUserEntity.put("match_id", new TableInfo.Column("match_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideUserEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideUserEntity.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideUserEntity = new TableInfo("HideUserEntity", _columnsHideUserEntity, _foreignKeysHideUserEntity, _indicesHideUserEntity);
        final TableInfo _existingHideUserEntity = TableInfo.read(_db, "HideUserEntity");
        // Any difference in names, types, nullability or key positions yields an invalid result
        // carrying both layouts, which RoomOpenHelper turns into an exception instead of opening a
        // mismatched file.
        if (! _infoHideUserEntity.equals(_existingHideUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HideUserEntity(com.netease.lottery.database.entity.HideUserEntity).\n"
                  + " Expected:\n" + _infoHideUserEntity + "\n"
                  + " Found:\n" + _existingHideUserEntity);
        }
        // Same check for the header table: only matchId has key position 1, and refreshId and
        // liveURL are the nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsCompetitionHeaderRecordEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCompetitionHeaderRecordEntity.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompetitionHeaderRecordEntity.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompetitionHeaderRecordEntity.put("pageState", new TableInfo.Column("pageState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompetitionHeaderRecordEntity.put("liveURL", new TableInfo.Column("liveURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompetitionHeaderRecordEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompetitionHeaderRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompetitionHeaderRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompetitionHeaderRecordEntity = new TableInfo("CompetitionHeaderRecordEntity", _columnsCompetitionHeaderRecordEntity, _foreignKeysCompetitionHeaderRecordEntity, _indicesCompetitionHeaderRecordEntity);
        final TableInfo _existingCompetitionHeaderRecordEntity = TableInfo.read(_db, "CompetitionHeaderRecordEntity");
        if (! _infoCompetitionHeaderRecordEntity.equals(_existingCompetitionHeaderRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CompetitionHeaderRecordEntity(com.netease.lottery.database.entity.CompetitionHeaderRecordEntity).\n"
                  + " Expected:\n" + _infoCompetitionHeaderRecordEntity + "\n"
                  + " Found:\n" + _existingCompetitionHeaderRecordEntity);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c6be2e1b8dee98c6d948b58468e4fd5", "841408faece48ececc49325e42f92524");
    // configuration.name becomes the database file name, and the delegate callback is what the
    // SQLite helper calls on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only the two named tables are tracked for change
    // notifications, such as those that rerun HideUserDao.getAll's LiveData query.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HideUserEntity","CompetitionHeaderRecordEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HideUserEntity`");
      _db.execSQL("DELETE FROM `CompetitionHeaderRecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete: a full WAL checkpoint moves pending pages
      // into the main file before VACUUM shrinks it, and VACUUM is skipped while an outer
      // transaction is still open because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HideUserDao getHideUserDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock, and the second
    // null check under the lock stops two threads that both saw null from creating two instances.
    if (_hideUserDao != null) {
      return _hideUserDao;
    } else {
      synchronized(this) {
        if(_hideUserDao == null) {
          _hideUserDao = new HideUserDao_Impl(this);
        }
        return _hideUserDao;
      }
    }
  }

  @Override
  public CompetitionHeaderRecordDao getCompetitionHeaderRecordDao() {
    // Same double-checked pattern as getHideUserDao, locking on this database object.
    if (_competitionHeaderRecordDao != null) {
      return _competitionHeaderRecordDao;
    } else {
      synchronized(this) {
        if(_competitionHeaderRecordDao == null) {
          _competitionHeaderRecordDao = new CompetitionHeaderRecordDao_Impl(this);
        }
        return _competitionHeaderRecordDao;
      }
    }
  }
}
