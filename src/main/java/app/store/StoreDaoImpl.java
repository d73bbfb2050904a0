/*
 * Stores and loads StoreEntity rows in the StoreEntity table, each row keyed to a brand code. The
 * constructor prepares an insertion adapter whose twenty-one placeholders follow the column list
 * exactly, with the address and an optional status embedded as flat columns. saveStore writes one
 * entity inside a transaction, and fetchStore queries by brand code and returns the first matching
 * row rebuilt as a StoreEntity, or null. List fields pass through a shared converter in both
 * directions. A missing status is written as four NULL columns and is rebuilt on read only when at
 * least one of those columns holds a value.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvirex.bronga.framework.room.converters.StringListConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl implements StoreService {
  // Database that the adapter, the transaction and the query run against; it is set once in the
  // constructor.
  private final RoomDatabase __db;

  // Insert helper pairing the statement from createQuery with bind. Placeholder N must receive
  // column N of the column list.
  private final EntityInsertionAdapter<StoreEntity> __insertionAdapterOfStoreEntity;

  // Single converter used by both bind and fetchStore, so list columns are encoded and decoded the
  // same way.
  private final StringListConverter __stringListConverter = new StringListConverter();

  public StoreDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreEntity = new EntityInsertionAdapter<StoreEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists. The embedded status adds
        // code, description, startDate and endDate as the last four columns, 18 to 21.
        return "INSERT OR REPLACE INTO `StoreEntity` (`brandCode`,`id`,`operationHours`,`phoneNumber`,`distance`,`latitude`,`storeName`,`pickupTypes`,`specialOperationHours`,`longitude`,`timeZone`,`siteType`,`addressLines`,`city`,`countryCode`,`postalCode`,`stateProvince`,`code`,`description`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoreEntity entity) {
        statement.bindString(1, entity.getBrandCode());
        statement.bindLong(2, entity.getId());
        // A null string from the converter is written with bindNull, not bindString.
        final String _tmp = __stringListConverter.fromStringList(entity.getOperationHours());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Phone number, store name and the address strings are bound without a null check, while
        // timeZone and siteType are checked.
        statement.bindString(4, entity.getPhoneNumber());
        statement.bindDouble(5, entity.getDistance());
        statement.bindDouble(6, entity.getLatitude());
        statement.bindString(7, entity.getStoreName());
        final String _tmp_1 = __stringListConverter.fromStringList(entity.getPickupTypes());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.fromStringList(entity.getSpecialOperationHours());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        statement.bindDouble(10, entity.getLongitude());
        if (entity.getTimeZone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimeZone());
        }
        if (entity.getSiteType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSiteType());
        }
        // The address is stored as plain columns 13 to 17 of the same row.
        final AddressEntity _tmpAddress = entity.getAddress();
        final String _tmp_3 = __stringListConverter.fromStringList(_tmpAddress.getAddressLines());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        statement.bindString(14, _tmpAddress.getCity());
        statement.bindString(15, _tmpAddress.getCountryCode());
        statement.bindString(16, _tmpAddress.getPostalCode());
        statement.bindString(17, _tmpAddress.getStateProvince());
        final StatusEntity _tmpStatus = entity.getStatus();
        // When a status exists, its code is bound directly, and description and the two dates may
        // each be NULL.
        if (_tmpStatus != null) {
          statement.bindString(18, _tmpStatus.getCode());
          if (_tmpStatus.getDescription() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpStatus.getDescription());
          }
          if (_tmpStatus.getStartDate() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpStatus.getStartDate());
          }
          if (_tmpStatus.getEndDate() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpStatus.getEndDate());
          }
        } else {
          // An absent status is written as four explicit NULLs, which is exactly the shape that
          // fetchStore reads back as no status.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converter is created here as a field, so nothing has to be supplied to this class from
    // outside.
    return Collections.emptyList();
  }

  @Override
  public Object saveStore(final StoreEntity store,
      final Continuation<? super Unit> $completion) {
    // This transactional write wraps the single insert in begin, setTransactionSuccessful and end.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of the REPLACE rule, saving a store with an existing key overwrites that row.
          // If the insert throws, the finally ends the transaction without marking it successful,
          // so the write is rolled back.
          __insertionAdapterOfStoreEntity.insert(store);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchStore(final String brandCode,
      final Continuation<? super StoreEntity> $completion) {
    // LIMIT 1 reads at most one row even when several share the brand code. With no ORDER BY, the
    // query does not fix which of those rows comes back.
    final String _sql = "SELECT * FROM StoreEntity WHERE brandCode = ? limit 1";
    // This pooled statement has exactly one argument and is released in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, brandCode);
    // The signal lets a cancelled coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StoreEntity>() {
      @Override
      public StoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All twenty-one column indexes are looked up once; a missing column throws before any
          // row is read.
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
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
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final StoreEntity _result;
          // moveToFirst returns false when no row has this brand code, and the method then returns
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpBrandCode;
            // brandCode is read without a null check, matching bind, which always binds it as a
            // string.
            _tmpBrandCode = _cursor.getString(_cursorIndexOfBrandCode);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<String> _tmpOperationHours;
            final String _tmp;
            // NULL columns reach the converter as null, which decides the resulting list value.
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
            // The address is rebuilt from its five flat columns before the store, because
            // StoreEntity takes it as a constructor argument.
            final AddressEntity _tmpAddress = new AddressEntity(_tmpAddressLines,_tmpCity,_tmpCountryCode,_tmpPostalCode,_tmpStateProvince);
            final StatusEntity _tmpStatus;
            // The embedded status is absent only when all of its columns are null
            if (!(_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate))) {
              final String _tmpCode;
              // The code is read without a null check, matching bind, which always binds it as a
              // string whenever a status exists.
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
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
              _tmpStatus = new StatusEntity(_tmpCode,_tmpDescription,_tmpStartDate,_tmpEndDate);
            } else {
              // All four status columns were NULL, so a store saved without a status loads back
              // with status null.
              _tmpStatus = null;
            }
            // The constructor order differs from the column order: status comes after longitude
            // and before timeZone, and the address is fourth.
            _result = new StoreEntity(_tmpBrandCode,_tmpId,_tmpOperationHours,_tmpAddress,_tmpPhoneNumber,_tmpDistance,_tmpLatitude,_tmpStoreName,_tmpPickupTypes,_tmpSpecialOperationHours,_tmpLongitude,_tmpStatus,_tmpTimeZone,_tmpSiteType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if building the entity
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
