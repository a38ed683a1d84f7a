/*
 * Sets up the Room database that holds the single post_drafts table at schema version 1. The open
 * delegate creates the table and Room's master table, then checks the live schema against the
 * expected columns on open and reports any mismatch as Expected/Found text. The DAO is created
 * lazily and shared, and the invalidation tracker watches post_drafts. No auto-migrations or specs
 * are declared.
 */
package com.transsion.tecnospot.ui.post

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "KotlinRedundantDiagnosticSuppress")
public class PostDraftDatabase_Impl : PostDraftDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the DAO is built on the first draftDao call and
   * every caller gets that same instance.
   */
  private val _postDraftDao: Lazy<PostDraftDao> = lazy {
    PostDraftDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the one written into room_master_table below. Room compares the stored
    // value with it when opening an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "5e5e53395574a34f4b3014289052bcdc", "e736d804d566cadbdd1b1b4b65acf589") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted drafts. tid may be NULL, and
        // state holds JSON text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `post_drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `tid` INTEGER, `state` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one master row, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e5e53395574a34f4b3014289052bcdc')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only post_drafts is dropped, because it is the sole entity table.
        connection.execSQL("DROP TABLE IF EXISTS `post_drafts`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers the tracker on the open connection so that later writes to post_drafts notify
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step. The schema here declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPostDrafts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, notNull, primary-key position and default. id has
        // position 1 as the only key column, and the rest have 0.
        _columnsPostDrafts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostDrafts.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostDrafts.put("tid", TableInfo.Column("tid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostDrafts.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPostDrafts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPostDrafts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPostDrafts: TableInfo = TableInfo("post_drafts", _columnsPostDrafts, _foreignKeysPostDrafts, _indicesPostDrafts)
        val _existingPostDrafts: TableInfo = read(connection, "post_drafts")
        // Columns, foreign keys and indices are all compared. For example, a file where state is
        // nullable would fail here with both descriptions.
        if (!_infoPostDrafts.equals(_existingPostDrafts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |post_drafts(com.transsion.tecnospot.ui.post.PostDraftEntity).
              | Expected:
              |""".trimMargin() + _infoPostDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingPostDrafts)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views, so only direct writes to post_drafts are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "post_drafts")
  }

  public override fun clearAllTables() {
    // false tells Room the tables have no foreign keys, which matches the empty foreign-key set in
    // the validation above.
    super.performClear(false, "post_drafts")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no converter classes, because it encodes state inline.
    _typeConvertersMap.put(PostDraftDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared lazy DAO instance.
   */
  public override fun draftDao(): PostDraftDao = _postDraftDao.value
}
