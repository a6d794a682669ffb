/*
 * Implements UserAccountEntityDao on top of the RoomDatabase passed in. Insert, delete by id and
 * update use adapters built once in the constructor; each adapter holds its SQL and binds entity
 * fields to it, and each write runs inside its own transaction. The column getters run a one-off
 * cursor over the first row. isUserLoggedIn returns LiveData that re-runs the same query on Room's
 * query executor whenever the user_account table is reported changed.
 */
package com.bribeza.worktracker.database.account;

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
import java.util.Set;

public final class UserAccountEntityDao_Impl implements UserAccountEntityDao {
  /**
   * Database that every statement, cursor and transaction here goes through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserAccountEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserAccountEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserAccountEntity;

  /**
   * Compiled once and reused by delete(). acquire and release lend it out, so concurrent callers
   * do not use one statement at the same time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserAccountEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccountEntity = new EntityInsertionAdapter<UserAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an id that already exists throws, and the surrounding transaction is
        // rolled back. A null id lets SQLite pick the next one.
        return "INSERT OR ABORT INTO `user_account`(`id`,`accessLevel`,`workTimer`,`workerId`,`userName`,`password`,`token`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccountEntity value) {
        // Parameters are 1-based and follow the column order of the query: 1 id, 2 accessLevel, 3
        // workTimer, 4 workerId, 5 userName, 6 password, 7 token. Each null field is bound as SQL
        // NULL, since unboxing a null Integer for bindLong would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessLevel());
        }
        if (value.getWorkTimer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkTimer());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkerId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
      }
    };
    // Deletes by id only. An entity with a null id binds NULL, and id = NULL matches no row, so
    // nothing is removed.
    this.__deletionAdapterOfUserAccountEntity = new EntityDeletionOrUpdateAdapter<UserAccountEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_account` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccountEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUserAccountEntity = new EntityDeletionOrUpdateAdapter<UserAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // Writes all seven columns from the entity, so a field left null blanks the stored value;
        // there is no partial update.
        return "UPDATE OR ABORT `user_account` SET `id` = ?,`accessLevel` = ?,`workTimer` = ?,`workerId` = ?,`userName` = ?,`password` = ?,`token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccountEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessLevel());
        }
        if (value.getWorkTimer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkTimer());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkerId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
        // The eighth parameter fills the WHERE clause with the same id as parameter 1, so an
        // update never changes a row's id.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM user_account";
        return _query;
      }
    };
  }

  @Override
  public void insert(UserAccountEntity userAccountEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAccountEntity.insert(userAccountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserAccountEntity userAccountEntity) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected. That count is dropped here, so deleting a row
      // that does not exist passes silently.
      __deletionAdapterOfUserAccountEntity.handle(userAccountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserAccountEntity userAccountEntity) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert. An id that is not in the table updates nothing and
      // raises no error.
      __updateAdapterOfUserAccountEntity.handle(userAccountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is taken before the transaction and given back in finally, so it returns to
    // the shared pool even when execution fails.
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
  public String getAccessToken() {
    final String _sql = "SELECT token FROM user_account LIMIT 1";
    // A query with zero bind arguments, taken from Room's pool and released after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An empty table gives null rather than an exception.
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
  public int getUserType() {
    final String _sql = "SELECT accessLevel FROM user_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // An empty table yields 0, the same as a stored 0, so callers cannot tell a missing
        // account from a zero access level.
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
  public String getUsername() {
    final String _sql = "SELECT userName FROM user_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public int getWorkTimer() {
    final String _sql = "SELECT workTimer FROM user_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Same fallback: 0 when there is no row.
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
  public int getWorkerId() {
    final String _sql = "SELECT workerId FROM user_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Same fallback: a worker id of 0 also stands for an empty table.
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
  public LiveData<UserAccountEntity> isUserLoggedIn() {
    final String _sql = "SELECT * FROM user_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute() on Room's query executor once the LiveData becomes active,
    // and again after each invalidate(), posting the result to observers.
    return new ComputableLiveData<UserAccountEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserAccountEntity compute() {
        // The observer is registered on the first compute only. It is held weakly, so it does not
        // keep this LiveData alive, and any change to user_account calls invalidate() to rerun the
        // query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user_account") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same pooled _statement is reused for every recomputation, so it is released only in
        // finalize and not after each query.
        final Cursor _cursor = __db.query(_statement);
        try {
          final UserAccountEntity _result;
          if(_cursor.moveToFirst()) {
            _result = convertCursorToUserAccountEntity(_cursor);
          } else {
            // An empty table emits null, which observers receive as no stored account.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Maps the current cursor row onto a new entity by column name. A column missing from the result
   * has index -1 and leaves that property null. Numeric columns check isNull first, so NULL
   * becomes null instead of 0, while string columns are assigned straight from getString without
   * that check.
   */
  private UserAccountEntity convertCursorToUserAccountEntity(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfAccessLevel = cursor.getColumnIndex("accessLevel");
    final int _cursorIndexOfWorkTimer = cursor.getColumnIndex("workTimer");
    final int _cursorIndexOfWorkerId = cursor.getColumnIndex("workerId");
    final int _cursorIndexOfUserName = cursor.getColumnIndex("userName");
    final int _cursorIndexOfPassword = cursor.getColumnIndex("password");
    final int _cursorIndexOfToken = cursor.getColumnIndex("token");
    final UserAccountEntity _item = new UserAccountEntity();
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfAccessLevel != -1) {
      final Integer _tmpAccessLevel;
      if (cursor.isNull(_cursorIndexOfAccessLevel)) {
        _tmpAccessLevel = null;
      } else {
        _tmpAccessLevel = cursor.getInt(_cursorIndexOfAccessLevel);
      }
      _item.setAccessLevel(_tmpAccessLevel);
    }
    if (_cursorIndexOfWorkTimer != -1) {
      final Integer _tmpWorkTimer;
      if (cursor.isNull(_cursorIndexOfWorkTimer)) {
        _tmpWorkTimer = null;
      } else {
        _tmpWorkTimer = cursor.getInt(_cursorIndexOfWorkTimer);
      }
      _item.setWorkTimer(_tmpWorkTimer);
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
    if (_cursorIndexOfUserName != -1) {
      final String _tmpUserName;
      _tmpUserName = cursor.getString(_cursorIndexOfUserName);
      _item.setUserName(_tmpUserName);
    }
    if (_cursorIndexOfPassword != -1) {
      final String _tmpPassword;
      _tmpPassword = cursor.getString(_cursorIndexOfPassword);
      _item.setPassword(_tmpPassword);
    }
    if (_cursorIndexOfToken != -1) {
      final String _tmpToken;
      _tmpToken = cursor.getString(_cursorIndexOfToken);
      _item.setToken(_tmpToken);
    }
    return _item;
  }
}
