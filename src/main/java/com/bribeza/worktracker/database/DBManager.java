/*
 * Declares the app's Room database with sixteen entity tables and one abstract DAO getter per
 * table, each implemented by Room. The tables cover the user account, activity, material and tool
 * categories with their items, workers, work sessions and their workers, activities, materials and
 * tools, projects, request records and response messages. One process-wide instance is built
 * lazily on first use and rebuilt if it has been closed, and every caller shares it.
 */
package com.bribeza.worktracker.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bribeza.worktracker.database.account.UserAccountEntity;
import com.bribeza.worktracker.database.account.UserAccountEntityDao;
import com.bribeza.worktracker.database.session.RequestWork;
import com.bribeza.worktracker.database.session.RequestWorkDao;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionActivityDao;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.session.SessionMaterialDao;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.session.SessionToolDao;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.SessionWorkerDao;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.session.WorkSessionDao;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.database.userdata.ActivityCategory;
import com.bribeza.worktracker.database.userdata.ActivityCategoryDao;
import com.bribeza.worktracker.database.userdata.ActivityDao;
import com.bribeza.worktracker.database.userdata.Material;
import com.bribeza.worktracker.database.userdata.MaterialCategory;
import com.bribeza.worktracker.database.userdata.MaterialCategoryDao;
import com.bribeza.worktracker.database.userdata.MaterialDao;
import com.bribeza.worktracker.database.userdata.Project;
import com.bribeza.worktracker.database.userdata.ProjectDao;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.database.userdata.ResponseMessageDao;
import com.bribeza.worktracker.database.userdata.Tool;
import com.bribeza.worktracker.database.userdata.ToolCategory;
import com.bribeza.worktracker.database.userdata.ToolCategoryDao;
import com.bribeza.worktracker.database.userdata.ToolDao;
import com.bribeza.worktracker.database.userdata.Worker;
import com.bribeza.worktracker.database.userdata.WorkerDao;

/**
 * These entities are the database.userdata and database.session types, not the Gson models of the
 * same names under backend.models. exportSchema=false means no schema JSON is written at build
 * time. Raising version without a Migration triggers the destructive fallback below.
 */
@Database(entities = {UserAccountEntity.class, ActivityCategory.class, Activity.class, MaterialCategory.class,
        Material.class, ToolCategory.class, Tool.class, Worker.class, WorkSession.class, SessionWorker.class,
        SessionActivity.class, SessionMaterial.class, SessionTool.class, Project.class, RequestWork.class,
        ResponseMessage.class}, version = 2, exportSchema = false)
public abstract class DBManager extends RoomDatabase {

    // Name of the SQLite file. Changing it opens a new empty file and leaves the old one in place.
    private static final String DATABASE_NAME = "database.db";

    // Shared singleton, read and written only inside the synchronized getter.
    private static DBManager instance;

    /**
     * The DAOs are called on the main thread all over the app, so main-thread queries are allowed.
     */
    public static synchronized DBManager getDatabaseInstance(Context context) {
        // Also rebuilds after close() has been called on the old instance, so callers never
        // receive a closed database from here.
        if (instance == null || !instance.isOpen()) {
            // Uses the application context so the database does not hold on to the Activity or
            // Service that was passed in. fallbackToDestructiveMigration makes Room drop and
            // recreate every table when the stored schema version differs and no migration exists.
            // That deletes all local data, including the stored account and sessions.
            instance = Room.databaseBuilder(context.getApplicationContext(), DBManager.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract UserAccountEntityDao getUserAccountEntityDao();

    public abstract ActivityCategoryDao getActivityCategoryDao();

    public abstract ActivityDao getActivityDao();

    public abstract MaterialCategoryDao getMaterialCategoryDao();

    public abstract MaterialDao getMaterialDao();

    public abstract ToolCategoryDao getToolCategoryDao();

    public abstract ToolDao getToolDao();

    public abstract WorkerDao getWorkerDao();

    public abstract WorkSessionDao getWorkSessionDao();

    public abstract SessionWorkerDao getSessionWorkerDao();

    public abstract SessionActivityDao getSessionActivityDao();

    public abstract SessionMaterialDao getSessionMaterialDao();

    public abstract SessionToolDao getSessionToolDao();

    public abstract ProjectDao getProjectDao();

    public abstract RequestWorkDao getRequestWorkDao();

    public abstract ResponseMessageDao getResponseMessageDao();
}
