/*
 * Stores and reads WorkSession rows in the work_session table through Room. The three entity
 * adapters turn each WorkSession getter into a positional SQL argument, and entityFromCursor turns
 * each result row back into a WorkSession by looking up columns by name. Every write runs inside
 * its own transaction on the shared RoomDatabase. Reusable statements are acquired before that
 * transaction and released after it ends. Plain reads acquire a pooled RoomSQLiteQuery and release
 * it in finally. The two LiveData queries keep their query for the object's lifetime and re-run it
 * whenever the invalidation tracker reports a change to work_session.
 */
package com.bribeza.worktracker.database.session;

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
public final class WorkSessionDao_Impl implements WorkSessionDao {
  // Every adapter, shared statement and query in this class runs against this one database, so all
  // of them share its transaction state and invalidation tracker.
  private final RoomDatabase __db;

  // Declared with the raw type, which is why unchecked warnings are suppressed on the class; the
  // instance built in the constructor is typed to WorkSession.
  private final EntityInsertionAdapter __insertionAdapterOfWorkSession;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkSession;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorkSession;

  // Compiled statements that are reused across calls; each acquire must be paired with a release,
  // or later calls cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public WorkSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a constraint violation aborts this statement and the insert call
    // throws, so insert() never commits a partial row.
    this.__insertionAdapterOfWorkSession = new EntityInsertionAdapter<WorkSession>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `work_session`(`id`,`projectId`,`sessionType`,`sessionId`,`picture1Name`,`createdAt`,`picture2Name`,`picture3Name`,`comment`,`startedAt`,`sentAt`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSession value) {
        // bindLong takes a primitive long, so unboxing a null Integer would throw
        // NullPointerException; the null check writes SQL NULL instead. Every nullable field below
        // follows the same pattern with its own 1-based index.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSessionType());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSessionId());
        }
        // Text fields use bindString; createdAt is stored as text, while startedAt and sentAt are
        // stored as integers.
        if (value.getPicture1Name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPicture1Name());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getPicture2Name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture2Name());
        }
        if (value.getPicture3Name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPicture3Name());
        }
        if (value.getComment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComment());
        }
        if (value.getStartedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartedAt());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSentAt());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
      }
    };
    // Deletes match on id alone; if getId() is null, the clause becomes id = NULL, which SQL never
    // treats as true, so no row is removed.
    this.__deletionAdapterOfWorkSession = new EntityDeletionOrUpdateAdapter<WorkSession>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `work_session` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSession value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites all twelve columns of the row found by id, including id itself, with the entity's
    // current values, so any null field overwrites the stored column with NULL.
    this.__updateAdapterOfWorkSession = new EntityDeletionOrUpdateAdapter<WorkSession>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `work_session` SET `id` = ?,`projectId` = ?,`sessionType` = ?,`sessionId` = ?,`picture1Name` = ?,`createdAt` = ?,`picture2Name` = ?,`picture3Name` = ?,`comment` = ?,`startedAt` = ?,`sentAt` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSession value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSessionType());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSessionId());
        }
        if (value.getPicture1Name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPicture1Name());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getPicture2Name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture2Name());
        }
        if (value.getPicture3Name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPicture3Name());
        }
        if (value.getComment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComment());
        }
        if (value.getStartedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartedAt());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSentAt());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
        // Index 13 is the WHERE id = ? argument, bound from the same getId() as index 1; a
        // WorkSession with a null id therefore updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    // Has no WHERE clause, so executing it empties the whole table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM work_session";
        return _query;
      }
    };
    // Matches on the sessionId column rather than id, so one call can remove zero, one or several
    // rows.
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM work_session WHERE sessionId = ?";
        return _query;
      }
    };
  }

  // Reaching setTransactionSuccessful only when the adapter did not throw is what decides the
  // outcome: endTransaction in finally commits on success and rolls back otherwise.
  @Override
  public void insert(WorkSession workSession) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkSession.insert(workSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WorkSession workSession) {
    __db.beginTransaction();
    try {
      // handle() returns the number of rows affected, which is discarded here, so callers cannot
      // tell whether a row matched.
      __deletionAdapterOfWorkSession.handle(workSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WorkSession workSession) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkSession.handle(workSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired outside the transaction and released after endTransaction, so it
    // returns to the pool even when the delete throws.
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
  public void delete(long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    __db.beginTransaction();
    try {
      // The argument is bound on every call because the same compiled statement is reused between
      // calls.
      _stmt.bindLong(1, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  // Returns null when no row matches, including when sessionId is null, because sessionId = NULL
  // never matches. With several matching rows, only the first cursor row is returned, and the
  // query has no ORDER BY to fix which one that is.
  @Override
  public WorkSession get(Long sessionId) {
    final String _sql = "SELECT * FROM work_session WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sessionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final WorkSession _result;
      if(_cursor.moveToFirst()) {
        _result = entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 0 when no row matches, so a missing session cannot be told apart from one whose stored
  // sessionType is 0.
  @Override
  public int getSessionType(Long sessionId) {
    final String _sql = "SELECT sessionType FROM work_session WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sessionId);
    }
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

  // count(*) always yields exactly one row, so the emitted value is the number of rows with status
  // 1, for example 0 for an empty table; the null branches below only guard the cursor shape.
  @Override
  public LiveData<Integer> getPendingSessions() {
    final String _sql = "SELECT count(*) FROM work_session WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs on Room's query executor, not the caller's thread, and getLiveData() hands
    // back a LiveData that receives each computed value.
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // The observer is created on the first compute only and registered weakly, so it lives as
        // long as this object holds it; each reported change to work_session calls invalidate(),
        // which schedules a new compute and a fresh value.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("work_session") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same statement is re-queried on every recompute, which is why it is not released
        // here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is returned to the pool only when this object is finalized, since the LiveData
      // may need to re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Uses the same status = 1 filter as getPendingSessions, so at a given moment the list size
  // equals that count. Runs synchronously on the calling thread.
  @Override
  public List<WorkSession> get() {
    final String _sql = "SELECT * FROM work_session WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized to the row count so adding every row needs no resizing; an empty result gives an
      // empty list, not null.
      final List<WorkSession> _result = new ArrayList<WorkSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkSession _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WorkSession>> getAllHistory() {
    // Rows with a null startedAt are left out, and the rest come largest startedAt first; the list
    // is rebuilt and re-emitted after each change to the table.
    final String _sql = "SELECT * FROM work_session WHERE startedAt IS NOT NULL ORDER BY startedAt desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WorkSession>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WorkSession> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("work_session") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<WorkSession> _result = new ArrayList<WorkSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkSession _item;
            _item = entityFromCursor(_cursor);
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

  // Looks up columns by name, so it works with any SELECT * column order. A column absent from the
  // cursor yields -1, and its field is then left as the WorkSession constructor set it. All twelve
  // lookups are repeated for every row.
  private WorkSession entityFromCursor(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
    final int _cursorIndexOfSessionType = cursor.getColumnIndex("sessionType");
    final int _cursorIndexOfSessionId = cursor.getColumnIndex("sessionId");
    final int _cursorIndexOfPicture1Name = cursor.getColumnIndex("picture1Name");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfPicture2Name = cursor.getColumnIndex("picture2Name");
    final int _cursorIndexOfPicture3Name = cursor.getColumnIndex("picture3Name");
    final int _cursorIndexOfComment = cursor.getColumnIndex("comment");
    final int _cursorIndexOfStartedAt = cursor.getColumnIndex("startedAt");
    final int _cursorIndexOfSentAt = cursor.getColumnIndex("sentAt");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");

    final WorkSession _entity = new WorkSession();

    final Integer _tmpId;
    // The -1 check skips absent columns. The isNull check is needed because getInt returns a
    // primitive, which cannot express SQL NULL, so a NULL column becomes a null Integer.
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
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

    final Integer _tmpSessionType;
    if (_cursorIndexOfSessionType != -1) {
      if (cursor.isNull(_cursorIndexOfSessionType)) {
        _tmpSessionType = null;
      } else {
        _tmpSessionType = cursor.getInt(_cursorIndexOfSessionType);
      }
      _entity.setSessionType(_tmpSessionType);
    }

    final Long _tmpSessionId;
    if (_cursorIndexOfSessionId != -1) {
      if (cursor.isNull(_cursorIndexOfSessionId)) {
        _tmpSessionId = null;
      } else {
        // sessionId is read with getLong, matching its Long field, whereas id, projectId,
        // sessionType and status are read with getInt.
        _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
      }
      _entity.setSessionId(_tmpSessionId);
    }

    final String _tmpPicture1Name;
    if (_cursorIndexOfPicture1Name != -1) {
      // Text columns are assigned straight from getString with no isNull check, because the String
      // field can hold whatever the cursor returns.
      _tmpPicture1Name = cursor.getString(_cursorIndexOfPicture1Name);
      _entity.setPicture1Name(_tmpPicture1Name);
    }

    final String _tmpCreatedAt;
    if (_cursorIndexOfCreatedAt != -1) {
      _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
      _entity.setCreatedAt(_tmpCreatedAt);
    }

    final String _tmpPicture2Name;
    if (_cursorIndexOfPicture2Name != -1) {
      _tmpPicture2Name = cursor.getString(_cursorIndexOfPicture2Name);
      _entity.setPicture2Name(_tmpPicture2Name);
    }

    final String _tmpPicture3Name;
    if (_cursorIndexOfPicture3Name != -1) {
      _tmpPicture3Name = cursor.getString(_cursorIndexOfPicture3Name);
      _entity.setPicture3Name(_tmpPicture3Name);
    }

    final String _tmpComment;
    if (_cursorIndexOfComment != -1) {
      _tmpComment = cursor.getString(_cursorIndexOfComment);
      _entity.setComment(_tmpComment);
    }

    // startedAt and sentAt follow the same null-preserving pattern as the integer fields but are
    // read with getLong.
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

    return _entity;
  }
}
