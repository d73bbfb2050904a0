/*
 * Sets up the personalization Room database. createOpenHelper supplies the RoomOpenHelper delegate
 * that creates, drops, opens and checks the single ModelUserPersonalization table. The other
 * overrides give Room the table list, the invalidation tracker, the converter and migration sets,
 * and the DAO. IDENTITY_HASH is written into room_master_table on creation and is also passed as
 * the expected hash when the file is opened again. getPersonalizationDao creates one DAO lazily
 * and shares it afterwards.
 */
package com.valvirex.wallet.personalization.library.framework.room;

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

import dao.PersonalizationDao;
import dao.PersonalizationDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Hand-written in the place of Room's generated database (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalizationDatabase_Impl extends PersonalizationDatabase {
  private static final String IDENTITY_HASH = "3f9a2c7e5b1d4a6c8e0f2b4d6a8c0e13";

  // Dropping, clearing and invalidation tracking all walk this array, so a new table must be
  // listed here as well as created in createAllTables.
  private static final String[] TABLES = {"ModelUserPersonalization"};

  private volatile PersonalizationDao _personalizationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The table's SQL comes from the DAO's CREATE_TABLE constant; room_master_table then
        // records the identity hash that Room reads back on later opens.
        db.execSQL(PersonalizationDao.CREATE_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // Registered callbacks hear of the destructive drop only after every table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before any callback's onOpen runs, so
        // the callbacks see an opened database that is already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The table must exist with the columns the DAO writes.
        final String[] _expected = {"id", "divisionPreference", "categoryPreference", "firstName", "associate",
            "tier", "totalRewardValue", "cardholder", "cardStatus"};
        // Validation passes when each expected name is among the table's columns, whatever their
        // types and whatever other columns exist. A table lacking "tier", for example, fails with
        // a message naming tier and the TableInfo found.
        final TableInfo _existing = TableInfo.read(db, "ModelUserPersonalization");
        for (String _column : _expected) {
          if (!_existing.columns.containsKey(_column)) {
            return new RoomOpenHelper.ValidationResult(false, "ModelUserPersonalization: expected column "
                + _column + ", found " + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper comes from the configuration's own factory under the configuration's name, so
    // Room's builder decides the file and the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects a call made from the main thread unless the database was built
    // to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Once the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then runs only when no outer
      // transaction is open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(PersonalizationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public PersonalizationDao getPersonalizationDao() {
    // The lock is taken only while no DAO exists, and the null check is repeated inside it, so
    // concurrent first callers share one PersonalizationDao_Impl.
    if (_personalizationDao != null) {
      return _personalizationDao;
    } else {
      synchronized(this) {
        if(_personalizationDao == null) {
          _personalizationDao = new PersonalizationDao_Impl(this);
        }
        return _personalizationDao;
      }
    }
  }
}
