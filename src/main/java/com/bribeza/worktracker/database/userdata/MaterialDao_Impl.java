/*
 * Implements MaterialDao on the materials table, following the same pattern as the category DAO
 * and adding a bulk deactivation and an observable list. Writes go through adapters and shared
 * statements built once in the constructor, each run in a transaction that rolls back if it
 * throws. Scalar lookups read the first column of the first row and fall back to 0 or null.
 * getMaterials wraps its query in ComputableLiveData, which reruns it on the database's query
 * executor whenever the invalidation tracker reports a change to materials. Each row becomes a
 * Material through the private cursor converter.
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

public final class MaterialDao_Impl implements MaterialDao {
  /**
   * Supplies the transactions, cursors, query executor and invalidation tracker that every method
   * here depends on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMaterial;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMaterial;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMaterial;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs inactiveAll; it is separate from __preparedStmtOfDelete because each shared statement
   * holds one fixed SQL text.
   */
  private final SharedSQLiteStatement __preparedStmtOfInactiveAll;

  public MaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterial = new EntityInsertionAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column list, so the bind below must keep the same order
        // or values land in the wrong columns.
        return "INSERT OR ABORT INTO `materials`(`aid`,`id`,`projectId`,`categoryId`,`materialName`,`cost`,`price`,`tagId`,`active`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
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
        if (value.getMaterialName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaterialName());
        }
        if (value.getCost() == null) {
          stmt.bindNull(6);
        } else {
          // cost and price are bound with bindDouble, so the stored Float widens to double; the
          // converter reads them back with getFloat.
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
          // active is stored as an integer, and getMaterials lists only rows where it equals 1.
          stmt.bindLong(9, value.getActive());
        }
      }
    };
    this.__deletionAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Matches by aid only; a null aid binds NULL, which matches no row.
        return "DELETE FROM `materials` WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAid());
        }
      }
    };
    this.__updateAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row matched by aid; placeholder 10 is the WHERE value.
        return "UPDATE OR ABORT `materials` SET `aid` = ?,`id` = ?,`projectId` = ?,`categoryId` = ?,`materialName` = ?,`cost` = ?,`price` = ?,`tagId` = ?,`active` = ? WHERE `aid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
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
        if (value.getMaterialName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaterialName());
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
        // Reuses getAid for the WHERE clause, so aid is rewritten with its own value and cannot be
        // changed through update().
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
        final String _query = "DELETE FROM materials";
        return _query;
      }
    };
    this.__preparedStmtOfInactiveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets active to 0 across every project, not just one; as a write to materials it also
        // triggers the invalidation observer used by getMaterials.
        final String _query = "UPDATE materials SET active = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Material materials) {
    __db.beginTransaction();
    try {
      // Rolls back if the adapter throws, because setTransactionSuccessful is then skipped before
      // endTransaction.
      __insertionAdapterOfMaterial.insert(materials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Material materials) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMaterial.handle(materials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Material materials) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMaterial.handle(materials);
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
    // Acquired outside the transaction and released after endTransaction in finally, so the
    // statement is handed back even on failure.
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
  public int isMaterialAvailable(int projectId) {
    // count(*) without GROUP BY yields exactly one row, so the 0 fallback below is never reached
    // for this query.
    final String _sql = "SELECT count(*) FROM materials WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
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
  public String getMaterialName(int id) {
    final String _sql = "SELECT materialName FROM materials WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result;
      if(_cursor.moveToFirst()) {
        // null when no row has this id; the lookup ignores projectId, so the first row found is
        // used when several projects share the id.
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
  public LiveData<List<Material>> getMaterials(int projectId) {
    // The query is bound once here and reused on every recomputation, so it cannot be released
    // after a single run.
    final String _sql = "SELECT * FROM materials WHERE projectId = ? AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // ComputableLiveData runs compute on the query executor when the LiveData becomes active and
    // again after each invalidate().
    return new ComputableLiveData<List<Material>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Material> compute() {
        // The observer is created and registered on the first compute only, so later runs add no
        // duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("materials") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly so the tracker alone does not keep this LiveData alive; the
          // _observer field holds the strong reference for as long as this object lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list is sized from the cursor's row count and filled in cursor order.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Material _item;
            _item = __entityCursorConverter_comBribezaWorktrackerDatabaseUserdataMaterial(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this object is finalized, because compute may run
        // the same bound statement again at any time.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int exist(int materialId, int projectId) {
    // Returns the stored id when the material belongs to the project, else 0.
    final String _sql = "SELECT id FROM materials WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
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
  public int getAId(int materialId, int projectId) {
    // Gives the aid that delete and update match on for a (material id, project) pair; 0 when no
    // row matches.
    final String _sql = "SELECT aid FROM materials WHERE id = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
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

  private Material __entityCursorConverter_comBribezaWorktrackerDatabaseUserdataMaterial(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the result, and the matching field below
    // is then left at Material's default instead of being read.
    final int _cursorIndexOfAid = cursor.getColumnIndex("aid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfMaterialName = cursor.getColumnIndex("materialName");
    final int _cursorIndexOfCost = cursor.getColumnIndex("cost");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfTagId = cursor.getColumnIndex("tagId");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");

    final Material _entity = new Material();
    final Integer _tmpAid;
    if (_cursorIndexOfAid != -1) {
      // isNull is checked before getInt so a NULL column becomes a null Integer rather than a
      // number.
      if (cursor.isNull(_cursorIndexOfAid)) {
        _tmpAid = null;
      } else {
        _tmpAid = cursor.getInt(_cursorIndexOfAid);
      }
      _entity.setAid(_tmpAid);
    }
    final Integer _tmpId;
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
    final Integer _tmpCategoryId;
    if (_cursorIndexOfCategoryId != -1) {
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      }
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfMaterialName != -1) {
      // Strings are passed straight from getString with no isNull check, unlike the numeric
      // columns.
      _entity.setMaterialName(cursor.getString(_cursorIndexOfMaterialName));
    }
    final Float _tmpCost;
    if (_cursorIndexOfCost != -1) {
      if (cursor.isNull(_cursorIndexOfCost)) {
        _tmpCost = null;
      } else {
        // Read as float to match the Float setter; the value was widened to double when bound.
        _tmpCost = cursor.getFloat(_cursorIndexOfCost);
      }
      _entity.setCost(_tmpCost);
    }
    final Float _tmpPrice;
    if (_cursorIndexOfPrice != -1) {
      if (cursor.isNull(_cursorIndexOfPrice)) {
        _tmpPrice = null;
      } else {
        _tmpPrice = cursor.getFloat(_cursorIndexOfPrice);
      }
      _entity.setPrice(_tmpPrice);
    }
    if (_cursorIndexOfTagId != -1) {
      _entity.setTagId(cursor.getString(_cursorIndexOfTagId));
    }
    final Integer _tmpActive;
    if (_cursorIndexOfActive != -1) {
      if (cursor.isNull(_cursorIndexOfActive)) {
        _tmpActive = null;
      } else {
        _tmpActive = cursor.getInt(_cursorIndexOfActive);
      }
      _entity.setActive(_tmpActive);
    }
    return _entity;
  }
}
