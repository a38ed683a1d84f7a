package hooks

/** A hook the media picker sets when it opens. */
object SelectorHooks {
    var listener: (() -> Unit)? = null
}
