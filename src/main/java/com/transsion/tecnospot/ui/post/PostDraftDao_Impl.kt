/*
 * Stores and reads post drafts as rows of the post_drafts table on a Room database, turning each
 * row into a PostDraftEntity and back. The state column holds PostDraftState as JSON text: it is
 * encoded with SpecialUtil.json when written and decoded with the same instance when read. Inserts
 * and updates go through two adapters that are built once in init, and both read queries share
 * queryDrafts. Every method runs through Room's suspending helpers, read-only without a
 * transaction for queries and writable inside a transaction for changes.
 */
package com.transsion.tecnospot.ui.post

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.transsion.tecnospot.model.SpecialUtil

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "KotlinRedundantDiagnosticSuppress")
public class PostDraftDao_Impl(
  __db: RoomDatabase,
) : PostDraftDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPostDraftEntity: EntityInsertAdapter<PostDraftEntity>

  private val __updateAdapterOfPostDraftEntity: EntityDeleteOrUpdateAdapter<PostDraftEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPostDraftEntity = object : EntityInsertAdapter<PostDraftEntity>() {
      // nullif turns the default id 0 into NULL, so SQLite assigns a fresh id to a new draft.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `post_drafts` (`id`,`date`,`tid`,`state`) VALUES (nullif(?, 0),?,?,?)"

      // Binds values in the column order of the INSERT above, and a null tid becomes SQL NULL so
      // the column stays empty.
      protected override fun bind(statement: SQLiteStatement, entity: PostDraftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.date)
        val _tmptid: Long? = entity.tid
        if (_tmptid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmptid)
        }
        // This must stay the same encoding that queryDrafts decodes, or stored drafts will fail to
        // load.
        val _tmp: String = SpecialUtil.json.encodeToString(PostDraftState.serializer(), entity.state)
        statement.bindText(4, _tmp)
      }
    }
    this.__updateAdapterOfPostDraftEntity = object : EntityDeleteOrUpdateAdapter<PostDraftEntity>() {
      // Every column is rewritten, and the row is found by id. If no row has that id, nothing
      // changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `post_drafts` SET `id` = ?,`date` = ?,`tid` = ?,`state` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PostDraftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.date)
        val _tmptid: Long? = entity.tid
        if (_tmptid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmptid)
        }
        val _tmp: String = SpecialUtil.json.encodeToString(PostDraftState.serializer(), entity.state)
        statement.bindText(4, _tmp)
        // Binding id again for the WHERE clause means the id set in position 1 always equals the
        // matched one, so a row's id never changes here.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Uses SQL equality, so drafts whose tid is NULL are never returned, even though tid is
   * nullable.
   */
  public override suspend fun getByTid(tid: Long): List<PostDraftEntity> = queryDrafts("select * from post_drafts where tid = ?", tid)

  /**
   * Sorts newest first. Null is passed because this query has no placeholder to bind.
   */
  public override suspend fun queryList(): List<PostDraftEntity> = queryDrafts("select * from post_drafts order by date desc", null)

  /**
   * A non-null tid is bound to the first placeholder, so callers must pass one exactly when _sql
   * contains a `?`.
   */
  private suspend fun queryDrafts(_sql: String, tid: Long?): List<PostDraftEntity> = performSuspending(__db, true, false) { _connection ->
    _connection.prepare(_sql).use { _stmt ->
      if (tid != null) {
        _stmt.bindLong(1, tid)
      }
      // Columns are looked up by name once, before the loop, so the order of `select *` does not
      // matter. A missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfTid: Int = getColumnIndexOrThrow(_stmt, "tid")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: MutableList<PostDraftEntity> = mutableListOf()
      while (_stmt.step()) {
        val _tmpTid: Long? = if (_stmt.isNull(_columnIndexOfTid)) null else _stmt.getLong(_columnIndexOfTid)
        // If the stored text cannot be decoded, this throws and the whole query fails, not just
        // that row.
        val _tmpState: PostDraftState = SpecialUtil.json.decodeFromString(PostDraftState.serializer(), _stmt.getText(_columnIndexOfState))
        // The constructor takes its arguments in the order id, date, tid, state.
        _result.add(PostDraftEntity(_stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfDate), _tmpTid, _tmpState))
      }
      _result
    }
  }

  /**
   * Because the insert uses OR IGNORE, a conflict on an explicitly set id skips the row instead of
   * throwing.
   */
  public override suspend fun insert(entity: PostDraftEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPostDraftEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * handle returns how many rows changed, and that count is discarded here.
   */
  public override suspend fun update(entity: PostDraftEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPostDraftEntity.handle(_connection, entity)
    Unit
  }

  /**
   * id is the primary key, so at most one row is removed, and an unknown id does nothing.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM `post_drafts` WHERE `id` = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes every draft with this tid. Drafts whose tid is NULL are never matched.
   */
  public override suspend fun delete(tid: Long): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM `post_drafts` WHERE `tid` = ?").use { _stmt ->
      _stmt.bindLong(1, tid)
      _stmt.step()
    }
  }

  /**
   * Runs the interface's default updateOrInsert inside one transaction, so all of its reads and
   * writes commit or roll back together. It returns that body's Long.
   */
  public override suspend fun updateOrInsert(`data`: PostDraftEntity): Long = performInTransactionSuspending(__db) {
    super@PostDraftDao_Impl.updateOrInsert(data)
  }
}
