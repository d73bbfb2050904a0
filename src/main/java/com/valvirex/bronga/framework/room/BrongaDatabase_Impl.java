/*
 * Room's implementation of BrongaDatabase. It creates and checks five tables, tracks them for
 * invalidation, and hands out one lazily built instance of each DAO. createOpenHelper gives a
 * RoomOpenHelper delegate that works from the CREATE strings, the TABLES list and the
 * expected-column table, so a new table must be added to all three together. On a version change,
 * the destructive fallback set in getInstance makes Room call dropAllTables and then
 * createAllTables. The DAO getters share this object's lock and cache each instance in a volatile
 * field.
 */
package com.valvirex.bronga.framework.room;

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

import accountdata.AccountDao;
import accountdata.AccountDaoImpl;
import app.store.CachedStoreDaoImpl;
import com.valvirex.bronga.framework.home.browse.search.RecentSearchDao;
import com.valvirex.bronga.framework.home.browse.search.RecentSearchDao_Impl;
import app.store.StoreDao;
import app.store.StoreDaoImpl;
import app.store.StoreService;
import wallet.data.WalletDao;
import wallet.data.WalletDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrongaDatabase_Impl extends BrongaDatabase {
  // Schema identity. createAllTables stores it in room_master_table, and RoomOpenHelper compares
  // the stored value with it when it opens an existing file, failing the open on a mismatch. It is
  // passed below as both the identity and the legacy hash.
  private static final String IDENTITY_HASH = "7c2e1d4f0a9b3c85d6e7f1a2b3c4d5e6";

  // Table names used by dropAllTables, clearAllTables and the invalidation tracker. AccountEntity
  // is listed here although its DDL comes from AccountDao.CREATE_TABLE.
  private static final String[] TABLES = {"StoreEntity", "CachedStoreEntity", "WalletEntity", "RecentSearch", "AccountEntity"};

  // Column lists match the INSERT statements of StoreDaoImpl, CachedStoreDaoImpl and WalletDaoImpl.
  private static final String CREATE_STORE = "CREATE TABLE IF NOT EXISTS `StoreEntity` (`brandCode` TEXT NOT NULL, `id` INTEGER NOT NULL, `operationHours` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `distance` REAL NOT NULL, `latitude` REAL NOT NULL, `storeName` TEXT NOT NULL, `pickupTypes` TEXT NOT NULL, `specialOperationHours` TEXT NOT NULL, `longitude` REAL NOT NULL, `timeZone` TEXT, `siteType` TEXT, `addressLines` TEXT NOT NULL, `city` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `code` TEXT, `description` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`brandCode`))";

  // Keyed by store id, so this table can hold many stores. StoreEntity above is keyed by brandCode
  // and allows one row per brand.
  private static final String CREATE_CACHED_STORE = "CREATE TABLE IF NOT EXISTS `CachedStoreEntity` (`id` INTEGER NOT NULL, `operationHours` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `distance` REAL NOT NULL, `latitude` REAL NOT NULL, `storeName` TEXT NOT NULL, `pickupTypes` TEXT NOT NULL, `specialOperationHours` TEXT NOT NULL, `longitude` REAL NOT NULL, `timeZone` TEXT, `siteType` TEXT, `addressLines` TEXT NOT NULL, `city` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, PRIMARY KEY(`id`))";

  // Because uid is AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
  private static final String CREATE_WALLET = "CREATE TABLE IF NOT EXISTS `WalletEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offers` TEXT NOT NULL, `hasOffers` INTEGER NOT NULL, `hasCards` INTEGER NOT NULL, `lastPullDate` INTEGER NOT NULL, `user_firstName` TEXT NOT NULL, `user_lastName` TEXT NOT NULL, `rewards` TEXT NOT NULL, `familyOfBrandsBonus` TEXT, `dateOfBirth` TEXT, `activePoints` INTEGER NOT NULL, `pendingPoints` INTEGER NOT NULL, `totalPoints` INTEGER NOT NULL, `rewardsToBeConvertedFromPoints` INTEGER NOT NULL, `pointsUntilNextReward` INTEGER NOT NULL, `incrementalValue` INTEGER NOT NULL, `tier` TEXT, `activePointsAmount` REAL, `currentTier` TEXT, `currentSpend` INTEGER, `goalPoints` INTEGER, `goalPointsToHigherTier` INTEGER, `goalSpend` INTEGER, `goalSpendToHigherTier` INTEGER, `higherTier` TEXT, `ytdBasePoints` INTEGER, `currentTierExpireDate` TEXT, `currentPoints` INTEGER, `isCardHolder` INTEGER, `startDate` TEXT, `endDate` TEXT, `isShopped` INTEGER)";

  // position is the primary key, so each position holds at most one recent search.
  private static final String CREATE_RECENT_SEARCH = "CREATE TABLE IF NOT EXISTS `RecentSearch` (`position` INTEGER NOT NULL, `searchText` TEXT NOT NULL, `department` TEXT NOT NULL, `brand` TEXT NOT NULL, PRIMARY KEY(`position`))";

  // Each DAO field is written once under the lock in its getter and read without the lock;
  // volatile makes the fully built instance visible to other threads.
  private volatile StoreService _storeService;

  private volatile StoreDao _storeDao;

  private volatile WalletDao _walletDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile AccountDao _accountDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 must equal the @Database version, because RoomOpenHelper compares it with
    // the file's version to choose between create, migrate and destructive recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(CREATE_STORE);
        db.execSQL(CREATE_CACHED_STORE);
        db.execSQL(CREATE_WALLET);
        db.execSQL(CREATE_RECENT_SEARCH);
        db.execSQL(AccountDao.CREATE_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room looks for the identity hash in row 42 of this table when it opens the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped by the TABLES list. A table created above but missing from that list
        // would survive a destructive migration with its old columns, since CREATE TABLE IF NOT
        // EXISTS would then skip it.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // mCallbacks holds the callbacks added on the builder and may be null when there were
        // none.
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
        // The database and the invalidation tracker are set before the callbacks run, so a
        // callback that queries or observes through Room finds both ready.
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
        // Room's standard step before migrations: it removes the triggers Room keeps for FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every table must exist with the columns its DAO writes.
        final String[][] _expected = {
            {"StoreEntity", "brandCode", "id", "addressLines", "code"},
            {"CachedStoreEntity", "id", "addressLines", "stateProvince"},
            {"WalletEntity", "uid", "offers", "user_firstName", "isShopped"},
            {"RecentSearch", "position", "searchText", "department", "brand"},
            {"AccountEntity", "id", "userId", "loggedStatus", "localeCode"}};
        // Room calls this after creating or migrating the schema, and the open throws with the
        // message when the result is invalid.
        for (String[] _table : _expected) {
          // TableInfo.read finds no columns for a table that does not exist, so a missing table
          // fails on its first expected column.
          final TableInfo _existing = TableInfo.read(db, _table[0]);
          // Only the listed column names are checked, not types, nullability or keys. For example,
          // a StoreEntity without code fails with "StoreEntity: expected column code, found ...",
          // and its other columns go unchecked.
          for (int _i = 1; _i < _table.length; _i++) {
            if (!_existing.columns.containsKey(_table[_i])) {
              return new RoomOpenHelper.ValidationResult(false, _table[0] + ": expected column "
                  + _table[_i] + ", found " + _existing);
            }
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, which is the framework SQLite helper
    // unless the builder set another; Room's callback decides creation and migration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches exactly the TABLES names and
    // notifies observers of a table when Room writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All tables are emptied in one transaction, so a failure part way leaves every row in
      // place.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction has ended. The full WAL checkpoint writes the log back
      // into the main file, then VACUUM shrinks that file. VACUUM cannot run inside a transaction,
      // so it is skipped when this call was made within an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map during init to match each DAO class to the converter classes its
    // implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoreService.class, StoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoreDao.class, CachedStoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, WalletDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Schema version 1 has no auto migrations, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StoreService storeDao() {
    // Double-checked creation. The fast path returns the cached DAO without locking; inside the
    // lock the null check is repeated, so two racing threads still build only one StoreDaoImpl.
    // All five getters lock on this same object.
    if (_storeService != null) {
      return _storeService;
    } else {
      synchronized(this) {
        if(_storeService == null) {
          _storeService = new StoreDaoImpl(this);
        }
        return _storeService;
      }
    }
  }

  @Override
  public StoreDao cachedStoreDao() {
    // Same double-checked creation as storeDao, building one CachedStoreDaoImpl.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new CachedStoreDaoImpl(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public WalletDao walletDao() {
    // Same double-checked creation, building one WalletDaoImpl.
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDaoImpl(this);
        }
        return _walletDao;
      }
    }
  }

  @Override
  public RecentSearchDao recentSearchDao() {
    // Same double-checked creation, building one RecentSearchDao_Impl.
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    // Same double-checked creation, building one AccountDaoImpl.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }
}
