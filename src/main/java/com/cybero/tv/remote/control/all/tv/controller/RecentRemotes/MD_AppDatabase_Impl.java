/*
 * Implements MD_AppDatabase on Room. It builds the schema: version 1, the MD_Task table, and
 * Room's master table that stores the identity string. createOpenHelper passes delegate callbacks
 * to the configured SQLite open-helper factory; these create, drop, validate and open the schema.
 * createInvalidationTracker registers MD_Task so observers learn of writes to it. getTaskDao
 * lazily builds one TaskDao_Impl that all callers share.
 */
package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.TaskDao;
import database.TaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MD_AppDatabase_Impl extends MD_AppDatabase {
  /**
   * Volatile so that the unlocked first read in getTaskDao never sees a partly built DAO.
   */
  private volatile TaskDao _taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper compares this with the version of the file on disk to
    // decide between create, open or migrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MD_Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity string that RoomOpenHelper later compares with the first hash
        // argument below; a schema change without a new identity is caught on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b8b6bf5e0b1ab5eefe7328a11740ba5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped, then each registered callback is
        // told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `MD_Task`");
        if (MD_AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = MD_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MD_AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = MD_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is started before user callbacks run,
        // so queries inside onOpen callbacks are tracked.
        MD_AppDatabase_Impl.this.mDatabase = _db;
        MD_AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MD_AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = MD_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers that a migration may have left behind.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of MD_Task and compares it with what the file actually holds.
      // For id the arguments give INTEGER, not null, primary-key position 1. For name they give
      // TEXT, nullable, not part of the key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMD_Task = new HashMap<String, TableInfo.Column>(2);
        _columnsMD_Task.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMD_Task.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMD_Task = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMD_Task = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMD_Task = new TableInfo("MD_Task", _columnsMD_Task, _foreignKeysMD_Task, _indicesMD_Task);
        final TableInfo _existingMD_Task = TableInfo.read(_db, "MD_Task");
        // A mismatch returns a failure carrying both the expected and the found table
        // descriptions, which RoomOpenHelper reports when opening.
        if (!_infoMD_Task.equals(_existingMD_Task)) {
          return new RoomOpenHelper.ValidationResult(false, "MD_Task(com.cybero.tv.remote.control.all.tv.controller.RecentRemotes.MD_Task).\n"
                  + " Expected:\n" + _infoMD_Task + "\n"
                  + " Found:\n" + _existingMD_Task);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b8b6bf5e0b1ab5eefe7328a11740ba5", "146b5e9a89de0449a2b41f5024c7b09a");
    // The file name comes from the builder's configuration; the callback ties the delegate above
    // into the open.
    final  SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final  SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty and only
    // MD_Task is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MD_Task");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread. Rows are deleted inside a transaction. After it ends,
    // the WAL is checkpointed, and VACUUM runs only when no outer transaction is open, because
    // SQLite refuses VACUUM inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MD_Task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TaskDao getTaskDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Declares the type converters TaskDao_Impl needs, so Room can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
