/*
 * Stands for several MainActivity callbacks chosen by id, ignoring its argument: id 0 yields a
 * RootNavigatorOnDispose, and any other id finishes the activity and returns true.
 */
package com.transsion.tecnospot

internal class MainActivityLambda(private val activity: com.transsion.tecnospot.MainActivity, private val lambdaId: Int) : Function1<Any, Any> {
    override operator fun invoke(p1: Any): Any {
        return when (lambdaId) {
            0 -> RootNavigatorOnDispose(activity)
            1 -> true.also { activity.finish() }
            else -> true.also { activity.finish() }
        }
    }
}
