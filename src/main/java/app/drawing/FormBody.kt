package app.drawing

import app.ui2.KeyValueWriter
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

/**
 * Collects form-encoded "key=value" entries, URL-encoding each value as it is added.
 */
class FormBody : KeyValueWriter {

    val entries: ArrayList<String>

    constructor() {
        this.entries = ArrayList()
    }

    constructor(entries: ArrayList<String>) {
        this.entries = entries
    }

    override fun put(key: String?, value: String) {
        // Only the value is URL-encoded; the key goes in as given, and a null key is written as
        // the text "null".
        entries.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")))
    }
}
