/*
 * Implements ResponseMessageDao against a RoomDatabase with SQLite statements. The constructor
 * builds one reusable statement helper per write operation, all tied to the same database. Each
 * write method runs its helper inside its own transaction, so a failure rolls the change back.
 * getPendingMessages returns LiveData that reruns its query on the database's query executor
 * whenever the invalidation tracker reports a change to response_messages.
 * convertCursorToResponseMessage turns each result row into a ResponseMessage.
 */
package com.bribeza.worktracker.database.userdata;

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

public final class ResponseMessageDao_Impl implements ResponseMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfResponseMessage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResponseMessage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResponseMessage;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ResponseMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResponseMessage = new EntityInsertionAdapter<ResponseMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a primary-key clash fail the statement; insert then skips
        // setTransactionSuccessful, so the transaction is rolled back.
        return "INSERT OR ABORT INTO `response_messages`(`id`,`code`,`title`,`message`,`shown`) VALUES (?,?,?,?,?)";
      }

      // Each Integer is checked for null before bindLong because unboxing a null would throw; a
      // null goes in as SQL NULL instead. Placeholders 1-5 follow the column order in the INSERT
      // text.
      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getShown() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getShown());
        }
      }
    };
    this.__deletionAdapterOfResponseMessage = new EntityDeletionOrUpdateAdapter<ResponseMessage>(__db) {
      @Override
      public String createQuery() {
        // A row is matched only by id; a ResponseMessage whose id is null matches nothing, since
        // id = NULL is never true.
        return "DELETE FROM `response_messages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfResponseMessage = new EntityDeletionOrUpdateAdapter<ResponseMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `response_messages` SET `id` = ?,`code` = ?,`title` = ?,`message` = ?,`shown` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getShown() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getShown());
        }
        // Placeholder 6 is the WHERE key and repeats the id bound at 1, so an update cannot move a
        // row to another id, and a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM response_messages";
        return _query;
      }
    };
  }

  @Override
  public void insert(ResponseMessage responseMessage) {
    // setTransactionSuccessful is reached only if the insert returns; if it throws, endTransaction
    // in finally rolls back and the exception still propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResponseMessage.insert(responseMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResponseMessage responseMessage) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfResponseMessage.handle(responseMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResponseMessage responseMessage) {
    __db.beginTransaction();
    try {
      __updateAdapterOfResponseMessage.handle(responseMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is taken before the transaction and handed back in finally, after
    // endTransaction, so it is returned for reuse even when the delete throws.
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
  public LiveData<List<ResponseMessage>> getPendingMessages() {
    final String _sql = "SELECT * FROM response_messages WHERE shown = 0";
    // Zero bind arguments because the query has no parameters; the pooled statement lives as long
    // as the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor, off the calling thread, and runs it
    // again after invalidate.
    return new ComputableLiveData<List<ResponseMessage>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ResponseMessage> compute() {
        // The observer is registered once, on the first compute, and the tracker holds it weakly
        // so it does not keep this LiveData alive; any change to response_messages calls
        // invalidate and so triggers a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("response_messages") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<ResponseMessage> _result = new ArrayList<ResponseMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResponseMessage _item = convertCursorToResponseMessage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this object is finalized, not after each compute,
      // because every recompute reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  private ResponseMessage convertCursorToResponseMessage(Cursor cursor) {
    // getColumnIndex gives -1 for a column missing from the cursor; that field's setter is then
    // skipped and the field stays null.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfMessage = cursor.getColumnIndex("message");
    final int _cursorIndexOfShown = cursor.getColumnIndex("shown");
    final ResponseMessage _item = new ResponseMessage();
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfCode != -1) {
      final Integer _tmpCode;
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getInt(_cursorIndexOfCode);
      }
      _item.setCode(_tmpCode);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      _tmpMessage = cursor.getString(_cursorIndexOfMessage);
      _item.setMessage(_tmpMessage);
    }
    if (_cursorIndexOfShown != -1) {
      final Integer _tmpShown;
      // isNull is checked first because getInt would turn a NULL into 0, which would erase the
      // difference between null and 0 that the shown = 0 query depends on.
      if (cursor.isNull(_cursorIndexOfShown)) {
        _tmpShown = null;
      } else {
        _tmpShown = cursor.getInt(_cursorIndexOfShown);
      }
      _item.setShown(_tmpShown);
    }
    return _item;
  }
}
