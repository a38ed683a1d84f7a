/*
 * Provides the concrete SQLite schema behind AppDb and hands out its data-access objects. Five
 * getters each build one DAO lazily and pass this database to it, so every DAO shares the same
 * open helper and invalidation tracker. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates 31 tables on a new file, drops them for a destructive rebuild, checks the shape of every
 * table after migrations, and passes create and open events on to registered callbacks.
 * createInvalidationTracker lists the same 31 table names, so observers hear about writes to them.
 * Schema version 28 and the identity string stored in room_master_table must stay in step with
 * what the helper checks on open.
 */
package net.calnevio.store.datamanager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import core.app.data.local.dao.AppDao;
import core.app.data.local.dao.AppDaoImpl;
import core.app.data.local.dao.CommentDao;
import core.app.data.local.dao.CommentDaoImpl;
import core.app.data.local.dao.FeatureDao;
import core.app.data.local.dao.FeatureDaoImpl;
import core.app.data.local.dao.PraiseDao;
import core.app.data.local.dao.PraiseDaoImpl;
import core.app.data.local.dao.ReserveDao;
import core.app.data.local.dao.ReserveDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass that fills in the abstract parts of AppDb: the DAO accessors and the two factory
 * hooks that the base database class calls while it is being set up. The four table lists in this
 * class all name the same 31 tables, in the same order: creation, dropping, migration validation
 * and the tracker's names. If a table is added to one list but not the others, creation, rebuild,
 * validation or change notification for that table stops matching the rest of the schema.
 */
public final class AppDb_Impl extends AppDb {
  /**
   * Cached DAO, filled on first use by getAppDao. It is volatile so that a thread taking the
   * unlocked fast path sees a fully built instance and never a reference published before
   * construction finished.
   */
  private volatile AppDao _appDao;

  /**
   * Cached CommentDao. It follows the same lazy, volatile, double-checked scheme as _appDao and
   * stays null until getCommentDao first runs.
   */
  private volatile CommentDao _commentDao;

  /**
   * Cached PraiseDao. It stays null until getPraiseDao first runs, and after that it is never
   * reassigned for the life of this database object.
   */
  private volatile PraiseDao _praiseDao;

  /**
   * Cached ReserveDao, created on demand and kept for reuse by every later caller of
   * getReserveDao.
   */
  private volatile ReserveDao _reserveDao;

  /**
   * Cached FeatureDao, created on demand by getFeatureDao under the same monitor that the other
   * four caches use.
   */
  private volatile FeatureDao _featureDao;

  /**
   * Returns the single AppDaoImpl for this database and creates it on first call. Because every
   * caller gets the same instance, any state a DAO holds is shared by all callers of this
   * database.
   */
  @Override
  public AppDao getAppDao() {
    // Fast path without a lock. Once the field is set, later calls return here and never touch the
    // monitor.
    if (_appDao != null) {
      return _appDao;
    } else {
      // All five getters lock on this same object. On a first call, two threads asking for
      // different DAOs wait for each other, but the wait lasts only while a DAO is being
      // constructed.
      synchronized(this) {
        // A second null check is needed inside the lock. Two threads can both see null at the
        // outer check, and without this re-check the one that enters second would build a second
        // AppDaoImpl and overwrite the first one.
        if(_appDao == null) {
          // The DAO is given this database, so its queries go through this class's open helper and
          // its writes are seen by the invalidation tracker built below.
          _appDao = new AppDaoImpl(this);
        }
        // The return happens inside the synchronized block, so a thread that lost the race gets
        // the instance the winning thread stored, not a fresh one.
        return _appDao;
      }
    }
  }

  /**
   * Lazily builds and caches the CommentDaoImpl with double-checked locking: a volatile read
   * first, then a locked re-check, so at most one instance ever exists per database object.
   */
  @Override
  public CommentDao getCommentDao() {
    // Returns at once without locking once the cache is set.
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        // Re-check under the lock; another thread may have filled the field between the outer read
        // and getting the monitor.
        if(_commentDao == null) {
          _commentDao = new CommentDaoImpl(this);
        }
        return _commentDao;
      }
    }
  }

  /**
   * Same once-only construction for PraiseDaoImpl. Callers may use this from any thread, and after
   * the first call they all share one DAO.
   */
  @Override
  public PraiseDao getPraiseDao() {
    if (_praiseDao != null) {
      return _praiseDao;
    } else {
      synchronized(this) {
        // Guarded creation: only the first thread through the monitor constructs PraiseDaoImpl,
        // and later threads find it already set.
        if(_praiseDao == null) {
          _praiseDao = new PraiseDaoImpl(this);
        }
        return _praiseDao;
      }
    }
  }

  /**
   * Creates the ReserveDaoImpl the first time it is asked for and then returns that cached object
   * on every later call.
   */
  @Override
  public ReserveDao getReserveDao() {
    if (_reserveDao != null) {
      return _reserveDao;
    } else {
      synchronized(this) {
        // Re-check under the monitor so that concurrent first callers cannot each create their own
        // ReserveDaoImpl.
        if(_reserveDao == null) {
          _reserveDao = new ReserveDaoImpl(this);
        }
        return _reserveDao;
      }
    }
  }

  /**
   * Lazy accessor for FeatureDao. It follows the same double-checked pattern as the other four
   * getters and shares their lock.
   */
  @Override
  public FeatureDao getFeatureDao() {
    if (_featureDao != null) {
      return _featureDao;
    } else {
      synchronized(this) {
        // The inner null test keeps FeatureDaoImpl to one instance even when several threads reach
        // the lock together.
        if(_featureDao == null) {
          _featureDao = new FeatureDaoImpl(this);
        }
        return _featureDao;
      }
    }
  }

  /**
   * Called by the base database class while it is being set up. The tracker it returns records
   * which of the listed tables have changed after writes, so that observed queries over those
   * tables can be re-run. A table that is missing from the list below would change without anyone
   * being told.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map is empty because the schema has no full-text tables whose shadow tables would need
    // mapping back to a parent table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Also empty: the schema declares no SQL views, so no view names need to map onto their
    // underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same 31 table names, in the same order, as createAllTables. The lower-case
    // recentquickapp must match its CREATE statement exactly, because the tracker looks tables up
    // by these strings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "App","RecentOperateRecord","DownloadRecord","Comment","Banner","Category","SearchRecord","UpdateRecord","HotWord","AppCache","Topic","Event","Praise","LocalPush","H5Topic","PhoneCode","PackageTypeRecord","CategoryMenu","Tag","SystemDownloadRecord","Reserve","AthenaExprEvent","SmallApp","recentquickapp","Card","FeatureBanner","FeatureCategory","InsertSection","UserRecommend","FeatureVHOrder","FeaturePraise");
  }

  /**
   * Builds the SupportSQLiteOpenHelper the base class uses for every connection. The
   * RoomOpenHelper created here becomes the helper's callback, so opening the file runs creation,
   * upgrade or validation through the delegate methods below. It is called once per database
   * object during setup and returns the helper without opening the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 28 is the schema version given to the delegate. An existing file with a lower version sends
    // the helper down its upgrade path. The first string after the delegate must equal the value
    // written into room_master_table in createAllTables. The helper compares the stored value
    // against it, and against the second string, when the database opens. If neither matches,
    // opening fails with an IllegalStateException.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(28) {
      // Runs on a new database, and again after dropAllTables when the helper rebuilds the file.
      // IF NOT EXISTS on each statement lets a repeat run pass over tables that are already there.
      // Column types, NOT NULL flags and key order here must match the TableInfo objects in
      // validateMigration exactly, or every later migration check fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // App is keyed on its integer id. Its INTEGER NOT NULL columns cannot hold SQL NULL. Its
        // TEXT columns accept NULL, which matches the false notNull flags set for them in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`id` INTEGER NOT NULL, `gamePackage` TEXT, `iconPictureLink` TEXT, `themePictureLink` TEXT, `name` TEXT, `description` TEXT, `rate` TEXT, `link` TEXT, `installAmount` INTEGER NOT NULL, `size` TEXT, `type` INTEGER NOT NULL, `shelfStatus` INTEGER NOT NULL, `introduction` TEXT, `md5` TEXT, `hasWelfare` INTEGER NOT NULL, `resourceType` INTEGER NOT NULL, `obb_list_json` TEXT, `bundles` TEXT, `exprId` TEXT, `exprData` TEXT, `extra` TEXT, PRIMARY KEY(`id`))");
        // One row per appId. Writing a second record for the same appId conflicts with the primary
        // key instead of adding a new row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentOperateRecord` (`appId` INTEGER NOT NULL, `recentOperateTime` INTEGER NOT NULL, `appType` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
        // Keyed on downloadUrl, a non-null TEXT column, so each URL can have at most one
        // DownloadRecord, whatever its appId. appId itself is not a key here and may repeat across
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadRecord` (`downloadUrl` TEXT NOT NULL, `appId` INTEGER NOT NULL, `aliasName` TEXT, `appVersion` TEXT, `appState` INTEGER NOT NULL, `packageName` TEXT, `md5` TEXT, `filePath` TEXT, `downloadFinishSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `downloadedTime` INTEGER NOT NULL, `lastOperateTime` INTEGER NOT NULL, `firstStartTime` INTEGER NOT NULL, `downloadEnvFlag` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `blockIndex` INTEGER NOT NULL, `startReason` INTEGER NOT NULL, `flag` TEXT, `resultHandle` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `mimeType` TEXT, `extra` TEXT, `otherBlock` TEXT, `groupState` INTEGER NOT NULL, PRIMARY KEY(`downloadUrl`))");
        // Composite key: appId is position 1 and userId is position 2. The same appId can
        // therefore appear once per userId. Reversing the order inside PRIMARY KEY would swap the
        // positions that validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`appId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `token` TEXT, `content` TEXT, `timestamp` INTEGER NOT NULL, `rate` TEXT, `posted` INTEGER NOT NULL, PRIMARY KEY(`appId`, `userId`))");
        // Banner rows are keyed on id. Only linkType is non-null besides the key, and the link and
        // image text columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`id` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `deeplink` TEXT, `imageUrl` TEXT, `linkRelation` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `name` TEXT, `linkType` INTEGER NOT NULL, `linkRelation` TEXT, `imageUrl` TEXT, `deeplink` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite pick ids that keep rising and are not reused after rows are
        // deleted, with the high-water mark kept in its sqlite_sequence table. The key column is
        // declared inline, not in a separate PRIMARY KEY clause, yet it still reads back as key
        // position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `updateTime` INTEGER NOT NULL)");
        // Keyed on packageName, so a package has at most one UpdateRecord. appId is stored but is
        // not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateRecord` (`packageName` TEXT NOT NULL, `appId` INTEGER NOT NULL, `versionName` TEXT, `updateTime` INTEGER NOT NULL, `updateLevel` INTEGER NOT NULL, `appName` TEXT, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotWord` (`id` INTEGER NOT NULL, `hotwords` TEXT, `type` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `tagIds` TEXT, `displayOrder` INTEGER NOT NULL, `pageName` TEXT, `updateTime` INTEGER NOT NULL, `link` TEXT, `specialTopicId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key of appId then flag. Both are NOT NULL, so the same app can appear once for
        // each distinct flag value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppCache` (`appId` INTEGER NOT NULL, `flag` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`appId`, `flag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Topic` (`id` INTEGER NOT NULL, `text` TEXT, `subText` TEXT, `type` INTEGER NOT NULL, `isLandscape` INTEGER NOT NULL, `image` TEXT, `gameType` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `redirectType` INTEGER NOT NULL, `redirectValue` TEXT, `backgroundColor` TEXT, `colorDisplayType` INTEGER NOT NULL, `app_id_list` TEXT, PRIMARY KEY(`id`))");
        // sn is the auto-incrementing key. The separate id column is INTEGER without NOT NULL, so
        // it may hold NULL, and validateMigration expects exactly that nullable flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `uid` TEXT, `id` INTEGER, `eventHash` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // Keyed on commentId then userId, which allows one Praise row per user per comment. appId
        // is an ordinary non-null column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Praise` (`commentId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `token` TEXT, `appId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `theAction` INTEGER NOT NULL, `initAction` INTEGER NOT NULL, PRIMARY KEY(`commentId`, `userId`))");
        // One LocalPush row per packageName. appId is the only nullable integer in this table and
        // is checked as nullable in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPush` (`packageName` TEXT NOT NULL, `title` TEXT, `name` TEXT, `message` TEXT, `icon` TEXT, `uri` TEXT, `times` INTEGER NOT NULL, `pushed` INTEGER NOT NULL, `listOrder` INTEGER NOT NULL, `pushOrder` INTEGER NOT NULL, `entryVersion` INTEGER NOT NULL, `appId` INTEGER, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `H5Topic` (`id` INTEGER NOT NULL, `text` TEXT, `subText` TEXT, `type` INTEGER NOT NULL, `isLandscape` INTEGER NOT NULL, `image` TEXT, `displayOrder` INTEGER NOT NULL, `redirectType` INTEGER NOT NULL, `redirectValue` TEXT, `backgroundColor` TEXT, `colorDisplayType` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `app_id_list` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // PhoneCode uses an auto-incrementing id as its key, so inserting rows with the same
        // values creates separate rows rather than conflicting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cn` TEXT, `pcc` INTEGER NOT NULL, `mcc` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PackageTypeRecord` (`packageName` TEXT NOT NULL, `gameApp` INTEGER NOT NULL, `extras` TEXT, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryMenu` (`id` INTEGER NOT NULL, `iconUrl` TEXT, `name` TEXT, `category_id_list` TEXT, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // index is quoted with backticks because INDEX is a reserved word in SQLite. Without the
        // backticks this statement and any query naming the column would fail to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `index` INTEGER NOT NULL, `categoryName` TEXT, PRIMARY KEY(`id`))");
        // Keyed on downloadId. appId and totalSize are INTEGER without NOT NULL here, unlike
        // DownloadRecord where totalSize is NOT NULL, so code reading this table has to allow NULL
        // in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemDownloadRecord` (`downloadId` INTEGER NOT NULL, `downloadUrl` TEXT, `downloadPath` TEXT, `md5` TEXT, `blockIndex` INTEGER NOT NULL, `packageName` TEXT, `appId` INTEGER, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `startReason` INTEGER NOT NULL, `flag` TEXT, `networkTypes` INTEGER NOT NULL, `resultHandle` INTEGER NOT NULL, `downloadComplete` INTEGER NOT NULL, `totalSize` INTEGER, `retryCount` INTEGER NOT NULL, `allowedOverRoaming` INTEGER NOT NULL, `mimeType` TEXT, `extra` TEXT, PRIMARY KEY(`downloadId`))");
        // Composite key appId then userId, as in Comment: at most one Reserve row per user for
        // each app.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reserve` (`appId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `token` TEXT, `reserved` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `packageName` TEXT, PRIMARY KEY(`appId`, `userId`))");
        // Keyed on a non-null uuid text column rather than a number, so the writer must supply the
        // key, since SQLite will not generate it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AthenaExprEvent` (`uuid` TEXT NOT NULL, `event` TEXT, `gaid` TEXT, `coldLaunch` INTEGER NOT NULL, `pullLiveActivity` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // SmallApp is keyed on id. Its migration error message names a class called QuickAppTable,
        // so the table name and that class name differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmallApp` (`id` INTEGER NOT NULL, `name` TEXT, `version` TEXT, `versionCode` INTEGER NOT NULL, `gamePackage` TEXT, `iconPictureLink` TEXT, `themePictureLink` TEXT, `description` TEXT, `size` TEXT, `type` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `md5` TEXT, `link` TEXT, `introduction` TEXT, `exprData` TEXT, `bgPictureLink` TEXT, `player_num` INTEGER NOT NULL, `flag` TEXT, `gameAttribute` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The table name is all lower case. It must be spelled the same way in dropAllTables,
        // validateMigration and the tracker list, because each of them looks the table up by this
        // exact string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recentquickapp` (`id` INTEGER NOT NULL, `name` TEXT, `version` TEXT, `versionCode` INTEGER NOT NULL, `gamePackage` TEXT, `iconPictureLink` TEXT, `themePictureLink` TEXT, `description` TEXT, `size` TEXT, `type` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `md5` TEXT, `link` TEXT, `introduction` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Card rows are keyed on id. image_height and image_width are non-null integers, so a row
        // cannot leave them unset as SQL NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `linkRelation` TEXT, `linkType` INTEGER NOT NULL, `iconUrl` TEXT, `praise` INTEGER NOT NULL, `recommendations` TEXT, `gameName` TEXT, `deeplink` TEXT, `image_height` INTEGER NOT NULL, `image_width` INTEGER NOT NULL, `category` TEXT, `algo_info` TEXT, PRIMARY KEY(`id`))");
        // linkRelation is listed before id here. Validation checks columns by name, not by their
        // order, so the order only affects how the table is physically laid out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureBanner` (`linkRelation` TEXT, `id` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `deeplink` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureCategory` (`id` INTEGER NOT NULL, `name` TEXT, `linkType` INTEGER NOT NULL, `linkRelation` TEXT, `imageUrl` TEXT, `deeplink` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InsertSection` (`id` INTEGER NOT NULL, `title` TEXT, `total` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `linkRelation` TEXT, `remark` TEXT, `insert_section_json` TEXT, PRIMARY KEY(`id`))");
        // The key is the integer total, so at most one UserRecommend row can exist for each total
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRecommend` (`total` INTEGER NOT NULL, `recommend_item_json` TEXT, PRIMARY KEY(`total`))");
        // Keyed on the backtick-quoted index column. id here is TEXT and nullable, unlike the
        // integer ids in the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureVHOrder` (`index` INTEGER NOT NULL, `tableName` TEXT, `id` TEXT, PRIMARY KEY(`index`))");
        // One FeaturePraise row per cardId, with every column NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturePraise` (`cardId` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `theAction` INTEGER NOT NULL, PRIMARY KEY(`cardId`))");
        // This table holds the identity string the helper checks on every open. IF NOT EXISTS
        // keeps a rebuild from failing if the table survived a drop, because dropAllTables does
        // not remove it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps a single identity row: a second run
        // overwrites it instead of adding one. The string here must be identical to the first
        // string passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de2e285143433b232d3ab9b000c000e5')");
      }

      // The helper uses this for a destructive rebuild, after which createAllTables runs again. It
      // removes exactly the 31 tables that createAllTables makes, leaves room_master_table in
      // place, and IF EXISTS stops a missing table from aborting the sequence.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every drop uses IF EXISTS, so a database that never had some of these tables still drops
        // the rest without throwing.
        _db.execSQL("DROP TABLE IF EXISTS `App`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentOperateRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `Banner`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `UpdateRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `HotWord`");
        _db.execSQL("DROP TABLE IF EXISTS `AppCache`");
        _db.execSQL("DROP TABLE IF EXISTS `Topic`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `Praise`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalPush`");
        _db.execSQL("DROP TABLE IF EXISTS `H5Topic`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneCode`");
        _db.execSQL("DROP TABLE IF EXISTS `PackageTypeRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemDownloadRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `Reserve`");
        _db.execSQL("DROP TABLE IF EXISTS `AthenaExprEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `SmallApp`");
        _db.execSQL("DROP TABLE IF EXISTS `recentquickapp`");
        _db.execSQL("DROP TABLE IF EXISTS `Card`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `InsertSection`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRecommend`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureVHOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `FeaturePraise`");
      }

      // Runs once, after the tables have first been created on a new file. It does no schema work
      // itself and only forwards the event to the callbacks registered when the database was
      // built.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped completely
        // in that case.
        if (AppDb_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, and callbacks are called by index in the order
          // they were registered.
          int _size = AppDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after the helper has accepted the stored identity.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored on the database first, so the tracker setup and any
        // callback that runs queries use this connection instead of finding none.
        AppDb_Impl.this.mDatabase = _db;
        // Starts change tracking on this connection. It has to happen before the callbacks run, so
        // that writes they make are already tracked.
        AppDb_Impl.this.internalInitInvalidationTracker(_db);
        // Same null guard as in onCreate: open callbacks are optional.
        if (AppDb_Impl.this.mCallbacks != null) {
          int _size = AppDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step on an upgrade.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the content-sync triggers that the library keeps for full-text tables, so
        // migrations that change tables are not blocked by triggers pointing at old structures.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations and checks each of the 31 tables in turn. The expected layout is
      // built in memory, the real layout is read from the migrated file, and the two are compared.
      // The first table that differs throws IllegalStateException, naming the expected and the
      // found layout, so the tables after it are not checked in that run.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity is the column count, 21, which is the number of put calls
        // that follow. Columns are looked up by name, so the order of the puts does not matter.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(21);
        // The Column arguments are name, declared type, notNull and primary-key position. id is
        // INTEGER, non-null and key column 1. A position of 0 on the other columns means they are
        // not part of the key.
        _columnsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // TEXT columns declared without NOT NULL in the CREATE statement use false here. Setting
        // true would make this check fail against a table built by createAllTables.
        _columnsApp.put("gamePackage", new TableInfo.Column("gamePackage", "TEXT", false, 0));
        _columnsApp.put("iconPictureLink", new TableInfo.Column("iconPictureLink", "TEXT", false, 0));
        _columnsApp.put("themePictureLink", new TableInfo.Column("themePictureLink", "TEXT", false, 0));
        _columnsApp.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsApp.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsApp.put("rate", new TableInfo.Column("rate", "TEXT", false, 0));
        _columnsApp.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsApp.put("installAmount", new TableInfo.Column("installAmount", "INTEGER", true, 0));
        _columnsApp.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsApp.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsApp.put("shelfStatus", new TableInfo.Column("shelfStatus", "INTEGER", true, 0));
        _columnsApp.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        _columnsApp.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsApp.put("hasWelfare", new TableInfo.Column("hasWelfare", "INTEGER", true, 0));
        _columnsApp.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0));
        _columnsApp.put("obb_list_json", new TableInfo.Column("obb_list_json", "TEXT", false, 0));
        _columnsApp.put("bundles", new TableInfo.Column("bundles", "TEXT", false, 0));
        _columnsApp.put("exprId", new TableInfo.Column("exprId", "TEXT", false, 0));
        _columnsApp.put("exprData", new TableInfo.Column("exprData", "TEXT", false, 0));
        _columnsApp.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        // No foreign keys are declared for App, so the expected set is empty. A migration that
        // adds one would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected. An index added by a migration would show up in the table that
        // is read back and break equality.
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
        // The expected description of App, made from the four pieces above.
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        // Reads the table as it exists in the migrated database file. If a migration left App out,
        // the read comes back without its columns and the comparison below fails.
        final TableInfo _existingApp = TableInfo.read(_db, "App");
        // equals compares the table name, columns, foreign keys and indices of the expected and
        // found layouts. Any difference in type, nullability or key position counts as a mismatch.
        if (!_infoApp.equals(_existingApp)) {
          // The message shows both layouts so that the differing column can be seen. The class
          // named in parentheses is the one mapped to this table, and it is not always named after
          // the table.
          throw new IllegalStateException("Migration didn't properly handle App(net.calnevio.store.datamanager.table.AppTable).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        // RecentOperateRecord expects three non-null integer columns, with appId as key position
        // 1, which matches its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecentOperateRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentOperateRecord.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1));
        _columnsRecentOperateRecord.put("recentOperateTime", new TableInfo.Column("recentOperateTime", "INTEGER", true, 0));
        _columnsRecentOperateRecord.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentOperateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentOperateRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentOperateRecord = new TableInfo("RecentOperateRecord", _columnsRecentOperateRecord, _foreignKeysRecentOperateRecord, _indicesRecentOperateRecord);
        final TableInfo _existingRecentOperateRecord = TableInfo.read(_db, "RecentOperateRecord");
        if (!_infoRecentOperateRecord.equals(_existingRecentOperateRecord)) {
          throw new IllegalStateException("Migration didn't properly handle RecentOperateRecord(net.calnevio.store.datamanager.table.RecentOperateRecordTable).\n"
                  + " Expected:\n" + _infoRecentOperateRecord + "\n"
                  + " Found:\n" + _existingRecentOperateRecord);
        }
        // Capacity 25 matches the 25 columns of DownloadRecord.
        final HashMap<String, TableInfo.Column> _columnsDownloadRecord = new HashMap<String, TableInfo.Column>(25);
        // downloadUrl is TEXT, non-null and key position 1. A non-integer primary key is still
        // checked through the same position number.
        _columnsDownloadRecord.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 1));
        _columnsDownloadRecord.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0));
        _columnsDownloadRecord.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0));
        _columnsDownloadRecord.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsDownloadRecord.put("appState", new TableInfo.Column("appState", "INTEGER", true, 0));
        _columnsDownloadRecord.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        _columnsDownloadRecord.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsDownloadRecord.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsDownloadRecord.put("downloadFinishSize", new TableInfo.Column("downloadFinishSize", "INTEGER", true, 0));
        // totalSize is non-null in DownloadRecord, while the column of the same name in
        // SystemDownloadRecord is nullable, so each table is checked separately and the flags
        // cannot be copied from one to the other.
        _columnsDownloadRecord.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsDownloadRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsDownloadRecord.put("downloadedTime", new TableInfo.Column("downloadedTime", "INTEGER", true, 0));
        _columnsDownloadRecord.put("lastOperateTime", new TableInfo.Column("lastOperateTime", "INTEGER", true, 0));
        _columnsDownloadRecord.put("firstStartTime", new TableInfo.Column("firstStartTime", "INTEGER", true, 0));
        _columnsDownloadRecord.put("downloadEnvFlag", new TableInfo.Column("downloadEnvFlag", "INTEGER", true, 0));
        _columnsDownloadRecord.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsDownloadRecord.put("blockIndex", new TableInfo.Column("blockIndex", "INTEGER", true, 0));
        _columnsDownloadRecord.put("startReason", new TableInfo.Column("startReason", "INTEGER", true, 0));
        _columnsDownloadRecord.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        _columnsDownloadRecord.put("resultHandle", new TableInfo.Column("resultHandle", "INTEGER", true, 0));
        _columnsDownloadRecord.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0));
        _columnsDownloadRecord.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
        _columnsDownloadRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsDownloadRecord.put("otherBlock", new TableInfo.Column("otherBlock", "TEXT", false, 0));
        _columnsDownloadRecord.put("groupState", new TableInfo.Column("groupState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadRecord = new TableInfo("DownloadRecord", _columnsDownloadRecord, _foreignKeysDownloadRecord, _indicesDownloadRecord);
        final TableInfo _existingDownloadRecord = TableInfo.read(_db, "DownloadRecord");
        if (!_infoDownloadRecord.equals(_existingDownloadRecord)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadRecord(net.calnevio.store.datamanager.table.DownloadRecordTable).\n"
                  + " Expected:\n" + _infoDownloadRecord + "\n"
                  + " Found:\n" + _existingDownloadRecord);
        }
        // Comment has seven columns and a two-part key.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(7);
        // Key position 1 is appId. For example, PRIMARY KEY(`appId`, `userId`) gives appId
        // position 1 and userId position 2, so swapping the order in the CREATE statement would
        // turn these into 2 and 1 and fail the check.
        _columnsComment.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1));
        // userId is TEXT, non-null and key position 2, the second column of the composite key.
        _columnsComment.put("userId", new TableInfo.Column("userId", "TEXT", true, 2));
        _columnsComment.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsComment.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsComment.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsComment.put("rate", new TableInfo.Column("rate", "TEXT", false, 0));
        _columnsComment.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("Comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "Comment");
        if (!_infoComment.equals(_existingComment)) {
          throw new IllegalStateException("Migration didn't properly handle Comment(net.calnevio.store.datamanager.table.CommentTable).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(5);
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBanner.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsBanner.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        _columnsBanner.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsBanner.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "Banner");
        if (!_infoBanner.equals(_existingBanner)) {
          throw new IllegalStateException("Migration didn't properly handle Banner(net.calnevio.store.datamanager.table.BannerTable).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategory.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsCategory.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        _columnsCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsCategory.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle Category(net.calnevio.store.datamanager.table.CategoryTable).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // SearchRecord expects three columns with an integer key.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(3);
        // The AUTOINCREMENT keyword is not part of the column description. The id column of this
        // table is checked only as INTEGER, non-null and key position 1.
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchRecord.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
        _columnsSearchRecord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("SearchRecord", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(_db, "SearchRecord");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
          throw new IllegalStateException("Migration didn't properly handle SearchRecord(net.calnevio.store.datamanager.table.SearchRecordTable).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsUpdateRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsUpdateRecord.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        _columnsUpdateRecord.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0));
        _columnsUpdateRecord.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
        _columnsUpdateRecord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsUpdateRecord.put("updateLevel", new TableInfo.Column("updateLevel", "INTEGER", true, 0));
        _columnsUpdateRecord.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateRecord = new TableInfo("UpdateRecord", _columnsUpdateRecord, _foreignKeysUpdateRecord, _indicesUpdateRecord);
        final TableInfo _existingUpdateRecord = TableInfo.read(_db, "UpdateRecord");
        if (!_infoUpdateRecord.equals(_existingUpdateRecord)) {
          throw new IllegalStateException("Migration didn't properly handle UpdateRecord(net.calnevio.store.datamanager.table.UpdateRecordTable).\n"
                  + " Expected:\n" + _infoUpdateRecord + "\n"
                  + " Found:\n" + _existingUpdateRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsHotWord = new HashMap<String, TableInfo.Column>(10);
        _columnsHotWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHotWord.put("hotwords", new TableInfo.Column("hotwords", "TEXT", false, 0));
        _columnsHotWord.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsHotWord.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0));
        _columnsHotWord.put("tagIds", new TableInfo.Column("tagIds", "TEXT", false, 0));
        _columnsHotWord.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsHotWord.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
        _columnsHotWord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsHotWord.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsHotWord.put("specialTopicId", new TableInfo.Column("specialTopicId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotWord = new TableInfo("HotWord", _columnsHotWord, _foreignKeysHotWord, _indicesHotWord);
        final TableInfo _existingHotWord = TableInfo.read(_db, "HotWord");
        if (!_infoHotWord.equals(_existingHotWord)) {
          throw new IllegalStateException("Migration didn't properly handle HotWord(net.calnevio.store.datamanager.table.HotWordTable).\n"
                  + " Expected:\n" + _infoHotWord + "\n"
                  + " Found:\n" + _existingHotWord);
        }
        // AppCache has a composite key, with appId at position 1 and flag at position 2.
        final HashMap<String, TableInfo.Column> _columnsAppCache = new HashMap<String, TableInfo.Column>(3);
        _columnsAppCache.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1));
        // flag is TEXT, non-null and key position 2. A nullable flag would not satisfy the CREATE
        // statement or this check.
        _columnsAppCache.put("flag", new TableInfo.Column("flag", "TEXT", true, 2));
        _columnsAppCache.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppCache = new TableInfo("AppCache", _columnsAppCache, _foreignKeysAppCache, _indicesAppCache);
        final TableInfo _existingAppCache = TableInfo.read(_db, "AppCache");
        if (!_infoAppCache.equals(_existingAppCache)) {
          throw new IllegalStateException("Migration didn't properly handle AppCache(net.calnevio.store.datamanager.table.AppCacheTable).\n"
                  + " Expected:\n" + _infoAppCache + "\n"
                  + " Found:\n" + _existingAppCache);
        }
        // Topic has 13 columns, one for each put below, with only id in the key.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(13);
        _columnsTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTopic.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsTopic.put("subText", new TableInfo.Column("subText", "TEXT", false, 0));
        _columnsTopic.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTopic.put("isLandscape", new TableInfo.Column("isLandscape", "INTEGER", true, 0));
        _columnsTopic.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsTopic.put("gameType", new TableInfo.Column("gameType", "INTEGER", true, 0));
        _columnsTopic.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTopic.put("redirectType", new TableInfo.Column("redirectType", "INTEGER", true, 0));
        _columnsTopic.put("redirectValue", new TableInfo.Column("redirectValue", "TEXT", false, 0));
        _columnsTopic.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0));
        _columnsTopic.put("colorDisplayType", new TableInfo.Column("colorDisplayType", "INTEGER", true, 0));
        _columnsTopic.put("app_id_list", new TableInfo.Column("app_id_list", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("Topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "Topic");
        if (!_infoTopic.equals(_existingTopic)) {
          throw new IllegalStateException("Migration didn't properly handle Topic(net.calnevio.store.datamanager.table.TopicTable).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        // Event's key is sn, not the column called id.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsEvent.put("sn", new TableInfo.Column("sn", "INTEGER", true, 1));
        _columnsEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        _columnsEvent.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        // id is INTEGER with notNull false and key position 0. It is not a key column, and it
        // matches the declaration without NOT NULL in createAllTables.
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsEvent.put("eventHash", new TableInfo.Column("eventHash", "INTEGER", true, 0));
        _columnsEvent.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle Event(net.calnevio.store.datamanager.table.EventTable).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Praise keys on commentId then userId, positions 1 and 2, the same layout as Comment and
        // Reserve.
        final HashMap<String, TableInfo.Column> _columnsPraise = new HashMap<String, TableInfo.Column>(8);
        _columnsPraise.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 1));
        _columnsPraise.put("userId", new TableInfo.Column("userId", "TEXT", true, 2));
        _columnsPraise.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsPraise.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0));
        _columnsPraise.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsPraise.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0));
        _columnsPraise.put("theAction", new TableInfo.Column("theAction", "INTEGER", true, 0));
        _columnsPraise.put("initAction", new TableInfo.Column("initAction", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPraise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPraise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPraise = new TableInfo("Praise", _columnsPraise, _foreignKeysPraise, _indicesPraise);
        final TableInfo _existingPraise = TableInfo.read(_db, "Praise");
        if (!_infoPraise.equals(_existingPraise)) {
          throw new IllegalStateException("Migration didn't properly handle Praise(net.calnevio.store.datamanager.table.PraiseTable).\n"
                  + " Expected:\n" + _infoPraise + "\n"
                  + " Found:\n" + _existingPraise);
        }
        // LocalPush has twelve columns, keyed on packageName text.
        final HashMap<String, TableInfo.Column> _columnsLocalPush = new HashMap<String, TableInfo.Column>(12);
        _columnsLocalPush.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        _columnsLocalPush.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsLocalPush.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLocalPush.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsLocalPush.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsLocalPush.put("uri", new TableInfo.Column("uri", "TEXT", false, 0));
        _columnsLocalPush.put("times", new TableInfo.Column("times", "INTEGER", true, 0));
        _columnsLocalPush.put("pushed", new TableInfo.Column("pushed", "INTEGER", true, 0));
        _columnsLocalPush.put("listOrder", new TableInfo.Column("listOrder", "INTEGER", true, 0));
        _columnsLocalPush.put("pushOrder", new TableInfo.Column("pushOrder", "INTEGER", true, 0));
        _columnsLocalPush.put("entryVersion", new TableInfo.Column("entryVersion", "INTEGER", true, 0));
        // appId is the one nullable integer column in LocalPush, so a migration that makes it NOT
        // NULL would fail here.
        _columnsLocalPush.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPush = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPush = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPush = new TableInfo("LocalPush", _columnsLocalPush, _foreignKeysLocalPush, _indicesLocalPush);
        final TableInfo _existingLocalPush = TableInfo.read(_db, "LocalPush");
        if (!_infoLocalPush.equals(_existingLocalPush)) {
          throw new IllegalStateException("Migration didn't properly handle LocalPush(net.calnevio.store.datamanager.table.LocalPushTable).\n"
                  + " Expected:\n" + _infoLocalPush + "\n"
                  + " Found:\n" + _existingLocalPush);
        }
        // H5Topic has 14 columns. gameType comes after colorDisplayType here but before
        // displayOrder in Topic; since the check goes by column name, this difference in order is
        // harmless.
        final HashMap<String, TableInfo.Column> _columnsH5Topic = new HashMap<String, TableInfo.Column>(14);
        _columnsH5Topic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsH5Topic.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsH5Topic.put("subText", new TableInfo.Column("subText", "TEXT", false, 0));
        _columnsH5Topic.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsH5Topic.put("isLandscape", new TableInfo.Column("isLandscape", "INTEGER", true, 0));
        _columnsH5Topic.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsH5Topic.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsH5Topic.put("redirectType", new TableInfo.Column("redirectType", "INTEGER", true, 0));
        _columnsH5Topic.put("redirectValue", new TableInfo.Column("redirectValue", "TEXT", false, 0));
        _columnsH5Topic.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0));
        _columnsH5Topic.put("colorDisplayType", new TableInfo.Column("colorDisplayType", "INTEGER", true, 0));
        _columnsH5Topic.put("gameType", new TableInfo.Column("gameType", "INTEGER", true, 0));
        _columnsH5Topic.put("app_id_list", new TableInfo.Column("app_id_list", "TEXT", false, 0));
        _columnsH5Topic.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysH5Topic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesH5Topic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoH5Topic = new TableInfo("H5Topic", _columnsH5Topic, _foreignKeysH5Topic, _indicesH5Topic);
        final TableInfo _existingH5Topic = TableInfo.read(_db, "H5Topic");
        if (!_infoH5Topic.equals(_existingH5Topic)) {
          throw new IllegalStateException("Migration didn't properly handle H5Topic(net.calnevio.store.datamanager.table.H5TopicTable).\n"
                  + " Expected:\n" + _infoH5Topic + "\n"
                  + " Found:\n" + _existingH5Topic);
        }
        // PhoneCode has four columns, and its auto-incrementing id is key position 1.
        final HashMap<String, TableInfo.Column> _columnsPhoneCode = new HashMap<String, TableInfo.Column>(4);
        _columnsPhoneCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoneCode.put("cn", new TableInfo.Column("cn", "TEXT", false, 0));
        _columnsPhoneCode.put("pcc", new TableInfo.Column("pcc", "INTEGER", true, 0));
        _columnsPhoneCode.put("mcc", new TableInfo.Column("mcc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneCode = new TableInfo("PhoneCode", _columnsPhoneCode, _foreignKeysPhoneCode, _indicesPhoneCode);
        final TableInfo _existingPhoneCode = TableInfo.read(_db, "PhoneCode");
        if (!_infoPhoneCode.equals(_existingPhoneCode)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneCode(net.calnevio.store.datamanager.table.PhoneCodeTable).\n"
                  + " Expected:\n" + _infoPhoneCode + "\n"
                  + " Found:\n" + _existingPhoneCode);
        }
        // PackageTypeRecord is keyed on packageName text, with gameApp as a non-null integer.
        final HashMap<String, TableInfo.Column> _columnsPackageTypeRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsPackageTypeRecord.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        _columnsPackageTypeRecord.put("gameApp", new TableInfo.Column("gameApp", "INTEGER", true, 0));
        _columnsPackageTypeRecord.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackageTypeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackageTypeRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackageTypeRecord = new TableInfo("PackageTypeRecord", _columnsPackageTypeRecord, _foreignKeysPackageTypeRecord, _indicesPackageTypeRecord);
        final TableInfo _existingPackageTypeRecord = TableInfo.read(_db, "PackageTypeRecord");
        if (!_infoPackageTypeRecord.equals(_existingPackageTypeRecord)) {
          throw new IllegalStateException("Migration didn't properly handle PackageTypeRecord(net.calnevio.store.datamanager.table.PackageTypeRecordTable).\n"
                  + " Expected:\n" + _infoPackageTypeRecord + "\n"
                  + " Found:\n" + _existingPackageTypeRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryMenu = new HashMap<String, TableInfo.Column>(5);
        _columnsCategoryMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategoryMenu.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsCategoryMenu.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategoryMenu.put("category_id_list", new TableInfo.Column("category_id_list", "TEXT", false, 0));
        _columnsCategoryMenu.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryMenu = new TableInfo("CategoryMenu", _columnsCategoryMenu, _foreignKeysCategoryMenu, _indicesCategoryMenu);
        final TableInfo _existingCategoryMenu = TableInfo.read(_db, "CategoryMenu");
        if (!_infoCategoryMenu.equals(_existingCategoryMenu)) {
          throw new IllegalStateException("Migration didn't properly handle CategoryMenu(net.calnevio.store.datamanager.table.CategoryMenuTable).\n"
                  + " Expected:\n" + _infoCategoryMenu + "\n"
                  + " Found:\n" + _existingCategoryMenu);
        }
        // Tag's columns include the reserved-word column index.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(5);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTag.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // The name here is index without backticks. The quoting is needed only in SQL text, and
        // the name read back from the file has no quotes either.
        _columnsTag.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsTag.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle Tag(net.calnevio.store.datamanager.table.TagTable).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // SystemDownloadRecord has 19 columns and is keyed on downloadId.
        final HashMap<String, TableInfo.Column> _columnsSystemDownloadRecord = new HashMap<String, TableInfo.Column>(19);
        _columnsSystemDownloadRecord.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 1));
        _columnsSystemDownloadRecord.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("blockIndex", new TableInfo.Column("blockIndex", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        // appId is nullable here, just as it is declared without NOT NULL in the CREATE statement.
        _columnsSystemDownloadRecord.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0));
        _columnsSystemDownloadRecord.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("startReason", new TableInfo.Column("startReason", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("networkTypes", new TableInfo.Column("networkTypes", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("resultHandle", new TableInfo.Column("resultHandle", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("downloadComplete", new TableInfo.Column("downloadComplete", "INTEGER", true, 0));
        // totalSize is nullable in this table, unlike the NOT NULL column of the same name in
        // DownloadRecord.
        _columnsSystemDownloadRecord.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", false, 0));
        _columnsSystemDownloadRecord.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("allowedOverRoaming", new TableInfo.Column("allowedOverRoaming", "INTEGER", true, 0));
        _columnsSystemDownloadRecord.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
        _columnsSystemDownloadRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemDownloadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemDownloadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemDownloadRecord = new TableInfo("SystemDownloadRecord", _columnsSystemDownloadRecord, _foreignKeysSystemDownloadRecord, _indicesSystemDownloadRecord);
        final TableInfo _existingSystemDownloadRecord = TableInfo.read(_db, "SystemDownloadRecord");
        if (!_infoSystemDownloadRecord.equals(_existingSystemDownloadRecord)) {
          throw new IllegalStateException("Migration didn't properly handle SystemDownloadRecord(net.calnevio.store.datamanager.table.SystemDownloadRecordTable).\n"
                  + " Expected:\n" + _infoSystemDownloadRecord + "\n"
                  + " Found:\n" + _existingSystemDownloadRecord);
        }
        // Reserve has seven columns, with key appId at position 1 and userId at position 2.
        final HashMap<String, TableInfo.Column> _columnsReserve = new HashMap<String, TableInfo.Column>(7);
        _columnsReserve.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1));
        _columnsReserve.put("userId", new TableInfo.Column("userId", "TEXT", true, 2));
        _columnsReserve.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsReserve.put("reserved", new TableInfo.Column("reserved", "INTEGER", true, 0));
        _columnsReserve.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsReserve.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0));
        _columnsReserve.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReserve = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReserve = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReserve = new TableInfo("Reserve", _columnsReserve, _foreignKeysReserve, _indicesReserve);
        final TableInfo _existingReserve = TableInfo.read(_db, "Reserve");
        if (!_infoReserve.equals(_existingReserve)) {
          throw new IllegalStateException("Migration didn't properly handle Reserve(net.calnevio.store.datamanager.table.ReserveTable).\n"
                  + " Expected:\n" + _infoReserve + "\n"
                  + " Found:\n" + _existingReserve);
        }
        // AthenaExprEvent is keyed on a non-null uuid text column. The other five columns are
        // nullable text or non-null integers.
        final HashMap<String, TableInfo.Column> _columnsAthenaExprEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsAthenaExprEvent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsAthenaExprEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        _columnsAthenaExprEvent.put("gaid", new TableInfo.Column("gaid", "TEXT", false, 0));
        _columnsAthenaExprEvent.put("coldLaunch", new TableInfo.Column("coldLaunch", "INTEGER", true, 0));
        _columnsAthenaExprEvent.put("pullLiveActivity", new TableInfo.Column("pullLiveActivity", "TEXT", false, 0));
        _columnsAthenaExprEvent.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAthenaExprEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAthenaExprEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAthenaExprEvent = new TableInfo("AthenaExprEvent", _columnsAthenaExprEvent, _foreignKeysAthenaExprEvent, _indicesAthenaExprEvent);
        final TableInfo _existingAthenaExprEvent = TableInfo.read(_db, "AthenaExprEvent");
        if (!_infoAthenaExprEvent.equals(_existingAthenaExprEvent)) {
          throw new IllegalStateException("Migration didn't properly handle AthenaExprEvent(net.calnevio.store.datamanager.table.AthenaExprEventTable).\n"
                  + " Expected:\n" + _infoAthenaExprEvent + "\n"
                  + " Found:\n" + _existingAthenaExprEvent);
        }
        // SmallApp has 19 columns, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsSmallApp = new HashMap<String, TableInfo.Column>(19);
        _columnsSmallApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSmallApp.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSmallApp.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsSmallApp.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsSmallApp.put("gamePackage", new TableInfo.Column("gamePackage", "TEXT", false, 0));
        _columnsSmallApp.put("iconPictureLink", new TableInfo.Column("iconPictureLink", "TEXT", false, 0));
        _columnsSmallApp.put("themePictureLink", new TableInfo.Column("themePictureLink", "TEXT", false, 0));
        _columnsSmallApp.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSmallApp.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsSmallApp.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSmallApp.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0));
        _columnsSmallApp.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsSmallApp.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsSmallApp.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        _columnsSmallApp.put("exprData", new TableInfo.Column("exprData", "TEXT", false, 0));
        _columnsSmallApp.put("bgPictureLink", new TableInfo.Column("bgPictureLink", "TEXT", false, 0));
        _columnsSmallApp.put("player_num", new TableInfo.Column("player_num", "INTEGER", true, 0));
        _columnsSmallApp.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        _columnsSmallApp.put("gameAttribute", new TableInfo.Column("gameAttribute", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmallApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmallApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmallApp = new TableInfo("SmallApp", _columnsSmallApp, _foreignKeysSmallApp, _indicesSmallApp);
        final TableInfo _existingSmallApp = TableInfo.read(_db, "SmallApp");
        if (!_infoSmallApp.equals(_existingSmallApp)) {
          // The message names QuickAppTable for the SmallApp table, so a search by table name will
          // not find that class.
          throw new IllegalStateException("Migration didn't properly handle SmallApp(net.calnevio.store.datamanager.table.QuickAppTable).\n"
                  + " Expected:\n" + _infoSmallApp + "\n"
                  + " Found:\n" + _existingSmallApp);
        }
        // The map for recentquickapp has 15 columns. The variable name is capitalised, but the
        // table name passed to TableInfo below is all lower case.
        final HashMap<String, TableInfo.Column> _columnsRecentquickapp = new HashMap<String, TableInfo.Column>(15);
        _columnsRecentquickapp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecentquickapp.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecentquickapp.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsRecentquickapp.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsRecentquickapp.put("gamePackage", new TableInfo.Column("gamePackage", "TEXT", false, 0));
        _columnsRecentquickapp.put("iconPictureLink", new TableInfo.Column("iconPictureLink", "TEXT", false, 0));
        _columnsRecentquickapp.put("themePictureLink", new TableInfo.Column("themePictureLink", "TEXT", false, 0));
        _columnsRecentquickapp.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsRecentquickapp.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsRecentquickapp.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsRecentquickapp.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0));
        _columnsRecentquickapp.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsRecentquickapp.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsRecentquickapp.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        _columnsRecentquickapp.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentquickapp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentquickapp = new HashSet<TableInfo.Index>(0);
        // The lower-case name must match the one in createAllTables. TableInfo.read looks the
        // table up by this exact name.
        final TableInfo _infoRecentquickapp = new TableInfo("recentquickapp", _columnsRecentquickapp, _foreignKeysRecentquickapp, _indicesRecentquickapp);
        final TableInfo _existingRecentquickapp = TableInfo.read(_db, "recentquickapp");
        if (!_infoRecentquickapp.equals(_existingRecentquickapp)) {
          throw new IllegalStateException("Migration didn't properly handle recentquickapp(net.calnevio.store.datamanager.table.RecentQuickAppTable).\n"
                  + " Expected:\n" + _infoRecentquickapp + "\n"
                  + " Found:\n" + _existingRecentquickapp);
        }
        // Card has 13 columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(13);
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCard.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsCard.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        _columnsCard.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsCard.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsCard.put("praise", new TableInfo.Column("praise", "INTEGER", true, 0));
        _columnsCard.put("recommendations", new TableInfo.Column("recommendations", "TEXT", false, 0));
        _columnsCard.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0));
        _columnsCard.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        _columnsCard.put("image_height", new TableInfo.Column("image_height", "INTEGER", true, 0));
        _columnsCard.put("image_width", new TableInfo.Column("image_width", "INTEGER", true, 0));
        _columnsCard.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsCard.put("algo_info", new TableInfo.Column("algo_info", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "Card");
        if (!_infoCard.equals(_existingCard)) {
          throw new IllegalStateException("Migration didn't properly handle Card(net.calnevio.store.datamanager.table.CardTable).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // FeatureBanner has five columns. The first put is linkRelation, but that has no effect on
        // the name-based comparison.
        final HashMap<String, TableInfo.Column> _columnsFeatureBanner = new HashMap<String, TableInfo.Column>(5);
        // linkRelation comes first in the CREATE statement too. Its nullable flag and key position
        // 0 are what matter here.
        _columnsFeatureBanner.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        _columnsFeatureBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeatureBanner.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsFeatureBanner.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        _columnsFeatureBanner.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureBanner = new TableInfo("FeatureBanner", _columnsFeatureBanner, _foreignKeysFeatureBanner, _indicesFeatureBanner);
        final TableInfo _existingFeatureBanner = TableInfo.read(_db, "FeatureBanner");
        if (!_infoFeatureBanner.equals(_existingFeatureBanner)) {
          throw new IllegalStateException("Migration didn't properly handle FeatureBanner(net.calnevio.store.datamanager.table.FeatureBannerTable).\n"
                  + " Expected:\n" + _infoFeatureBanner + "\n"
                  + " Found:\n" + _existingFeatureBanner);
        }
        // FeatureCategory has the same six columns as Category, but it is a separate table and is
        // checked on its own.
        final HashMap<String, TableInfo.Column> _columnsFeatureCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsFeatureCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeatureCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFeatureCategory.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsFeatureCategory.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        _columnsFeatureCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsFeatureCategory.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureCategory = new TableInfo("FeatureCategory", _columnsFeatureCategory, _foreignKeysFeatureCategory, _indicesFeatureCategory);
        final TableInfo _existingFeatureCategory = TableInfo.read(_db, "FeatureCategory");
        if (!_infoFeatureCategory.equals(_existingFeatureCategory)) {
          throw new IllegalStateException("Migration didn't properly handle FeatureCategory(net.calnevio.store.datamanager.table.FeatureCategoryTable).\n"
                  + " Expected:\n" + _infoFeatureCategory + "\n"
                  + " Found:\n" + _existingFeatureCategory);
        }
        // InsertSection has seven columns, with an integer id key and a non-null integer total.
        final HashMap<String, TableInfo.Column> _columnsInsertSection = new HashMap<String, TableInfo.Column>(7);
        _columnsInsertSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInsertSection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsInsertSection.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsInsertSection.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0));
        _columnsInsertSection.put("linkRelation", new TableInfo.Column("linkRelation", "TEXT", false, 0));
        _columnsInsertSection.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsInsertSection.put("insert_section_json", new TableInfo.Column("insert_section_json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsertSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsertSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsertSection = new TableInfo("InsertSection", _columnsInsertSection, _foreignKeysInsertSection, _indicesInsertSection);
        final TableInfo _existingInsertSection = TableInfo.read(_db, "InsertSection");
        if (!_infoInsertSection.equals(_existingInsertSection)) {
          throw new IllegalStateException("Migration didn't properly handle InsertSection(net.calnevio.store.datamanager.table.InsertSectionTable).\n"
                  + " Expected:\n" + _infoInsertSection + "\n"
                  + " Found:\n" + _existingInsertSection);
        }
        // UserRecommend has only two columns.
        final HashMap<String, TableInfo.Column> _columnsUserRecommend = new HashMap<String, TableInfo.Column>(2);
        // total is the key, at position 1, and it is a non-null integer.
        _columnsUserRecommend.put("total", new TableInfo.Column("total", "INTEGER", true, 1));
        _columnsUserRecommend.put("recommend_item_json", new TableInfo.Column("recommend_item_json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRecommend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRecommend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRecommend = new TableInfo("UserRecommend", _columnsUserRecommend, _foreignKeysUserRecommend, _indicesUserRecommend);
        final TableInfo _existingUserRecommend = TableInfo.read(_db, "UserRecommend");
        if (!_infoUserRecommend.equals(_existingUserRecommend)) {
          throw new IllegalStateException("Migration didn't properly handle UserRecommend(net.calnevio.store.datamanager.table.UserRecommendTable).\n"
                  + " Expected:\n" + _infoUserRecommend + "\n"
                  + " Found:\n" + _existingUserRecommend);
        }
        // FeatureVHOrder has three columns.
        final HashMap<String, TableInfo.Column> _columnsFeatureVHOrder = new HashMap<String, TableInfo.Column>(3);
        // index is key position 1. The TEXT id column that follows is not part of the key.
        _columnsFeatureVHOrder.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsFeatureVHOrder.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0));
        _columnsFeatureVHOrder.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureVHOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureVHOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureVHOrder = new TableInfo("FeatureVHOrder", _columnsFeatureVHOrder, _foreignKeysFeatureVHOrder, _indicesFeatureVHOrder);
        final TableInfo _existingFeatureVHOrder = TableInfo.read(_db, "FeatureVHOrder");
        if (!_infoFeatureVHOrder.equals(_existingFeatureVHOrder)) {
          throw new IllegalStateException("Migration didn't properly handle FeatureVHOrder(net.calnevio.store.datamanager.table.FeatureVHOrderTable).\n"
                  + " Expected:\n" + _infoFeatureVHOrder + "\n"
                  + " Found:\n" + _existingFeatureVHOrder);
        }
        // FeaturePraise has four non-null integer columns, keyed on cardId.
        final HashMap<String, TableInfo.Column> _columnsFeaturePraise = new HashMap<String, TableInfo.Column>(4);
        _columnsFeaturePraise.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1));
        _columnsFeaturePraise.put("praiseNum", new TableInfo.Column("praiseNum", "INTEGER", true, 0));
        _columnsFeaturePraise.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0));
        _columnsFeaturePraise.put("theAction", new TableInfo.Column("theAction", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturePraise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturePraise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturePraise = new TableInfo("FeaturePraise", _columnsFeaturePraise, _foreignKeysFeaturePraise, _indicesFeaturePraise);
        final TableInfo _existingFeaturePraise = TableInfo.read(_db, "FeaturePraise");
        if (!_infoFeaturePraise.equals(_existingFeaturePraise)) {
          // The message names PraiseCardTable for the FeaturePraise table. This is the last check;
          // if it passes, all 31 tables matched.
          throw new IllegalStateException("Migration didn't properly handle FeaturePraise(net.calnevio.store.datamanager.table.PraiseCardTable).\n"
                  + " Expected:\n" + _infoFeaturePraise + "\n"
                  + " Found:\n" + _existingFeaturePraise);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "de2e285143433b232d3ab9b000c000e5", "5738beaf4f1aea26c15f72122192012f");
    // The builder starts from the application context held in the configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqlBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    // The file name comes from the configuration. With SQLite's framework helper, a null name
    // opens an in-memory database instead of a file.
    _sqlBuilder.name(config.name);
    // Setting the RoomOpenHelper as callback makes every create, upgrade and open event go through
    // the delegate above. Without it none of the tables would be created or checked.
    _sqlBuilder.callback(_openCallback);
    // The configuration is built only after the name and callback are set, because a built
    // configuration carries no further changes from the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqlBuilder.build();
    // The helper is made by the factory chosen when the database was built, so a different SQLite
    // back end can be supplied there without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The helper is returned unopened. The file is first opened, and the delegate callbacks first
    // run, when a readable or writable database is requested.
    return _helper;
  }
}
