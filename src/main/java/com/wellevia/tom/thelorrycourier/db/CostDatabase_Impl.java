/*
 * Creates, opens, checks and wipes the SQLite store behind CostDatabase, which holds a single
 * fifteen-column `cost` table. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate that
 * Room calls to build tables on first creation, to check the schema after a migration, and on
 * every open. onOpen stores the live database in mDatabase and starts invalidation tracking before
 * any registered callbacks run. The invalidation tracker watches only `cost`, and costDao lazily
 * builds one CostDao_Impl that is then shared by every caller.
 */
package com.wellevia.tom.thelorrycourier.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class CostDatabase_Impl extends CostDatabase {
  /**
   * volatile lets the unlocked first read in costDao see an instance that another thread wrote
   * inside the synchronized block.
   */
  private volatile CostDao _costDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 given to the delegate is the schema version it reports to Room; the two strings after
    // the delegate are identity hashes that RoomOpenHelper checks against room_master_table when
    // the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, uploadStatus and retryCounter are NOT NULL; id alone is the primary key, so
        // each cost id can occur in at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cost` (`id` TEXT NOT NULL, `driverId` TEXT, `statusId` TEXT, `remarksId` TEXT, `lat` TEXT, `lng` TEXT, `remarksOther` TEXT, `name` TEXT, `nric` TEXT, `signature` TEXT, `attachmentIds` TEXT, `collectedAmount` TEXT, `trackingNumber` TEXT, `uploadStatus` INTEGER NOT NULL, `retryCounter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, and it must equal the first hash string passed to
        // RoomOpenHelper below, so both must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70b73f39a1a7eed94cd63fcb214fad9d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `cost` is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `cost`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; otherwise each one is notified by
        // index, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before internalInitInvalidationTracker and the callbacks so that both already
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of `cost` and compares it with what TableInfo.read finds on
        // disk. Any difference in column name, type, nullability or primary-key position throws,
        // so a migration that leaves, say, retryCounter nullable stops the open instead of running
        // on a mismatched table.
        final HashMap<String, TableInfo.Column> _columnsCost = new HashMap<String, TableInfo.Column>(15);
        // The last argument is the column's position in the primary key: 1 for id and 0 for every
        // other column.
        _columnsCost.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCost.put("driverId", new TableInfo.Column("driverId", "TEXT", false, 0));
        _columnsCost.put("statusId", new TableInfo.Column("statusId", "TEXT", false, 0));
        _columnsCost.put("remarksId", new TableInfo.Column("remarksId", "TEXT", false, 0));
        _columnsCost.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsCost.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columnsCost.put("remarksOther", new TableInfo.Column("remarksOther", "TEXT", false, 0));
        _columnsCost.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCost.put("nric", new TableInfo.Column("nric", "TEXT", false, 0));
        _columnsCost.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsCost.put("attachmentIds", new TableInfo.Column("attachmentIds", "TEXT", false, 0));
        _columnsCost.put("collectedAmount", new TableInfo.Column("collectedAmount", "TEXT", false, 0));
        _columnsCost.put("trackingNumber", new TableInfo.Column("trackingNumber", "TEXT", false, 0));
        _columnsCost.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0));
        _columnsCost.put("retryCounter", new TableInfo.Column("retryCounter", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCost = new TableInfo("cost", _columnsCost, _foreignKeysCost, _indicesCost);
        final TableInfo _existingCost = TableInfo.read(_db, "cost");
        if (! _infoCost.equals(_existingCost)) {
          // The message prints both table descriptions, so a failing migration shows exactly which
          // column differs.
          throw new IllegalStateException("Migration didn't properly handle cost(com.wellevia.tom.thelorrycourier.db.CostEntity).\n"
                  + " Expected:\n" + _infoCost + "\n"
                  + " Found:\n" + _existingCost);
        }
      }
    }, "70b73f39a1a7eed94cd63fcb214fad9d", "27badb239d8f0a16e426cce872d04b29");
    // The file name comes from the configuration; the factory from the same configuration then
    // builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "cost");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it is rolled back as a whole if it fails before
      // setTransactionSuccessful.
      _db.execSQL("DELETE FROM `cost`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed and the cleanup steps run even when
      // the delete throws.
      super.endTransaction();
      // The checkpoint is issued as a query and its cursor is closed at once, because only the
      // side effect of flushing the write-ahead log matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller wrapped this call in its own
      // transaction, the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CostDao costDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_costDao != null) {
      return _costDao;
    } else {
      synchronized(this) {
        if(_costDao == null) {
          _costDao = new CostDao_Impl(this);
        }
        return _costDao;
      }
    }
  }
}
