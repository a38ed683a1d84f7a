/*
 * Holds seven string fields for one traced event, each defaulting to an empty string.
 */
package com.velrenix.datatracer

data class DataTracerBean @JvmOverloads constructor(
    var event_type: String = "",
    var event_key: String = "",
    var event_value: String = "",
    var event_code: String = "",
    var event_message: String = "",
    var event_stack: String = "",
    var event_extra: String = "",
)
