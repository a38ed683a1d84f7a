/*
 * Fills a Ktor multipart form by passing filePath to FormBuilder.b and then appending width,
 * height and uid fields. A null filePath throws at the !!.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.forms.FormBuilder

class FileUploadForm(val width: Int, val height: Int, val uid: Long, val filePath: String?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any {
        val form: FormBuilder = arg as FormBuilder
        FormBuilder.b(form, filePath!!)
        form.append("width", width)
        form.append("height", height)
        form.append("uid", uid)
        return Unit
    }
}
