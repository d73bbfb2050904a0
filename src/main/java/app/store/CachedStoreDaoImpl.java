/*
 * Persists and reads cached store rows in the CachedStoreEntity table through a Room database. The
 * constructor builds one insertion adapter whose SQL column list and binding order must match
 * position for position. saveStores runs that adapter over a whole list inside one transaction.
 * getStoresByIds builds an IN query sized to the given ids and maps each result row back into a
 * CachedStore with its embedded AddressEntity. List fields are flattened to single strings by the
 * shared converter on write and expanded by it on read, and both operations complete through the
 * caller's continuation via CoroutinesRoom.execute.
 */
package app.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvirex.bronga.framework.room.converters.StringListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedStoreDaoImpl implements StoreDao {
  // Database that the adapter, the transactions and the queries all run against; it is set once in
  // the constructor.
  private final RoomDatabase __db;

  // Reusable insert helper; the statement text from createQuery and the bind method are paired, so
  // placeholder N always receives the value for column N of the column list.
  private final EntityInsertionAdapter<CachedStore> __insertionAdapterOfStore;

  // One converter instance shared by bind and the read loop, so list columns are encoded and
  // decoded by the same object.
  private final StringListConverter __stringListConverter = new StringListConverter();

  public CachedStoreDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<CachedStore>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a row whose key already exists is overwritten instead of
        // failing, so saving the same store twice leaves one row holding the latest values. The
        // sixteen placeholders match the sixteen listed columns.
        return "INSERT OR REPLACE INTO `CachedStoreEntity` (`id`,`operationHours`,`phoneNumber`,`distance`,`latitude`,`storeName`,`pickupTypes`,`specialOperationHours`,`longitude`,`timeZone`,`siteType`,`addressLines`,`city`,`countryCode`,`postalCode`,`stateProvince`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedStore entity) {
        statement.bindLong(1, entity.getId());
        // List fields go through the converter, and a null result is written with bindNull instead
        // of bindString.
        final String _tmp = __stringListConverter.fromStringList(entity.getOperationHours());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Phone number, store name and the four address strings are bound without a null check,
        // unlike timeZone and siteType, so this code treats them as always present.
        statement.bindString(3, entity.getPhoneNumber());
        statement.bindDouble(4, entity.getDistance());
        statement.bindDouble(5, entity.getLatitude());
        statement.bindString(6, entity.getStoreName());
        final String _tmp_1 = __stringListConverter.fromStringList(entity.getPickupTypes());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.fromStringList(entity.getSpecialOperationHours());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        statement.bindDouble(9, entity.getLongitude());
        if (entity.getTimeZone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTimeZone());
        }
        if (entity.getSiteType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSiteType());
        }
        // The address is stored flat in the same row as columns 12 to 16, not in a separate table.
        final AddressEntity _tmpAddress = entity.getAddress();
        final String _tmp_3 = __stringListConverter.fromStringList(_tmpAddress.getAddressLines());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        statement.bindString(13, _tmpAddress.getCity());
        statement.bindString(14, _tmpAddress.getCountryCode());
        statement.bindString(15, _tmpAddress.getPostalCode());
        statement.bindString(16, _tmpAddress.getStateProvince());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The class creates its own StringListConverter as a field, so the database does not have to
    // supply any converters to it.
    return Collections.emptyList();
  }

  @Override
  public Object saveStores(final List<CachedStore> stores,
      final Continuation<? super Unit> $completion) {
    // The true argument marks this as a transactional call. The explicit begin,
    // setTransactionSuccessful and end below wrap every insert of the list in one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any insert throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally rolls back the whole batch, so a list is saved entirely or not at all.
          __insertionAdapterOfStore.insert(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getStoresByIds(final List<String> ids,
      final Continuation<? super List<CachedStore>> $completion) {
    // The IN list is built at call time because the number of placeholders depends on ids. For
    // three ids the SQL becomes "SELECT * FROM CachedStoreEntity WHERE id in (?,?,?) " and
    // _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CachedStoreEntity WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement comes from Room's shared pool and must be released, which the finally block in
    // call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id is bound as a string at indexes 1 to n in list order. Duplicate ids only repeat a
    // placeholder, because IN matches each row at most once.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // This signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedStore>>() {
      @Override
      public List<CachedStore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop; getColumnIndexOrThrow fails at once
          // if the result lacks a column that the mapping expects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOperationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHours");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfPickupTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTypes");
          final int _cursorIndexOfSpecialOperationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOperationHours");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
          final int _cursorIndexOfAddressLines = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLines");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateProvince");
          // The list is sized from the row count. When no ids match, the loop never runs and an
          // empty list is returned, never null.
          final List<CachedStore> _result = new ArrayList<CachedStore>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<String> _tmpOperationHours;
            final String _tmp;
            // A NULL column is passed to the converter as null, so the converter decides what list
            // field a missing value becomes.
            if (_cursor.isNull(_cursorIndexOfOperationHours)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOperationHours);
            }
            _tmpOperationHours = __stringListConverter.toStringList(_tmp);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final List<String> _tmpPickupTypes;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPickupTypes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPickupTypes);
            }
            _tmpPickupTypes = __stringListConverter.toStringList(_tmp_1);
            final List<String> _tmpSpecialOperationHours;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSpecialOperationHours)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSpecialOperationHours);
            }
            _tmpSpecialOperationHours = __stringListConverter.toStringList(_tmp_2);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpSiteType;
            if (_cursor.isNull(_cursorIndexOfSiteType)) {
              _tmpSiteType = null;
            } else {
              _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            }
            final List<String> _tmpAddressLines;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAddressLines)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAddressLines);
            }
            _tmpAddressLines = __stringListConverter.toStringList(_tmp_3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpStateProvince;
            _tmpStateProvince = _cursor.getString(_cursorIndexOfStateProvince);
            // The address is built first because CachedStore takes it as a constructor argument.
            // The constructor order differs from the column order, with the address in third
            // place.
            final AddressEntity _tmpAddress = new AddressEntity(_tmpAddressLines,_tmpCity,_tmpCountryCode,_tmpPostalCode,_tmpStateProvince);
            _result.add(new CachedStore(_tmpId,_tmpOperationHours,_tmpAddress,_tmpPhoneNumber,_tmpDistance,_tmpLatitude,_tmpStoreName,_tmpPickupTypes,_tmpSpecialOperationHours,_tmpLongitude,_tmpTimeZone,_tmpSiteType));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
