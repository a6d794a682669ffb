/*
 * Stores and reads rows of the tool_categories table for a RoomDatabase. Three adapters, built
 * once in the constructor, bind a ToolCategory's four fields into insert, delete and update
 * statements, and a shared statement empties the table. Each write opens a transaction, runs its
 * statement and marks success before ending it, so a throw rolls the write back. The three lookups
 * bind int arguments into a pooled query and read only the first row's first column. They return
 * null or 0 when no row matches, and close the cursor and release the query in finally blocks.
 */
package com.bribeza.worktracker.database.userdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ToolCategoryDao_Impl implements ToolCategoryDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfToolCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfToolCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfToolCategory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ToolCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's fields to the four placeholders in column order. A null field is bound as
    // SQL NULL rather than skipped, so each position always holds the same column.
    this.__insertionAdapterOfToolCategory = new EntityInsertionAdapter<ToolCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tool_categories`(`aid`,`id`,`projectId`,`categoryName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolCategory value) {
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
    // Deletes match on aid alone, so the other fields of the passed entity play no part.
    this.__deletionAdapterOfToolCategory = new EntityDeletionOrUpdateAdapter<ToolCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tool_categories` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolCategory value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    // Writes all four columns, aid included, and binds aid a second time at the fifth placeholder
    // for the WHERE clause. The row to change is found by the entity's current aid.
    this.__updateAdapterOfToolCategory = new EntityDeletionOrUpdateAdapter<ToolCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tool_categories` SET `aid` = ?,`id` = ?,`projectId` = ?,`categoryName` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolCategory value) {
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
        if (value.getAid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAid());
        }
      }
    };
    // The SQL takes no arguments, so it is compiled once and reused across calls through acquire
    // and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tool_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(ToolCategory toolCategory) {
    // If insert throws, for example when OR ABORT meets a constraint conflict,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfToolCategory.insert(toolCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ToolCategory toolCategory) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted. It is dropped, so deleting an entity whose aid
      // matches no row raises nothing.
      __deletionAdapterOfToolCategory.handle(toolCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ToolCategory toolCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfToolCategory.handle(toolCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released only after endTransaction, so the statement is
    // handed back even when the delete throws.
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
  public String getCategoryName(int catID) {
    final String _sql = "SELECT categoryName FROM tool_categories WHERE id = ?";
    // The query comes from a shared pool sized for one argument. It must be released, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catID);
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result;
      // Only the first row is read. There is no ORDER BY, so if several rows share the id, SQLite
      // decides which one comes first.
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
  public int exist(int catID, int prjID) {
    final String _sql = "SELECT id FROM tool_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, prjID);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // Returns the found id itself, or 0 when no row matches: with catID 4 and prjID 9 the result
      // is 4 if such a row exists and 0 otherwise.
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
  public int getAId(int catID, int prjID) {
    final String _sql = "SELECT aid FROM tool_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, prjID);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // Gives the aid that the delete and update adapters match on, or 0 when no category has this
      // id in this project.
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
