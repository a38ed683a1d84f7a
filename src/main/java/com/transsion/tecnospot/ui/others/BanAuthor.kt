/*
 * Asks the remote API to ban the user with the given author id.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.RemoteApi

internal suspend fun banAuthor(authorId: Long) {
    RemoteApi.getInstance().banUser(authorId)
}
