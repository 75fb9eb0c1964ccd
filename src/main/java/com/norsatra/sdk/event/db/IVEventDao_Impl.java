/*
 * Implements the Room data access object for the `IVEvent` table, which stores, replaces, updates,
 * deletes and reads event rows. The constructor builds four statement adapters: two inserts, one
 * delete and one update. Each binds an entity's fields to SQL parameters in one fixed column
 * order. The write methods each run their adapter inside a transaction, suspended through
 * `CoroutinesRoom.execute`. `all()` maps cursor rows back into `IVEvent` objects. All binds and
 * the read share one `iVEventTypeConverter` for the segment column, and all of them store the
 * nullable `offline` Boolean as an integer.
 */
package com.norsatra.sdk.event.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsatra.sdk.event.entity.EventLogSegment;
import com.norsatra.sdk.event.entity.IVEvent;
import com.norsatra.sdk.event.entity.IVEventTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IVEventDao_Impl implements IVEventDao {
  // The single database used for every transaction and query in this class; all adapters are bound
  // to it in the constructor.
  private final RoomDatabase db;

  // REPLACE adapter used by both `insert` overloads; on a unique-key conflict the existing row is
  // removed and the new one written.
  private final EntityInsertionAdapter<IVEvent> __insertionAdapterOfIVEvent;

  // Shared by every bind method and by `all()`, so the segment string written and the segment
  // string read go through the same conversion pair.
  private final IVEventTypeConverter iVEventTypeConverter = new IVEventTypeConverter();

  // IGNORE adapter used only by `insertIfDoesntExist`; it shares the column list and binding with
  // the REPLACE adapter.
  private final EntityInsertionAdapter<IVEvent> __insertionAdapterOfIVEvent_1;

  // Deletes by `id` alone; no other field of the passed entity affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<IVEvent> __deletionAdapterOfIVEvent;

  // Update adapter whose statement takes 16 parameters: the 15 columns plus the `id` used in the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<IVEvent> __updateAdapterOfIVEvent;

  public IVEventDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfIVEvent = new EntityInsertionAdapter<IVEvent>(__db) {
      @Override
      public String createQuery() {
        // The 15 placeholders follow this column order, so the bind indices 1 to 15 below must
        // stay in the same order if a column is added or moved.
        return "INSERT OR REPLACE INTO `IVEvent` (`id`,`type`,`occurredAt`,`userId`,`driftOffset`,`accountId`,`productId`,`resourceId`,`offline`,`deliveryType`,`mediaResolution`,`mediaFormat`,`mediaType`,`mediaLength`,`segment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IVEvent value) {
        // Each nullable getter is checked before binding because passing a null Long to `bindLong`
        // would unbox it and throw NullPointerException; null becomes SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getOccurredAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOccurredAt());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getDriftOffset() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDriftOffset());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAccountId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProductId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResourceId());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null becomes
        // NULL. `all()` reverses this mapping when reading.
        final Integer _tmp;
        if (value.getOffline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOffline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getDeliveryType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryType());
        }
        if (value.getMediaResolution() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaResolution());
        }
        if (value.getMediaFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaFormat());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaType());
        }
        if (value.getMediaLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMediaLength());
        }
        // The segment object is turned into a string by the shared converter; whenever the
        // converter yields null, the column gets NULL rather than a string.
        final String _tmp_1 = iVEventTypeConverter.fromEventLogSegmentToString(value.getSegment());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfIVEvent_1 = new EntityInsertionAdapter<IVEvent>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose key already exists is skipped without error and the stored
        // row is left unchanged; other rows in the same list are still inserted.
        return "INSERT OR IGNORE INTO `IVEvent` (`id`,`type`,`occurredAt`,`userId`,`driftOffset`,`accountId`,`productId`,`resourceId`,`offline`,`deliveryType`,`mediaResolution`,`mediaFormat`,`mediaType`,`mediaLength`,`segment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IVEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getOccurredAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOccurredAt());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getDriftOffset() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDriftOffset());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAccountId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProductId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResourceId());
        }
        final Integer _tmp;
        if (value.getOffline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOffline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getDeliveryType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryType());
        }
        if (value.getMediaResolution() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaResolution());
        }
        if (value.getMediaFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaFormat());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaType());
        }
        if (value.getMediaLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMediaLength());
        }
        final String _tmp_1 = iVEventTypeConverter.fromEventLogSegmentToString(value.getSegment());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfIVEvent = new EntityDeletionOrUpdateAdapter<IVEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IVEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IVEvent value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfIVEvent = new EntityDeletionOrUpdateAdapter<IVEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside `update()` the transaction is then
        // never marked successful, so rows already changed in that call are rolled back. Parameter
        // 16 is the WHERE key and holds the same id as parameter 1, so SET `id` rewrites the value
        // already there. An entity whose id has no row changes nothing and inserts nothing.
        return "UPDATE OR ABORT `IVEvent` SET `id` = ?,`type` = ?,`occurredAt` = ?,`userId` = ?,`driftOffset` = ?,`accountId` = ?,`productId` = ?,`resourceId` = ?,`offline` = ?,`deliveryType` = ?,`mediaResolution` = ?,`mediaFormat` = ?,`mediaType` = ?,`mediaLength` = ?,`segment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IVEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getOccurredAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOccurredAt());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getDriftOffset() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDriftOffset());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAccountId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProductId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResourceId());
        }
        final Integer _tmp;
        if (value.getOffline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOffline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getDeliveryType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryType());
        }
        if (value.getMediaResolution() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaResolution());
        }
        if (value.getMediaFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaFormat());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaType());
        }
        if (value.getMediaLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMediaLength());
        }
        final String _tmp_1 = iVEventTypeConverter.fromEventLogSegmentToString(value.getSegment());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // For example, an entity with id 7 binds 7 at both index 1 and index 16, updating only the
        // row whose id is 7; a null id binds NULL here and matches no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final IVEvent entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end in finally: if the insert throws, `setTransactionSuccessful`
        // is skipped and `endTransaction` rolls the write back before the exception reaches the
        // caller.
        db.beginTransaction();
        try {
          __insertionAdapterOfIVEvent.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends IVEvent> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfIVEvent.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIfDoesntExist(final List<? extends IVEvent> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfIVEvent_1.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final IVEvent[] events, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __deletionAdapterOfIVEvent.handleMultiple(events);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final IVEvent[] events, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfIVEvent.handleMultiple(events);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object all(final Continuation<? super List<IVEvent>> continuation) {
    final String _sql = "SELECT * FROM IVEvent";
    // The statement has zero bind arguments and comes from Room's shared pool; it must be released
    // in the finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction, unlike the write methods above.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<IVEvent>>() {
      @Override
      public List<IVEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so the order of columns
          // in SELECT * does not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOccurredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "occurredAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDriftOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "driftOffset");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryType");
          final int _cursorIndexOfMediaResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaResolution");
          final int _cursorIndexOfMediaFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFormat");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfMediaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaLength");
          final int _cursorIndexOfSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "segment");
          // The list is presized to the cursor's row count; an empty table gives an empty list,
          // never null.
          final List<IVEvent> _result = new ArrayList<IVEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Every column is read with an `isNull` check first, so SQL NULL comes back as a null
            // field instead of the 0 or empty value a plain getter would give.
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Long _tmpOccurredAt;
            if (_cursor.isNull(_cursorIndexOfOccurredAt)) {
              _tmpOccurredAt = null;
            } else {
              _tmpOccurredAt = _cursor.getLong(_cursorIndexOfOccurredAt);
            }
            // `userId`, `driftOffset`, `accountId` and `mediaLength` are read as Integer, while
            // `id`, `occurredAt`, `productId` and `resourceId` are read as Long, matching the
            // entity constructor's parameter types.
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpDriftOffset;
            if (_cursor.isNull(_cursorIndexOfDriftOffset)) {
              _tmpDriftOffset = null;
            } else {
              _tmpDriftOffset = _cursor.getInt(_cursorIndexOfDriftOffset);
            }
            final Integer _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            }
            final Long _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            }
            final Long _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
            }
            // Decoding of the stored integer: NULL gives null, 0 gives false, and any other value,
            // such as 1 or 2, gives true.
            final Boolean _tmpOffline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOffline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOffline);
            }
            if (_tmp == null) {
              _tmpOffline = null;
            } else {
              _tmpOffline = _tmp != 0;
            }
            final String _tmpDeliveryType;
            if (_cursor.isNull(_cursorIndexOfDeliveryType)) {
              _tmpDeliveryType = null;
            } else {
              _tmpDeliveryType = _cursor.getString(_cursorIndexOfDeliveryType);
            }
            final String _tmpMediaResolution;
            if (_cursor.isNull(_cursorIndexOfMediaResolution)) {
              _tmpMediaResolution = null;
            } else {
              _tmpMediaResolution = _cursor.getString(_cursorIndexOfMediaResolution);
            }
            final String _tmpMediaFormat;
            if (_cursor.isNull(_cursorIndexOfMediaFormat)) {
              _tmpMediaFormat = null;
            } else {
              _tmpMediaFormat = _cursor.getString(_cursorIndexOfMediaFormat);
            }
            final String _tmpMediaType;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            }
            final Integer _tmpMediaLength;
            if (_cursor.isNull(_cursorIndexOfMediaLength)) {
              _tmpMediaLength = null;
            } else {
              _tmpMediaLength = _cursor.getInt(_cursorIndexOfMediaLength);
            }
            final EventLogSegment _tmpSegment;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSegment)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSegment);
            }
            // The converter is called even when the column is NULL, so it alone decides what a
            // missing segment becomes on the entity.
            _tmpSegment = iVEventTypeConverter.fromStringToEventLogSegment(_tmp_1);
            // Arguments are passed positionally, so their order must match the `IVEvent`
            // constructor's parameter order exactly; swapping two same-typed fields would not fail
            // at compile time.
            final IVEvent _item = new IVEvent(_tmpId,_tmpType,_tmpOccurredAt,_tmpUserId,_tmpDriftOffset,_tmpAccountId,_tmpProductId,_tmpResourceId,_tmpOffline,_tmpDeliveryType,_tmpMediaResolution,_tmpMediaFormat,_tmpMediaType,_tmpMediaLength,_tmpSegment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool on every exit path,
          // including exceptions during mapping; each call to `all()` acquires its own statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // An empty list means no converter instance needs to be supplied from outside, because this
  // class builds its own converter in the field initializer above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
