package mediatype

/** What a media picker offers: photos and videos, photos only, or videos only. */
sealed class MediaType

object AllMedia : MediaType()

object ImageMedia : MediaType()

object VideoMedia : MediaType()
