/*
 * Opens the app's SQLite database for Room. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates the three tables on first run and drops them on a destructive migration. On every open
 * the delegate hands the connection to the invalidation tracker before any user callback runs. The
 * tracker watches the same three tables, so observers hear of writes to them. getSoundDao hands
 * out one MixesDao per database instance, and clearAllTables empties all three tables in one
 * transaction before compacting the file.
 */
package app.ixsavex.roomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.ixsavex.database.MixesDao;

/**
 * The database implementation that Room.databaseBuilder looks up by name (the class Room's
 * annotation processor would generate). It creates the three tables the DAO's SQL uses: the
 * columns follow the insert adapters, with text columns nullable and the id assigned by SQLite.
 */
public final class IxsaVexDatabase_Impl extends IxsaVexDatabase {
  // Stored in room_master_table on creation and checked on every open; a new schema takes a new value.
  private static final String IDENTITY_HASH = "5c0b3a1f6e2d4b8a9c7e1f3a5b7d9e2c";

  /**
   * Read without a lock first and written only under the lock in getSoundDao; volatile lets other
   * threads see the finished DAO.
   */
  private volatile MixesDao _mixesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version, and IDENTITY_HASH is passed as both the current and the
    // legacy hash, so RoomOpenHelper accepts a file only if its stored row matches this value.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means ids of deleted rows are never handed out again. Booleans such as
        // isSelected and isEnabled live as INTEGER NOT NULL 0 or 1, while sounds and story hold
        // text that MixesDaoTest reads back as lists and objects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mixes_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `sounds` TEXT, `story` TEXT, `folder` TEXT, `isSelected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mixes_tag_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `hr` INTEGER NOT NULL, `min` INTEGER NOT NULL, `ampm` TEXT, `isEnabled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so running this again rewrites the hash
        // instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the app's tables are dropped; room_master_table stays and is rewritten when the
        // tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `mixes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mixes_tag_table`");
        _db.execSQL("DROP TABLE IF EXISTS `reminder_tbl`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the tracker are set before the user callbacks run, so a callback's queries
        // and observers already work.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder's configuration, and every open goes through
    // _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views, so only these three table names are
    // tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
        "mixes_table", "mixes_tag_table", "reminder_tbl");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mixes_table`");
      _db.execSQL("DELETE FROM `mixes_tag_table`");
      _db.execSQL("DELETE FROM `reminder_tbl`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally even when a DELETE failed. VACUUM is skipped
      // inside an outer transaction because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MixesDao getSoundDao() {
    // Fast path without locking once the DAO exists; the synchronized block runs at most once per
    // database.
    if (_mixesDao != null) {
      return _mixesDao;
    } else {
      synchronized(this) {
        if (_mixesDao == null) {
          _mixesDao = new MixesDao(this);
        }
        return _mixesDao;
      }
    }
  }
}
