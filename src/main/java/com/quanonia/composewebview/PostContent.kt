package com.quanonia.composewebview

/**
 * Describes a POST load of a URL with a byte body. Equality and hashing compare the body's bytes,
 * because arrays otherwise compare by identity.
 */
data class PostContent(
    val url: String,
    val postData: ByteArray
) : WebContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of a different runtime class.
        if (javaClass != other?.javaClass) return false

        other as PostContent

        if (url != other.url) return false
        if (!postData.contentEquals(other.postData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + postData.contentHashCode()
        return result
    }

    /**
     * Prints the body as a list of byte values rather than an array reference.
     */
    override fun toString(): String = "Post(url=$url, postData=${postData.contentToString()})"
}
