/*
 * Implements UserDatabase on Room: it states the schema of the three tables, checks an existing
 * file against that schema, hands out one cached DAO of each kind, and can empty all tables.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SQLite open helper from the
 * configuration's factory; the delegate creates or drops tables, forwards onCreate and onOpen to
 * the registered callbacks, and validates table layouts. The invalidation tracker watches the same
 * three tables that clearAllTables empties.
 */
package com.velmerex.reminder.watertracker.step.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Each DAO is built at most once per database object; volatile lets the unlocked read in its
   * accessor see an instance built under the lock by another thread.
   */
  private volatile UserDao _userDao;

  private volatile DrinkRecordDao _drinkRecordDao;

  private volatile PresetDao _presetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) gives the schema version; the two strings after the delegate are the identity
    // hashes RoomOpenHelper compares with the one stored in room_master_table when opening an
    // existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the expected TableInfo built in
        // validateMigration(). A mismatch makes opening throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gender` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `wakeup_hr` INTEGER NOT NULL, `wakeup_min` INTEGER NOT NULL, `sleep_hr` INTEGER NOT NULL, `sleep_min` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drink_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drink_type` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `unit` TEXT, `date` INTEGER NOT NULL, `drink_preset_icon` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drink_preset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `bookmarked` INTEGER NOT NULL, `volume_ml` INTEGER NOT NULL, `volume_oz` REAL NOT NULL)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row even when
        // createAllTables runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b3949ae061e7a3e30395f01e59107747\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is rewritten by
        // the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `drink_record`");
        _db.execSQL("DROP TABLE IF EXISTS `drink_preset`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers a database built without callbacks; for UserDatabase the
        // registered callback runs here and queues the preset inserts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker(_db) and the callbacks'
        // onOpen(), so both already see the open database.
        UserDatabase_Impl.this.mDatabase = _db;
        UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the file; the last Column argument is the position in the primary key, 1 for id and 0
        // for the rest.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsUser.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsUser.put("wakeup_hr", new TableInfo.Column("wakeup_hr", "INTEGER", true, 0));
        _columnsUser.put("wakeup_min", new TableInfo.Column("wakeup_min", "INTEGER", true, 0));
        _columnsUser.put("sleep_hr", new TableInfo.Column("sleep_hr", "INTEGER", true, 0));
        _columnsUser.put("sleep_min", new TableInfo.Column("sleep_min", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Any difference in a column name, type, NOT NULL flag or key position throws with both
        // layouts in the message, so the database fails to open instead of being used with a
        // mismatched table.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.velmerex.reminder.watertracker.step.room.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsDrinkRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsDrinkRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrinkRecord.put("drink_type", new TableInfo.Column("drink_type", "INTEGER", true, 0));
        _columnsDrinkRecord.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        _columnsDrinkRecord.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsDrinkRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsDrinkRecord.put("drink_preset_icon", new TableInfo.Column("drink_preset_icon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrinkRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrinkRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrinkRecord = new TableInfo("drink_record", _columnsDrinkRecord, _foreignKeysDrinkRecord, _indicesDrinkRecord);
        final TableInfo _existingDrinkRecord = TableInfo.read(_db, "drink_record");
        if (! _infoDrinkRecord.equals(_existingDrinkRecord)) {
          throw new IllegalStateException("Migration didn't properly handle drink_record(com.velmerex.reminder.watertracker.step.room.DrinkRecord).\n"
                  + " Expected:\n" + _infoDrinkRecord + "\n"
                  + " Found:\n" + _existingDrinkRecord);
        }
        // name and icon here, like unit and drink_preset_icon above, are the only columns declared
        // nullable, matching the CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsDrinkPreset = new HashMap<String, TableInfo.Column>(6);
        _columnsDrinkPreset.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrinkPreset.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDrinkPreset.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsDrinkPreset.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0));
        _columnsDrinkPreset.put("volume_ml", new TableInfo.Column("volume_ml", "INTEGER", true, 0));
        _columnsDrinkPreset.put("volume_oz", new TableInfo.Column("volume_oz", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrinkPreset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrinkPreset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrinkPreset = new TableInfo("drink_preset", _columnsDrinkPreset, _foreignKeysDrinkPreset, _indicesDrinkPreset);
        final TableInfo _existingDrinkPreset = TableInfo.read(_db, "drink_preset");
        if (! _infoDrinkPreset.equals(_existingDrinkPreset)) {
          throw new IllegalStateException("Migration didn't properly handle drink_preset(com.velmerex.reminder.watertracker.step.room.DrinkPreset).\n"
                  + " Expected:\n" + _infoDrinkPreset + "\n"
                  + " Found:\n" + _existingDrinkPreset);
        }
      }
    }, "b3949ae061e7a3e30395f01e59107747", "240fe9c814c2336a55fc5329ac9ea519");
    // The SQLite helper takes its name and factory from Room's configuration and gets the
    // RoomOpenHelper as callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only changes to these named tables reach invalidation observers.
    return new InvalidationTracker(this, "user","drink_record","drink_preset");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed, since the deletes
    // and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; if one throws, endTransaction in finally rolls back the
      // others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `drink_record`");
      _db.execSQL("DELETE FROM `drink_preset`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back to the main
      // file and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still
      // open, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PresetDao presetDao() {
    // The fast path reads the volatile field without locking; the locked re-check makes concurrent
    // first calls share one DrinkPresetDaoImpl.
    if (_presetDao != null) {
      return _presetDao;
    } else {
      synchronized(this) {
        if(_presetDao == null) {
          _presetDao = new DrinkPresetDaoImpl(this);
        }
        return _presetDao;
      }
    }
  }

  @Override
  public DrinkRecordDao drinkRecordDao() {
    // Same lazy, once-only creation as presetDao, locking on this database object.
    if (_drinkRecordDao != null) {
      return _drinkRecordDao;
    } else {
      synchronized(this) {
        if(_drinkRecordDao == null) {
          _drinkRecordDao = new DrinkRecordDaoImpl(this);
        }
        return _drinkRecordDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same lazy, once-only creation as presetDao, locking on this database object.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
