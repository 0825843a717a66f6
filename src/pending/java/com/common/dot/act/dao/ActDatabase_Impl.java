/*
 * Room database implementation for a single table, act, with an autoincrement id and nullable
 * userId and actContent text, at schema version 1. createOpenHelper sets up a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema. The delegate passes each lifecycle
 * event to the registered callbacks through the static accessors. getActDao hands every caller one
 * ActDaoImpl, built on first use.
 */
package com.common.dot.act.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import actdao.ActDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActDatabase_Impl extends ActDatabase {
    /**
     * Volatile so that the unlocked fast-path read in getActDao sees an instance fully published
     * by another thread.
     */
    public volatile ActDaoImpl actDao;

    /**
     * The three callback accessors all return the same inherited mCallbacks list; it may be null,
     * so each caller checks it before iterating.
     */
    public static List getCallbacks(ActDatabase_Impl actDatabase_Impl) {
        return actDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForCreate(ActDatabase_Impl actDatabase_Impl) {
        return actDatabase_Impl.mCallbacks;
    }

    /**
     * Called from onOpen to store the opened database in the inherited mDatabase field.
     */
    public static void setDatabase(ActDatabase_Impl actDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        actDatabase_Impl.mDatabase = supportSQLiteDatabase;
    }

    public static List getCallbacksForOpen(ActDatabase_Impl actDatabase_Impl) {
        return actDatabase_Impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, since deleting every row and vacuuming touch the
        // disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so it commits only after
            // setTransactionSuccessful and is rolled back if execSQL throws.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `act`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is forced. VACUUM runs only when
            // no outer transaction is still open, because SQLite rejects VACUUM inside a
            // transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the act table; the two empty maps mean there are no shadow tables and no
        // views to watch.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "act");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The helper takes its name and factory from the configuration. The delegate's 1 is the
        // schema version, and the two hash strings are the identity hashes that RoomOpenHelper
        // checks against room_master_table on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF NOT EXISTS makes the statement harmless when the table is already there;
                // SQLite generates id, while userId and actContent accept null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `act` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `actContent` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that RoomOpenHelper later compares on open; INSERT OR
                // REPLACE overwrites the row instead of adding a second one.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6e71d2c68fc63d5d6b527ca6dbe154d')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the table first and then tells each callback about the destructive
                // migration, so the callbacks run after the data is gone.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `act`");
                List callbacks = ActDatabase_Impl.getCallbacks(ActDatabase_Impl.this);
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                List callbacksForCreate = ActDatabase_Impl.getCallbacksForCreate(ActDatabase_Impl.this);
                if (callbacksForCreate != null) {
                    Iterator it = callbacksForCreate.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker initialized before any
                // callback runs, so callbacks that use this database find it ready.
                ActDatabase_Impl.setDatabase(ActDatabase_Impl.this, supportSQLiteDatabase);
                ActDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List callbacksForOpen = ActDatabase_Impl.getCallbacksForOpen(ActDatabase_Impl.this);
                if (callbacksForOpen != null) {
                    Iterator it = callbacksForOpen.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step; nothing is needed afterwards, so onPostMigrate
                // is empty.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns: only id is not-null and is primary key position 1; the other
                // two have position 0, meaning not part of the key, and no default value.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap.put("actContent", new TableInfo.Column("actContent", "TEXT", false, 0, null, 1));
                // The two empty sets mean the entity declares no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("act", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "act");
                // Any difference from the table read from disk fails validation with a message
                // showing the expected and found layouts, which RoomOpenHelper reports as an
                // error.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "act(com.common.dot.act.bean.Act).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f6e71d2c68fc63d5d6b527ca6dbe154d", "91f84c2705626a8a8fc5ff47e3f72791")).build());
    }

    @Override
    public final ActDao getActDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check, made under the lock, stops two threads from each creating one.
        ActDaoImpl actDaoImpl;
        if (this.actDao != null) {
            return this.actDao;
        }
        synchronized (this) {
            if (this.actDao == null) {
                this.actDao = new ActDaoImpl(this);
            }
            actDaoImpl = this.actDao;
        }
        return actDaoImpl;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations exist, so this list and the required spec set below are both empty.
        return new ArrayList();
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares that ActDao needs no type converters, as an empty list under its class.
        HashMap hashMap = new HashMap();
        hashMap.put(ActDao.class, Collections.emptyList());
        return hashMap;
    }
}
