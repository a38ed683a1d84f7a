/*
 * Holds one a_2 that is created at class load and wraps ComposeLambdaDispatcher selector 27, and
 * every reader shares that instance.
 */
package com.transsion.tecnospot.ui.widget.endless_list;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;

public abstract class ComposableSingletons$LoadMoreKt {

    public static final a_2 loadMoreLambda = new a_2(67874165, new ComposeLambdaDispatcher(27), false);
}
