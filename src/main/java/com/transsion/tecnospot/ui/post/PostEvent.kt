/*
 * Models post events as a closed set of variants, each carrying the affected post's tid.
 */
package com.transsion.tecnospot.ui.post

sealed class PostEvent {
    data class Edited(val tid: Long) : PostEvent()
    data class New(val tid: Long) : PostEvent()
    data class Shared(val tid: Long) : PostEvent()
    data class Disliked(val tid: Long) : PostEvent()
    data class Deleted(val tid: Long) : PostEvent()

    companion object {
        /**
         * Returns the tid only for Disliked and Deleted; Edited, New and Shared yield null, so
         * getTid(Shared(7)) gives null.
         */
        fun getTid(event: PostEvent): Long? {
            if (event is Disliked) {
                return event.tid
            }
            if (event is Deleted) {
                return event.tid
            }
            return null
        }
    }
}
