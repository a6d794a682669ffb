/*
 * Maps MaterialCategory objects to and from the material_categories table of a Room database. The
 * constructor builds, once, three entity adapters and one shared statement: insert of all columns,
 * delete by aid, update of all columns by aid, and delete of every row. The write methods reuse
 * these, each inside its own transaction that commits only if the statement returns without
 * throwing. The read methods take a pooled RoomSQLiteQuery, bind integer arguments and read only
 * the first column of the first row. They then close the cursor and release the query in finally.
 * aid is the key the delete and update adapters match on, while the lookups search by id and
 * projectId.
 */
package com.bribeza.worktracker.database.userdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MaterialCategoryDao_Impl implements MaterialCategoryDao {
  /**
   * Shared by every adapter, statement and query below; transactions and cursors all come from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMaterialCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMaterialCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMaterialCategory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MaterialCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialCategory = new EntityInsertionAdapter<MaterialCategory>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order in this INSERT. Under OR ABORT a constraint
        // failure throws, and insert() then skips setTransactionSuccessful so its transaction
        // rolls back.
        return "INSERT OR ABORT INTO `material_categories`(`aid`,`id`,`projectId`,`categoryName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialCategory value) {
        // Each boxed getter is tested for null first so a missing value binds SQL NULL; passing it
        // straight to bindLong would unbox null and throw NullPointerException.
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
    this.__deletionAdapterOfMaterialCategory = new EntityDeletionOrUpdateAdapter<MaterialCategory>(__db) {
      @Override
      public String createQuery() {
        // Matches on aid alone, so the other fields of the passed object do not choose the row; a
        // null aid binds NULL, and aid = NULL is never true, so nothing is deleted.
        return "DELETE FROM `material_categories` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialCategory value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    this.__updateAdapterOfMaterialCategory = new EntityDeletionOrUpdateAdapter<MaterialCategory>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose aid matches; placeholder 5 is the WHERE value.
        return "UPDATE OR ABORT `material_categories` SET `aid` = ?,`id` = ?,`projectId` = ?,`categoryName` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialCategory value) {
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
        // Bound from the same getter as placeholder 1, so the aid written equals the aid matched:
        // an object with aid 7 gives SET aid = 7 ... WHERE aid = 7, and this path cannot move a
        // row to a new aid.
        if (value.getAid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAid());
        }
      }
    };
    // The compiled statement is reused across calls; each use must acquire it and release it
    // afterward so the next call can take it again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM material_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(MaterialCategory materialCategory) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back while the exception still propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaterialCategory.insert(materialCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MaterialCategory materialCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMaterialCategory.handle(materialCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MaterialCategory materialCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMaterialCategory.handle(materialCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement is handed back even when the delete fails.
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
    final String _sql = "SELECT categoryName FROM material_categories WHERE id = ?";
    // Pooled query sized for one argument; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result;
      // No matching row gives null; if several rows share the id across projects, only the first
      // one returned is read.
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
    final String _sql = "SELECT id FROM material_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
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
    final String _sql = "SELECT aid FROM material_categories WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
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
