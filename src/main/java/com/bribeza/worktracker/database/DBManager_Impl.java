/*
 * Defines the app's Room database: sixteen SQLite tables, their create and drop statements, the
 * schema check run after a migration, table-change tracking and one lazily built DAO per data
 * area. createOpenHelper wraps a RoomOpenHelper delegate, and Room routes each create, upgrade and
 * open of the file through that delegate's methods. The invalidation tracker, clearAllTables and
 * validateMigration each name the same sixteen tables, so a table added to the schema must be
 * added to all of them. Each DAO getter builds its implementation on first request, passes it this
 * database and caches it in a volatile field under double-checked locking.
 */
package com.bribeza.worktracker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bribeza.worktracker.database.account.UserAccountEntityDao;
import com.bribeza.worktracker.database.account.UserAccountEntityDao_Impl;
import com.bribeza.worktracker.database.session.RequestWorkDao;
import com.bribeza.worktracker.database.session.RequestWorkDao_Impl;
import com.bribeza.worktracker.database.session.SessionActivityDao;
import com.bribeza.worktracker.database.session.SessionActivityDao_Impl;
import com.bribeza.worktracker.database.session.SessionMaterialDao;
import com.bribeza.worktracker.database.session.SessionMaterialDao_Impl;
import com.bribeza.worktracker.database.session.SessionToolDao;
import com.bribeza.worktracker.database.session.SessionToolDao_Impl;
import com.bribeza.worktracker.database.session.SessionWorkerDao;
import com.bribeza.worktracker.database.session.SessionWorkerDao_Impl;
import com.bribeza.worktracker.database.session.WorkSessionDao;
import com.bribeza.worktracker.database.session.WorkSessionDao_Impl;
import com.bribeza.worktracker.database.userdata.ActivityCategoryDao;
import com.bribeza.worktracker.database.userdata.ActivityCategoryDao_Impl;
import com.bribeza.worktracker.database.userdata.ActivityDao;
import com.bribeza.worktracker.database.userdata.ActivityDao_Impl;
import com.bribeza.worktracker.database.userdata.MaterialCategoryDao;
import com.bribeza.worktracker.database.userdata.MaterialCategoryDao_Impl;
import com.bribeza.worktracker.database.userdata.MaterialDao;
import com.bribeza.worktracker.database.userdata.MaterialDao_Impl;
import com.bribeza.worktracker.database.userdata.ProjectDao;
import com.bribeza.worktracker.database.userdata.ProjectDao_Impl;
import com.bribeza.worktracker.database.userdata.ResponseMessageDao;
import com.bribeza.worktracker.database.userdata.ResponseMessageDao_Impl;
import com.bribeza.worktracker.database.userdata.ToolCategoryDao;
import com.bribeza.worktracker.database.userdata.ToolCategoryDao_Impl;
import com.bribeza.worktracker.database.userdata.ToolDao;
import com.bribeza.worktracker.database.userdata.ToolDao_Impl;
import com.bribeza.worktracker.database.userdata.WorkerDao;
import com.bribeza.worktracker.database.userdata.WorkerDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete RoomDatabase for DBManager. RoomDatabase calls the two protected factory methods below
 * itself while it initialises, so app code only needs the DAO getters and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBManager_Impl extends DBManager {
  // Each DAO field starts null and is written once by its getter. volatile lets a thread on the
  // unlocked fast path see a fully constructed DAO that another thread wrote under the lock;
  // double-checked locking depends on this.
  private volatile UserAccountEntityDao _userAccountEntityDao;

  private volatile ActivityCategoryDao _activityCategoryDao;

  private volatile ActivityDao _activityDao;

  private volatile MaterialCategoryDao _materialCategoryDao;

  private volatile MaterialDao _materialDao;

  private volatile ToolCategoryDao _toolCategoryDao;

  private volatile ToolDao _toolDao;

  private volatile WorkerDao _workerDao;

  private volatile WorkSessionDao _workSessionDao;

  private volatile SessionWorkerDao _sessionWorkerDao;

  private volatile SessionActivityDao _sessionActivityDao;

  private volatile SessionMaterialDao _sessionMaterialDao;

  private volatile SessionToolDao _sessionToolDao;

  private volatile ProjectDao _projectDao;

  private volatile RequestWorkDao _requestWorkDao;

  private volatile ResponseMessageDao _responseMessageDao;

  // Called with the builder's configuration. It returns the helper that owns the database file,
  // and every create, upgrade and open event on that file is routed through the RoomOpenHelper
  // callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. On open, RoomOpenHelper compares the stored version and identity
    // hash with the values given here. On a version change it runs the registered migrations, or
    // drops and recreates when the builder allows that, and then calls validateMigration. The two
    // strings passed after the delegate are the identity hash and a legacy hash that is also
    // accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file and after a destructive recreate. Every statement uses IF NOT
      // EXISTS, so an existing table is left as it is, including any columns that differ from the
      // ones listed here, instead of causing an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite does not reuse a value after its row is deleted. No
        // column is NOT NULL, which matches the false nullability flags that validateMigration
        // expects for every column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accessLevel` INTEGER, `workTimer` INTEGER, `workerId` INTEGER, `userName` TEXT, `password` TEXT, `token` TEXT)");
        // The table's key is aid, while id is an ordinary nullable INTEGER with no UNIQUE
        // constraint, so two rows may hold the same id. The activity, material, tool and worker
        // tables use the same aid/id split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_categories` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `categoryName` TEXT)");
        // categoryId, workerId and projectId are plain INTEGER columns with no FOREIGN KEY clause,
        // so SQLite accepts a value that matches no row in another table. validateMigration
        // likewise expects no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `categoryId` INTEGER, `workerId` INTEGER, `projectId` INTEGER, `activityName` TEXT, `cost` REAL, `price` REAL, `tagId` TEXT, `active` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `material_categories` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `categoryName` TEXT)");
        // projectId comes before categoryId here, whereas activities lists categoryId first.
        // Column order does not matter to the schema check, because it compares columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `materials` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `categoryId` INTEGER, `materialName` TEXT, `cost` REAL, `price` REAL, `tagId` TEXT, `active` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tool_categories` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `categoryName` TEXT)");
        // tools matches materials column for column except for the name column, and it also keeps
        // cost, price, tagId and active.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tools` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `categoryId` INTEGER, `toolName` TEXT, `cost` REAL, `price` REAL, `tagId` TEXT, `active` INTEGER)");
        // Unlike the activity, material and tool tables, workers has no cost, price or categoryId
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workers` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` INTEGER, `workerName` TEXT, `tagId` TEXT, `active` INTEGER)");
        // The column is spelled totalTIme, and every query and the expected column map must use
        // that exact spelling. It is TEXT, so SQL arithmetic on it works on a text value, not a
        // number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_workers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` INTEGER, `workerId` INTEGER, `totalTIme` TEXT)");
        // A duration is stored both as separate hours and minutes integers and as
        // startTime/endTime INTEGER values, with four REAL coordinates for start and end. SQLite
        // stores each value as given and does not check that the two forms agree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_activities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` INTEGER, `activityId` INTEGER, `categoryId` INTEGER, `workerId` INTEGER, `hours` INTEGER, `minutes` INTEGER, `notes` TEXT, `cost` REAL, `price` REAL, `startTime` INTEGER, `endTime` INTEGER, `startLatitude` REAL, `endLatitude` REAL, `startLongitude` REAL, `endLongitude` REAL)");
        // quantity is REAL, so fractional amounts fit. unitOfMeasurement sits beside it as free
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_materials` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` INTEGER, `materialId` INTEGER, `categoryId` INTEGER, `quantity` REAL, `unitOfMeasurement` TEXT, `cost` REAL, `price` REAL, `tagId` TEXT)");
        // Same shape as session_activities, except it has no workerId and adds tagId as the last
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_tools` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` INTEGER, `toolId` INTEGER, `categoryId` INTEGER, `hours` INTEGER, `minutes` INTEGER, `notes` TEXT, `cost` REAL, `price` REAL, `startTime` INTEGER, `endTime` INTEGER, `startLatitude` REAL, `endLatitude` REAL, `startLongitude` REAL, `endLongitude` REAL, `tagId` TEXT)");
        // This is the only table whose id is a PRIMARY KEY without AUTOINCREMENT. A row keeps the
        // id it is inserted with, a second insert with the same id conflicts, and clearing the
        // table leaves no sequence counter behind.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER, `hasSupervisor` INTEGER, `projectName` TEXT, `active` INTEGER, PRIMARY KEY(`id`))");
        // createdAt is TEXT, while startedAt and sentAt are INTEGER, so the timestamps in one row
        // are stored in different SQL types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `projectId` INTEGER, `sessionType` INTEGER, `sessionId` INTEGER, `picture1Name` TEXT, `createdAt` TEXT, `picture2Name` TEXT, `picture3Name` TEXT, `comment` TEXT, `startedAt` INTEGER, `sentAt` INTEGER, `status` INTEGER)");
        // materials and tools are single TEXT columns on the request row, not rows in
        // session_materials or session_tools.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fromDate` INTEGER, `toDate` INTEGER, `projectId` INTEGER, `workersCount` INTEGER, `materials` TEXT, `tools` TEXT, `startedAt` INTEGER, `sentAt` INTEGER, `status` INTEGER, `code` INTEGER)");
        // code is an INTEGER, the same type as request_work.code, and shown is an INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `response_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` INTEGER, `title` TEXT, `message` TEXT, `shown` INTEGER)");
        // room_master_table is created here together with the entity tables, but dropAllTables
        // leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the same single row on every run, so after a destructive
        // recreate the stored identity hash again matches the one passed to RoomOpenHelper. If one
        // copy of the hash is edited without the other, opening the database fails Room's identity
        // check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"52a90347428027f3de0986d75024cfed\")");
      }

      // Used when Room falls back to a destructive migration. It drops only these sixteen tables,
      // and createAllTables is run afterwards to rebuild them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps a database that is missing some tables from failing partway through the
        // drop sequence.
        _db.execSQL("DROP TABLE IF EXISTS `user_account`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `activities`");
        _db.execSQL("DROP TABLE IF EXISTS `material_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `materials`");
        _db.execSQL("DROP TABLE IF EXISTS `tool_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `tools`");
        _db.execSQL("DROP TABLE IF EXISTS `workers`");
        _db.execSQL("DROP TABLE IF EXISTS `session_workers`");
        _db.execSQL("DROP TABLE IF EXISTS `session_activities`");
        _db.execSQL("DROP TABLE IF EXISTS `session_materials`");
        _db.execSQL("DROP TABLE IF EXISTS `session_tools`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `work_session`");
        _db.execSQL("DROP TABLE IF EXISTS `request_work`");
        _db.execSQL("DROP TABLE IF EXISTS `response_messages`");
      }

      // Runs only for a newly created file, after createAllTables. It hands the database to each
      // callback registered on the builder.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, in which case nothing runs. Otherwise callbacks are called in
        // list order, each with the same database handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up on this connection before any callback
        // runs, so a callback's onOpen already sees an initialised database object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table in turn, builds the expected TableInfo, reads the real one with
      // TableInfo.read and throws IllegalStateException on the first mismatch. Tables after a
      // failing one are therefore not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity equals the column count. Each TableInfo.Column takes the name, SQL type,
        // notNull flag and the column's 1-based position in the primary key, with 0 meaning not
        // part of it. So id is marked 1 and all seven columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsUserAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsUserAccount.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUserAccount.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0));
        _columnsUserAccount.put("workTimer", new TableInfo.Column("workTimer", "INTEGER", false, 0));
        _columnsUserAccount.put("workerId", new TableInfo.Column("workerId", "INTEGER", false, 0));
        _columnsUserAccount.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUserAccount.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUserAccount.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        // The empty sets state that the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAccount = new TableInfo("user_account", _columnsUserAccount, _foreignKeysUserAccount, _indicesUserAccount);
        final TableInfo _existingUserAccount = TableInfo.read(_db, "user_account");
        // Both descriptions are compared by value. The column maps are keyed by name, so the order
        // of columns in the CREATE statement does not affect the result.
        if (! _infoUserAccount.equals(_existingUserAccount)) {
          // The message holds both descriptions, so a failed migration shows the expected and
          // found schemas side by side. Nothing catches the exception here, so it leaves
          // validateMigration and the open fails.
          throw new IllegalStateException("Migration didn't properly handle user_account(com.bribeza.worktracker.database.account.UserAccountEntity).\n"
                  + " Expected:\n" + _infoUserAccount + "\n"
                  + " Found:\n" + _existingUserAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityCategories = new HashMap<String, TableInfo.Column>(4);
        // aid is primary-key position 1 and id is position 0, mirroring the CREATE statement,
        // where only aid is the key.
        _columnsActivityCategories.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsActivityCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsActivityCategories.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsActivityCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityCategories = new TableInfo("activity_categories", _columnsActivityCategories, _foreignKeysActivityCategories, _indicesActivityCategories);
        final TableInfo _existingActivityCategories = TableInfo.read(_db, "activity_categories");
        if (! _infoActivityCategories.equals(_existingActivityCategories)) {
          throw new IllegalStateException("Migration didn't properly handle activity_categories(com.bribeza.worktracker.database.userdata.ActivityCategory).\n"
                  + " Expected:\n" + _infoActivityCategories + "\n"
                  + " Found:\n" + _existingActivityCategories);
        }
        // Ten entries, one for each column in the activities CREATE statement. A column missing
        // from either place makes the comparison fail.
        final HashMap<String, TableInfo.Column> _columnsActivities = new HashMap<String, TableInfo.Column>(10);
        _columnsActivities.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsActivities.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsActivities.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsActivities.put("workerId", new TableInfo.Column("workerId", "INTEGER", false, 0));
        _columnsActivities.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsActivities.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0));
        _columnsActivities.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsActivities.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsActivities.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsActivities.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivities = new TableInfo("activities", _columnsActivities, _foreignKeysActivities, _indicesActivities);
        final TableInfo _existingActivities = TableInfo.read(_db, "activities");
        if (! _infoActivities.equals(_existingActivities)) {
          throw new IllegalStateException("Migration didn't properly handle activities(com.bribeza.worktracker.database.userdata.Activity).\n"
                  + " Expected:\n" + _infoActivities + "\n"
                  + " Found:\n" + _existingActivities);
        }
        final HashMap<String, TableInfo.Column> _columnsMaterialCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsMaterialCategories.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsMaterialCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsMaterialCategories.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsMaterialCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialCategories = new TableInfo("material_categories", _columnsMaterialCategories, _foreignKeysMaterialCategories, _indicesMaterialCategories);
        final TableInfo _existingMaterialCategories = TableInfo.read(_db, "material_categories");
        if (! _infoMaterialCategories.equals(_existingMaterialCategories)) {
          throw new IllegalStateException("Migration didn't properly handle material_categories(com.bribeza.worktracker.database.userdata.MaterialCategory).\n"
                  + " Expected:\n" + _infoMaterialCategories + "\n"
                  + " Found:\n" + _existingMaterialCategories);
        }
        // Nine columns, with projectId listed before categoryId just as in the CREATE statement,
        // though order is irrelevant here.
        final HashMap<String, TableInfo.Column> _columnsMaterials = new HashMap<String, TableInfo.Column>(9);
        _columnsMaterials.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsMaterials.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsMaterials.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsMaterials.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsMaterials.put("materialName", new TableInfo.Column("materialName", "TEXT", false, 0));
        _columnsMaterials.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsMaterials.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsMaterials.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsMaterials.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterials = new TableInfo("materials", _columnsMaterials, _foreignKeysMaterials, _indicesMaterials);
        final TableInfo _existingMaterials = TableInfo.read(_db, "materials");
        if (! _infoMaterials.equals(_existingMaterials)) {
          throw new IllegalStateException("Migration didn't properly handle materials(com.bribeza.worktracker.database.userdata.Material).\n"
                  + " Expected:\n" + _infoMaterials + "\n"
                  + " Found:\n" + _existingMaterials);
        }
        final HashMap<String, TableInfo.Column> _columnsToolCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsToolCategories.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsToolCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsToolCategories.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsToolCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToolCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToolCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToolCategories = new TableInfo("tool_categories", _columnsToolCategories, _foreignKeysToolCategories, _indicesToolCategories);
        final TableInfo _existingToolCategories = TableInfo.read(_db, "tool_categories");
        if (! _infoToolCategories.equals(_existingToolCategories)) {
          throw new IllegalStateException("Migration didn't properly handle tool_categories(com.bribeza.worktracker.database.userdata.ToolCategory).\n"
                  + " Expected:\n" + _infoToolCategories + "\n"
                  + " Found:\n" + _existingToolCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsTools = new HashMap<String, TableInfo.Column>(9);
        _columnsTools.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsTools.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsTools.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsTools.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsTools.put("toolName", new TableInfo.Column("toolName", "TEXT", false, 0));
        _columnsTools.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsTools.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsTools.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsTools.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTools = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTools = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTools = new TableInfo("tools", _columnsTools, _foreignKeysTools, _indicesTools);
        final TableInfo _existingTools = TableInfo.read(_db, "tools");
        if (! _infoTools.equals(_existingTools)) {
          throw new IllegalStateException("Migration didn't properly handle tools(com.bribeza.worktracker.database.userdata.Tool).\n"
                  + " Expected:\n" + _infoTools + "\n"
                  + " Found:\n" + _existingTools);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkers = new HashMap<String, TableInfo.Column>(6);
        _columnsWorkers.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1));
        _columnsWorkers.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsWorkers.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsWorkers.put("workerName", new TableInfo.Column("workerName", "TEXT", false, 0));
        _columnsWorkers.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsWorkers.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkers = new TableInfo("workers", _columnsWorkers, _foreignKeysWorkers, _indicesWorkers);
        final TableInfo _existingWorkers = TableInfo.read(_db, "workers");
        if (! _infoWorkers.equals(_existingWorkers)) {
          throw new IllegalStateException("Migration didn't properly handle workers(com.bribeza.worktracker.database.userdata.Worker).\n"
                  + " Expected:\n" + _infoWorkers + "\n"
                  + " Found:\n" + _existingWorkers);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionWorkers = new HashMap<String, TableInfo.Column>(4);
        // totalTIme must be spelled exactly as in the CREATE statement, because the map key and
        // the column name both take part in the comparison.
        _columnsSessionWorkers.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSessionWorkers.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsSessionWorkers.put("workerId", new TableInfo.Column("workerId", "INTEGER", false, 0));
        _columnsSessionWorkers.put("totalTIme", new TableInfo.Column("totalTIme", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionWorkers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionWorkers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionWorkers = new TableInfo("session_workers", _columnsSessionWorkers, _foreignKeysSessionWorkers, _indicesSessionWorkers);
        final TableInfo _existingSessionWorkers = TableInfo.read(_db, "session_workers");
        if (! _infoSessionWorkers.equals(_existingSessionWorkers)) {
          throw new IllegalStateException("Migration didn't properly handle session_workers(com.bribeza.worktracker.database.session.SessionWorker).\n"
                  + " Expected:\n" + _infoSessionWorkers + "\n"
                  + " Found:\n" + _existingSessionWorkers);
        }
        // Sixteen columns. A column added to this table must appear here, in createAllTables and
        // in the migration SQL, or the check throws after an upgrade.
        final HashMap<String, TableInfo.Column> _columnsSessionActivities = new HashMap<String, TableInfo.Column>(16);
        _columnsSessionActivities.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSessionActivities.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsSessionActivities.put("activityId", new TableInfo.Column("activityId", "INTEGER", false, 0));
        _columnsSessionActivities.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsSessionActivities.put("workerId", new TableInfo.Column("workerId", "INTEGER", false, 0));
        _columnsSessionActivities.put("hours", new TableInfo.Column("hours", "INTEGER", false, 0));
        _columnsSessionActivities.put("minutes", new TableInfo.Column("minutes", "INTEGER", false, 0));
        _columnsSessionActivities.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsSessionActivities.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsSessionActivities.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsSessionActivities.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsSessionActivities.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsSessionActivities.put("startLatitude", new TableInfo.Column("startLatitude", "REAL", false, 0));
        _columnsSessionActivities.put("endLatitude", new TableInfo.Column("endLatitude", "REAL", false, 0));
        _columnsSessionActivities.put("startLongitude", new TableInfo.Column("startLongitude", "REAL", false, 0));
        _columnsSessionActivities.put("endLongitude", new TableInfo.Column("endLongitude", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionActivities = new TableInfo("session_activities", _columnsSessionActivities, _foreignKeysSessionActivities, _indicesSessionActivities);
        final TableInfo _existingSessionActivities = TableInfo.read(_db, "session_activities");
        if (! _infoSessionActivities.equals(_existingSessionActivities)) {
          throw new IllegalStateException("Migration didn't properly handle session_activities(com.bribeza.worktracker.database.session.SessionActivity).\n"
                  + " Expected:\n" + _infoSessionActivities + "\n"
                  + " Found:\n" + _existingSessionActivities);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionMaterials = new HashMap<String, TableInfo.Column>(9);
        _columnsSessionMaterials.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSessionMaterials.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsSessionMaterials.put("materialId", new TableInfo.Column("materialId", "INTEGER", false, 0));
        _columnsSessionMaterials.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsSessionMaterials.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsSessionMaterials.put("unitOfMeasurement", new TableInfo.Column("unitOfMeasurement", "TEXT", false, 0));
        _columnsSessionMaterials.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsSessionMaterials.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsSessionMaterials.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionMaterials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionMaterials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionMaterials = new TableInfo("session_materials", _columnsSessionMaterials, _foreignKeysSessionMaterials, _indicesSessionMaterials);
        final TableInfo _existingSessionMaterials = TableInfo.read(_db, "session_materials");
        if (! _infoSessionMaterials.equals(_existingSessionMaterials)) {
          throw new IllegalStateException("Migration didn't properly handle session_materials(com.bribeza.worktracker.database.session.SessionMaterial).\n"
                  + " Expected:\n" + _infoSessionMaterials + "\n"
                  + " Found:\n" + _existingSessionMaterials);
        }
        // Sixteen columns as well, but not the same set as session_activities: tagId replaces
        // workerId.
        final HashMap<String, TableInfo.Column> _columnsSessionTools = new HashMap<String, TableInfo.Column>(16);
        _columnsSessionTools.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSessionTools.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsSessionTools.put("toolId", new TableInfo.Column("toolId", "INTEGER", false, 0));
        _columnsSessionTools.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsSessionTools.put("hours", new TableInfo.Column("hours", "INTEGER", false, 0));
        _columnsSessionTools.put("minutes", new TableInfo.Column("minutes", "INTEGER", false, 0));
        _columnsSessionTools.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsSessionTools.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        _columnsSessionTools.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsSessionTools.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsSessionTools.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsSessionTools.put("startLatitude", new TableInfo.Column("startLatitude", "REAL", false, 0));
        _columnsSessionTools.put("endLatitude", new TableInfo.Column("endLatitude", "REAL", false, 0));
        _columnsSessionTools.put("startLongitude", new TableInfo.Column("startLongitude", "REAL", false, 0));
        _columnsSessionTools.put("endLongitude", new TableInfo.Column("endLongitude", "REAL", false, 0));
        _columnsSessionTools.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTools = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionTools = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionTools = new TableInfo("session_tools", _columnsSessionTools, _foreignKeysSessionTools, _indicesSessionTools);
        final TableInfo _existingSessionTools = TableInfo.read(_db, "session_tools");
        if (! _infoSessionTools.equals(_existingSessionTools)) {
          throw new IllegalStateException("Migration didn't properly handle session_tools(com.bribeza.worktracker.database.session.SessionTool).\n"
                  + " Expected:\n" + _infoSessionTools + "\n"
                  + " Found:\n" + _existingSessionTools);
        }
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(4);
        // id is again primary-key position 1. TableInfo does not record AUTOINCREMENT, so whether
        // a table has it is not part of this check.
        _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsProjects.put("hasSupervisor", new TableInfo.Column("hasSupervisor", "INTEGER", false, 0));
        _columnsProjects.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0));
        _columnsProjects.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          throw new IllegalStateException("Migration didn't properly handle projects(com.bribeza.worktracker.database.userdata.Project).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        // Twelve columns, with createdAt expected as TEXT and startedAt and sentAt as INTEGER,
        // exactly as created.
        final HashMap<String, TableInfo.Column> _columnsWorkSession = new HashMap<String, TableInfo.Column>(12);
        _columnsWorkSession.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWorkSession.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsWorkSession.put("sessionType", new TableInfo.Column("sessionType", "INTEGER", false, 0));
        _columnsWorkSession.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsWorkSession.put("picture1Name", new TableInfo.Column("picture1Name", "TEXT", false, 0));
        _columnsWorkSession.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsWorkSession.put("picture2Name", new TableInfo.Column("picture2Name", "TEXT", false, 0));
        _columnsWorkSession.put("picture3Name", new TableInfo.Column("picture3Name", "TEXT", false, 0));
        _columnsWorkSession.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsWorkSession.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", false, 0));
        _columnsWorkSession.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", false, 0));
        _columnsWorkSession.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkSession = new TableInfo("work_session", _columnsWorkSession, _foreignKeysWorkSession, _indicesWorkSession);
        final TableInfo _existingWorkSession = TableInfo.read(_db, "work_session");
        if (! _infoWorkSession.equals(_existingWorkSession)) {
          throw new IllegalStateException("Migration didn't properly handle work_session(com.bribeza.worktracker.database.session.WorkSession).\n"
                  + " Expected:\n" + _infoWorkSession + "\n"
                  + " Found:\n" + _existingWorkSession);
        }
        // materials and tools are expected as TEXT. A migration that changed either column's type
        // would fail here.
        final HashMap<String, TableInfo.Column> _columnsRequestWork = new HashMap<String, TableInfo.Column>(11);
        _columnsRequestWork.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRequestWork.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", false, 0));
        _columnsRequestWork.put("toDate", new TableInfo.Column("toDate", "INTEGER", false, 0));
        _columnsRequestWork.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0));
        _columnsRequestWork.put("workersCount", new TableInfo.Column("workersCount", "INTEGER", false, 0));
        _columnsRequestWork.put("materials", new TableInfo.Column("materials", "TEXT", false, 0));
        _columnsRequestWork.put("tools", new TableInfo.Column("tools", "TEXT", false, 0));
        _columnsRequestWork.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", false, 0));
        _columnsRequestWork.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", false, 0));
        _columnsRequestWork.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsRequestWork.put("code", new TableInfo.Column("code", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestWork = new TableInfo("request_work", _columnsRequestWork, _foreignKeysRequestWork, _indicesRequestWork);
        final TableInfo _existingRequestWork = TableInfo.read(_db, "request_work");
        if (! _infoRequestWork.equals(_existingRequestWork)) {
          throw new IllegalStateException("Migration didn't properly handle request_work(com.bribeza.worktracker.database.session.RequestWork).\n"
                  + " Expected:\n" + _infoRequestWork + "\n"
                  + " Found:\n" + _existingRequestWork);
        }
        // This is the last table checked. Returning normally after it means all sixteen tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsResponseMessages = new HashMap<String, TableInfo.Column>(5);
        _columnsResponseMessages.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsResponseMessages.put("code", new TableInfo.Column("code", "INTEGER", false, 0));
        _columnsResponseMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsResponseMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsResponseMessages.put("shown", new TableInfo.Column("shown", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseMessages = new TableInfo("response_messages", _columnsResponseMessages, _foreignKeysResponseMessages, _indicesResponseMessages);
        final TableInfo _existingResponseMessages = TableInfo.read(_db, "response_messages");
        if (! _infoResponseMessages.equals(_existingResponseMessages)) {
          throw new IllegalStateException("Migration didn't properly handle response_messages(com.bribeza.worktracker.database.userdata.ResponseMessage).\n"
                  + " Expected:\n" + _infoResponseMessages + "\n"
                  + " Found:\n" + _existingResponseMessages);
        }
      }
    }, "52a90347428027f3de0986d75024cfed", "dbf6e013df4bcd426f90ef008d169f22");
    // The file name comes from the builder's configuration. With the framework SQLiteOpenHelper, a
    // null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the configuration, so the builder decides which SQLite
    // implementation is used. The helper opens the file lazily, on the first request for a
    // readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes observers can watch. Names must match the SQL table names
  // exactly, and changes to a table left out here are not reported to observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "user_account","activity_categories","activities","material_categories","materials","tool_categories","tools","workers","session_workers","session_activities","session_materials","session_tools","projects","work_session","request_work","response_messages");
  }

  // Deletes every row of all sixteen tables. The schema and room_master_table stay in place, so
  // the database stays usable without being recreated.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All sixteen deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is never reached and endTransaction in the finally block rolls back every table.
      super.beginTransaction();
      // DELETE keeps AUTOINCREMENT counters. If user_account last gave out id 5, the first insert
      // after clearing gets 6, not 1. projects has no AUTOINCREMENT, so it has no such counter.
      _db.execSQL("DELETE FROM `user_account`");
      _db.execSQL("DELETE FROM `activity_categories`");
      _db.execSQL("DELETE FROM `activities`");
      _db.execSQL("DELETE FROM `material_categories`");
      _db.execSQL("DELETE FROM `materials`");
      _db.execSQL("DELETE FROM `tool_categories`");
      _db.execSQL("DELETE FROM `tools`");
      _db.execSQL("DELETE FROM `workers`");
      _db.execSQL("DELETE FROM `session_workers`");
      _db.execSQL("DELETE FROM `session_activities`");
      _db.execSQL("DELETE FROM `session_materials`");
      _db.execSQL("DELETE FROM `session_tools`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `work_session`");
      _db.execSQL("DELETE FROM `request_work`");
      _db.execSQL("DELETE FROM `response_messages`");
      // Reached only after the last delete succeeds. This call is what lets endTransaction commit
      // instead of rolling back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. The checkpoint and VACUUM below also run in either
      // case, including after a rollback.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log content back into the main file before the
      // vacuum. The returned cursor is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already holds an outer one, it is
      // skipped and the freed pages stay in the file until a later call.
      if (!_db.inTransaction()) {
        // Rebuilds the file, so the space freed by the deletes is given back to the filesystem
        // instead of being kept as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Getters
   */

  public UserAccountEntityDao getUserAccountEntityDao() {
    // The unlocked read returns the cached DAO on every call after the first without taking the
    // monitor. Only callers that see null go on to the synchronized block.
    if (_userAccountEntityDao != null) {
      return _userAccountEntityDao;
    } else {
      // Locks on the database instance itself, so every getter in this class shares one monitor. A
      // first-time call to one getter briefly blocks first-time calls to the others.
      synchronized(this) {
        // The re-check under the lock is required. Two threads that both saw null would otherwise
        // each build a DAO. With it, the second thread into the block finds the first one's
        // instance and returns that.
        if(_userAccountEntityDao == null) {
          // The DAO receives this database instance, so each DAO is tied to this one database
          // object and its open helper.
          _userAccountEntityDao = new UserAccountEntityDao_Impl(this);
        }
        // Returning inside the lock reads the field after this thread, or the one before it, has
        // set it, so the result is never null.
        return _userAccountEntityDao;
      }
    }
  }

  // Same lazy pattern. The cached DAO lives as long as this database object, and a new
  // DBManager_Impl builds its own set.
  public ActivityCategoryDao getActivityCategoryDao() {
    if (_activityCategoryDao != null) {
      return _activityCategoryDao;
    } else {
      synchronized(this) {
        if(_activityCategoryDao == null) {
          _activityCategoryDao = new ActivityCategoryDao_Impl(this);
        }
        return _activityCategoryDao;
      }
    }
  }

  // Every call after the first returns the same instance, so callers may keep the result or call
  // the getter again with the same effect.
  public ActivityDao getActivityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  public MaterialCategoryDao getMaterialCategoryDao() {
    if (_materialCategoryDao != null) {
      return _materialCategoryDao;
    } else {
      synchronized(this) {
        if(_materialCategoryDao == null) {
          _materialCategoryDao = new MaterialCategoryDao_Impl(this);
        }
        return _materialCategoryDao;
      }
    }
  }

  // If the constructor throws, the assignment never happens and the field stays null, so the next
  // call tries to create the DAO again.
  public MaterialDao getMaterialDao() {
    if (_materialDao != null) {
      return _materialDao;
    } else {
      synchronized(this) {
        if(_materialDao == null) {
          _materialDao = new MaterialDao_Impl(this);
        }
        return _materialDao;
      }
    }
  }

  public ToolCategoryDao getToolCategoryDao() {
    if (_toolCategoryDao != null) {
      return _toolCategoryDao;
    } else {
      synchronized(this) {
        if(_toolCategoryDao == null) {
          _toolCategoryDao = new ToolCategoryDao_Impl(this);
        }
        return _toolCategoryDao;
      }
    }
  }

  // The fast path reads the field twice, once to test it and once to return it. This holds because
  // the field only ever changes from null to one instance and never back.
  public ToolDao getToolDao() {
    if (_toolDao != null) {
      return _toolDao;
    } else {
      synchronized(this) {
        if(_toolDao == null) {
          _toolDao = new ToolDao_Impl(this);
        }
        return _toolDao;
      }
    }
  }

  public WorkerDao getWorkerDao() {
    if (_workerDao != null) {
      return _workerDao;
    } else {
      synchronized(this) {
        if(_workerDao == null) {
          _workerDao = new WorkerDao_Impl(this);
        }
        return _workerDao;
      }
    }
  }

  // No method here resets a DAO field to null. Even clearAllTables, which empties the tables,
  // leaves the cached DAOs in place.
  public WorkSessionDao getWorkSessionDao() {
    if (_workSessionDao != null) {
      return _workSessionDao;
    } else {
      synchronized(this) {
        if(_workSessionDao == null) {
          _workSessionDao = new WorkSessionDao_Impl(this);
        }
        return _workSessionDao;
      }
    }
  }

  public SessionWorkerDao getSessionWorkerDao() {
    if (_sessionWorkerDao != null) {
      return _sessionWorkerDao;
    } else {
      synchronized(this) {
        if(_sessionWorkerDao == null) {
          _sessionWorkerDao = new SessionWorkerDao_Impl(this);
        }
        return _sessionWorkerDao;
      }
    }
  }

  public SessionActivityDao getSessionActivityDao() {
    if (_sessionActivityDao != null) {
      return _sessionActivityDao;
    } else {
      synchronized(this) {
        if(_sessionActivityDao == null) {
          _sessionActivityDao = new SessionActivityDao_Impl(this);
        }
        return _sessionActivityDao;
      }
    }
  }

  public SessionMaterialDao getSessionMaterialDao() {
    if (_sessionMaterialDao != null) {
      return _sessionMaterialDao;
    } else {
      synchronized(this) {
        if(_sessionMaterialDao == null) {
          _sessionMaterialDao = new SessionMaterialDao_Impl(this);
        }
        return _sessionMaterialDao;
      }
    }
  }

  public SessionToolDao getSessionToolDao() {
    if (_sessionToolDao != null) {
      return _sessionToolDao;
    } else {
      synchronized(this) {
        if(_sessionToolDao == null) {
          _sessionToolDao = new SessionToolDao_Impl(this);
        }
        return _sessionToolDao;
      }
    }
  }

  public ProjectDao getProjectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  public RequestWorkDao getRequestWorkDao() {
    if (_requestWorkDao != null) {
      return _requestWorkDao;
    } else {
      synchronized(this) {
        if(_requestWorkDao == null) {
          _requestWorkDao = new RequestWorkDao_Impl(this);
        }
        return _requestWorkDao;
      }
    }
  }

  // Last getter. A DAO added to this class needs a volatile field and the same null check, lock
  // and re-check to keep it to a single instance.
  public ResponseMessageDao getResponseMessageDao() {
    if (_responseMessageDao != null) {
      return _responseMessageDao;
    } else {
      synchronized(this) {
        if(_responseMessageDao == null) {
          _responseMessageDao = new ResponseMessageDao_Impl(this);
        }
        return _responseMessageDao;
      }
    }
  }
}
