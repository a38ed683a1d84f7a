/*
 * Opens TopicDetailPage when type is 0 and UserProfilePage for any other type, using pair.second
 * converted with toLong as the id. pair.second must be a non-null Number: a null value throws
 * through !!, and any other type fails the cast. Either page is emitted only when U accepts;
 * otherwise X is called.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.ui.others.TopicDetailPage
import com.transsion.tecnospot.ui.others.UserProfilePage

class TopicOrProfileContent(private val pair: Pair<*, *>, private val type: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p: Any?, p1: Any?): Any? {
        val composer = p as j_2
        val changed = p1 as Int
        val composerImpl = composer as g0_2
        if (type == 0) {
            if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                TopicDetailPage((pair.second!! as Number).toLong(), composer, 0)
            } else {
                composerImpl.X()
            }
        } else {
            if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                UserProfilePage((pair.second!! as Number).toLong(), composer, 0)
            } else {
                composerImpl.X()
            }
        }
        return Unit
    }
}
