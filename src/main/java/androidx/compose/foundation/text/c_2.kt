/*
 * A function object carrying one Long, `exposureCode`, with `kind` choosing among fourteen
 * branches that use it as a radius colour argument, a frame time, a Bundle count, a key to
 * compare, or an SQL parameter. Kinds 0, 3, 8, 9, 10 and the else branch return a value; the rest
 * return Unit. Kinds 10 to 12 each prepare one statement on post_drafts, bind exposureCode at
 * index 1, and close the statement in finally even when a step throws.
 */
package androidx.compose.foundation.text

import android.os.Bundle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.post.PostDraftDao_Impl
import com.transsion.tecnospot.ui.post.PostDraftEntity
import com.transsion.tecnospot.ui.post.PostDraftState

class c_2(val exposureCode: Long, val kind: Int) : (Any?) -> Any? {

    /**
     * Always yields kind 10, so the object runs the draft query for this tid; only exposureCode is
     * kept.
     */
    constructor(exposureCode: Long, impl: PostDraftDao_Impl) : this(exposureCode, 10)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val drawBehindEvent = p1 as androidx.compose.ui.draw.c_2
                // The high 32 bits of the packed value are read as a float and halved, e.g. 48f
                // gives a radius of 24f.
                val selectionRadius = Float.fromBits((drawBehindEvent.a.i() shr 32).toInt()) / 2f
                val borderColor = androidx.compose.foundation.text.selection.y_2.n(
                    drawBehindEvent,
                    selectionRadius
                )
                val selectedBackHandlerColor = androidx.compose.ui.graphics.o_2(exposureCode, 5)
                return drawBehindEvent.b(
                    androidx.compose.foundation.gestures.w1_2(
                        selectionRadius,
                        2,
                        borderColor,
                        selectedBackHandlerColor
                    )
                )
            }

            1 -> {
                (p1 as androidx.compose.ui.semantics.y_2).c(
                    androidx.compose.foundation.text.selection.b0_2.c,
                    androidx.compose.foundation.text.selection.a0_2(
                        Handle.Cursor,
                        exposureCode,
                        SelectionHandleAnchor.Middle,
                        true
                    )
                )
            }

            2 -> {
                val cont = p1 as androidx.compose.runtime.c_2
                val onFrame = cont.b_3
                // The continuation is resumed only when both b_3 and a are non-null; otherwise the
                // call does nothing.
                if (onFrame != null) {
                    val co = cont.a
                    if (co != null) {
                        co.resumeWith(
                            runCatching {
                                onFrame.invoke(exposureCode)
                            }
                        )
                    }
                }
            }

            3 -> {
                return androidx.compose.ui.graphics.painter.b(exposureCode)
            }

            4 -> {
                val drawScope = p1 as k2.c_2

                val rC = drawScope as androidx.compose.ui.node.f0_2

                val oldLayer = rC.a
                // size is half the smaller of the two packed floats; with a high half of 100 and a
                // low half of 60, size is 30 and the path points are (70, 60), (100, 60) and (100,
                // 30).
                val size = minOf(
                    Float.fromBits((oldLayer.i() shr 32).toInt()),
                    Float.fromBits((oldLayer.i() and 0xffffffffL).toInt())
                ) / 2

                // Triangle in the bottom-right corner, then the content on top of it.
                val offsetPath = androidx.compose.ui.graphics.n_2.a()
                offsetPath.i(
                    Float.fromBits((oldLayer.i() shr 32).toInt()) - size,
                    Float.fromBits((oldLayer.i() and 0xffffffffL).toInt())
                )
                offsetPath.h(
                    Float.fromBits((oldLayer.i() shr 32).toInt()),
                    Float.fromBits((oldLayer.i() and 0xffffffffL).toInt())
                )
                offsetPath.h(
                    Float.fromBits((oldLayer.i() shr 32).toInt()),
                    Float.fromBits((oldLayer.i() and 0xffffffffL).toInt()) - size
                )
                offsetPath.e()

                k2.e_2.n0(
                    drawScope,
                    offsetPath,
                    exposureCode,
                    null,
                    60,
                )

                rC.a()
            }

            5 ->{
                // Kinds 5 to 7 differ only in the "sub_tab" text; each writes exposureCode as
                // "show_cnt".
                val bundle = p1 as Bundle
                bundle.putString("sub_tab", "Publications")
                bundle.putLong("show_cnt", exposureCode)
            }
            6 ->{
                val bundle = p1 as Bundle
                bundle.putString("sub_tab", "Topic")
                bundle.putLong("show_cnt", exposureCode)
            }

            7 ->{
                val bundle = p1 as Bundle
                bundle.putString("sub_tab", "users")
                bundle.putLong("show_cnt", exposureCode)
            }

            8 -> {
                val draft = p1 as PostDraftEntity
                // Kinds 8, 9 and else test whether the item's field equals exposureCode and return
                // that Boolean.
                return draft.c == exposureCode
            }
            9 -> {
                return (p1 as Post).a == exposureCode
            }
            10 -> {
                // Rows come back newest date first.
                val statement = (p1 as c8.a_2).o0("select * from post_drafts where tid = ? order by date desc")
                return try {
                    val _stmtIndex = 1
                    statement.f(_stmtIndex, exposureCode)
                    // Column positions are looked up by name once, before the loop; the "state"
                    // column feeds the draft content.
                    val _columnIndexOfId = androidx.room.util.a_2.e(statement, "id")
                    val _columnIndexOfDate = androidx.room.util.a_2.e(statement, "date")
                    val _columnIndexOfTid = androidx.room.util.a_2.e(statement, "tid")
                    val _columnIndexOfContent = androidx.room.util.a_2.e(statement, "state")
                    val _result = mutableListOf<PostDraftEntity>()
                    // The loop keeps reading rows while statement.l0() returns true.
                    while (statement.l0()) {
                        val _item: PostDraftEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpDate: Long
                        _tmpDate = statement.getLong(_columnIndexOfDate)
                        // A NULL tid column is read as null, not as a number.
                        val _tmpTid: Long?
                        if (statement.isNull(_columnIndexOfTid)) {
                            _tmpTid = null
                        } else {
                            _tmpTid = statement.getLong(_columnIndexOfTid)
                        }
                        val _tmpContent: PostDraftState
                        val _tmp: String
                        _tmp = statement.T(_columnIndexOfContent)
                        // The column holds JSON text decoded with the PostDraftState serializer;
                        // malformed text throws here and the finally still closes the statement.
                        _tmpContent = SpecialUtil.JSON.b(_tmp, PostDraftState.Companion.serializer())
                        _item = PostDraftEntity(_tmpId,_tmpDate,_tmpTid,_tmpContent)
                        _result.add(_item)
                    }
                    // No matching rows gives an empty list.
                    _result
                } finally {
                    statement.close()
                }
            }
            11 -> {
                // Deletes every draft whose tid equals exposureCode.
                val statement = (p1 as c8.a_2).o0("delete from post_drafts where tid=?")
                try {
                    val _stmtIndex = 1
                    statement.f(_stmtIndex, exposureCode)
                    statement.l0()
                } finally {
                    statement.close()
                }
            }

            12 -> {
                // Deletes the draft whose id equals exposureCode.
                val statement = (p1 as c8.a_2).o0("delete from post_drafts where id=?")
                try {
                    val _stmtIndex = 1
                    statement.f(_stmtIndex, exposureCode)
                    statement.l0()
                } finally {
                    statement.close()
                }
            }

        else -> {
                return (p1 as Post).a == exposureCode
            }
        }

    return Unit
    }
}
