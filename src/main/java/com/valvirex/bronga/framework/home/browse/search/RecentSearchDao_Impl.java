/*
 * Implements RecentSearchDao on Room. Each write runs through CoroutinesRoom.execute inside its
 * own transaction. getAllSearches returns LiveData that Room's invalidation tracker queries again
 * whenever the RecentSearch table changes, so writes show in the list without a new request.
 * Writes that take arguments bind them into a shared prepared statement, acquired and released on
 * each call.
 */
package com.valvirex.bronga.framework.home.browse.search;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  // The database that every statement, transaction and invalidation runs against.
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement below reuses one compiled statement, so every acquire must be
  // matched by a release.
  private final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySearchStr;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique key replace
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `RecentSearch` (`position`,`searchText`,`department`,`brand`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentSearch entity) {
        // Indexes follow the column list: position 1, searchText 2, department 3, brand 4.
        statement.bindLong(1, entity.getPosition());
        statement.bindString(2, entity.getSearchText());
        statement.bindString(3, entity.getDepartment());
        statement.bindString(4, entity.getBrand());
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves every row with this exact text to the new position; if no row matches, nothing
        // changes and no error is raised.
        return "UPDATE RecentSearch SET position = ? WHERE searchText = ?";
      }
    };
    this.__preparedStmtOfDeleteBySearchStr = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM RecentSearch WHERE searchText = ?";
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes the row with the lowest position. For positions 3, 5 and 9, the row at 3 goes.
        // On an empty table MIN gives NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM RecentSearch WHERE position = (SELECT MIN(position) FROM RecentSearch)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM RecentSearch";
      }
    };
  }

  @Override
  public Object insertSearch(final RecentSearch search,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the Callable on Room's transaction executor and resumes the coroutine when
    // it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentSearch.insert(search);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePosition(final int position, final String searchText,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The position is bound at index 1 and searchText at index 2, matching the placeholders of
        // the UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindString(_argIndex, searchText);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the shared statement even when executing or ending the
          // transaction throws.
          __preparedStmtOfUpdatePosition.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySearchStr(final String searchText,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySearchStr.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, searchText);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySearchStr.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldest(final Continuation<? super Unit> $completion) {
    // deleteOldest and deleteAll bind nothing, so both share executeStatement.
    return executeStatement(__preparedStmtOfDeleteOldest, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return executeStatement(__preparedStmtOfDeleteAll, $completion);
  }

  // Runs an argument-less shared statement in a transaction on Room's executor, releasing it
  // afterwards.
  private Object executeStatement(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<RecentSearch>> getAllSearches() {
    // Highest position first, so the newest search leads: positions 2, 7 and 4 come out as 7, 4,
    // 2.
    final String _sql = "SELECT * FROM RecentSearch ORDER BY position DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the RecentSearch table and runs this Callable again after each change
    // while it is observed; false means the read runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RecentSearch"}, false, new Callable<List<RecentSearch>>() {
      @Override
      @NonNull
      public List<RecentSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws.
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          // Sized to the row count so the list does not grow while it is filled.
          final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RecentSearch(
                _cursor.getInt(_cursorIndexOfPosition),
                _cursor.getString(_cursorIndexOfSearchText),
                _cursor.getString(_cursorIndexOfDepartment),
                _cursor.getString(_cursorIndexOfBrand)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused for every re-run, so it goes back to the pool only when this Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column is an int or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
