/*
 * Implements ActivityCategoryDao over one RoomDatabase. The constructor builds the insert, delete
 * and update adapters and the clear-table statement once, and each write then runs inside its own
 * transaction that commits only if the statement returns without throwing. Each read acquires a
 * pooled query, binds its arguments by position, takes the first column of the first row, and
 * closes the cursor and releases the query in a finally block. Boxed fields that are null are
 * bound as SQL NULL.
 */
package com.bribeza.worktracker.database.userdata;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActivityCategoryDao_Impl implements ActivityCategoryDao {
  /**
   * Shared by every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActivityCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActivityCategory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ActivityCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict fail the statement with an exception, which also
    // skips setTransactionSuccessful in insert, so nothing is kept. Parameters 1 to 4 follow the
    // column list order.
    this.__insertionAdapterOfActivityCategory = new EntityInsertionAdapter<ActivityCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `activity_categories`(`aid`,`id`,`projectId`,`categoryName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityCategory value) {
        // A null aid is bound as NULL so SQLite generates the key for the new row.
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProjectId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
      }
    };
    // Only aid is bound; an entity whose aid is null compares aid = NULL, which matches no row.
    this.__deletionAdapterOfActivityCategory = new EntityDeletionOrUpdateAdapter<ActivityCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `activity_categories` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityCategory value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    // Every column, the key included, is rewritten; the fifth parameter is the WHERE key.
    this.__updateAdapterOfActivityCategory = new EntityDeletionOrUpdateAdapter<ActivityCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `activity_categories` SET `aid` = ?,`id` = ?,`projectId` = ?,`categoryName` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityCategory value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProjectId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        // Binding the same aid here and in position 1 keeps the key unchanged while locating the
        // row.
        if (value.getAid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAid());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire, so callers must release it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activity_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(ActivityCategory activityCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityCategory.insert(activityCategory);
      // Reached only when the adapter did not throw; otherwise endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ActivityCategory activityCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityCategory.handle(activityCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ActivityCategory activityCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActivityCategory.handle(activityCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released after it ends, in finally, so the shared
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public String getCategoryName(int id) {
    final String _sql = "SELECT categoryName FROM activity_categories WHERE id = ?";
    // The second argument is the number of bind parameters, here one for id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // No matching row gives null; if several projects hold the same id, the first row SQLite
      // returns wins.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int exist(int id, int projectId) {
    final String _sql = "SELECT id FROM activity_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Returns the id itself when found, otherwise 0.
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
  public int getAId(int id, int projectId) {
    final String _sql = "SELECT aid FROM activity_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Falls back to 0 when the id is not present in the given project.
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

}
