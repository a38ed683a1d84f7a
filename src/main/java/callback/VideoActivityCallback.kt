package callback

/** What the video screen's dialogs report back: a share, and an item taken out of the list. */
interface VideoActivityCallback {
    fun onShared(tid: String, shareNum: String)

    fun onItemRemoved(currentIndex: Int)
}
