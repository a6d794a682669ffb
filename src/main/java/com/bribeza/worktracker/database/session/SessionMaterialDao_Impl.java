/*
 * Stores and reads SessionMaterial rows in the session_materials table through Room. The
 * constructor builds five helpers against the given database: one insert adapter, one delete-by-id
 * adapter, one update adapter and two shared delete statements. Each write method wraps its helper
 * in a begin, setTransactionSuccessful, end sequence, so an exception skips the success mark and
 * the work is rolled back. Each read binds its arguments into a pooled RoomSQLiteQuery, runs it,
 * and maps rows through convertToSessionMaterial. The cursor is closed and the query released in
 * finally.
 */
package com.bribeza.worktracker.database.session;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are raw types, so their generic calls would otherwise raise unchecked
 * warnings.
 */
@SuppressWarnings("unchecked")
public final class SessionMaterialDao_Impl implements SessionMaterialDao {
  /**
   * All adapters, shared statements and transactions run against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict such as a duplicate id aborts the statement
   * with an exception instead of replacing the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSessionMaterial;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionMaterial;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSessionMaterial;

  /**
   * Clears the whole table; unlike the per-session statement below, it has no parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public SessionMaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionMaterial = new EntityInsertionAdapter<SessionMaterial>(__db) {
      @Override
      public String createQuery() {
        // The nine column names are listed in the same order as bind positions 1 to 9, so a new
        // column must be added to both this list and bind at matching positions.
        return "INSERT OR ABORT INTO `session_materials`(`id`,`sessionId`,`materialId`,`categoryId`,`quantity`,`unitOfMeasurement`,`cost`,`price`,`tagId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionMaterial value) {
        // Every boxed field is checked and bound as SQL NULL when absent, because passing a null
        // Integer to bindLong would throw on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSessionId());
        }
        if (value.getMaterialId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMaterialId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(5);
        } else {
          // Quantity, cost and price are all bound with bindDouble.
          stmt.bindDouble(5, value.getQuantity());
        }
        if (value.getUnitOfMeasurement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnitOfMeasurement());
        }
        if (value.getCost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrice());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTagId());
        }
      }
    };
    this.__deletionAdapterOfSessionMaterial = new EntityDeletionOrUpdateAdapter<SessionMaterial>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed object do not affect which row is
        // removed; with a null id, `id = NULL` matches no row.
        return "DELETE FROM `session_materials` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionMaterial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSessionMaterial = new EntityDeletionOrUpdateAdapter<SessionMaterial>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: position 1 rewrites it and position 10 in the WHERE clause finds
        // the row. Both come from the same getter, so the key itself never changes.
        return "UPDATE OR ABORT `session_materials` SET `id` = ?,`sessionId` = ?,`materialId` = ?,`categoryId` = ?,`quantity` = ?,`unitOfMeasurement` = ?,`cost` = ?,`price` = ?,`tagId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionMaterial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSessionId());
        }
        if (value.getMaterialId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMaterialId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getQuantity());
        }
        if (value.getUnitOfMeasurement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnitOfMeasurement());
        }
        if (value.getCost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrice());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTagId());
        }
        // Same value as position 1; this binding selects which row is updated.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every session's materials are removed.
        final String _query = "DELETE FROM session_materials";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The session id is the only parameter and is bound on every call, because the statement
        // object is reused.
        final String _query = "DELETE FROM session_materials WHERE sessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SessionMaterial sessionMaterial) {
    // The work sits between begin and end; without setTransactionSuccessful, endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionMaterial.insert(sessionMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionMaterial sessionMaterial) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here, so a missing row is not
      // reported.
      __deletionAdapterOfSessionMaterial.handle(sessionMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionMaterial sessionMaterial) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionMaterial.handle(sessionMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the same compiled statement can be reused by later calls.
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
  public void delete(final long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      // Re-bound each time because acquire may return the same statement that held the previous
      // call's argument.
      _stmt.bindLong(1, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public SessionMaterial getSavedMaterial(final long sessionId, final int materialId) {
    final String _sql = "SELECT * FROM session_materials WHERE sessionId = ? AND materialId = ?";
    // Takes a pooled query sized for two arguments; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    // The int material id is widened to long for binding, so the range of values is unchanged.
    _statement.bindLong(_argIndex, materialId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Cursor _cursor_1 = _cursor;
      final SessionMaterial _result;
      // Only the first matching row is used: extra rows with the same session and material are
      // ignored, and no match returns null.
      if(_cursor_1.moveToFirst()) {
         _result = convertToSessionMaterial(_cursor_1);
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
  public List<SessionMaterial> getSavedMaterial(final long sessionId) {
    final String _sql = "SELECT * FROM session_materials WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Cursor _cursor_1 = _cursor;
      // getCount sizes the list up front, so an empty session yields an empty list, never null.
      final List<SessionMaterial> _result = new ArrayList<SessionMaterial>(_cursor_1.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row, starting with
      // the first.
      while(_cursor_1.moveToNext()) {
        final SessionMaterial sessionMaterial;
        sessionMaterial = convertToSessionMaterial(_cursor_1);
        _result.add(sessionMaterial);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSavedMaterials(final long sessionId) {
    final String _sql = "SELECT count(*) FROM session_materials WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Cursor _cursor_1 = _cursor;
      final int _result;
      // count(*) always produces one row, even for an unknown session (value 0), so the fallback
      // of 0 only covers a cursor without rows.
      if(_cursor_1.moveToFirst()) {
        _result = _cursor_1.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the row the cursor currently points at and does not move it. Columns are found by name,
   * and any column missing from the result (index -1) is skipped, leaving that property at its
   * default from the no-argument constructor.
   */
  private SessionMaterial convertToSessionMaterial(Cursor cursor) {
      final int _cursorIndexOfId = cursor.getColumnIndex("id");
      final int _cursorIndexOfSessionId = cursor.getColumnIndex("sessionId");
      final int _cursorIndexOfMaterialId = cursor.getColumnIndex("materialId");
      final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
      final int _cursorIndexOfQuantity = cursor.getColumnIndex("quantity");
      final int _cursorIndexOfUnitOfMeasurement = cursor.getColumnIndex("unitOfMeasurement");
      final int _cursorIndexOfCost = cursor.getColumnIndex("cost");
      final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
      final int _cursorIndexOfTagId = cursor.getColumnIndex("tagId");
      final com.bribeza.worktracker.database.session.SessionMaterial _result = new com.bribeza.worktracker.database.session.SessionMaterial();
      // id and materialId are read back as int, while sessionId is read as long, matching their
      // setter types.
      final Integer _tmpId;
      if (_cursorIndexOfId != -1) {
        if (cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      }
      final Long _tmpSessionId;
      if (_cursorIndexOfSessionId != -1) {
        if (cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
        }
        _result.setSessionId(_tmpSessionId);
      }
      final Integer _tmpMaterialId;
      if (_cursorIndexOfMaterialId != -1) {
        if (cursor.isNull(_cursorIndexOfMaterialId)) {
          _tmpMaterialId = null;
        } else {
          _tmpMaterialId = cursor.getInt(_cursorIndexOfMaterialId);
        }
        _result.setMaterialId(_tmpMaterialId);
      }
      final Integer _tmpCategoryId;
      if (_cursorIndexOfCategoryId != -1) {
        if (cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
      }
      final Double _tmpQuantity;
      if (_cursorIndexOfQuantity != -1) {
        if (cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = cursor.getDouble(_cursorIndexOfQuantity);
        }
        _result.setQuantity(_tmpQuantity);
      }
      final String _tmpUnitOfMeasurement;
      if (_cursorIndexOfUnitOfMeasurement != -1) {
        // getString already returns null for a NULL cell, so text columns need no isNull check.
        _tmpUnitOfMeasurement = cursor.getString(_cursorIndexOfUnitOfMeasurement);
        _result.setUnitOfMeasurement(_tmpUnitOfMeasurement);
      }
      // Cost and price were written with bindDouble but are read back with getFloat, so a value
      // such as 0.1 returns as the nearest float, not the exact double that was stored.
      final Float _tmpCost;
      if (_cursorIndexOfCost != -1) {
        if (cursor.isNull(_cursorIndexOfCost)) {
          _tmpCost = null;
        } else {
          _tmpCost = cursor.getFloat(_cursorIndexOfCost);
        }
        _result.setCost(_tmpCost);
      }
      final Float _tmpPrice;
      if (_cursorIndexOfPrice != -1) {
        if (cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = cursor.getFloat(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
      }
      final String _tmpTagId;
      if (_cursorIndexOfTagId != -1) {
        _tmpTagId = cursor.getString(_cursorIndexOfTagId);
        _result.setTagId(_tmpTagId);
      }
      return _result;
  }
}
