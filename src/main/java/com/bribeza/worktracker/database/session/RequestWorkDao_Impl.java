/*
 * Implements RequestWorkDao on top of a RoomDatabase. The constructor builds an insertion adapter,
 * a delete adapter, an update adapter and one shared statement. Each public write method runs its
 * adapter or statement between beginTransaction and endTransaction, marking success only after the
 * write returns, so an exception rolls the write back. get() runs a raw query and turns each
 * cursor row into a RequestWork through a private converter that matches columns by name. The
 * eleven columns appear in the same order in the insert and update SQL, so changing a column means
 * editing both SQL strings, both bind methods and the converter.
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

@SuppressWarnings("unchecked")
public final class RequestWorkDao_Impl implements RequestWorkDao {
  /**
   * Database shared by every adapter, statement and query below; it also owns the transactions
   * that the public methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven RequestWork fields into the INSERT OR ABORT statement used by insert().
   */
  private final EntityInsertionAdapter __insertionAdapterOfRequestWork;

  /**
   * Deletes a single row matched only by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRequestWork;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRequestWork;

  /**
   * Compiled once and reused by delete() to clear the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RequestWorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a constraint conflict fails the statement and throws, so insert()
    // never silently replaces an existing row.
    this.__insertionAdapterOfRequestWork = new EntityInsertionAdapter<RequestWork>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `request_work`(`id`,`fromDate`,`toDate`,`projectId`,`workersCount`,`materials`,`tools`,`startedAt`,`sentAt`,`status`,`code`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestWork value) {
        // Each nullable boxed getter is checked before binding, because unboxing a null Integer or
        // Long into bindLong would throw NullPointerException; null values go to SQL as NULL
        // instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFromDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getToDate());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProjectId());
        }
        if (value.getWorkersCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWorkersCount());
        }
        // Materials and tools are the only text columns, so they use bindString; every other
        // column is bound as a long.
        if (value.getMaterials() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterials());
        }
        if (value.getTools() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTools());
        }
        if (value.getStartedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStartedAt());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSentAt());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        if (value.getCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCode());
        }
      }
    };
    // Only the id is bound, so the other fields of the passed object do not affect which row is
    // deleted. A null id binds NULL, and `id = NULL` never matches in SQL, so nothing is removed.
    this.__deletionAdapterOfRequestWork = new EntityDeletionOrUpdateAdapter<RequestWork>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `request_work` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestWork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // There are twelve placeholders: the first eleven set every column and the twelfth is the
    // WHERE id. An entity with id 5 becomes SET id = 5, ... WHERE id = 5. Because of this the id
    // itself cannot be changed through update(), and a null id matches no row.
    this.__updateAdapterOfRequestWork = new EntityDeletionOrUpdateAdapter<RequestWork>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `request_work` SET `id` = ?,`fromDate` = ?,`toDate` = ?,`projectId` = ?,`workersCount` = ?,`materials` = ?,`tools` = ?,`startedAt` = ?,`sentAt` = ?,`status` = ?,`code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestWork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFromDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getToDate());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProjectId());
        }
        if (value.getWorkersCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWorkersCount());
        }
        if (value.getMaterials() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterials());
        }
        if (value.getTools() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTools());
        }
        if (value.getStartedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStartedAt());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSentAt());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        if (value.getCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCode());
        }
        // The id is bound a second time for the WHERE clause; dropping this binding would leave
        // the twelfth placeholder unbound.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement through acquire/release, so
    // repeated calls to delete() do not recompile the SQL.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM request_work";
        return _query;
      }
    };
  }

  @Override
  public void insert(RequestWork activity) {
    // Wrapping the single insert in a transaction ties it to Room's commit/rollback handling. If
    // the ABORT conflict throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestWork.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RequestWork request) {
    __db.beginTransaction();
    try {
      // handle binds the entity into the delete statement and runs it.
      __deletionAdapterOfRequestWork.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RequestWork request) {
    __db.beginTransaction();
    try {
      // handle binds the entity into the update statement and runs it.
      __updateAdapterOfRequestWork.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction. This returns it to the shared slot even when executeUpdateDelete throws.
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
  public List<RequestWork> get() {
    // The query has no placeholders, so the statement is acquired with zero arguments.
    final String _sql = "SELECT * FROM request_work WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized to the cursor's row count. When no rows have status 1, the loop never
      // runs and an empty list is returned rather than null.
      List<RequestWork> _result = new ArrayList<RequestWork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RequestWork _item = __entityCursorConverter_comBribezaWorktrackerDatabaseSessionRequestWork(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released whether the loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one RequestWork from the cursor's current row, looking each column up by name so column
   * order in SELECT * does not matter. getColumnIndex returns -1 for a column absent from the
   * result. In that case the setter is skipped and the field keeps whatever the no-argument
   * constructor gave it.
   */
  private RequestWork __entityCursorConverter_comBribezaWorktrackerDatabaseSessionRequestWork(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfFromDate = cursor.getColumnIndex("fromDate");
    final int _cursorIndexOfToDate = cursor.getColumnIndex("toDate");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
    final int _cursorIndexOfWorkersCount = cursor.getColumnIndex("workersCount");
    final int _cursorIndexOfMaterials = cursor.getColumnIndex("materials");
    final int _cursorIndexOfTools = cursor.getColumnIndex("tools");
    final int _cursorIndexOfStartedAt = cursor.getColumnIndex("startedAt");
    final int _cursorIndexOfSentAt = cursor.getColumnIndex("sentAt");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    // The entity is created empty and then filled through setters, so RequestWork needs a public
    // no-argument constructor and a setter for each column.
    final RequestWork _entity = new RequestWork();
    final Integer _tmpId;
    // The same pattern repeats for every column below: skip if the column is missing, otherwise
    // copy its value.
    if (_cursorIndexOfId != -1) {
      // isNull is checked first so a NULL column becomes a null Integer, not whatever getInt
      // yields for NULL.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    // The date and timestamp columns are read as Long, so values beyond the int range survive the
    // round trip that bindLong started.
    final Long _tmpFromDate;
    if (_cursorIndexOfFromDate != -1) {
      if (cursor.isNull(_cursorIndexOfFromDate)) {
        _tmpFromDate = null;
      } else {
        _tmpFromDate = cursor.getLong(_cursorIndexOfFromDate);
      }
      _entity.setFromDate(_tmpFromDate);
    }
    final Long _tmpToDate;
    if (_cursorIndexOfToDate != -1) {
      if (cursor.isNull(_cursorIndexOfToDate)) {
        _tmpToDate = null;
      } else {
        _tmpToDate = cursor.getLong(_cursorIndexOfToDate);
      }
      _entity.setToDate(_tmpToDate);
    }
    final Integer _tmpProjectId;
    if (_cursorIndexOfProjectId != -1) {
      if (cursor.isNull(_cursorIndexOfProjectId)) {
        _tmpProjectId = null;
      } else {
        _tmpProjectId = cursor.getInt(_cursorIndexOfProjectId);
      }
      _entity.setProjectId(_tmpProjectId);
    }
    final Integer _tmpWorkersCount;
    if (_cursorIndexOfWorkersCount != -1) {
      if (cursor.isNull(_cursorIndexOfWorkersCount)) {
        _tmpWorkersCount = null;
      } else {
        _tmpWorkersCount = cursor.getInt(_cursorIndexOfWorkersCount);
      }
      _entity.setWorkersCount(_tmpWorkersCount);
    }
    // Text columns are copied straight from getString without a separate isNull check.
    final String _tmpMaterials;
    if (_cursorIndexOfMaterials != -1) {
      _tmpMaterials = cursor.getString(_cursorIndexOfMaterials);
      _entity.setMaterials(_tmpMaterials);
    }
    final String _tmpTools;
    if (_cursorIndexOfTools != -1) {
      _tmpTools = cursor.getString(_cursorIndexOfTools);
      _entity.setTools(_tmpTools);
    }
    final Long _tmpStartedAt;
    if (_cursorIndexOfStartedAt != -1) {
      if (cursor.isNull(_cursorIndexOfStartedAt)) {
        _tmpStartedAt = null;
      } else {
        _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
      }
      _entity.setStartedAt(_tmpStartedAt);
    }
    final Long _tmpSentAt;
    if (_cursorIndexOfSentAt != -1) {
      if (cursor.isNull(_cursorIndexOfSentAt)) {
        _tmpSentAt = null;
      } else {
        _tmpSentAt = cursor.getLong(_cursorIndexOfSentAt);
      }
      _entity.setSentAt(_tmpSentAt);
    }
    final Integer _tmpStatus;
    if (_cursorIndexOfStatus != -1) {
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
      }
      _entity.setStatus(_tmpStatus);
    }
    // The last column is code, read as Integer with the same null handling as status.
    final Integer _tmpCode;
    if (_cursorIndexOfCode != -1) {
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getInt(_cursorIndexOfCode);
      }
      _entity.setCode(_tmpCode);
    }
    // Only this row is converted; the caller advances the cursor.
    return _entity;
  }
}
