package com.transsion.tecnospot.model

import io.ktor.client.request.forms.b

/** Appends the image size and sort order to an upload form. */
class UploadFormBuilder(@JvmField val width: Int, @JvmField val height: Int, @JvmField val sort: Int) :
    (b) -> Unit {
    /**
     * Adds width, height, then sort as given, with no range checks.
     */
    override fun invoke(builder: b) {
        b.c(builder, "width", width)
        b.c(builder, "height", height)
        b.c(builder, "sort", sort)
    }
}
