/*
 * Implements ActivityDao over one RoomDatabase. Writes use adapters and shared statements built
 * once in the constructor, each wrapped in its own transaction. Scalar reads bind arguments into a
 * pooled query, read the first cell and release everything in finally. getProjectActivities
 * instead returns LiveData whose query is rerun on the database executor whenever the activities
 * table is invalidated, and every full-row read goes through convertCursorToActivity to turn a
 * cursor row into an Activity.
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

public final class ActivityDao_Impl implements ActivityDao {
  /**
   * Shared by all adapters, statements and queries here; its invalidation tracker drives the live
   * query.
   */
  private final RoomDatabase __db;

  /**
   * The adapters compile their SQL once and reuse it for each entity passed in.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActivity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * A separate shared statement for the bulk active = 0 update, kept apart from the clear-table
   * one.
   */
  private final SharedSQLiteStatement __preparedStmtOfInactiveAll;

  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT turns a constraint conflict into an exception, which leaves the transaction
    // in insert unmarked so it rolls back. Parameters 1 to 10 follow the column list order.
    this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `activities`(`aid`,`id`,`categoryId`,`workerId`,`projectId`,`activityName`,`cost`,`price`,`tagId`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // A null aid is bound as NULL so SQLite assigns a new key.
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
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategoryId());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkerId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProjectId());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityName());
        }
        // cost and price go in through bindDouble, so a Float such as 2.5f is stored as the REAL
        // 2.5; null stays NULL rather than 0.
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
        if (value.getActive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getActive());
        }
      }
    };
    // Only aid is bound; a null aid matches no row, so the call deletes nothing.
    this.__deletionAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `activities` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    // All ten columns are rewritten from the entity, so fields left null on it overwrite stored
    // values with NULL.
    this.__updateAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `activities` SET `aid` = ?,`id` = ?,`categoryId` = ?,`workerId` = ?,`projectId` = ?,`activityName` = ?,`cost` = ?,`price` = ?,`tagId` = ?,`active` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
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
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategoryId());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkerId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProjectId());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityName());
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
        if (value.getActive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getActive());
        }
        // Parameter 11 is the WHERE key and repeats the aid from parameter 1.
        if (value.getAid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activities";
        return _query;
      }
    };
    // Clears the active flag of every row regardless of project.
    this.__preparedStmtOfInactiveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE activities SET active = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Activity activity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivity.insert(activity);
      // Marked successful only if the insert did not throw; endTransaction then commits, and
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Activity activity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Activity activity) {
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the update and returns the affected row count, which is
      // discarded here; zero rows is not an error.
      __updateAdapterOfActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even on failure.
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
    // Same acquire, transaction and release order as delete; the update changes all rows in one
    // step.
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
  public int exist(int id, int projectId) {
    final String _sql = "SELECT id FROM activities WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    // exist and getAId share the same query shape and differ only in the column read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Yields the matched id, or 0 when no row has that id in that project.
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
    final String _sql = "SELECT aid FROM activities WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // With no matching row the result is 0; with several, it is the first row SQLite returns.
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
  public String getActivityName(int id) {
    final String _sql = "SELECT activityName FROM activities WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // The id is not scoped to a project here, so the first matching row's name is returned; null
      // when none matches or the name is NULL.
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
  public LiveData<List<Activity>> getProjectActivities(int projectId) {
    // Rows with active NULL or 0 are excluded, as is any project other than projectId.
    final String _sql = "SELECT * FROM activities WHERE projectId = ? AND active = 1";
    // The query is bound once here and reused by every recomputation of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // compute runs on the database query executor, not the caller's thread, whenever the LiveData
    // is active and invalidated.
    return new ComputableLiveData<List<Activity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Activity> compute() {
        // The observer is registered lazily on the first compute and only once. It is held in a
        // field so the weak registration stays reachable as long as this object.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("activities") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the activities table marks the data stale, so compute runs again and
              // posts a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getCount sizes the list up front; an empty result yields an empty list, never null.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item = convertCursorToActivity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query stays in use for the LiveData's whole life and is released only when
        // this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int isActivitiesAvailable(int projectId) {
    final String _sql = "SELECT count(*) FROM activities WHERE projectId = ? AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // count(*) always returns one row; for example three rows with active 1 give 3, and 0
        // means the project has no active activities.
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

  /**
   * Builds an Activity from the cursor's current row by looking up each column by name. A column
   * missing from the result gives index -1 and its field is left null. Numeric columns are checked
   * with isNull first, because getInt on a NULL cell would yield 0; for example a NULL cost
   * becomes a null Float, not 0.0. String columns are read directly, and getString gives null for
   * a NULL cell.
   */
  private Activity convertCursorToActivity(Cursor cursor) {
    final int _cursorIndexOfAid = cursor.getColumnIndex("aid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfWorkerId = cursor.getColumnIndex("workerId");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
    final int _cursorIndexOfActivityName = cursor.getColumnIndex("activityName");
    final int _cursorIndexOfCost = cursor.getColumnIndex("cost");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfTagId = cursor.getColumnIndex("tagId");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final Activity _item = new Activity();
    // Each block follows the same pattern: skip when the column is absent, otherwise store null or
    // the value.
    if (_cursorIndexOfAid != -1) {
      final Integer _tmpAid;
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
    if (_cursorIndexOfCategoryId != -1) {
      final Integer _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      }
      _item.setCategoryId(_tmpCategoryId);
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
    if (_cursorIndexOfProjectId != -1) {
      final Integer _tmpProjectId;
      if (cursor.isNull(_cursorIndexOfProjectId)) {
        _tmpProjectId = null;
      } else {
        _tmpProjectId = cursor.getInt(_cursorIndexOfProjectId);
      }
      _item.setProjectId(_tmpProjectId);
    }
    if (_cursorIndexOfActivityName != -1) {
      final String _tmpActivityName;
      _tmpActivityName = cursor.getString(_cursorIndexOfActivityName);
      _item.setActivityName(_tmpActivityName);
    }
    if (_cursorIndexOfCost != -1) {
      final Float _tmpCost;
      if (cursor.isNull(_cursorIndexOfCost)) {
        _tmpCost = null;
      } else {
        // getFloat narrows the stored REAL, so a value like 0.1 comes back as the nearest float.
        _tmpCost = cursor.getFloat(_cursorIndexOfCost);
      }
      _item.setCost(_tmpCost);
    }
    if (_cursorIndexOfPrice != -1) {
      final Float _tmpPrice;
      if (cursor.isNull(_cursorIndexOfPrice)) {
        _tmpPrice = null;
      } else {
        _tmpPrice = cursor.getFloat(_cursorIndexOfPrice);
      }
      _item.setPrice(_tmpPrice);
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
