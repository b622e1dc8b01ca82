/*
 * Saves, deletes and reads cart rows in the `cart` SQLite table through Room. The constructor
 * builds one insertion adapter, one deletion adapter and two shared delete statements, all tied to
 * the same database. Each write method runs its statement inside a transaction that commits only
 * if setTransactionSuccessful is reached, and releases any acquired statement in a finally block.
 * The two reads map every column by name into the 14-argument DepaymentCart constructor. Each
 * instance method first calls assertNotSuspendingTransaction before it touches the database.
 */
package id.co.evdavel.kios.data.db.dao.depayment;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the cart table. Each write runs in its own transaction, and reads build
 * entities from every column of the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DepaymentCartDao_Impl implements DepaymentCartDao {
  // The database that every adapter and statement below is created against, and whose begin,
  // commit and end calls wrap each write.
  private final RoomDatabase __db;

  // Binds all 14 columns of an entity in the order of the INSERT column list.
  private final EntityInsertionAdapter<DepaymentCart> __insertionAdapterOfDepaymentCart;

  // Binds customerNumber and productId to decide which rows an entity deletes.
  private final EntityDeletionOrUpdateAdapter<DepaymentCart> __deletionAdapterOfDepaymentCart;

  // acquire hands out the cached compiled statement, so each acquire must be paired with a release
  // in a finally block to allow reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCart;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DepaymentCartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepaymentCart = new EntityInsertionAdapter<DepaymentCart>(__db) {
      @Override
      public String createQuery() {
        // A row with the same customerNumber and productId is replaced.
        return "INSERT OR REPLACE INTO `cart` (`id`,`serviceId`,`productId`,`serviceCode`,`customerNumber`,`customerName`,`description`,`price`,`admin`,`commission`,`data`,`details`,`transactionId`,`transactionPin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepaymentCart value) {
        // Bind indexes must follow the column order in createQuery; for example, index 8 is price
        // and index 13 is transactionId. Primitive int fields are always bound with bindLong,
        // while each String field becomes SQL NULL when it is null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServiceId());
        stmt.bindLong(3, value.getProductId());
        if (value.getServiceCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServiceCode());
        }
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCustomerName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          // price, admin and commission are bound as text, and the reads turn them back into
          // Strings with getString.
          stmt.bindString(8, value.getPrice());
        }
        if (value.getAdmin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdmin());
        }
        if (value.getCommission() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommission());
        }
        if (value.getData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getData());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDetails());
        }
        stmt.bindLong(13, value.getTransactionId());
        if (value.getTransactionPin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransactionPin());
        }
      }
    };
    // Only the primary key is bound, so other fields of the passed entity do not affect which row
    // is deleted.
    this.__deletionAdapterOfDepaymentCart = new EntityDeletionOrUpdateAdapter<DepaymentCart>(__db) {
      @Override
      public String createQuery() {
        // With `=`, a null customerNumber compares NULL = NULL, which is not true in SQL, so an
        // entity with a null customerNumber deletes nothing.
        return "DELETE FROM `cart` WHERE `customerNumber` = ? AND `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepaymentCart value) {
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomerNumber());
        }
        stmt.bindLong(2, value.getProductId());
      }
    };
    this.__preparedStmtOfDeleteCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS treats NULL as equal to NULL, so a null customerNumber removes rows whose
        // customerNumber is NULL. The filter is serviceId rather than productId, so one call can
        // remove several rows of the same customer.
        final String _query = "DELETE FROM cart WHERE customerNumber IS ? AND serviceId IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart";
        return _query;
      }
    };
  }

  // An empty argument list inserts nothing and still commits an empty transaction.
  @Override
  public void insert(final DepaymentCart... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any element throws before setTransactionSuccessful, so endTransaction rolls
      // back the whole batch and none of the given carts are stored.
      __insertionAdapterOfDepaymentCart.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs; if an exception skipped setTransactionSuccessful, the work
      // done so far is rolled back instead of committed.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DepaymentCart... products) {
    // All given entities are deleted in one transaction, so a failure partway leaves every row in
    // place.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose key has no row deletes nothing and raises no error.
      __deletionAdapterOfDepaymentCart.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCart(final String customerNumber, final int serviceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; binding only sets
    // parameters and changes no data.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCart.acquire();
    int _argIndex = 1;
    if (customerNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customerNumber);
    }
    _argIndex = 2;
    // The int serviceId widens to long for binding; SQLite compares it with the stored integer.
    _stmt.bindLong(_argIndex, serviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it goes back to the cache even when the
      // delete throws.
      __preparedStmtOfDeleteCart.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; on an empty table it deletes zero rows and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<DepaymentCart> loadAll() {
    final String _sql = "SELECT * FROM cart";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied first; null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // any column is missing, so a schema without, for example, transactionPin fails before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfTransactionPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionPin");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<DepaymentCart> _result = new ArrayList<DepaymentCart>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DepaymentCart _item;
        final int _tmpId;
        // Integer columns are read with getInt, while text columns read through getString give
        // back null for SQL NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpServiceCode;
        _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        final String _tmpCustomerNumber;
        _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpAdmin;
        _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        final String _tmpCommission;
        _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpDetails;
        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        final int _tmpTransactionId;
        _tmpTransactionId = _cursor.getInt(_cursorIndexOfTransactionId);
        final String _tmpTransactionPin;
        _tmpTransactionPin = _cursor.getString(_cursorIndexOfTransactionPin);
        // Arguments follow the same order as the INSERT column list: id, serviceId, productId,
        // then the text fields, with transactionId and transactionPin last.
        _item = new DepaymentCart(_tmpId,_tmpServiceId,_tmpProductId,_tmpServiceCode,_tmpCustomerNumber,_tmpCustomerName,_tmpDescription,_tmpPrice,_tmpAdmin,_tmpCommission,_tmpData,_tmpDetails,_tmpTransactionId,_tmpTransactionPin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DepaymentCart getSpecific(final String customerNumber, final int productId) {
    // customerNumber and productId are the primary key, so at most one row matches.
    final String _sql = "SELECT * FROM cart WHERE customerNumber IS (?) AND productId IS (?)";
    // Two placeholders are reserved: index 1 for customerNumber and index 2 for productId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Because the SQL uses IS, binding null here matches rows whose customerNumber is NULL instead
    // of matching nothing.
    if (customerNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerNumber);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfTransactionPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionPin");
      final DepaymentCart _result;
      // Only the first matching row is mapped; any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpServiceCode;
        _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        final String _tmpCustomerNumber;
        _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpAdmin;
        _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        final String _tmpCommission;
        _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpDetails;
        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        final int _tmpTransactionId;
        _tmpTransactionId = _cursor.getInt(_cursorIndexOfTransactionId);
        final String _tmpTransactionPin;
        _tmpTransactionPin = _cursor.getString(_cursorIndexOfTransactionPin);
        _result = new DepaymentCart(_tmpId,_tmpServiceId,_tmpProductId,_tmpServiceCode,_tmpCustomerNumber,_tmpCustomerName,_tmpDescription,_tmpPrice,_tmpAdmin,_tmpCommission,_tmpData,_tmpDetails,_tmpTransactionId,_tmpTransactionPin);
      } else {
        // When no row matches, the result is null, so callers must check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is bound and read directly as an int or a String,
  // so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
