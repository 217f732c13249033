/*
 * Implements the DAO with hand-bound SQLite statements: each write opens a transaction on the
 * shared RoomDatabase, runs one of three adapters built in the constructor, marks the transaction
 * successful and ends it in finally, so a throw rolls the write back. Insert and update share
 * bindColumns for the seven column values, while delete binds only the id. getItems runs one
 * parameterised SELECT and maps each cursor row back into a RecoveryItem, turning INTEGER columns
 * into Boolean and keeping NULLs as null.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.RecoveryItem;

/**
 * {@link PasswordDao} over table {@code Password} (id, title, userName, pass, isDeleted,
 * deleteTime, isAds), written as Room 2.4.2 generates it. Booleans are stored as INTEGER 0/1 and
 * nulls stay NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PasswordDao_Impl implements PasswordDao {
  // The database whose statements the adapters compile and whose transactions wrap every call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecoveryItem> __insertionAdapterOfRecoveryItem;

  private final EntityDeletionOrUpdateAdapter<RecoveryItem> __deletionAdapterOfRecoveryItem;

  private final EntityDeletionOrUpdateAdapter<RecoveryItem> __updateAdapterOfRecoveryItem;

  public PasswordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecoveryItem = new EntityInsertionAdapter<RecoveryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint replace the clashing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Password` (`id`,`title`,`userName`,`pass`,`isDeleted`,`deleteTime`,`isAds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoveryItem value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfRecoveryItem = new EntityDeletionOrUpdateAdapter<RecoveryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Password` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoveryItem value) {
        // A null id binds NULL, and `id` = NULL matches no row in SQL, so handle then returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRecoveryItem = new EntityDeletionOrUpdateAdapter<RecoveryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw instead of replacing; eight arguments are bound,
        // 1..7 the new values and 8 the id in the WHERE clause.
        return "UPDATE OR ABORT `Password` SET `id` = ?,`title` = ?,`userName` = ?,`pass` = ?,`isDeleted` = ?,`deleteTime` = ?,`isAds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoveryItem value) {
        bindColumns(stmt, value);
        if (value.getId() == null) {
          // A null id here matches no row, so nothing is updated and handle returns 0.
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  /** Binds the seven columns, in table order, to arguments 1..7. */
  private static void bindColumns(SupportSQLiteStatement stmt, RecoveryItem value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getUsername() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUsername());
    }
    if (value.getPassword() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPassword());
    }
    // Boolean to INTEGER: true gives 1, false gives 0, null stays NULL; a false isDeleted is
    // stored as 0, which getItems(false) selects.
    final Integer _tmp = value.isDeleted() == null ? null : (value.isDeleted() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
    if (value.getDeleteTime() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getDeleteTime());
    }
    // The same Boolean to INTEGER mapping as isDeleted, for argument 7.
    final Integer _tmp_1 = value.isAds() == null ? null : (value.isAds() ? 1 : 0);
    if (_tmp_1 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp_1);
    }
  }

  @Override
  public long insert(final RecoveryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite gives the inserted row.
      long _result = __insertionAdapterOfRecoveryItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful, as after a throw, rolls the write back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RecoveryItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows changed, 0 when no row has the item's id.
      _total += __deletionAdapterOfRecoveryItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RecoveryItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfRecoveryItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecoveryItem> getItems(final boolean deleted) {
    // A NULL isDeleted counts as not deleted.
    final String _sql = "SELECT * FROM `Password` WHERE IFNULL(`isDeleted`, 0) = ? ORDER BY `id`";
    // Takes a query with one argument slot from Room's pool; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With deleted false the bound value is 0, so a row whose isDeleted is NULL passes
    // IFNULL(NULL, 0) = 0 and is listed; with deleted true the bound 1 excludes it.
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfIsAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isAds");
      // getCount sizes the list to the number of rows up front.
      final List<RecoveryItem> _result = new ArrayList<RecoveryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        // Any non-zero value reads as true, so a stored 2 also gives true.
        _tmpIsDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
        }
        final Boolean _tmpIsAds;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsAds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAds);
        }
        _tmpIsAds = _tmp_2 == null ? null : _tmp_2 != 0;
        // Constructor arguments follow the table's column order.
        final RecoveryItem _item = new RecoveryItem(_tmpId, _tmpTitle, _tmpUsername, _tmpPassword, _tmpIsDeleted, _tmpDeleteTime, _tmpIsAds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a built-in type, so no type converters are required.
    return Collections.emptyList();
  }
}
