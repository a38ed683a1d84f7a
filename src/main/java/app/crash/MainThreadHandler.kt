/*
 * Creates a Handler that sends asynchronous messages on a given Looper. From API 28 it calls
 * Handler.createAsync by reflection; earlier it uses the hidden (Looper, Callback, Boolean)
 * constructor, or a plain Handler if that constructor is absent.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    const val DEFAULT_FLAGS = 0
    @Volatile private var choreographer: Choreographer? = null

    /**
     * Built once, when the object loads, for the main looper; any throwable here leaves it null
     * instead of failing initialization.
     */
    private val mainHandlerContext: HandlerContext? =
        try {
            HandlerContext(createMainHandler(Looper.getMainLooper()))

        } catch (e: Throwable) {
            null
        }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val isAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java,
            )
            isAsyncMethod.invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java,
                )
            } catch (ignored: NoSuchMethodException) {
                // Only a missing constructor falls back to an ordinary Handler; on API 28+ a
                // missing method still throws.
                return Handler(looper)
            }
            // A null callback is passed, and true marks the handler asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }
}
