/*
 * Runs one write against the post_drafts table on the SQLite connection that is passed as the only
 * argument of invoke. Statement parameters are filled by the DAO's insertion or update adapter,
 * and each prepared statement is closed by use after it is stepped.
 */
package com.transsion.tecnospot.ui.post

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

// Kind 0 inserts the draft and returns its row id (-1 if nothing was inserted);
// any other kind updates it and returns the number of changed rows.
class PostDraftUpsertAction(
    val dao: PostDraftDao_Impl,
    val draft: PostDraftEntity?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        return when (kind) {
            0 -> {
                val draft = draft
                if (draft != null) {
                    // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a new row
                    // id. OR IGNORE makes a conflicting row be skipped without an error.
                    connection.prepare(
                        "INSERT OR IGNORE INTO `post_drafts` (`id`,`date`,`tid`,`state`) VALUES (nullif(?, 0),?,?,?)"
                    ).use { statement ->
                        dao.insertionAdapter.bind(statement, draft)
                        statement.step()
                    }
                    // The change count tells a skipped insert apart from a real one.
                    // last_insert_rowid is read only when a row was added, so a skipped insert
                    // never reports an id left over from an earlier insert on this connection.
                    if (getTotalChangedRows(connection) != 0) {
                        connection.prepare("SELECT last_insert_rowid()").use { statement ->
                            statement.step()
                            statement.getLong(0)
                        }
                    } else {
                        -1L
                    }
                } else {
                    -1L
                }
            }

            else -> {
                val draft = draft
                if (draft == null) {
                    // A null draft writes nothing and reports 0 changed rows, whereas the insert
                    // branch reports -1 for a null draft.
                    0
                } else {
                    // OR ABORT makes a constraint conflict fail the statement instead of being
                    // skipped. The WHERE clause picks the row whose id matches the final
                    // parameter.
                    connection.prepare(
                        "UPDATE OR ABORT `post_drafts` SET `id` = ?,`date` = ?,`tid` = ?,`state` = ? WHERE `id` = ?"
                    ).use { statement ->
                        dao.updateAdapter.bind(statement, draft)
                        statement.step()
                    }
                    getTotalChangedRows(connection)
                }
            }
        }
    }

}
