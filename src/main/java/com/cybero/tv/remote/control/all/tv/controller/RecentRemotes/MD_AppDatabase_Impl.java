package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import database.TaskDao;
import database.TaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o2.g_2;

public final class MD_AppDatabase_Impl extends MD_AppDatabase {
  private volatile TaskDao _taskDao;

  @Override
  protected p2.c_2 h(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(p2.b_2 _db) {
        _db.H("CREATE TABLE IF NOT EXISTS `MD_Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b8b6bf5e0b1ab5eefe7328a11740ba5')");
      }

      @Override
      public void b(p2.b_2 _db) {
        _db.H("DROP TABLE IF EXISTS `MD_Task`");
        if (MD_AppDatabase_Impl.this.h != null) {
          final int _size = MD_AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(p2.b_2 _db) {
        if (MD_AppDatabase_Impl.this.h != null) {
          final int _size = MD_AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(p2.b_2 _db) {
        MD_AppDatabase_Impl.this.a = _db;
        MD_AppDatabase_Impl.this.r(_db);
        if (MD_AppDatabase_Impl.this.h != null) {
          final int _size = MD_AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MD_AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(p2.b_2 _db) {
      }

      @Override
      public void f(p2.b_2 _db) {
        o2.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(p2.b_2 _db) {
        final HashMap<String, g_2.a_2> _columnsMD_Task = new HashMap<String, g_2.a_2>(2);
        _columnsMD_Task.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMD_Task.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysMD_Task = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesMD_Task = new HashSet<g_2.d_2>(0);
        final g_2 _infoMD_Task = new g_2("MD_Task", _columnsMD_Task, _foreignKeysMD_Task, _indicesMD_Task);
        final g_2 _existingMD_Task = g_2.a(_db, "MD_Task");
        if (!_infoMD_Task.equals(_existingMD_Task)) {
          return new RoomOpenHelper.ValidationResult(false, "MD_Task(com.cybero.tv.remote.control.all.tv.controller.RecentRemotes.MD_Task).\n"
                  + " Expected:\n" + _infoMD_Task + "\n"
                  + " Found:\n" + _existingMD_Task);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b8b6bf5e0b1ab5eefe7328a11740ba5", "146b5e9a89de0449a2b41f5024c7b09a");
    final  p2.c_2.b_2 _sqliteConfig = p2.c_2.b_2.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final  p2.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MD_Task");
  }

  @Override
  public TaskDao getTaskDao() {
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
  protected Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
