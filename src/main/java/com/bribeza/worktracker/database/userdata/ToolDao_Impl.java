/*
 * Implements ToolDao over the tools table. Insert, delete and update adapters bind a Tool's nine
 * fields, two shared statements wipe the table or set every active flag to 0, and each write runs
 * inside its own transaction. Scalar lookups bind int arguments, read the first row's first column
 * and fall back to 0 or null. getTools instead returns LiveData whose query re-runs on the
 * database's query executor whenever the tools table is invalidated. It maps rows to Tool objects
 * through __tool_cursorToTool.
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

@SuppressWarnings("unchecked")
public final class ToolDao_Impl implements ToolDao {
  /**
   * Database that every adapter, shared statement and query here runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTool;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTool;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTool;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfInactiveAll;

  public ToolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders follow the column list. Integers go through bindLong, cost and price through
    // bindDouble, and names and tagId through bindString. Any null field is bound as SQL NULL, so
    // positions never shift.
    this.__insertionAdapterOfTool = new EntityInsertionAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tools`(`aid`,`id`,`projectId`,`categoryId`,`toolName`,`cost`,`price`,`tagId`,`active`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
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
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getToolName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToolName());
        }
        if (value.getCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPrice());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTagId());
        }
        if (value.getActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getActive());
        }
      }
    };
    // Matches only on aid. A Tool with a null aid binds NULL, and since = NULL is never true in
    // SQL, no row is deleted.
    this.__deletionAdapterOfTool = new EntityDeletionOrUpdateAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tools` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    // The first nine placeholders set every column and the tenth repeats aid for the WHERE clause,
    // so the row is located by the entity's current aid.
    this.__updateAdapterOfTool = new EntityDeletionOrUpdateAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tools` SET `aid` = ?,`id` = ?,`projectId` = ?,`categoryId` = ?,`toolName` = ?,`cost` = ?,`price` = ?,`tagId` = ?,`active` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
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
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryId());
        }
        if (value.getToolName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToolName());
        }
        if (value.getCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCost());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPrice());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTagId());
        }
        if (value.getActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getActive());
        }
        if (value.getAid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tools";
        return _query;
      }
    };
    // Sets active to 0 on every row of every project. The rows are kept, but getTools stops
    // returning them because it filters on active = 1.
    this.__preparedStmtOfInactiveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tools SET active = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Tool tool) {
    // A throw inside the try skips setTransactionSuccessful, so endTransaction rolls the insert
    // back; an OR ABORT conflict surfaces this way.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTool.insert(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Tool tool) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTool.handle(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Tool tool) {
    __db.beginTransaction();
    try {
      // handle returns the count of rows changed, which is dropped here. An update whose aid
      // matches no row has no effect and raises nothing.
      __updateAdapterOfTool.handle(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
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
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement goes back even if execution fails.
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
  public int isToolAvailable(int prjId) {
    final String _sql = "SELECT count(*) FROM tools WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, prjId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // count(*) yields one row even when nothing matches, so the result is the plain count. With
      // three tools in project 5, one of them inactive, isToolAvailable(5) returns 3.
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
  public String getToolName(int toolID) {
    final String _sql = "SELECT toolName FROM tools WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toolID);
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result;
      // Returns the first row's name, or null both when no tool has this id and when the stored
      // name is NULL.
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
  public LiveData<List<Tool>> getTools(int prjId) {
    // The statement is bound once here and kept for the life of the LiveData, because compute
    // re-runs it on every refresh.
    final String _sql = "SELECT * FROM tools WHERE projectId = ? AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, prjId);
    return new ComputableLiveData<List<Tool>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tool> compute() {
        // Created and registered lazily on the first compute rather than when getTools is called,
        // and only once, because _observer is non-null afterwards.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tools") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale so compute runs again and observers receive a fresh list.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the observer stays registered only while
          // this object holds it in _observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getCount sizes the list up front. moveToNext starts before the first row, so every row
          // is visited.
          final List<Tool> _result = new ArrayList<Tool>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tool _item;
            _item = __tool_cursorToTool(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query to the pool only once this object is garbage collected, since
      // compute may need it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int exist(int toolID, int prjId) {
    final String _sql = "SELECT id FROM tools WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toolID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, prjId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // Returns the id itself when a tool with this id exists in this project, so exist(12, 3)
      // gives 12 in that case and 0 otherwise.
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
  public int getAId(int toolID, int prjId) {
    final String _sql = "SELECT aid FROM tools WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toolID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, prjId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // Returns the aid that the delete and update adapters match on, or 0 when no tool has this
      // id in this project.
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

  /**
   * Builds a Tool from the cursor's current row by column name, so it works for whatever column
   * order the query returns.
   */
  private Tool __tool_cursorToTool(Cursor _cursor) {
    final int _cursorIndexOfAid = _cursor.getColumnIndex("aid");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfProjectId = _cursor.getColumnIndex("projectId");
    final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfToolName = _cursor.getColumnIndex("toolName");
    final int _cursorIndexOfCost = _cursor.getColumnIndex("cost");
    final int _cursorIndexOfPrice = _cursor.getColumnIndex("price");
    final int _cursorIndexOfTagId = _cursor.getColumnIndex("tagId");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("active");
    final Tool _tool;
    _tool = new Tool();
    // getColumnIndex gives -1 for a column the query did not select, and that field is then left
    // unset on the new Tool.
    if (_cursorIndexOfAid != -1) {
      final Integer _tmpAid;
      // isNull is checked first because getInt returns a primitive and cannot carry NULL. This way
      // a NULL column stays null in the Integer field.
      if (_cursor.isNull(_cursorIndexOfAid)) {
        _tmpAid = null;
      } else {
        _tmpAid = _cursor.getInt(_cursorIndexOfAid);
      }
      _tool.setAid(_tmpAid);
    }
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getInt(_cursorIndexOfId);
      }
      _tool.setId(_tmpId);
    }
    if (_cursorIndexOfProjectId != -1) {
      final Integer _tmpProjectId;
      if (_cursor.isNull(_cursorIndexOfProjectId)) {
        _tmpProjectId = null;
      } else {
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
      }
      _tool.setProjectId(_tmpProjectId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final Integer _tmpCategoryId;
      if (_cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
      }
      _tool.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfToolName != -1) {
      final String _tmpToolName;
      // Strings need no isNull check, since getString already returns null for a NULL column.
      _tmpToolName = _cursor.getString(_cursorIndexOfToolName);
      _tool.setToolName(_tmpToolName);
    }
    if (_cursorIndexOfCost != -1) {
      final Float _tmpCost;
      if (_cursor.isNull(_cursorIndexOfCost)) {
        _tmpCost = null;
      } else {
        // cost was written with bindDouble but is read back with getFloat, so once loaded it keeps
        // only float precision; price behaves the same way.
        _tmpCost = _cursor.getFloat(_cursorIndexOfCost);
      }
      _tool.setCost(_tmpCost);
    }
    if (_cursorIndexOfPrice != -1) {
      final Float _tmpPrice;
      if (_cursor.isNull(_cursorIndexOfPrice)) {
        _tmpPrice = null;
      } else {
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
      }
      _tool.setPrice(_tmpPrice);
    }
    if (_cursorIndexOfTagId != -1) {
      final String _tmpTagId;
      _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
      _tool.setTagId(_tmpTagId);
    }
    if (_cursorIndexOfActive != -1) {
      final Integer _tmpActive;
      if (_cursor.isNull(_cursorIndexOfActive)) {
        _tmpActive = null;
      } else {
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
      }
      _tool.setActive(_tmpActive);
    }
    return _tool;
  }
}
