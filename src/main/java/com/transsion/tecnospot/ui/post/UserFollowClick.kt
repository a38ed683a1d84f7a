/*
 * Toggles following of a user, then records a click event with the attempted action and whether
 * followUser succeeded.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.State
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.trackClick

internal suspend fun ForumSearchPageModel.userFollowClick(userInfo: State<UserInfo>) {
    // Read before followUser, so a state change during the call cannot alter the logged action.
    val action = if (userInfo.value.hasFollowed) "unfollow" else "follow"
    val success = followUser(userInfo.value.uid, userInfo.value.hasFollowed)
    trackClick("search", "user_list_follow_click") {
        putString("action", action)
        putBoolean("result", success)
    }
}
