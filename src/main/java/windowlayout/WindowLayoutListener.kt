package windowlayout

/**
 * Told whether a foldable's screen is opened (unfolded); FoldActivity passes the state to itself
 * and to each fragment that implements this.
 */
interface WindowLayoutListener {
    fun onWindowLayoutInfoAccept(isOpen: Boolean)
}
