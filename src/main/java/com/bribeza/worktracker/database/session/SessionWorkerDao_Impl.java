/*
 * Room data access for the session_workers table: rows are written through three entity adapters
 * and three shared delete statements built once in the constructor on the same RoomDatabase, and
 * read by three queries that map each cursor row through convertCursorToSessionWorker. Each write
 * runs in its own transaction, marked successful only after the statement returns, so a thrown
 * error rolls it back. getWorkersInSession and getWorker run at once and release their query
 * objects; getWorkers returns LiveData that recomputes on the query executor when the invalidation
 * tracker reports a change to session_workers.
 */
package com.bribeza.worktracker.database.session;

import android.database.Cursor;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SessionWorkerDao_Impl implements SessionWorkerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSessionWorker;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionWorker;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSessionWorker;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the statement out through acquire;
   * every caller below gives it back with release in a finally block so the next call can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  public SessionWorkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionWorker = new EntityInsertionAdapter<SessionWorker>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as inserting an id that already exists,
        // throw and undo the statement.
        return "INSERT OR ABORT INTO `session_workers`(`id`,`sessionId`,`workerId`,`totalTIme`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionWorker value) {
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
        if (value.getWorkerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkerId());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalTime());
        }
      }
    };
    this.__deletionAdapterOfSessionWorker = new EntityDeletionOrUpdateAdapter<SessionWorker>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session_workers` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionWorker value) {
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so
        // nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSessionWorker = new EntityDeletionOrUpdateAdapter<SessionWorker>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at position 1 as the new value and at position 5 in the WHERE
        // clause; both come from the same getter, so the row keeps its id, and a null id matches
        // no row.
        return "UPDATE OR ABORT `session_workers` SET `id` = ?,`sessionId` = ?,`workerId` = ?,`totalTIme` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionWorker value) {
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
        if (value.getWorkerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkerId());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_workers";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_workers WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_workers WHERE sessionId = ? AND workerId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SessionWorker sessionWorker) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      __insertionAdapterOfSessionWorker.insert(sessionWorker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SessionWorker sessionWorker) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here, so deleting a row
      // that is not there is silent.
      __deletionAdapterOfSessionWorker.handle(sessionWorker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SessionWorker sessionWorker) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionWorker.handle(sessionWorker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause: every row in session_workers is removed in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * The second argument is the worker's id, as its only caller passes it.
   */
  @Override
  public void delete(long sessionId, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 2;
      // The int argument is widened to long for bindLong; with sessionId 4 and id 9 the statement
      // removes every row whose sessionId is 4 and workerId is 9.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  @Override
  public List<SessionWorker> getWorkersInSession(long sessionId) {
    final String _sql = "SELECT * FROM session_workers WHERE sessionId = ?";
    // The argument count 1 matches the single placeholder; the query object is released in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front; a session with no rows yields an empty list, never null.
      final List<SessionWorker> _result = new ArrayList<SessionWorker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionWorker _item = convertCursorToSessionWorker(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SessionWorker>> getWorkers(long sessionId) {
    final String _sql = "SELECT * FROM session_workers WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The bound query is kept for the LiveData's whole life and reused on each recompute, so it is
    // released in finalize rather than after the first read.
    return new ComputableLiveData<List<SessionWorker>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SessionWorker> compute() {
        // The observer is created and registered on the first compute only; later recomputes reuse
        // it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("session_workers") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to session_workers invalidates this LiveData, including changes to rows
              // of other sessions, and invalidate schedules compute to run again on the query
              // executor.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this ComputableLiveData is
          // no longer referenced.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<SessionWorker> _result = new ArrayList<SessionWorker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SessionWorker _item = convertCursorToSessionWorker(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public SessionWorker getWorker(long sessionId, int workerId) {
    // LIMIT 1 returns at most one row; if several rows share the session and worker pair, which
    // one comes back is left to SQLite.
    final String _sql = "SELECT * FROM session_workers WHERE sessionId = ? AND workerId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
      _argIndex = 2;
    _statement.bindLong(_argIndex, workerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SessionWorker _result;
      // An empty result returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = convertCursorToSessionWorker(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SessionWorker convertCursorToSessionWorker(Cursor cursor) {
    // getColumnIndex gives -1 for a column the cursor lacks, and each such field is left null; a
    // row with id 7, sessionId 3 and workerId NULL yields an item with id 7, sessionId 3L and
    // workerId null.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSessionId = cursor.getColumnIndex("sessionId");
    final int _cursorIndexOfWorkerId = cursor.getColumnIndex("workerId");
    final int _cursorIndexOfTotalTime = cursor.getColumnIndex("totalTIme");
    final SessionWorker _item = new SessionWorker();
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfSessionId != -1) {
      final Long _tmpSessionId;
      if (cursor.isNull(_cursorIndexOfSessionId)) {
        _tmpSessionId = null;
      } else {
        _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
      }
      _item.setSessionId(_tmpSessionId);
    }
    if (_cursorIndexOfWorkerId != -1) {
      final Integer _tmpWorkerId;
      if (cursor.isNull(_cursorIndexOfWorkerId)) {
        _tmpWorkerId = null;
      } else {
        _tmpWorkerId = cursor.getInt(_cursorIndexOfWorkerId);
      }
      _item.setWorkerId(_tmpWorkerId);
    }
    if (_cursorIndexOfTotalTime != -1) {
      final String _tmpTotalTime;
      _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
      _item.setTotalTime(_tmpTotalTime);
    }
    return _item;
  }
}
