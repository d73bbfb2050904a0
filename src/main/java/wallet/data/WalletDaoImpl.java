/*
 * Maps one wallet object graph to a single flat row of the WalletEntity table and back again,
 * using Room's SQLite support. The insert and update adapters bind the same 32 columns in the same
 * order: top-level flags and dates, the user's names, then the loyalty data. The offers, rewards
 * and family-of-brands bonus lists are turned into strings by two converter instances. Three
 * optional nested groups (tier status, tier tracker, quarterly bonus) have all their columns bound
 * NULL when the group is absent. getWallet reverses the mapping for one row, and it rebuilds an
 * optional group only when at least one of that group's columns is non-null. The insert and
 * delete-all operations each run inside their own transaction on the shared database.
 */
package wallet.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyMemberEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyPointsEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyQuarterlyBonusEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyTierStatusEntity;
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyTierTrackerEntity;
import com.valvirex.bronga.framework.profile.wallet.model.OffersWalletEntity;
import com.valvirex.bronga.framework.profile.wallet.model.UserWalletEntity;
import com.valvirex.bronga.framework.room.converters.StringListConverter;
import com.valvirex.bronga.framework.room.profile.converters.ProfileConverters;
import com.valvirex.bronga.framework.shared.wallet.model.WalletEntity;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements WalletDao against the RoomDatabase given to the constructor. Every field is final and
 * set during construction, so an instance keeps its prepared query holders and converters for its
 * whole life and adds no other state.
 */
public final class WalletDaoImpl implements WalletDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against. insert
     * and deleteAll also begin and end their transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * Binds a WalletEntity to the INSERT text below. The insert method calls it inside a
     * transaction, and it produces one row per entity.
     */
    private final EntityInsertionAdapter<WalletEntity> __insertionAdapterOfWalletEntity;

    /**
     * Binds a WalletEntity to the UPDATE text below, using the same 32 column bindings as the
     * insert adapter plus the uid for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<WalletEntity> __updateAdapterOfWalletEntity;

    /**
     * Holds the parameterless DELETE statement. deleteAll acquires and releases it on each call,
     * so the compiled statement can be reused rather than rebuilt every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Turns the offers and rewards lists into strings and back. The same instance is reached from
     * both adapters through WalletDaoImpl.this and from getWallet, so the write and read formats
     * stay paired.
     */
    private final ProfileConverters profileConverters = new ProfileConverters();

    /**
     * Turns the family-of-brands bonus list into one string for storage and back again when
     * reading. Null handling around it is done by the callers here, not inside these bindings.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    /**
     * Only builds the three statement holders and runs no SQL. Query text is supplied lazily
     * through createQuery when a statement is first needed.
     */
    public WalletDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWalletEntity = new EntityInsertionAdapter<WalletEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The column list order fixes the bind indices: column N here is parameter N in
                // bind(). nullif(?, 0) sends NULL to uid when the entity's uid is 0, and any other
                // uid is inserted as given. OR ABORT makes a constraint conflict abort this
                // statement and throw.
                return "INSERT OR ABORT INTO `WalletEntity` (`uid`,`offers`,`hasOffers`,`hasCards`,`lastPullDate`,`user_firstName`,`user_lastName`,`rewards`,`familyOfBrandsBonus`,`dateOfBirth`,`activePoints`,`pendingPoints`,`totalPoints`,`rewardsToBeConvertedFromPoints`,`pointsUntilNextReward`,`incrementalValue`,`tier`,`activePointsAmount`,`currentTier`,`currentSpend`,`goalPoints`,`goalPointsToHigherTier`,`goalSpend`,`goalSpendToHigherTier`,`higherTier`,`ytdBasePoints`,`currentTierExpireDate`,`currentPoints`,`isCardHolder`,`startDate`,`endDate`,`isShopped`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
                    @NonNull final WalletEntity entity) {
                // Parameter 1 passes through nullif in the SQL. For example, uid 0 is stored as
                // NULL, while uid 7 is stored as 7.
                statement.bindLong(1, entity.getUid());
                // Offers are always converted and bound as a string. This path has no null branch,
                // unlike the optional columns further down.
                statement.bindString(2, WalletDaoImpl.this.profileConverters.offersToString(entity.getOffers()));
                // Booleans are stored as 1 or 0. getWallet treats any non-zero value as true, so 1
                // becomes true and 0 becomes false.
                statement.bindLong(3, entity.getHasOffers() ? 1L : 0L);
                statement.bindLong(4, entity.getHasCards() ? 1L : 0L);
                statement.bindLong(5, entity.getLastPullDate());
                final UserWalletEntity _tmpUser = entity.getUser();
                // Both name columns are bound with bindString and no null check. getWallet reads
                // them back with getString, also without a null check.
                statement.bindString(6, _tmpUser.getFirstName());
                statement.bindString(7, _tmpUser.getLastName());
                final MultiTenderLoyaltyEntity _tmpMtl = entity.getMtl();
                // Rewards always go through the converter to a string, in the same way that offers
                // do.
                statement.bindString(8, WalletDaoImpl.this.profileConverters.rewardsToString(_tmpMtl.getRewards()));
                // Two-step null handling. A null list binds NULL without calling the converter. A
                // non-null list is converted first, and if the converter itself returns null,
                // parameter 9 is still bound as NULL.
                final String _tmp;
                if (_tmpMtl.getFamilyOfBrandsBonus() == null) {
                    _tmp = null;
                } else {
                    _tmp = WalletDaoImpl.this.stringListConverter.fromStringList(_tmpMtl.getFamilyOfBrandsBonus());
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                final MultiTenderLoyaltyMemberEntity _tmpMember = _tmpMtl.getMember();
                // dateOfBirth is optional, so a null value becomes a NULL column. The member
                // object itself is dereferenced without a check.
                if (_tmpMember.getDateOfBirth() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmpMember.getDateOfBirth());
                }
                final MultiTenderLoyaltyPointsEntity _tmpPoints = _tmpMtl.getPoints();
                // The six point counts are primitives, so parameters 11 to 16 are always bound
                // with a value and are never NULL.
                statement.bindLong(11, _tmpPoints.getActivePoints());
                statement.bindLong(12, _tmpPoints.getPendingPoints());
                statement.bindLong(13, _tmpPoints.getTotalPoints());
                statement.bindLong(14, _tmpPoints.getRewardsToBeConvertedFromPoints());
                statement.bindLong(15, _tmpPoints.getPointsUntilNextReward());
                statement.bindLong(16, _tmpPoints.getIncrementalValue());
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus = _tmpMtl.getTierStatus();
                // An absent tier status binds NULL to both columns 17 and 18. getWallet returns a
                // null status only when both columns are NULL, so a present status whose tier and
                // amount are both null is read back as a null status.
                if (_tmpTierStatus != null) {
                    if (_tmpTierStatus.getTier() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpTierStatus.getTier());
                    }
                    if (_tmpTierStatus.getActivePointsAmount() == null) {
                        statement.bindNull(18);
                    } else {
                        // The amount is stored as REAL through bindDouble, and getWallet reads it
                        // back with getDouble.
                        statement.bindDouble(18, _tmpTierStatus.getActivePointsAmount());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker = _tmpMtl.getTierTracker();
                // The tier tracker fills columns 19 to 29. When it is present, currentSpend (20)
                // and isCardHolder (29) are always bound with values, so a stored tracker row is
                // never all-NULL.
                if (_tmpTierTracker != null) {
                    if (_tmpTierTracker.getCurrentTier() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpTierTracker.getCurrentTier());
                    }
                    // currentSpend is a primitive and is bound unconditionally. For example, a
                    // tracker with currentSpend 0 stores 0 rather than NULL, and that alone is
                    // enough for getWallet to rebuild the tracker.
                    statement.bindLong(20, _tmpTierTracker.getCurrentSpend());
                    if (_tmpTierTracker.getGoalPoints() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, _tmpTierTracker.getGoalPoints());
                    }
                    if (_tmpTierTracker.getGoalPointsToHigherTier() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindLong(22, _tmpTierTracker.getGoalPointsToHigherTier());
                    }
                    if (_tmpTierTracker.getGoalSpend() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmpTierTracker.getGoalSpend());
                    }
                    if (_tmpTierTracker.getGoalSpendToHigherTier() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpTierTracker.getGoalSpendToHigherTier());
                    }
                    // higherTier is bound with bindString and no null check, unlike the other
                    // string columns in this group.
                    statement.bindString(25, _tmpTierTracker.getHigherTier());
                    if (_tmpTierTracker.getYtdBasePoints() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, _tmpTierTracker.getYtdBasePoints());
                    }
                    if (_tmpTierTracker.getCurrentTierExpireDate() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpTierTracker.getCurrentTierExpireDate());
                    }
                    if (_tmpTierTracker.getCurrentPoints() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmpTierTracker.getCurrentPoints());
                    }
                    statement.bindLong(29, _tmpTierTracker.isCardHolder() ? 1L : 0L);
                } else {
                    // An absent tracker binds NULL to all eleven columns 19 to 29. This is exactly
                    // the all-NULL condition getWallet uses to return a null tracker.
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus = _tmpMtl.getQuarterlyBonus();
                // The quarterly bonus fills columns 30 to 32. Each of its three fields is nullable
                // on its own.
                if (_tmpQuarterlyBonus != null) {
                    if (_tmpQuarterlyBonus.getStartDate() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpQuarterlyBonus.getStartDate());
                    }
                    if (_tmpQuarterlyBonus.getEndDate() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpQuarterlyBonus.getEndDate());
                    }
                    // isShopped has three states. For example, null binds NULL, true binds 1 and
                    // false binds 0, and getWallet decodes them back the same way.
                    final Integer _tmp_1;
                    if (_tmpQuarterlyBonus.isShopped() == null) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _tmpQuarterlyBonus.isShopped() ? 1 : 0;
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindLong(32, _tmp_1);
                    }
                } else {
                    // An absent bonus binds three NULLs, which getWallet reads back as a null
                    // bonus.
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
            }
        };
        // Parameters 1 to 32 are bound exactly as in the insert adapter. Any change to column
        // order or null handling has to be made in both adapters and in both SQL strings.
        this.__updateAdapterOfWalletEntity = new EntityDeletionOrUpdateAdapter<WalletEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Every column, including uid, is set from the entity, and the row is chosen by
                // parameter 33. There is no nullif here, so uid 0 matches only a row whose uid is
                // 0. OR ABORT throws on a constraint conflict.
                return "UPDATE OR ABORT `WalletEntity` SET `uid` = ?,`offers` = ?,`hasOffers` = ?,`hasCards` = ?,`lastPullDate` = ?,`user_firstName` = ?,`user_lastName` = ?,`rewards` = ?,`familyOfBrandsBonus` = ?,`dateOfBirth` = ?,`activePoints` = ?,`pendingPoints` = ?,`totalPoints` = ?,`rewardsToBeConvertedFromPoints` = ?,`pointsUntilNextReward` = ?,`incrementalValue` = ?,`tier` = ?,`activePointsAmount` = ?,`currentTier` = ?,`currentSpend` = ?,`goalPoints` = ?,`goalPointsToHigherTier` = ?,`goalSpend` = ?,`goalSpendToHigherTier` = ?,`higherTier` = ?,`ytdBasePoints` = ?,`currentTierExpireDate` = ?,`currentPoints` = ?,`isCardHolder` = ?,`startDate` = ?,`endDate` = ?,`isShopped` = ? WHERE `uid` = ?";
            }

            @Override
            protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
                    @NonNull final WalletEntity entity) {
                // Same binding as insert parameter 1, but here the value goes to SET uid directly,
                // so the row keeps the uid it was matched by.
                statement.bindLong(1, entity.getUid());
                statement.bindString(2, WalletDaoImpl.this.profileConverters.offersToString(entity.getOffers()));
                statement.bindLong(3, entity.getHasOffers() ? 1L : 0L);
                statement.bindLong(4, entity.getHasCards() ? 1L : 0L);
                statement.bindLong(5, entity.getLastPullDate());
                final UserWalletEntity _tmpUser = entity.getUser();
                statement.bindString(6, _tmpUser.getFirstName());
                statement.bindString(7, _tmpUser.getLastName());
                final MultiTenderLoyaltyEntity _tmpMtl = entity.getMtl();
                statement.bindString(8, WalletDaoImpl.this.profileConverters.rewardsToString(_tmpMtl.getRewards()));
                final String _tmp;
                if (_tmpMtl.getFamilyOfBrandsBonus() == null) {
                    _tmp = null;
                } else {
                    _tmp = WalletDaoImpl.this.stringListConverter.fromStringList(_tmpMtl.getFamilyOfBrandsBonus());
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                final MultiTenderLoyaltyMemberEntity _tmpMember = _tmpMtl.getMember();
                if (_tmpMember.getDateOfBirth() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmpMember.getDateOfBirth());
                }
                final MultiTenderLoyaltyPointsEntity _tmpPoints = _tmpMtl.getPoints();
                statement.bindLong(11, _tmpPoints.getActivePoints());
                statement.bindLong(12, _tmpPoints.getPendingPoints());
                statement.bindLong(13, _tmpPoints.getTotalPoints());
                statement.bindLong(14, _tmpPoints.getRewardsToBeConvertedFromPoints());
                statement.bindLong(15, _tmpPoints.getPointsUntilNextReward());
                statement.bindLong(16, _tmpPoints.getIncrementalValue());
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus = _tmpMtl.getTierStatus();
                if (_tmpTierStatus != null) {
                    if (_tmpTierStatus.getTier() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpTierStatus.getTier());
                    }
                    if (_tmpTierStatus.getActivePointsAmount() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindDouble(18, _tmpTierStatus.getActivePointsAmount());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker = _tmpMtl.getTierTracker();
                if (_tmpTierTracker != null) {
                    if (_tmpTierTracker.getCurrentTier() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpTierTracker.getCurrentTier());
                    }
                    statement.bindLong(20, _tmpTierTracker.getCurrentSpend());
                    if (_tmpTierTracker.getGoalPoints() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, _tmpTierTracker.getGoalPoints());
                    }
                    if (_tmpTierTracker.getGoalPointsToHigherTier() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindLong(22, _tmpTierTracker.getGoalPointsToHigherTier());
                    }
                    if (_tmpTierTracker.getGoalSpend() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmpTierTracker.getGoalSpend());
                    }
                    if (_tmpTierTracker.getGoalSpendToHigherTier() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpTierTracker.getGoalSpendToHigherTier());
                    }
                    statement.bindString(25, _tmpTierTracker.getHigherTier());
                    if (_tmpTierTracker.getYtdBasePoints() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, _tmpTierTracker.getYtdBasePoints());
                    }
                    if (_tmpTierTracker.getCurrentTierExpireDate() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpTierTracker.getCurrentTierExpireDate());
                    }
                    if (_tmpTierTracker.getCurrentPoints() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmpTierTracker.getCurrentPoints());
                    }
                    statement.bindLong(29, _tmpTierTracker.isCardHolder() ? 1L : 0L);
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus = _tmpMtl.getQuarterlyBonus();
                if (_tmpQuarterlyBonus != null) {
                    if (_tmpQuarterlyBonus.getStartDate() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpQuarterlyBonus.getStartDate());
                    }
                    if (_tmpQuarterlyBonus.getEndDate() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpQuarterlyBonus.getEndDate());
                    }
                    final Integer _tmp_1;
                    if (_tmpQuarterlyBonus.isShopped() == null) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _tmpQuarterlyBonus.isShopped() ? 1 : 0;
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindLong(32, _tmp_1);
                    }
                } else {
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                // Parameter 33 feeds WHERE uid = ?. For example, uid 5 rewrites row 5 and sets its
                // uid to 5 again. If no row has that uid, no row changes.
                statement.bindLong(33, entity.getUid());
            }
        };
        // Deletes every row of WalletEntity with no parameters. deleteAll runs it through acquire
        // and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM WalletEntity";
                return _query;
            }
        };
    }

    /**
     * Returns no converter classes, because the two converters this class uses are created as its
     * own fields rather than supplied by the database.
     */
    @NonNull
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Each call inserts one row in its own transaction. If the insert throws, endTransaction runs
     * without a prior setTransactionSuccessful, so the transaction is rolled back and the
     * exception reaches the caller.
     */
    @Override
    public void insert(final WalletEntity entity) {
        // The insert runs between these calls. setTransactionSuccessful() is reached only after the insert returns
        // normally, so a throwing insert, for example an OR ABORT conflict, skips it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWalletEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes all wallet rows in one transaction. If the delete throws, the transaction is rolled
     * back and the exception propagates.
     */
    @Override
    public void deleteAll() {
        // This is Room's check that the blocking call is not being made inside a suspending
        // transaction, and it runs before any statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the outer
        // finally. That way it is returned even when beginTransaction, the delete or
        // endTransaction throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // The affected-row count returned here is discarded. Deleting from an empty table
                // is not an error.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Reads at most one row and rebuilds the full WalletEntity graph from it, or returns null when
     * the table has no rows.
     */
    @Override
    public WalletEntity getWallet() {
        // LIMIT 1 has no ORDER BY, so if several rows exist, SQL does not fix which one is
        // returned. The wallet is read as a single row.
        final String _sql = "SELECT * FROM WalletEntity limit 1";
        // The query has no parameters, so zero bind arguments are requested. The statement is
        // released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks for no copied cursor and null gives no cancellation signal, so the returned
        // cursor must be closed here, which the finally block does.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so table column order does not matter. A
            // missing column throws here, before any row is read.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
            final int _cursorIndexOfHasOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOffers");
            final int _cursorIndexOfHasCards = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCards");
            final int _cursorIndexOfLastPullDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPullDate");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_lastName");
            final int _cursorIndexOfRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards");
            final int _cursorIndexOfFamilyOfBrandsBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "familyOfBrandsBonus");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
            final int _cursorIndexOfActivePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activePoints");
            final int _cursorIndexOfPendingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingPoints");
            final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
            final int _cursorIndexOfRewardsToBeConvertedFromPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsToBeConvertedFromPoints");
            final int _cursorIndexOfPointsUntilNextReward = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsUntilNextReward");
            final int _cursorIndexOfIncrementalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalValue");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfActivePointsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "activePointsAmount");
            final int _cursorIndexOfCurrentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTier");
            final int _cursorIndexOfCurrentSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSpend");
            final int _cursorIndexOfGoalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "goalPoints");
            final int _cursorIndexOfGoalPointsToHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "goalPointsToHigherTier");
            final int _cursorIndexOfGoalSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSpend");
            final int _cursorIndexOfGoalSpendToHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSpendToHigherTier");
            final int _cursorIndexOfHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "higherTier");
            final int _cursorIndexOfYtdBasePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ytdBasePoints");
            final int _cursorIndexOfCurrentTierExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTierExpireDate");
            final int _cursorIndexOfCurrentPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPoints");
            final int _cursorIndexOfIsCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardHolder");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfIsShopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isShopped");
            final WalletEntity _result;
            // A false result means the table is empty, and then the method returns null without
            // touching any column.
            if (_cursor.moveToFirst()) {
                final int _tmpUid;
                // uid is read as an int, while the adapters bind it with bindLong.
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOffers);
                final List<OffersWalletEntity> _tmpOffers;
                // The offers string is handed to the converter without a null check. Both adapters
                // always bind a string here.
                _tmpOffers = this.profileConverters.stringToOffers(_tmp);
                final boolean _tmpHasOffers;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasOffers);
                // Any non-zero value counts as true. For example, 1 gives true and 0 gives false.
                _tmpHasOffers = _tmp_1 != 0;
                final boolean _tmpHasCards;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasCards);
                _tmpHasCards = _tmp_2 != 0;
                final long _tmpLastPullDate;
                // lastPullDate is read as a long, matching the bindLong used when writing.
                _tmpLastPullDate = _cursor.getLong(_cursorIndexOfLastPullDate);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                final UserWalletEntity _tmpUser;
                // The user is always rebuilt, since its two columns have no nullable group check.
                _tmpUser = new UserWalletEntity(_tmpFirstName,_tmpLastName);
                final List<MultiTenderLoyaltyRewardEntity> _tmpRewards;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRewards);
                _tmpRewards = this.profileConverters.stringToRewards(_tmp_3);
                final List<String> _tmpFamilyOfBrandsBonus;
                final String _tmp_4;
                // A NULL column reaches toStringList as null. What the list becomes in that case
                // is decided by the converter.
                if (_cursor.isNull(_cursorIndexOfFamilyOfBrandsBonus)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFamilyOfBrandsBonus);
                }
                _tmpFamilyOfBrandsBonus = this.stringListConverter.toStringList(_tmp_4);
                final MultiTenderLoyaltyMemberEntity _tmpMember;
                final String _tmpDateOfBirth;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmpDateOfBirth = null;
                } else {
                    _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                }
                // The member object is always created, even when dateOfBirth is NULL, so only its
                // field can be null.
                _tmpMember = new MultiTenderLoyaltyMemberEntity(_tmpDateOfBirth);
                final MultiTenderLoyaltyPointsEntity _tmpPoints;
                final int _tmpActivePoints;
                _tmpActivePoints = _cursor.getInt(_cursorIndexOfActivePoints);
                final int _tmpPendingPoints;
                _tmpPendingPoints = _cursor.getInt(_cursorIndexOfPendingPoints);
                final int _tmpTotalPoints;
                _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
                final int _tmpRewardsToBeConvertedFromPoints;
                _tmpRewardsToBeConvertedFromPoints = _cursor.getInt(_cursorIndexOfRewardsToBeConvertedFromPoints);
                final int _tmpPointsUntilNextReward;
                _tmpPointsUntilNextReward = _cursor.getInt(_cursorIndexOfPointsUntilNextReward);
                final int _tmpIncrementalValue;
                _tmpIncrementalValue = _cursor.getInt(_cursorIndexOfIncrementalValue);
                // The six point counts are read as plain ints and passed to the points constructor
                // in this order.
                _tmpPoints = new MultiTenderLoyaltyPointsEntity(_tmpActivePoints,_tmpPendingPoints,_tmpTotalPoints,_tmpRewardsToBeConvertedFromPoints,_tmpPointsUntilNextReward,_tmpIncrementalValue);
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus;
                // The status is null only when both of its columns are NULL. If either has a
                // value, the status is built and the NULL column becomes a null field.
                if (_cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfActivePointsAmount)) {
                    _tmpTierStatus = null;
                } else {
                    final String _tmpTier;
                    if (_cursor.isNull(_cursorIndexOfTier)) {
                        _tmpTier = null;
                    } else {
                        _tmpTier = _cursor.getString(_cursorIndexOfTier);
                    }
                    final Double _tmpActivePointsAmount;
                    if (_cursor.isNull(_cursorIndexOfActivePointsAmount)) {
                        _tmpActivePointsAmount = null;
                    } else {
                        _tmpActivePointsAmount = _cursor.getDouble(_cursorIndexOfActivePointsAmount);
                    }
                    _tmpTierStatus = new MultiTenderLoyaltyTierStatusEntity(_tmpTier,_tmpActivePointsAmount);
                }
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker;
                // The tracker is null only when all eleven of its columns are NULL. Because a
                // present tracker is written with currentSpend and isCardHolder always set, any
                // tracker that was written comes back non-null.
                if (_cursor.isNull(_cursorIndexOfCurrentTier) && _cursor.isNull(_cursorIndexOfCurrentSpend) && _cursor.isNull(_cursorIndexOfGoalPoints) && _cursor.isNull(_cursorIndexOfGoalPointsToHigherTier) && _cursor.isNull(_cursorIndexOfGoalSpend) && _cursor.isNull(_cursorIndexOfGoalSpendToHigherTier) && _cursor.isNull(_cursorIndexOfHigherTier) && _cursor.isNull(_cursorIndexOfYtdBasePoints) && _cursor.isNull(_cursorIndexOfCurrentTierExpireDate) && _cursor.isNull(_cursorIndexOfCurrentPoints) && _cursor.isNull(_cursorIndexOfIsCardHolder)) {
                    _tmpTierTracker = null;
                } else {
                    final String _tmpCurrentTier;
                    if (_cursor.isNull(_cursorIndexOfCurrentTier)) {
                        _tmpCurrentTier = null;
                    } else {
                        _tmpCurrentTier = _cursor.getString(_cursorIndexOfCurrentTier);
                    }
                    final int _tmpCurrentSpend;
                    // currentSpend is read as a primitive int with no null check. Within a row
                    // written by these adapters it is set whenever the tracker exists.
                    _tmpCurrentSpend = _cursor.getInt(_cursorIndexOfCurrentSpend);
                    final Integer _tmpGoalPoints;
                    if (_cursor.isNull(_cursorIndexOfGoalPoints)) {
                        _tmpGoalPoints = null;
                    } else {
                        _tmpGoalPoints = _cursor.getInt(_cursorIndexOfGoalPoints);
                    }
                    final Integer _tmpGoalPointsToHigherTier;
                    if (_cursor.isNull(_cursorIndexOfGoalPointsToHigherTier)) {
                        _tmpGoalPointsToHigherTier = null;
                    } else {
                        _tmpGoalPointsToHigherTier = _cursor.getInt(_cursorIndexOfGoalPointsToHigherTier);
                    }
                    final Integer _tmpGoalSpend;
                    if (_cursor.isNull(_cursorIndexOfGoalSpend)) {
                        _tmpGoalSpend = null;
                    } else {
                        _tmpGoalSpend = _cursor.getInt(_cursorIndexOfGoalSpend);
                    }
                    final Integer _tmpGoalSpendToHigherTier;
                    if (_cursor.isNull(_cursorIndexOfGoalSpendToHigherTier)) {
                        _tmpGoalSpendToHigherTier = null;
                    } else {
                        _tmpGoalSpendToHigherTier = _cursor.getInt(_cursorIndexOfGoalSpendToHigherTier);
                    }
                    final String _tmpHigherTier;
                    // higherTier is read with no null check, which mirrors the unconditional
                    // bindString on the write side.
                    _tmpHigherTier = _cursor.getString(_cursorIndexOfHigherTier);
                    final Integer _tmpYtdBasePoints;
                    if (_cursor.isNull(_cursorIndexOfYtdBasePoints)) {
                        _tmpYtdBasePoints = null;
                    } else {
                        _tmpYtdBasePoints = _cursor.getInt(_cursorIndexOfYtdBasePoints);
                    }
                    final String _tmpCurrentTierExpireDate;
                    if (_cursor.isNull(_cursorIndexOfCurrentTierExpireDate)) {
                        _tmpCurrentTierExpireDate = null;
                    } else {
                        _tmpCurrentTierExpireDate = _cursor.getString(_cursorIndexOfCurrentTierExpireDate);
                    }
                    final Integer _tmpCurrentPoints;
                    if (_cursor.isNull(_cursorIndexOfCurrentPoints)) {
                        _tmpCurrentPoints = null;
                    } else {
                        _tmpCurrentPoints = _cursor.getInt(_cursorIndexOfCurrentPoints);
                    }
                    final boolean _tmpIsCardHolder;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsCardHolder);
                    // Any non-zero value means true, the same rule used for hasOffers and
                    // hasCards.
                    _tmpIsCardHolder = _tmp_5 != 0;
                    _tmpTierTracker = new MultiTenderLoyaltyTierTrackerEntity(_tmpCurrentTier,_tmpCurrentSpend,_tmpGoalPoints,_tmpGoalPointsToHigherTier,_tmpGoalSpend,_tmpGoalSpendToHigherTier,_tmpHigherTier,_tmpYtdBasePoints,_tmpCurrentTierExpireDate,_tmpCurrentPoints,_tmpIsCardHolder);
                }
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus;
                // The bonus is null only when start date, end date and isShopped are all NULL.
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfIsShopped)) {
                    _tmpQuarterlyBonus = null;
                } else {
                    final String _tmpStartDate;
                    if (_cursor.isNull(_cursorIndexOfStartDate)) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    }
                    final String _tmpEndDate;
                    if (_cursor.isNull(_cursorIndexOfEndDate)) {
                        _tmpEndDate = null;
                    } else {
                        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    }
                    // This decodes the three-state isShopped value. For example, NULL gives null,
                    // 0 gives false, and 1 or any other non-zero value gives true.
                    final Boolean _tmpIsShopped;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfIsShopped)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsShopped);
                    }
                    if (_tmp_6 == null) {
                        _tmpIsShopped = null;
                    } else {
                        _tmpIsShopped = _tmp_6 != 0;
                    }
                    _tmpQuarterlyBonus = new MultiTenderLoyaltyQuarterlyBonusEntity(_tmpStartDate,_tmpEndDate,_tmpIsShopped);
                }
                final MultiTenderLoyaltyEntity _tmpMtl;
                // The constructor argument order (rewards, member, points, tierStatus,
                // tierTracker, quarterlyBonus, familyOfBrandsBonus) differs from the column order,
                // so it must follow the entity's constructor.
                _tmpMtl = new MultiTenderLoyaltyEntity(_tmpRewards,_tmpMember,_tmpPoints,_tmpTierStatus,_tmpTierTracker,_tmpQuarterlyBonus,_tmpFamilyOfBrandsBonus);
                // WalletEntity takes uid, user, offers, loyalty data, the two flags and
                // lastPullDate in this order, which is again different from the column order.
                _result = new WalletEntity(_tmpUid,_tmpUser,_tmpOffers,_tmpMtl,_tmpHasOffers,_tmpHasCards,_tmpLastPullDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query statement run on every path, including
            // when a converter or a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
