/*
 * Carries out PresetDao on the drink_preset table through the given RoomDatabase. The constructor
 * prepares one reusable statement per operation: insert, delete by id, update by id and delete
 * all. Each write method then runs its statement inside its own transaction, and getAll maps every
 * row back to a DrinkPreset in id order. Every method asserts it is not inside a suspending
 * transaction and blocks until the database work is done.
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
public final class DrinkPresetDaoImpl implements PresetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrinkPreset> __insertionAdapterOfDrinkPreset;

  private final EntityDeletionOrUpdateAdapter<DrinkPreset> __deletionAdapterOfDrinkPreset;

  private final EntityDeletionOrUpdateAdapter<DrinkPreset> __updateAdapterOfDrinkPreset;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DrinkPresetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrinkPreset = new EntityInsertionAdapter<DrinkPreset>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a preset still holding the default id 0 is
        // inserted with a NULL key, while any other id is written as given. OR ABORT makes a
        // clashing id throw instead of replacing the row.
        return "INSERT OR ABORT INTO `drink_preset` (`id`,`name`,`icon`,`bookmarked`,`volume_ml`,`volume_oz`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkPreset value) {
        // Bind positions follow the column order in the query above; name and icon may be null and
        // are bound as SQL NULL, the numeric fields never are.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getBookmarked());
        stmt.bindLong(5, value.getVolumeMl());
        // The ounce volume is widened to double for binding, and getAll reads it back as float.
        stmt.bindDouble(6, value.getVolumeOz());
      }
    };
    this.__deletionAdapterOfDrinkPreset = new EntityDeletionOrUpdateAdapter<DrinkPreset>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the delete matches by key alone and the object's other fields
        // are ignored; an id with no row deletes nothing.
        return "DELETE FROM `drink_preset` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkPreset value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDrinkPreset = new EntityDeletionOrUpdateAdapter<DrinkPreset>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in WHERE, so the row with the object's id
        // has every field rewritten; if no row has that id, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `drink_preset` SET `id` = ?,`name` = ?,`icon` = ?,`bookmarked` = ?,`volume_ml` = ?,`volume_oz` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrinkPreset value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getBookmarked());
        stmt.bindLong(5, value.getVolumeMl());
        stmt.bindDouble(6, value.getVolumeOz());
        // Parameter 7 is the WHERE id, the same value as parameter 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every preset row is removed.
        final String _query = "DELETE FROM drink_preset";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DrinkPreset drinkPreset) {
    // The transaction is marked successful only after the insert returns, so if the insert throws,
    // endTransaction in finally rolls it back. The key a new row receives is not reported to the
    // caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrinkPreset.insert(drinkPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DrinkPreset drinkPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the delete; the count of removed rows it yields is
      // dropped.
      __deletionAdapterOfDrinkPreset.handle(drinkPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DrinkPreset drinkPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is dropped, so updating a preset that is not stored passes silently.
      __updateAdapterOfDrinkPreset.handle(drinkPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after it ends,
    // so it goes back for reuse even when the delete throws.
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
  public List<DrinkPreset> getAll() {
    // Rows come back ordered by id; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM drink_preset ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws here
      // rather than mid-read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfVolumeMl = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_ml");
      final int _cursorIndexOfVolumeOz = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_oz");
      final List<DrinkPreset> _result = new ArrayList<DrinkPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrinkPreset _item;
        _item = new DrinkPreset();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // A NULL name or icon comes back as null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        _item.setBookmarked(_tmpBookmarked);
        final int _tmpVolumeMl;
        _tmpVolumeMl = _cursor.getInt(_cursorIndexOfVolumeMl);
        _item.setVolumeMl(_tmpVolumeMl);
        final float _tmpVolumeOz;
        // volume_oz is read as float, so a stored double loses any precision a float cannot hold.
        _tmpVolumeOz = _cursor.getFloat(_cursorIndexOfVolumeOz);
        _item.setVolumeOz(_tmpVolumeOz);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
