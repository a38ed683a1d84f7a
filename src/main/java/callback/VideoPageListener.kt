package callback

/** A video page asks to be played again (its video ended). */
interface VideoPageListener {
    fun onPageRequested(position: Int)
}
