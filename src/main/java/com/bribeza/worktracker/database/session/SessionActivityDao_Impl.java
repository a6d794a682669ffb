/*
 * Implements SessionActivityDao on a Room database and maps SessionActivity objects to rows of the
 * session_activities table. The constructor builds three entity adapters (insert, delete by id,
 * full update by id) and six reusable single-purpose statements. Each write method runs its
 * statement inside its own transaction, so a failure rolls back. Read methods build a pooled query
 * on each call, bind the ids they filter on, and turn each cursor row into an object through
 * __readSessionActivity. The only state is the database handle and these prepared objects, which
 * are created once and shared by every call.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionActivityDao_Impl implements SessionActivityDao {
  // Every adapter and shared statement below is bound to this database, and every method opens its
  // transactions and queries on it.
  private final RoomDatabase __db;

  // Binds all sixteen columns of a SessionActivity, in the order of the INSERT column list, and
  // executes the insert.
  private final EntityInsertionAdapter __insertionAdapterOfSessionActivity;

  // Deletes one row, matched only by the entity's id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionActivity;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSessionActivity;

  // Each SharedSQLiteStatement field compiles its SQL once and hands the statement out through
  // acquire(). Every method that takes one gives it back with release() in a finally block, so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionAndWorker;

  private final SharedSQLiteStatement __preparedStmtOfStop;

  private final SharedSQLiteStatement __preparedStmtOfSaveNotes;

  // Builds all adapters and statements against the given database. Their SQL is supplied through
  // createQuery overrides rather than by running anything here.
  public SessionActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionActivity = new EntityInsertionAdapter<SessionActivity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation, such as a duplicate id, aborts the statement and
        // throws. insert() then never reaches setTransactionSuccessful, so the transaction rolls
        // back.
        return "INSERT OR ABORT INTO `session_activities`(`id`,`sessionId`,`activityId`,`categoryId`,`workerId`,`hours`,`minutes`,`notes`,`cost`,`price`,`startTime`,`endTime`,`startLatitude`,`endLatitude`,`startLongitude`,`endLongitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionActivity value) {
        // The getters return boxed values. A null is bound as SQL NULL rather than unboxed, which
        // would throw. Placeholder numbers 1 to 16 must follow the column order in createQuery, so
        // adding a column means changing both in step.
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
        if (value.getActivityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getActivityId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWorkerId());
        }
        if (value.getHours() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getHours());
        }
        if (value.getMinutes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(8);
        } else {
          // Notes is the only text column, so it is the only one bound with bindString.
          stmt.bindString(8, value.getNotes());
        }
        if (value.getCost() == null) {
          stmt.bindNull(9);
        } else {
          // Cost and price are bound as doubles, and so are the four coordinates further down.
          stmt.bindDouble(9, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndTime());
        }
        if (value.getStartLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getStartLatitude());
        }
        if (value.getEndLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getEndLatitude());
        }
        if (value.getStartLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getStartLongitude());
        }
        if (value.getEndLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getEndLongitude());
        }
      }
    };
    this.__deletionAdapterOfSessionActivity = new EntityDeletionOrUpdateAdapter<SessionActivity>(__db) {
      @Override
      public String createQuery() {
        // When the id is null the clause becomes id = NULL, which SQL never treats as true, so no
        // row is deleted.
        return "DELETE FROM `session_activities` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionActivity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSessionActivity = new EntityDeletionOrUpdateAdapter<SessionActivity>(__db) {
      @Override
      public String createQuery() {
        // The same id is written at position 1 and matched at position 17, so the row keeps its
        // key. Every other column is overwritten, and a null field on the entity sets that column
        // to NULL.
        return "UPDATE OR ABORT `session_activities` SET `id` = ?,`sessionId` = ?,`activityId` = ?,`categoryId` = ?,`workerId` = ?,`hours` = ?,`minutes` = ?,`notes` = ?,`cost` = ?,`price` = ?,`startTime` = ?,`endTime` = ?,`startLatitude` = ?,`endLatitude` = ?,`startLongitude` = ?,`endLongitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionActivity value) {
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
        if (value.getActivityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getActivityId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWorkerId());
        }
        if (value.getHours() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getHours());
        }
        if (value.getMinutes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotes());
        }
        if (value.getCost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndTime());
        }
        if (value.getStartLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getStartLatitude());
        }
        if (value.getEndLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getEndLatitude());
        }
        if (value.getStartLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getStartLongitude());
        }
        if (value.getEndLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getEndLongitude());
        }
        // Position 17 fills the WHERE id placeholder. It takes the same id as position 1; a null
        // id there updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so running this statement empties the whole table.
        final String _query = "DELETE FROM session_activities";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_activities WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_activities WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySessionAndWorker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_activities WHERE sessionId = ? AND workerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfStop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only endTime changes; the start time, location and durations stay as they were.
        final String _query = "UPDATE session_activities SET endTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the notes column alone, so the other fields of the row are untouched.
        final String _query = "UPDATE session_activities SET notes = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SessionActivity data) {
    // setTransactionSuccessful is reached only if the insert returns normally. endTransaction in
    // the finally block then commits, and if the insert threw it rolls back instead.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionActivity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SessionActivity data) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is ignored here. An object with no
      // matching row therefore deletes nothing and raises no error.
      __deletionAdapterOfSessionActivity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SessionActivity data) {
    __db.beginTransaction();
    try {
      // A row with no matching id is left unchanged without any error, just as in delete.
      __updateAdapterOfSessionActivity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, in the finally block, so it goes back to the shared holder even when
    // execution fails.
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

  // Java chooses between this overload and delete(int) by argument type. delete(5L) removes every
  // row of session 5, but delete(5) with an int removes the single row whose id is 5.
  @Override
  public void delete(long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySession.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySession.release(_stmt);
    }
  }

  // This overload is selected by an int argument and matches the row's id, not its sessionId.
  @Override
  public void delete(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Removes only the rows where both the session and the worker match. The worker's rows in other
  // sessions, and other workers' rows in this session, are kept.
  @Override
  public void delete(long sessionId, int workerId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionAndWorker.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, workerId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionAndWorker.release(_stmt);
    }
  }

  @Override
  public void stop(int id, long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfStop.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The time fills the first placeholder (endTime) and the id the second (the WHERE clause).
      // The binding order must match the SQL text.
      _stmt.bindLong(_argIndex, time);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfStop.release(_stmt);
    }
  }

  @Override
  public void saveNotes(int id, String notes) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveNotes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Passing null clears the stored notes to NULL instead of leaving them unchanged.
      if (notes == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notes);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveNotes.release(_stmt);
    }
  }

  @Override
  public SessionActivity getSavedActivity(long sessionId, int activityId, int workerId) {
    // limit 1 with no ORDER BY means that when several rows share this session, activity and
    // worker, the one returned is whichever SQLite yields first. The method returns null when no
    // row matches.
    final String _sql = "SELECT * FROM session_activities WHERE sessionId = ? AND activityId = ? AND workerId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, workerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SessionActivity _result;
      if(_cursor.moveToFirst()) {
        _result = __readSessionActivity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is released afterwards. Both happen in the
      // finally block, so they also run if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionActivity> getSavedActivity(long sessionId, int workerId) {
    final String _sql = "SELECT * FROM session_activities WHERE sessionId = ? AND workerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, workerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from the cursor's row count. A query with no matches returns an empty
      // list, never null.
      final List<SessionActivity> _result = new ArrayList<SessionActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionActivity _item;
        _item = __readSessionActivity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionActivity> getSavedActivity(long sessionId) {
    // Returns the rows of every worker in the session, in the order SQLite returns them.
    final String _sql = "SELECT * FROM session_activities WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<SessionActivity> _result = new ArrayList<SessionActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionActivity _item;
        _item = __readSessionActivity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionActivity isWorkerInSession(long sessionId, int workerId) {
    // Fetches any one row for this worker in this session, or null if there is none. Callers test
    // presence by checking for null.
    final String _sql = "SELECT * FROM session_activities WHERE sessionId = ? AND workerId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, workerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SessionActivity _result;
      if(_cursor.moveToFirst()) {
        _result = __readSessionActivity(_cursor);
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
  public int getSavedActivities(long sessionId) {
    // count(*) always yields exactly one row, so the fallback to 0 only covers a cursor that
    // unexpectedly has no rows.
    final String _sql = "SELECT count(*) FROM session_activities WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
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
  public int isActivityStarted(long sessionId, int workerId) {
    // Counts rows that have started (startTime > 0) but not ended (endTime exactly 0). A row whose
    // endTime is NULL is not counted, because NULL = 0 is not true in SQL. For example, startTime
    // 1000 with endTime 0 counts as 1; after stop(id, 2000) sets endTime to 2000, the count drops
    // to 0.
    final String _sql = "SELECT count(*) FROM session_activities WHERE sessionId = ? AND workerId = ? AND startTime > 0 AND endTime = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, workerId);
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

  // Maps the cursor's current row into a new SessionActivity. Column indexes are looked up by name
  // on every call, so the mapping does not depend on column order. A column missing from the
  // result (index -1) leaves that field as the no-argument constructor set it.
  private SessionActivity __readSessionActivity(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfSessionId = _cursor.getColumnIndex("sessionId");
    final int _cursorIndexOfActivityId = _cursor.getColumnIndex("activityId");
    final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfWorkerId = _cursor.getColumnIndex("workerId");
    final int _cursorIndexOfHours = _cursor.getColumnIndex("hours");
    final int _cursorIndexOfMinutes = _cursor.getColumnIndex("minutes");
    final int _cursorIndexOfNotes = _cursor.getColumnIndex("notes");
    final int _cursorIndexOfCost = _cursor.getColumnIndex("cost");
    final int _cursorIndexOfPrice = _cursor.getColumnIndex("price");
    final int _cursorIndexOfStartTime = _cursor.getColumnIndex("startTime");
    final int _cursorIndexOfEndTime = _cursor.getColumnIndex("endTime");
    final int _cursorIndexOfStartLatitude = _cursor.getColumnIndex("startLatitude");
    final int _cursorIndexOfEndLatitude = _cursor.getColumnIndex("endLatitude");
    final int _cursorIndexOfStartLongitude = _cursor.getColumnIndex("startLongitude");
    final int _cursorIndexOfEndLongitude = _cursor.getColumnIndex("endLongitude");
    final SessionActivity _item = new SessionActivity();
    if (_cursorIndexOfId != -1) {
    	// isNull is checked first because getInt on a NULL column gives 0, which could not be told
    	// apart from a stored 0. A NULL column therefore becomes a null field instead.
    	if (_cursor.isNull(_cursorIndexOfId)) {
            _item.setId(null);
        } else {
            _item.setId(_cursor.getInt(_cursorIndexOfId));
        }
    }
    if (_cursorIndexOfSessionId != -1) {
    	if (_cursor.isNull(_cursorIndexOfSessionId)) {
            _item.setSessionId(null);
        } else {
            // sessionId and both times are read with getLong, matching the long type of their
            // query and stop parameters.
            _item.setSessionId(_cursor.getLong(_cursorIndexOfSessionId));
        }
    }
    if (_cursorIndexOfActivityId != -1) {
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
            _item.setActivityId(null);
        } else {
            _item.setActivityId(_cursor.getInt(_cursorIndexOfActivityId));
        }
    }
    if (_cursorIndexOfCategoryId != -1) {
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _item.setCategoryId(null);
        } else {
            _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        }
    }
    if (_cursorIndexOfWorkerId != -1) {
        if (_cursor.isNull(_cursorIndexOfWorkerId)) {
            _item.setWorkerId(null);
        } else {
            _item.setWorkerId(_cursor.getInt(_cursorIndexOfWorkerId));
        }
    }
    if (_cursorIndexOfHours != -1) {
        if (_cursor.isNull(_cursorIndexOfHours)) {
            _item.setHours(null);
        } else {
            _item.setHours(_cursor.getInt(_cursorIndexOfHours));
        }
    }
    if (_cursorIndexOfMinutes != -1) {
        if (_cursor.isNull(_cursorIndexOfMinutes)) {
            _item.setMinutes(null);
        } else {
            _item.setMinutes(_cursor.getInt(_cursorIndexOfMinutes));
        }
    }
    if (_cursorIndexOfNotes != -1) {
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
    }
    if (_cursorIndexOfCost != -1) {
        if (_cursor.isNull(_cursorIndexOfCost)) {
            _item.setCost(null);
        } else {
            _item.setCost(_cursor.getFloat(_cursorIndexOfCost));
        }
    }
    if (_cursorIndexOfPrice != -1) {
        if (_cursor.isNull(_cursorIndexOfPrice)) {
            _item.setPrice(null);
        } else {
            _item.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
        }
    }
    if (_cursorIndexOfStartTime != -1) {
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _item.setStartTime(null);
        } else {
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        }
    }
    if (_cursorIndexOfEndTime != -1) {
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _item.setEndTime(null);
        } else {
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        }
    }
    if (_cursorIndexOfStartLatitude != -1) {
        if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
            _item.setStartLatitude(null);
        } else {
            // Coordinates are read back with getDouble, matching bindDouble on the way in.
            _item.setStartLatitude(_cursor.getDouble(_cursorIndexOfStartLatitude));
        }
    }
    if (_cursorIndexOfEndLatitude != -1) {
        if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
            _item.setEndLatitude(null);
        } else {
            _item.setEndLatitude(_cursor.getDouble(_cursorIndexOfEndLatitude));
        }
    }
    if (_cursorIndexOfStartLongitude != -1) {
        if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
            _item.setStartLongitude(null);
        } else {
            _item.setStartLongitude(_cursor.getDouble(_cursorIndexOfStartLongitude));
        }
    }
    if (_cursorIndexOfEndLongitude != -1) {
        if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
            _item.setEndLongitude(null);
        } else {
            _item.setEndLongitude(_cursor.getDouble(_cursorIndexOfEndLongitude));
        }
    }
    return _item;
  }
}
