package com.transsion.tecnospot.ui.others

// Invokes the callback; which argument check applies depends on the kind
class ActionCallback3(val kind: Int, val callback: (() -> Unit)?) : Function1<Any?, Unit> {
    /**
     * Kinds 0 and 1 throw NullPointerException on a null callback. Kind 2 skips a null callback.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0,
            1 ->
                callback!!()
            2 ->
                callback?.invoke()
            else -> // Only when the argument is Boolean true
                if (arg as? Boolean == true) callback!!()
        }
    }
}
