package callback

/** Told when a dialog asks its host screen to close. */
interface CloseCallback {
    fun onCloseRequested()
}
