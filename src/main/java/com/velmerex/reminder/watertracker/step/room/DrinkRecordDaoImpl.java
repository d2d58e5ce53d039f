/*
 * Implements DrinkRecordDao over the drink_record table through the given RoomDatabase. The
 * constructor prepares reusable statements for insert, delete by id, update by id and delete all,
 * and each write method wraps its statement in its own transaction. The three range queries bind
 * the same two epoch-millisecond bounds into a BETWEEN clause, then read either one aggregate
 * value or whole rows. Every method asserts it is not inside a suspending transaction and blocks
 * until the database work is done.
 */
package com.velmerex.reminder.watertracker.step.room;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrinkRecordDaoImpl implements DrinkRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrinkRecord> __insertionAdapterOfDrinkRecord;

  private final EntityDeletionOrUpdateAdapter<DrinkRecord> __deletionAdapterOfDrinkRecord;

  private final EntityDeletionOrUpdateAdapter<DrinkRecord> __updateAdapterOfDrinkRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DrinkRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrinkRecord = new EntityInsertionAdapter<DrinkRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a record with the default id 0 gets a NULL key,
        // while a nonzero id is written as given. A clashing id aborts the statement and the
        // insert throws.
        return "INSERT OR ABORT INTO `drink_record` (`id`,`drink_type`,`volume`,`unit`,`date`,`drink_preset_icon`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkRecord value) {
        // Parameters follow the query's column order; unit and drink_preset_icon may be null and
        // go in as SQL NULL, the numbers never do.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkType());
        stmt.bindLong(3, value.getVolume());
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        // The epoch-millisecond date is bound as a long, so no precision is lost.
        stmt.bindLong(5, value.getDate());
        if (value.getDrinkPresetIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDrinkPresetIcon());
        }
      }
    };
    this.__deletionAdapterOfDrinkRecord = new EntityDeletionOrUpdateAdapter<DrinkRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; the other fields of the passed record need not match the
        // stored row.
        return "DELETE FROM `drink_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDrinkRecord = new EntityDeletionOrUpdateAdapter<DrinkRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is both the new value and the WHERE key, so the row with the record's id is fully
        // overwritten; an id with no row changes nothing and raises nothing.
        return "UPDATE OR ABORT `drink_record` SET `id` = ?,`drink_type` = ?,`volume` = ?,`unit` = ?,`date` = ?,`drink_preset_icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkType());
        stmt.bindLong(3, value.getVolume());
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        stmt.bindLong(5, value.getDate());
        if (value.getDrinkPresetIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDrinkPresetIcon());
        }
        // Parameter 7 repeats the id for the WHERE clause.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drink_record";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DrinkRecord drinkRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the new row's id, and the record object keeps its old id
      // field. The commit is marked only after this returns, so a throwing insert is rolled back
      // by endTransaction in finally.
      long _result = __insertionAdapterOfDrinkRecord.insertAndReturnId(drinkRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DrinkRecord drinkRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting a record that is not stored passes
      // silently.
      __deletionAdapterOfDrinkRecord.handle(drinkRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DrinkRecord drinkRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the changed-row count is dropped, so an unmatched id is not reported.
      __updateAdapterOfDrinkRecord.handle(drinkRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int sumVolume(final long start, final long end) {
    // SUM over a range with no rows yields NULL, and getInt on that NULL gives 0, so an empty
    // range sums to 0. Drinks of 250 and 300 dated within the bounds give 550.
    final String _sql = "SELECT SUM(volume) FROM drink_record WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameter 1 is the lower bound and parameter 2 the upper. Both ends count, so a drink dated
    // exactly at end is included; a start after end matches nothing.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always yields one row; the else branch keeps 0 should the cursor ever be
      // empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBetween(final long start, final long end) {
    // COUNT(*) is 0, not NULL, for an empty range, so the result there is 0.
    final String _sql = "SELECT COUNT(*) FROM drink_record WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DrinkRecord> getRecordsBetween(final long start, final long end) {
    // Newest first: rows are ordered by date descending, and rows with the same date come in no
    // set order.
    final String _sql = "SELECT * FROM drink_record WHERE date BETWEEN ? AND ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop, throwing if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDrinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "drink_type");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDrinkPresetIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "drink_preset_icon");
      final List<DrinkRecord> _result = new ArrayList<DrinkRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrinkRecord _item;
        _item = new DrinkRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDrinkType;
        _tmpDrinkType = _cursor.getInt(_cursorIndexOfDrinkType);
        _item.setDrinkType(_tmpDrinkType);
        final int _tmpVolume;
        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        _item.setVolume(_tmpVolume);
        final String _tmpUnit;
        // A NULL unit or icon comes back as null.
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmpDate;
        // Read as long so that full epoch-millisecond values survive.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpDrinkPresetIcon;
        _tmpDrinkPresetIcon = _cursor.getString(_cursorIndexOfDrinkPresetIcon);
        _item.setDrinkPresetIcon(_tmpDrinkPresetIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
