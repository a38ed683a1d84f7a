package com.transsion.tecnospot.model

/**
 * Holds one activity's dialog fragment. The factory builds it on first use, so showing it twice
 * reuses it, and onDestroy dismisses it only if it was ever built.
 */
class DialogHolder(private val factory: () -> ComposeDialogFragment) {
    private var dialog: ComposeDialogFragment? = null

    fun getOrCreate(): ComposeDialogFragment = dialog ?: factory().also { dialog = it }

    fun getIfCreated(): ComposeDialogFragment? = dialog
}

object DialogHolderFactory {
    @JvmStatic
    fun create(factory: () -> ComposeDialogFragment): DialogHolder = DialogHolder(factory)
}
