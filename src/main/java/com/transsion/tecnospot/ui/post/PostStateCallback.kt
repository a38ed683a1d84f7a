/*
 * Writes into or reads from one shared MutableState, depending on `type`. Type 1 stores whether
 * focus is held, type 0 puts the stored user's uid into a Bundle, and any other type stores its
 * argument directly.
 */
package com.transsion.tecnospot.ui.post

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.transsion.tecnospot.model.UserInfo

class PostStateCallback(
    val state: MutableState<Any?>,
    val type: Int
): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(type) {
            1 -> (p1 as FocusState).let {
                state.value = it.isFocused
            }
            // Needs `state` to hold a UserInfo, or the cast throws; the uid is stored as a string.
            0 -> (p1 as Bundle).putString(
                "user_list_uid",
                (state.value as UserInfo).uid.toString()
            )
            else -> state.value = p1
        }
    }
}
