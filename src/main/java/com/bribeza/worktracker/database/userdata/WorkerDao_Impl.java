/*
 * Reads and writes worker rows in the `workers` table through a Room database. Single-row insert,
 * delete and update go through adapters built once in the constructor, which bind a Worker's
 * fields to statement parameters. The two bulk statements, delete-all and deactivate-all, are
 * shared prepared statements that are acquired and released on each call. Every write runs inside
 * its own transaction. Lookups bind their arguments to pooled queries and read the first row,
 * while getWorkers wraps its query in LiveData that reruns whenever the table changes; rows become
 * Worker objects through convertCursorToWorker.
 */
package com.bribeza.worktracker.database.userdata;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkerDao_Impl implements WorkerDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; its query's column list and the binding order in bind
  // must stay in step.
  private final EntityInsertionAdapter __insertionAdapterOfWorker;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorker;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorker;

  // The statement has no WHERE clause, so executing it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Sets active to 0 on every row, which drops every worker from what getWorkers returns.
  private final SharedSQLiteStatement __preparedStmtOfInactiveAll;

  public WorkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorker = new EntityInsertionAdapter<Worker>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement; the insert call then throws,
        // and the transaction in insert() rolls back.
        return "INSERT OR ABORT INTO `workers`(`aid`,`id`,`projectId`,`workerName`,`tagId`,`active`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Worker value) {
        // Each field is tested for null first, so a null binds SQL NULL instead of failing when
        // the boxed value is unboxed for bindLong. Parameter positions 1 to 6 follow the column
        // list in the query.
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
        if (value.getWorkerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkerName());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTagId());
        }
        if (value.getActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getActive());
        }
      }
    };
    this.__deletionAdapterOfWorker = new EntityDeletionOrUpdateAdapter<Worker>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `workers` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Worker value) {
        // A null aid binds NULL, and since `aid = NULL` is never true in SQL, such a Worker
        // deletes no row.
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    this.__updateAdapterOfWorker = new EntityDeletionOrUpdateAdapter<Worker>(__db) {
      @Override
      public String createQuery() {
        // The seventh parameter repeats aid for the WHERE clause, so the row is chosen by the
        // Worker's own aid; with a null aid nothing matches and no row changes.
        return "UPDATE OR ABORT `workers` SET `aid` = ?,`id` = ?,`projectId` = ?,`workerName` = ?,`tagId` = ?,`active` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Worker value) {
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
        if (value.getWorkerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkerName());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTagId());
        }
        if (value.getActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getActive());
        }
        if (value.getAid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workers";
        return _query;
      }
    };
    this.__preparedStmtOfInactiveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE workers SET active = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Worker worker) {
    // The change is committed only if setTransactionSuccessful runs; if the adapter throws,
    // endTransaction in finally rolls back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorker.insert(worker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Worker worker) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one Worker; the count of removed rows is not passed back
      // to the caller.
      __deletionAdapterOfWorker.handle(worker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Worker worker) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWorker.handle(worker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is taken before the transaction and released only after it ends, so it
    // returns for reuse even when execution throws.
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
  public void inactiveAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfInactiveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInactiveAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Worker>> getWorkers(int projectId) {
    // Only active rows (active = 1) of the given project are returned; rows with active 0 or NULL
    // are left out.
    final String _sql = "SELECT * FROM workers WHERE projectId = ? AND active = 1";
    // The query is bound once here and reused by every later compute, so it stays held until this
    // computable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return new ComputableLiveData<List<Worker>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Worker> compute() {
        // The observer is created on the first compute only, giving one registration per LiveData.
        // Any change to the workers table calls invalidate, which runs compute again on the query
        // executor and publishes the new list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("workers") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker alone does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list is presized to the cursor's row count.
          final List<Worker> _result = new ArrayList<Worker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Worker _item = convertCursorToWorker(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to Room's pool once this object is garbage collected, since any
        // compute may still need it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getWorkerId(int projectId) {
    // LIMIT 1 with no ORDER BY returns the id from whichever matching row SQLite yields first; the
    // result is 0 when the project has no rows.
    final String _sql = "SELECT id FROM workers WHERE projectId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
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
  public String getWorkerName(int id) {
    // Returns the name from the first matching row, or null when no row has this id.
    final String _sql = "SELECT workerName FROM workers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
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
    // Returns the id itself when a row has both this id and this project, and 0 otherwise; for
    // example exist(7, 3) gives 7 if that pair is stored.
    final String _sql = "SELECT id FROM workers WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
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
  public int getAId(int id, int projectId) {
    // Matches the same rows as exist but returns the row's aid, or 0 when nothing matches.
    final String _sql = "SELECT aid FROM workers WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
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

  // Columns are looked up by name because getWorkers selects *. A column missing from the cursor
  // gives index -1, and its setter is skipped, leaving that field as the Worker constructor set
  // it.
  private Worker convertCursorToWorker(Cursor cursor) {
    final int _cursorIndexOfAid = cursor.getColumnIndex("aid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
    final int _cursorIndexOfWorkerName = cursor.getColumnIndex("workerName");
    final int _cursorIndexOfTagId = cursor.getColumnIndex("tagId");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final Worker _item = new Worker();
    if (_cursorIndexOfAid != -1) {
      final Integer _tmpAid;
      // isNull is checked so a NULL integer column becomes a null Integer rather than a number
      // read by getInt.
      if (cursor.isNull(_cursorIndexOfAid)) {
        _tmpAid = null;
      } else {
        _tmpAid = cursor.getInt(_cursorIndexOfAid);
      }
      _item.setAid(_tmpAid);
    }
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfProjectId != -1) {
      final Integer _tmpProjectId;
      if (cursor.isNull(_cursorIndexOfProjectId)) {
        _tmpProjectId = null;
      } else {
        _tmpProjectId = cursor.getInt(_cursorIndexOfProjectId);
      }
      _item.setProjectId(_tmpProjectId);
    }
    if (_cursorIndexOfWorkerName != -1) {
      final String _tmpWorkerName;
      // The string columns are read without an isNull check, and getString's result is stored as
      // is.
      _tmpWorkerName = cursor.getString(_cursorIndexOfWorkerName);
      _item.setWorkerName(_tmpWorkerName);
    }
    if (_cursorIndexOfTagId != -1) {
      final String _tmpTagId;
      _tmpTagId = cursor.getString(_cursorIndexOfTagId);
      _item.setTagId(_tmpTagId);
    }
    if (_cursorIndexOfActive != -1) {
      final Integer _tmpActive;
      if (cursor.isNull(_cursorIndexOfActive)) {
        _tmpActive = null;
      } else {
        _tmpActive = cursor.getInt(_cursorIndexOfActive);
      }
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
