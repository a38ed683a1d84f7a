/*
 * Converts a CameraEffectArguments into a JSONObject by looking up each value's exact runtime
 * class in handlersByType and switching on the handler's kind. Strings are copied as they are,
 * string arrays become JSONArrays, and JSONArray values or any other class raise
 * IllegalArgumentException.
 */
package pc.cameraeffect

import com.facebook.share.model.CameraEffectArguments
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CameraEffectJsonUtility {
    @JvmField
    val handlersByType: HashMap<Class<*>, JsonValueSetter> = hashMapOf(
        String::class.java to JsonValueSetter(0),
        Array<String>::class.java to JsonValueSetter(1),
        JSONArray::class.java to JsonValueSetter(2),
    )

    @JvmStatic
    @Throws(JSONException::class)
    public fun toJsonObject(arguments: CameraEffectArguments?): JSONObject? {
        if (arguments == null) {
            return null
        }
        var result: JSONObject? = JSONObject()
        for (key: String? in arguments.keySet()) {
            val value: Any? = arguments[key]
            // Null values are skipped, so their keys are left out of the result rather than mapped
            // to JSON null.
            if (value == null) {
                continue
            }
            // The lookup matches the exact class, so a value whose class is not a key gets null
            // here and the next line throws.
            val handler: JsonValueSetter? = handlersByType[value.javaClass]
            requireNotNull(handler) { "Unsupported type: ${value.javaClass}" }
            when (handler.kind) {
                0 -> result?.put(key, value)

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val array: Array<String> = value as Array<String>
                    val jsonArray: JSONArray = JSONArray()
                    for (element: String? in array) {
                        jsonArray.put(element)
                    }
                    result?.put(key, jsonArray)
                }

                else -> throw IllegalArgumentException("JSONArray's are not supported in bundles.")
            }
        }
        return result
    }
}
