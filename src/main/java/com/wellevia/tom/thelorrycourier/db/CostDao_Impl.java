/*
 * Implements CostDao on a Room database by binding each CostEntity field to positional SQL
 * parameters on the cost table. Writes go through three prepared-statement adapters built in the
 * constructor, and each write runs inside its own transaction. Reads map cursor columns back onto
 * CostEntity by name, and the attachment list passes through Converters in both directions.
 * getCostList returns LiveData whose query reruns on the database's query executor whenever the
 * cost table is invalidated. getCostById runs once on the caller's thread and returns the first
 * matching row or null.
 */
package com.wellevia.tom.thelorrycourier.db;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellevia.tom.thelorrycourier.utils.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CostDao_Impl implements CostDao {
  // Shared by all adapters and queries. Its transactions, query executor and invalidation tracker
  // are what connect the writes to the LiveData refresh.
  private final RoomDatabase __db;

  // Binds parameters 1 to 15 in the same order as the column list in its INSERT; adding a column
  // means changing the SQL text and every index after it together.
  private final EntityInsertionAdapter<CostEntity> __insertionAdapterOfCostEntity;

  private final EntityDeletionOrUpdateAdapter<CostEntity> __deletionAdapterOfCostEntity;

  private final EntityDeletionOrUpdateAdapter<CostEntity> __updateAdapterOfCostEntity;

  public CostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an inserted row that clashes with a uniqueness constraint replaces the
    // existing row instead of failing, so insertCost also acts as an upsert.
    this.__insertionAdapterOfCostEntity = new EntityInsertionAdapter<CostEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cost`(`id`,`driverId`,`statusId`,`remarksId`,`lat`,`lng`,`remarksOther`,`name`,`nric`,`signature`,`attachmentIds`,`collectedAmount`,`trackingNumber`,`uploadStatus`,`retryCounter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CostEntity value) {
        // Each nullable String is written as SQL NULL through bindNull; the same pattern repeats
        // for every text column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriverId());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatusId());
        }
        if (value.getRemarksId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemarksId());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLng());
        }
        if (value.getRemarksOther() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemarksOther());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getNric() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNric());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        final String _tmp;
        // The attachment id list is stored as one text column. Converters decides its format, and
        // a null result from Converters is stored as NULL.
        _tmp = Converters.fromArrayList(value.getListAttachmentIds());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getCollectedAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCollectedAmount());
        }
        if (value.getTrackingNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackingNumber());
        }
        // uploadStatus and retryCounter are bound with bindLong and have no null branch, so these
        // columns always get a numeric value.
        stmt.bindLong(14, value.getUploadStatus());
        stmt.bindLong(15, value.getRetryCounter());
      }
    };
    this.__deletionAdapterOfCostEntity = new EntityDeletionOrUpdateAdapter<CostEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. An entity with no matching row deletes nothing, and a null id
        // matches no row because = NULL is never true in SQL.
        return "DELETE FROM `cost` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CostEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCostEntity = new EntityDeletionOrUpdateAdapter<CostEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including id, from the entity and matches on the id bound as
        // parameter 16. OR ABORT makes a constraint clash fail the statement instead of replacing
        // rows.
        return "UPDATE OR ABORT `cost` SET `id` = ?,`driverId` = ?,`statusId` = ?,`remarksId` = ?,`lat` = ?,`lng` = ?,`remarksOther` = ?,`name` = ?,`nric` = ?,`signature` = ?,`attachmentIds` = ?,`collectedAmount` = ?,`trackingNumber` = ?,`uploadStatus` = ?,`retryCounter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CostEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriverId());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatusId());
        }
        if (value.getRemarksId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemarksId());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLng());
        }
        if (value.getRemarksOther() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemarksOther());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getNric() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNric());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getListAttachmentIds());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getCollectedAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCollectedAmount());
        }
        if (value.getTrackingNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackingNumber());
        }
        stmt.bindLong(14, value.getUploadStatus());
        stmt.bindLong(15, value.getRetryCounter());
        // The WHERE id comes from the same getter as parameter 1, so the id column is rewritten
        // with its own value, and an entity whose id has no row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
  }

  @Override
  public void insertCost(final CostEntity costEntity) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. An
    // exception from the adapter therefore rolls the write back and still ends the transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCostEntity.insert(costEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCost(final CostEntity costEntity) {
    __db.beginTransaction();
    try {
      // handle runs the bound DELETE; its affected-row count is discarded, so deleting an absent
      // entity raises no error.
      __deletionAdapterOfCostEntity.handle(costEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCost(final CostEntity costEntity) {
    __db.beginTransaction();
    try {
      // As with delete, a missing row leaves the table unchanged and no error is raised.
      __updateAdapterOfCostEntity.handle(costEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CostEntity>> getCostList() {
    final String _sql = "Select * from cost";
    // The query has no parameters, so this one acquired statement is reused on every recompute and
    // released only when the computation object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor, which keeps the read off
    // the calling thread, and posts the resulting list to the LiveData.
    return new ComputableLiveData<List<CostEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CostEntity> compute() {
        // The observer is registered on the first compute only, so repeated recomputes do not
        // stack up observers.
        if (_observer == null) {
          // Watching the cost table means an insert, delete or update through this DAO marks the
          // data invalid. invalidate then schedules compute again, and observers receive a freshly
          // read full list.
          _observer = new InvalidationTracker.Observer("cost") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Added as a weak observer, so the tracker does not keep this LiveData alive once
          // nothing else references it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looking columns up by name keeps the mapping correct if the table's column order
          // changes; a missing column throws IllegalArgumentException here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
          final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
          final int _cursorIndexOfRemarksId = _cursor.getColumnIndexOrThrow("remarksId");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfRemarksOther = _cursor.getColumnIndexOrThrow("remarksOther");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfNric = _cursor.getColumnIndexOrThrow("nric");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
          final int _cursorIndexOfListAttachmentIds = _cursor.getColumnIndexOrThrow("attachmentIds");
          final int _cursorIndexOfCollectedAmount = _cursor.getColumnIndexOrThrow("collectedAmount");
          final int _cursorIndexOfTrackingNumber = _cursor.getColumnIndexOrThrow("trackingNumber");
          final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
          final int _cursorIndexOfRetryCounter = _cursor.getColumnIndexOrThrow("retryCounter");
          // Sized from getCount so the list is not regrown while rows are copied in. An empty
          // table yields an empty list, not null.
          final List<CostEntity> _result = new ArrayList<CostEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CostEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDriverId;
            _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            final String _tmpStatusId;
            _tmpStatusId = _cursor.getString(_cursorIndexOfStatusId);
            final String _tmpRemarksId;
            _tmpRemarksId = _cursor.getString(_cursorIndexOfRemarksId);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final String _tmpRemarksOther;
            _tmpRemarksOther = _cursor.getString(_cursorIndexOfRemarksOther);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNric;
            _tmpNric = _cursor.getString(_cursorIndexOfNric);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            // The constructor takes the first ten columns in exactly this order; the remaining
            // five are filled in through setters afterwards.
            _item = new CostEntity(_tmpId,_tmpDriverId,_tmpStatusId,_tmpRemarksId,_tmpLat,_tmpLng,_tmpRemarksOther,_tmpName,_tmpNric,_tmpSignature);
            final ArrayList<Integer> _tmpListAttachmentIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfListAttachmentIds);
            // Turns the stored text back into the attachment id list; how a NULL column is handled
            // is up to Converters.
            _tmpListAttachmentIds = Converters.fromString(_tmp);
            _item.setListAttachmentIds(_tmpListAttachmentIds);
            _item.setCollectedAmount(_cursor.getString(_cursorIndexOfCollectedAmount));
            _item.setTrackingNumber(_cursor.getString(_cursorIndexOfTrackingNumber));
            _item.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
            _item.setRetryCounter(_cursor.getInt(_cursorIndexOfRetryCounter));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the statement is kept for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here ties the pooled statement's return to garbage collection of this
        // computation object rather than to any explicit close.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public CostEntity getCostById(final String id) {
    final String _sql = "Select * from cost where id = ?";
    // Acquired with one argument slot, matching the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which the = comparison never matches, so the method returns null
    // for it.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs synchronously on the calling thread, unlike getCostList.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final int _cursorIndexOfRemarksId = _cursor.getColumnIndexOrThrow("remarksId");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRemarksOther = _cursor.getColumnIndexOrThrow("remarksOther");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNric = _cursor.getColumnIndexOrThrow("nric");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
      final int _cursorIndexOfListAttachmentIds = _cursor.getColumnIndexOrThrow("attachmentIds");
      final int _cursorIndexOfCollectedAmount = _cursor.getColumnIndexOrThrow("collectedAmount");
      final int _cursorIndexOfTrackingNumber = _cursor.getColumnIndexOrThrow("trackingNumber");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfRetryCounter = _cursor.getColumnIndexOrThrow("retryCounter");
      final CostEntity _result;
      // Only the first row is read; if several rows shared an id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        final String _tmpStatusId;
        _tmpStatusId = _cursor.getString(_cursorIndexOfStatusId);
        final String _tmpRemarksId;
        _tmpRemarksId = _cursor.getString(_cursorIndexOfRemarksId);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final String _tmpRemarksOther;
        _tmpRemarksOther = _cursor.getString(_cursorIndexOfRemarksOther);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNric;
        _tmpNric = _cursor.getString(_cursorIndexOfNric);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result = new CostEntity(_tmpId,_tmpDriverId,_tmpStatusId,_tmpRemarksId,_tmpLat,_tmpLng,_tmpRemarksOther,_tmpName,_tmpNric,_tmpSignature);
        final ArrayList<Integer> _tmpListAttachmentIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfListAttachmentIds);
        _tmpListAttachmentIds = Converters.fromString(_tmp);
        _result.setListAttachmentIds(_tmpListAttachmentIds);
        _result.setCollectedAmount(_cursor.getString(_cursorIndexOfCollectedAmount));
        _result.setTrackingNumber(_cursor.getString(_cursorIndexOfTrackingNumber));
        _result.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
        _result.setRetryCounter(_cursor.getInt(_cursorIndexOfRetryCounter));
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws, so neither the cursor nor the pooled statement is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }
}
