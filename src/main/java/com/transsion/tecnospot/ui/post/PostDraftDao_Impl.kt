package com.transsion.tecnospot.ui.post

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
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
      // The id is bound as given, so the insert writes whatever id the entity carries, including
      // the default 0.
      protected override fun createQuery(): String = "INSERT INTO `post_drafts` (`id`,`date`,`tid`,`state`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostDraftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.date)
        val _tmptid: Long? = entity.tid
        if (_tmptid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmptid)
        }
        // State is stored as JSON text from SpecialUtil.json and must stay readable by
        // PostDraftEntity.Converter.draftState.
        val _tmp: String = SpecialUtil.json.encodeToString(PostDraftState.serializer(), entity.state)
        statement.bindText(4, _tmp)
      }
    }
    this.__updateAdapterOfPostDraftEntity = object : EntityDeleteOrUpdateAdapter<PostDraftEntity>() {
      // Parameter 5 is the WHERE key, the same id as parameter 1, so the row's id never changes; a
      // missing id updates zero rows.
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
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * This is a writable call run in a transaction; deleting an id that is not present removes
   * nothing and raises no error.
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
   * The interface's default body runs inside one transaction, so its steps commit or roll back
   * together.
   */
  public override suspend fun updateOrInsert(`data`: PostDraftEntity): Unit = performInTransactionSuspending(__db) {
    super@PostDraftDao_Impl.updateOrInsert(data)
  }
}
