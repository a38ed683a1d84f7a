/*
 * Dialog click listener that reads the long currently held in valueHolder on every click and
 * passes it to valueCallback, whichever button was pressed.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ValueClickListener(
    val valueHolder: Ref.LongRef,
    messages: Pair<*, *>,
    context: Context,
    val valueCallback: (Any?) -> Any?
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        val value: Long = valueHolder.element
        valueCallback(value)
    }
}
