/*
 * Represents one post draft stored in post_drafts: a generated id, a date, an optional tid and a
 * PostDraftState. It is also Serializable, and Converter maps the state to and from JSON text with
 * SpecialUtil.json, the same instance the DAO uses.
 */
package com.transsion.tecnospot.ui.post

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.transsion.tecnospot.model.SpecialUtil
import kotlinx.serialization.Serializable

@Entity("post_drafts")
@Serializable
data class PostDraftEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val date: Long,
    val tid: Long?,
    val state: PostDraftState,
) {

    class Converter {
        @TypeConverter
        fun stringify(value: PostDraftState): String {
            val json = SpecialUtil.json
            return json.encodeToString(PostDraftState.serializer(), value)
        }

        @TypeConverter
        fun draftState(json: String): PostDraftState {
            return SpecialUtil.json.decodeFromString(PostDraftState.serializer(), json)
        }
    }
}
