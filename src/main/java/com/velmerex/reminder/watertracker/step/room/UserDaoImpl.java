/*
 * Implements UserDao over the user table through the given RoomDatabase. Insert and update each
 * run a prepared statement in their own transaction. getUser maps the first row it finds to a
 * User, or gives null when the table is empty. Each method blocks and asserts it is not inside a
 * suspending transaction.
 */
package com.velmerex.reminder.watertracker.step.room;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif makes an id of 0 a NULL key, so a User with the default id 0 is inserted without
        // a fixed id. Inserting again with a stored row's id aborts and throws, so a second insert
        // of the same user fails instead of replacing the row.
        return "INSERT OR ABORT INTO `user` (`id`,`gender`,`weight`,`wakeup_hr`,`wakeup_min`,`sleep_hr`,`sleep_min`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // All seven fields are ints, bound as longs in the query's column order; none of them can
        // be NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGender());
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, value.getWakeupHr());
        stmt.bindLong(5, value.getWakeupMin());
        stmt.bindLong(6, value.getSleepHr());
        stmt.bindLong(7, value.getSleepMin());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The id is both the new value and the WHERE key, so the row with the user's id gets every
        // field overwritten. If no row has that id, nothing changes and nothing is raised, so
        // updating before any insert silently does nothing.
        return "UPDATE OR ABORT `user` SET `id` = ?,`gender` = ?,`weight` = ?,`wakeup_hr` = ?,`wakeup_min` = ?,`sleep_hr` = ?,`sleep_min` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGender());
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, value.getWakeupHr());
        stmt.bindLong(5, value.getWakeupMin());
        stmt.bindLong(6, value.getSleepHr());
        stmt.bindLong(7, value.getSleepMin());
        // Parameter 8 repeats the id for the WHERE clause.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Committed only once the insert returns; if it throws, endTransaction in finally rolls it
      // back.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User getUser() {
    // LIMIT 1 without ORDER BY: if the table ever held several rows, which one comes back is not
    // fixed.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWakeupHr = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeup_hr");
      final int _cursorIndexOfWakeupMin = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeup_min");
      final int _cursorIndexOfSleepHr = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_hr");
      final int _cursorIndexOfSleepMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_min");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final int _tmpWakeupHr;
        _tmpWakeupHr = _cursor.getInt(_cursorIndexOfWakeupHr);
        _result.setWakeupHr(_tmpWakeupHr);
        final int _tmpWakeupMin;
        _tmpWakeupMin = _cursor.getInt(_cursorIndexOfWakeupMin);
        _result.setWakeupMin(_tmpWakeupMin);
        final int _tmpSleepHr;
        _tmpSleepHr = _cursor.getInt(_cursorIndexOfSleepHr);
        _result.setSleepHr(_tmpSleepHr);
        final int _tmpSleepMin;
        _tmpSleepMin = _cursor.getInt(_cursorIndexOfSleepMin);
        _result.setSleepMin(_tmpSleepMin);
      } else {
        // Before anything is inserted, callers get null rather than a default User.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
