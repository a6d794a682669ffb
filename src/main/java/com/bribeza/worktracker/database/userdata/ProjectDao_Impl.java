/*
 * Implements ProjectDao over one RoomDatabase. Unlike the activity and category tables, projects
 * are keyed and matched by id, with no separate aid. Writes run through adapters and shared
 * statements built once in the constructor, each in its own transaction. Reads bind a pooled
 * query, walk the cursor and release both in finally, and full-row reads share
 * convertCursorToProject.
 */
package com.bribeza.worktracker.database.userdata;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Shared by every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProject;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProject;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProject;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfInactiveAll;

  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT raises an exception on a constraint conflict such as an id already present,
    // so insert never commits that row. Parameters 1 to 4 follow the column list.
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `projects`(`id`,`hasSupervisor`,`projectName`,`active`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getHasSupervisor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHasSupervisor());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getActive() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getActive());
        }
      }
    };
    // Deletes by id alone; a project whose id is null matches no row.
    this.__deletionAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `projects` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites all four columns of the row whose id is bound at parameter 5; null fields on the
    // entity become NULL.
    this.__updateAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `projects` SET `id` = ?,`hasSupervisor` = ?,`projectName` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getHasSupervisor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHasSupervisor());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getActive() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getActive());
        }
        // Repeats the id from parameter 1 as the WHERE key, so the id itself is left unchanged.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    // Clear-table statement, compiled once and shared between calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects";
        return _query;
      }
    };
    // Sets active to 0 on every project in one statement.
    this.__preparedStmtOfInactiveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE projects SET active = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Project project) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProject.insert(project);
      // Reached only if the insert did not throw, so endTransaction commits; otherwise it rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Project project) {
    __db.beginTransaction();
    try {
      // The affected row count from handle is ignored, so deleting an absent project is silent.
      __deletionAdapterOfProject.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Project project) {
    __db.beginTransaction();
    try {
      // An update that matches no id changes nothing and raises no error.
      __updateAdapterOfProject.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete throws.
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
    // Same acquire, transaction and release order as delete.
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
  public String getProjectName(int id) {
    final String _sql = "SELECT projectName FROM projects WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Null when no project has this id or its name is NULL.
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
  public List<Project> getAllProjects() {
    // Takes no parameters, hence a bind count of 0, and returns every project whatever its active
    // value.
    final String _sql = "SELECT * FROM projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from the row count and is empty, not null, when the table is empty.
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Project _item = convertCursorToProject(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Project> getAllActiveProjects() {
    // Only rows with active exactly 1 are returned; NULL and 0 are left out.
    final String _sql = "SELECT * FROM projects WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized and filled the same way as getAllProjects.
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Project _item = convertCursorToProject(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int exist(int id) {
    final String _sql = "SELECT id FROM projects WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Returns the id when the project exists and 0 otherwise, e.g. exist(7) gives 7 or 0.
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
  public Project getProject(int id) {
    final String _sql = "SELECT * FROM projects WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Project _result;
      // Returns null when no project has this id; otherwise the first row is converted.
      if(_cursor.moveToFirst()) {
        _result = convertCursorToProject(_cursor);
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
   * Builds a Project from the cursor's current row, looking each column up by name; a column
   * absent from the result gives index -1 and leaves that field null.
   */
  private Project convertCursorToProject(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfHasSupervisor = cursor.getColumnIndex("hasSupervisor");
    final int _cursorIndexOfProjectName = cursor.getColumnIndex("projectName");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final Project _item = new Project();
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      // isNull is checked first because getInt reads a NULL cell as 0; this keeps a NULL id
      // distinct from 0.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    // hasSupervisor is read as a nullable Integer like the other numeric columns.
    if (_cursorIndexOfHasSupervisor != -1) {
      final Integer _tmpHasSupervisor;
      if (cursor.isNull(_cursorIndexOfHasSupervisor)) {
        _tmpHasSupervisor = null;
      } else {
        _tmpHasSupervisor = cursor.getInt(_cursorIndexOfHasSupervisor);
      }
      _item.setHasSupervisor(_tmpHasSupervisor);
    }
    if (_cursorIndexOfProjectName != -1) {
      final String _tmpProjectName;
      // getString already gives null for a NULL cell, so no isNull check is made.
      _tmpProjectName = cursor.getString(_cursorIndexOfProjectName);
      _item.setProjectName(_tmpProjectName);
    }
    if (_cursorIndexOfActive != -1) {
      final Integer _tmpActive;
      // A NULL active stays null, so it is treated as neither 1 nor 0 here.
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
