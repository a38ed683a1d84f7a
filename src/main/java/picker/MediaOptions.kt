package picker

/** Which media a picker offers; its callers ask for images alone. */
sealed interface MediaOptions

/** Pictures only, no videos. */
object ImageOnly : MediaOptions
