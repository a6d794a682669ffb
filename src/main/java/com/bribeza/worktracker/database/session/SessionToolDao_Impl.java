/*
 * Implements SessionToolDao over a Room database for the session_tools table. Each write method
 * wraps its statement in its own transaction. Each method that returns rows runs a bound query and
 * builds SessionTool objects through the single cursor converter at the end of the class. The
 * constructor builds every write statement once. Entity-based writes go through adapters that bind
 * all sixteen columns, or only the id. Column-specific writes reuse shared statements, which must
 * be acquired and released around each call.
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
public final class SessionToolDao_Impl implements SessionToolDao {
  /**
   * Database handle that opens transactions and runs queries; every adapter and shared statement
   * below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Binds every property of a SessionTool into the INSERT built in the constructor; used only by
   * insert().
   */
  private final EntityInsertionAdapter __insertionAdapterOfSessionTool;

  /**
   * Binds only the id, so delete(SessionTool) ignores every other property of the object passed
   * in.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionTool;

  /**
   * Binds all columns plus the id a second time for the WHERE clause; used only by update().
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSessionTool;

  /**
   * Shared statements, one per fixed-SQL write method, reused across calls; each acquire() must be
   * paired with a release() or the statement cannot be handed out again for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  private final SharedSQLiteStatement __preparedStmtOfStop;

  private final SharedSQLiteStatement __preparedStmtOfSaveNotes;

  public SessionToolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionTool = new EntityInsertionAdapter<SessionTool>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order equals the column list, and bind() below uses indexes 1 to 16 in that
        // same order, so adding or moving a column means changing both. OR ABORT makes a
        // constraint conflict throw, and insert() then rolls back.
        return "INSERT OR ABORT INTO `session_tools`(`id`,`sessionId`,`toolId`,`categoryId`,`hours`,`minutes`,`notes`,`cost`,`price`,`startTime`,`endTime`,`startLatitude`,`endLatitude`,`startLongitude`,`endLongitude`,`tagId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionTool value) {
        // Each nullable property is checked first so that null is stored as SQL NULL; passing it
        // straight to bindLong would unbox null and throw NullPointerException.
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
        if (value.getToolId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getToolId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getHours() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHours());
        }
        if (value.getMinutes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getCost() == null) {
          stmt.bindNull(8);
        } else {
          // Cost and price are bound as doubles, but the converter reads them back with getFloat,
          // so a value read back from the table has float precision.
          stmt.bindDouble(8, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEndTime());
        }
        if (value.getStartLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getStartLatitude());
        }
        if (value.getEndLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getEndLatitude());
        }
        if (value.getStartLongitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getStartLongitude());
        }
        if (value.getEndLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getEndLongitude());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTagId());
        }
      }
    };
    this.__deletionAdapterOfSessionTool = new EntityDeletionOrUpdateAdapter<SessionTool>(__db) {
      @Override
      public String createQuery() {
        // With a null id, NULL is bound and `id = NULL` is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `session_tools` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionTool value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSessionTool = new EntityDeletionOrUpdateAdapter<SessionTool>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: in SET at position 1 and in WHERE at position 17. Both come from
        // the same getter, so the row is found by its current id and keeps that id.
        return "UPDATE OR ABORT `session_tools` SET `id` = ?,`sessionId` = ?,`toolId` = ?,`categoryId` = ?,`hours` = ?,`minutes` = ?,`notes` = ?,`cost` = ?,`price` = ?,`startTime` = ?,`endTime` = ?,`startLatitude` = ?,`endLatitude` = ?,`startLongitude` = ?,`endLongitude` = ?,`tagId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionTool value) {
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
        if (value.getToolId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getToolId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getHours() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHours());
        }
        if (value.getMinutes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getCost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEndTime());
        }
        if (value.getStartLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getStartLatitude());
        }
        if (value.getEndLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getEndLatitude());
        }
        if (value.getStartLongitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getStartLongitude());
        }
        if (value.getEndLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getEndLongitude());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTagId());
        }
        // WHERE placeholder; a null id matches no row, so the update changes nothing.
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
        // No WHERE clause: this empties the whole table.
        final String query = "DELETE FROM session_tools";
        return query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every tool row belonging to one session.
        final String query = "DELETE FROM session_tools WHERE sessionId = ?";
        return query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes a single row by its own id, not by session.
        final String query = "DELETE FROM session_tools WHERE id = ?";
        return query;
      }
    };
    this.__preparedStmtOfStop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writing endTime is what stops a started tool; see isToolStarted for the matching rule.
        final String query = "UPDATE session_tools SET endTime = ? WHERE id = ?";
        return query;
      }
    };
    this.__preparedStmtOfSaveNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites only notes, leaving every other column of the row as it was.
        final String query = "UPDATE session_tools SET notes = ? WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(SessionTool sessionTool) {
    // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
    // finally then commits, otherwise it rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionTool.insert(sessionTool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SessionTool sessionTool) {
    __db.beginTransaction();
    try {
      // handle() runs the DELETE and returns the affected row count, which this method discards.
      __deletionAdapterOfSessionTool.handle(sessionTool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SessionTool sessionTool) {
    __db.beginTransaction();
    try {
      // A SessionTool whose id matches no row updates nothing and raises no error here.
      __updateAdapterOfSessionTool.handle(sessionTool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when execution throws.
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

  /**
   * Overload by parameter type: delete(long) removes by session, delete(int) by row id. An int
   * argument selects delete(int), so delete(7) removes row id 7, while delete(7L) removes all rows
   * of session 7.
   */
  @Override
  public void delete(long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void delete(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  @Override
  public void stop(int id, long endTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfStop.acquire();
    __db.beginTransaction();
    try {
      // Binding follows the placeholder order in the SQL: endTime first, then id. For example,
      // stop(3, 5000) sets endTime to 5000 on row 3.
      _stmt.bindLong(1, endTime);
      _stmt.bindLong(2, id);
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
      // A null notes argument binds SQL NULL, which clears the column rather than skipping the
      // update.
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
  public SessionTool getSavedTool(long sessionId, int toolId) {
    // Returns only the first matching row, or null when none match. With no ORDER BY, which row
    // comes first when several share the session and tool is not specified.
    final String _sql = "SELECT * FROM session_tools WHERE sessionId = ? AND toolId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toolId);
    // The cursor and the pooled query object are both released in finally, even if conversion
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final SessionTool _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comBribezaWorktrackerDatabaseSessionSessionTool(_cursor);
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
  public List<SessionTool> getSavedTool(long sessionId) {
    final String _sql = "SELECT * FROM session_tools WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Capacity is taken from the row count. A session with no rows yields an empty list, not
      // null.
      final List<SessionTool> _result = new ArrayList<SessionTool>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionTool _item;
        _item = __entityCursorConverter_comBribezaWorktrackerDatabaseSessionSessionTool(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSavedTools(long sessionId) {
    // count(*) always yields one row, so the 0 fallback applies only if the cursor unexpectedly
    // has no rows.
    final String _sql = "SELECT count(*) FROM session_tools WHERE sessionId = ?";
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
  public SessionTool isToolStarted(long sessionId, int toolId) {
    // Matches a tool that was started but not stopped. A row with startTime 1000 and endTime 0
    // matches. After stop(id, 2000) it no longer matches. A row whose endTime is NULL never
    // matches, because `NULL = 0` is not true.
    final String _sql = "SELECT * FROM session_tools WHERE sessionId = ? AND toolId = ? AND startTime > 0 AND endTime = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toolId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SessionTool _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comBribezaWorktrackerDatabaseSessionSessionTool(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the row the cursor currently points at without moving it. Callers position the cursor
   * first with moveToFirst or moveToNext. Column indexes are looked up by name on every call, so
   * the order of columns in the SELECT does not matter.
   */
  private SessionTool __entityCursorConverter_comBribezaWorktrackerDatabaseSessionSessionTool(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSessionId = cursor.getColumnIndex("sessionId");
    final int _cursorIndexOfToolId = cursor.getColumnIndex("toolId");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfHours = cursor.getColumnIndex("hours");
    final int _cursorIndexOfMinutes = cursor.getColumnIndex("minutes");
    final int _cursorIndexOfNotes = cursor.getColumnIndex("notes");
    final int _cursorIndexOfCost = cursor.getColumnIndex("cost");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
    final int _cursorIndexOfEndTime = cursor.getColumnIndex("endTime");
    final int _cursorIndexOfStartLatitude = cursor.getColumnIndex("startLatitude");
    final int _cursorIndexOfEndLatitude = cursor.getColumnIndex("endLatitude");
    final int _cursorIndexOfStartLongitude = cursor.getColumnIndex("startLongitude");
    final int _cursorIndexOfEndLongitude = cursor.getColumnIndex("endLongitude");
    final int _cursorIndexOfTagId = cursor.getColumnIndex("tagId");
    // getColumnIndex returns -1 for a column missing from the result, and that property's setter
    // is then skipped, leaving whatever value the new SessionTool starts with.
    final com.bribeza.worktracker.database.session.SessionTool _entity = new com.bribeza.worktracker.database.session.SessionTool();
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      // The isNull check keeps SQL NULL as Java null instead of letting getInt turn it into a
      // number such as 0.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfSessionId != -1) {
      final Long _tmpSessionId;
      if (cursor.isNull(_cursorIndexOfSessionId)) {
        _tmpSessionId = null;
      } else {
        _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
      }
      _entity.setSessionId(_tmpSessionId);
    }
    if (_cursorIndexOfToolId != -1) {
      final Integer _tmpToolId;
      if (cursor.isNull(_cursorIndexOfToolId)) {
        _tmpToolId = null;
      } else {
        _tmpToolId = cursor.getInt(_cursorIndexOfToolId);
      }
      _entity.setToolId(_tmpToolId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final Integer _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      }
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfHours != -1) {
      final Integer _tmpHours;
      if (cursor.isNull(_cursorIndexOfHours)) {
        _tmpHours = null;
      } else {
        _tmpHours = cursor.getInt(_cursorIndexOfHours);
      }
      _entity.setHours(_tmpHours);
    }
    if (_cursorIndexOfMinutes != -1) {
      final Integer _tmpMinutes;
      if (cursor.isNull(_cursorIndexOfMinutes)) {
        _tmpMinutes = null;
      } else {
        _tmpMinutes = cursor.getInt(_cursorIndexOfMinutes);
      }
      _entity.setMinutes(_tmpMinutes);
    }
    if (_cursorIndexOfNotes != -1) {
      final String _tmpNotes;
      // Text columns are read with getString directly, with no separate isNull branch as the
      // numeric columns have.
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
      _entity.setNotes(_tmpNotes);
    }
    if (_cursorIndexOfCost != -1) {
      final Float _tmpCost;
      if (cursor.isNull(_cursorIndexOfCost)) {
        _tmpCost = null;
      } else {
        // Narrowed to float here even though insert and update bound the value with bindDouble.
        _tmpCost = cursor.getFloat(_cursorIndexOfCost);
      }
      _entity.setCost(_tmpCost);
    }
    if (_cursorIndexOfPrice != -1) {
      final Float _tmpPrice;
      if (cursor.isNull(_cursorIndexOfPrice)) {
        _tmpPrice = null;
      } else {
        _tmpPrice = cursor.getFloat(_cursorIndexOfPrice);
      }
      _entity.setPrice(_tmpPrice);
    }
    if (_cursorIndexOfStartTime != -1) {
      final Long _tmpStartTime;
      if (cursor.isNull(_cursorIndexOfStartTime)) {
        _tmpStartTime = null;
      } else {
        // startTime and endTime are read as Long; isToolStarted relies on endTime being 0, not
        // NULL, for a running tool.
        _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
      }
      _entity.setStartTime(_tmpStartTime);
    }
    if (_cursorIndexOfEndTime != -1) {
      final Long _tmpEndTime;
      if (cursor.isNull(_cursorIndexOfEndTime)) {
        _tmpEndTime = null;
      } else {
        _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
      }
      _entity.setEndTime(_tmpEndTime);
    }
    if (_cursorIndexOfStartLatitude != -1) {
      final Double _tmpStartLatitude;
      if (cursor.isNull(_cursorIndexOfStartLatitude)) {
        _tmpStartLatitude = null;
      } else {
        _tmpStartLatitude = cursor.getDouble(_cursorIndexOfStartLatitude);
      }
      _entity.setStartLatitude(_tmpStartLatitude);
    }
    if (_cursorIndexOfEndLatitude != -1) {
      final Double _tmpEndLatitude;
      if (cursor.isNull(_cursorIndexOfEndLatitude)) {
        _tmpEndLatitude = null;
      } else {
        _tmpEndLatitude = cursor.getDouble(_cursorIndexOfEndLatitude);
      }
      _entity.setEndLatitude(_tmpEndLatitude);
    }
    if (_cursorIndexOfStartLongitude != -1) {
      final Double _tmpStartLongitude;
      if (cursor.isNull(_cursorIndexOfStartLongitude)) {
        _tmpStartLongitude = null;
      } else {
        _tmpStartLongitude = cursor.getDouble(_cursorIndexOfStartLongitude);
      }
      _entity.setStartLongitude(_tmpStartLongitude);
    }
    if (_cursorIndexOfEndLongitude != -1) {
      final Double _tmpEndLongitude;
      if (cursor.isNull(_cursorIndexOfEndLongitude)) {
        _tmpEndLongitude = null;
      } else {
        _tmpEndLongitude = cursor.getDouble(_cursorIndexOfEndLongitude);
      }
      _entity.setEndLongitude(_tmpEndLongitude);
    }
    if (_cursorIndexOfTagId != -1) {
      final String _tmpTagId;
      _tmpTagId = cursor.getString(_cursorIndexOfTagId);
      _entity.setTagId(_tmpTagId);
    }
    return _entity;
  }
}
