package com.valvira.manager.passwords.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.PasswordDao;

/**
 * The app's Room database: one table, {@code Password}. Room.databaseBuilder finds the given
 * {@link PasswordDataBase_Impl} by name; no annotation processor runs, so this class carries no
 * Room annotations.
 */
public abstract class PasswordDataBase extends RoomDatabase {

  public abstract PasswordDao passwordDao();

  /** Deletes every row of every table, in the way Room's generated code does. */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Password`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
