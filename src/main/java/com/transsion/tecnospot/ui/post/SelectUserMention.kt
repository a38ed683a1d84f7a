/*
 * Asks the user to pick someone to mention and logs the pick, with the uid or null when none, as a
 * click event. It then adds the user to the model's mention list unless that uid is already there.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.trackClick

internal class SelectUserMention(
    private val selectUser: suspend () -> UserMin?,
    private val model: PostCommonContentPageModel
) {
    suspend fun run() {
        val user = selectUser()

        trackClick("release", "user_click") { queryParam, extra ->
            queryParam.add("status", "0")
                extra["result"] = user?.uid
        }

        if (user != null) {
                val atUsers = model.atUsersState
                val users = atUsers.value
                // Matching by uid keeps each user at most once in the list.
                if (users.none { it.uid == user.uid }) {
                    users.add(user)
                }

                // Republish the mutated list so observers see the change
                atUsers.state.value = atUsers.value
            
        }
    }
}
