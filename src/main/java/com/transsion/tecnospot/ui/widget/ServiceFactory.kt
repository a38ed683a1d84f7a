/*
 * Maps an integer id to a value that is computed again on every call to invoke. Depending on the
 * id, the value is a constant, a printed line, an exception for an unset navigator or screen, an
 * image loader, a reflective SQLite method lookup, an object built around a new HttpClient or
 * LinkedHashMap, a random UUID or the app's asset manager. Because each call runs its branch
 * again, ids 7, 16, 17 and 24 create new objects each time. Ids without a matching branch,
 * including negative ones, get the else value.
 */
package com.transsion.tecnospot.ui.widget

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import coil3.ImageLoader
import com.transsion.tecnospot.MyApp
import io.ktor.client.HttpClient
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.lang.reflect.Method
import java.util.UUID
import kotlin.text.CharDirectionality
import org.jetbrains.compose.resources.AndroidContextProvider

class ServiceFactory(val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> 5
        // println returns Unit, so ids 1 and 2 yield Unit after printing.
        1 -> println("!!recompose")
        2 -> println("!!recompose2")
        // Ids 3 to 5 never return; invoking them throws with a message naming what is missing.
        3 -> throw Exception("NavigatorController is not set")
        4 -> throw Exception("LocalSecondaryNavigatorController is not set")
        5 -> throw Exception("Screen is not set unexpectedly")
        6 -> null
        7 -> {
            // Throws NullPointerException if MyApp.context has not been set.
            val context = MyApp.context!!
            ImageLoader.Builder(context)
                .components {
                    add(j9.e_2(2))
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(coil3.gif.d_2(0))
                    } else {
                        add(coil3.gif.d_2(0))
                    }
                    // The video fetcher factory and key are registered only for VideoPath data,
                    // using the application context.
                    add(VideoFrameNetworkFetcherFactory(context.applicationContext), VideoPath::class)
                    add(VideoPathKey(), VideoPath::class)
                }
                .build()
        }
        8 -> ur.d_2(vr.o_2.a, 0)
        9 -> ur.d_2(vr.o_2.a, 0)
        10 -> ur.y_2("io.ktor.util.date.WeekDay", WeekDay.values())
        11 -> ur.y_2("io.ktor.util.date.Month", Month.values())
        // Reflective access to the hidden SQLite session API; null when unavailable
        12 -> try {
            // Making the method accessible lets callers invoke it; any lookup or access failure
            // yields null instead of throwing.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").also { it.isAccessible = true }
        } catch (e: Throwable) {
            null
        }
        13 -> try {
            // If the cast value is null, the safe calls give null; otherwise the return type is
            // searched for beginTransaction taking an int, a listener, an int and a cancellation
            // signal, and a missing overload also yields null.
            val getThreadSession = e8.b.c.value as Method?
            getThreadSession?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Integer.TYPE,
                SQLiteTransactionListener::class.java,
                Integer.TYPE,
                CancellationSignal::class.java
            )
        } catch (e: Throwable) {
            null
        }
        14 -> f2.a_2.a
        15 -> null
        16 -> coil3.network.ktor3.internal.a_2(HttpClient())
        17 -> h2.d_2(LinkedHashMap())
        18 -> null
        19 -> null
        20 -> null
        21 -> aq.g_2()
        22 -> bs.m0_2(bs.l0_2())
        23 -> CharDirectionality.a()
        24 -> UUID.randomUUID().toString()
        25 -> Unit
        26 -> null
        27 -> null
        28 -> {
            // Unlike the reflective branches, a missing context fails with IllegalStateException
            // instead of returning null.
            val context = AndroidContextProvider.a
                ?: throw IllegalStateException("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")
            context.assets
        }
        else -> org.jetbrains.compose.resources.j_2.a.value
    }
}
