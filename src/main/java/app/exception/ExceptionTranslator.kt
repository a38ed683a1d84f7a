/*
 * Turns an IllegalStateException whose message is a numeric code into a more specific exception
 * with a readable message, keeping the original as the cause. Any other exception, and any code
 * not listed, comes back as the same object.
 */
package app.exception

import android.util.Log

object ExceptionTranslator {
    @JvmStatic
    fun translate(exception: Exception): Exception {
        // The input is logged at info level before any mapping, so the raw code shows in the log.
        Log.i("ExTranslate", "origin:$exception")
        if (exception is IllegalStateException) {
            // A null or non-integer message becomes 0, which no case matches. For example, the
            // message "-201" gives a SecurityException saying the authorization code is invalid.
            val code = exception.message?.toIntOrNull() ?: 0
            // Each mapped exception wraps the original as its cause. Codes not listed reach the
            // else branch and return the input itself.
            when (code) {
                -1000 -> return IllegalStateException("something went wrong!!", exception)
                -1 -> return RuntimeException("", exception)
                -300 -> return IllegalArgumentException("specified key type not correct!!", exception)
                -100 -> return IllegalArgumentException("incorrect argument size!", exception)
                -101 -> return IllegalArgumentException("incorrect argument type!", exception)
                -200 -> return SecurityException("Must call configure method first to supply SDK authorization code!!", exception)
                -201 -> return SecurityException("SDK authorization code invalid!!", exception)
                -202 -> return SecurityException("id not match!", exception)
                -203 -> return SecurityException("time over!", exception)
                -204 -> return SecurityException("License changed!", exception)
                -210 -> return SecurityException("illegal access due to password error!", exception)
                -211 -> return SecurityException("illegal access to persist storage!", exception)
                -301 -> return IllegalArgumentException("specified key not exist!!", exception)
                -302 -> return IllegalArgumentException("specified key already exists!!", exception)
                -303 -> return IllegalStateException("illegal use to persist storage!! you must remove previous one before reuse it", exception)
                -304 -> return IllegalStateException("incorrect size of aad[${Byte.MIN_VALUE} - ${Byte.MAX_VALUE}", exception)
                else -> return exception
            }
        }
        // Exceptions of any other type skip the lookup entirely.
        return exception
    }
}
