/*
 * Room access to saved post drafts: reads by tid or newest first, deletes by row id or tid, and
 * saves through updateOrInsert, which reuses a row with the same tid before inserting.
 */
package com.transsion.tecnospot.ui.post

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface PostDraftDao {
    @Query("select * from post_drafts where tid = :tid")
    suspend fun getByTid(tid: Long): List<PostDraftEntity>

    @Query("select * from post_drafts order by date desc")
    suspend fun queryList(): List<PostDraftEntity>

    @Query("delete from post_drafts where id = :id")
    suspend fun deleteById(id: Long)

    /** Drops the drafts of the post tid (a deleted post). */
    @Query("delete from post_drafts where tid = :tid")
    suspend fun delete(tid: Long)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: PostDraftEntity): Long

    @Update
    suspend fun update(entity: PostDraftEntity)

    @Transaction
    suspend fun updateOrInsert(entity: PostDraftEntity): Long {
        if (entity.tid != null) {
            // If a tid has several drafts, only the first row returned is overwritten; the copy
            // takes that row's id so @Update targets it.
            getByTid(entity.tid!!).firstOrNull()?.let {
                update(entity.copy(id = it.id))
                return it.id
            }
        }
        val inserted = insert(entity)
        // With IGNORE, insert returns -1 on a key conflict, so the row already exists and is
        // updated by its own id.
        if (inserted != -1L) return inserted
        update(entity)
        return entity.id
    }
}
