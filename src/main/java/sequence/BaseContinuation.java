/*
 * Abstract base declaring invokeSuspend, which takes a result and a continuation and returns a
 * CoroutineSingletons value.
 */
package sequence;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nq.Continuation;

public abstract class BaseContinuation {
    public abstract CoroutineSingletons invokeSuspend(Object result, Continuation c);

}
