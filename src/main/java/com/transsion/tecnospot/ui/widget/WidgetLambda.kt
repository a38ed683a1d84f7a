/*
 * Packs many unrelated two-argument callbacks into one function class and picks the body by
 * caseIndex on each call. Several cases treat the arguments as a Composer and change flags through
 * runComposable and emit UI: a centred blocked-content message, AutoSizeText samples, and
 * theme-coloured Surfaces holding other singleton lambdas. Other cases are coroutine-context
 * folds: counting ThreadContextElements, finding one, recording their updated values into a state
 * holder, and adding elements while keeping the interceptor last. The rest cast and drop their
 * arguments, return one of them, print a loaded URL, or gather registry results into a map.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText
import com.transsion.tecnospot.ui.widget.auto_size_text.`ComposableSingletons$AutoSizeTextKt`
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector

/** Runs [content] as a composable with the composer and change flags this function object received. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}

/** Two-argument function object whose behaviour is selected by [caseIndex]. */
class WidgetLambda(marker: Byte, val caseIndex: Int) : (Any?, Any?) -> Any? {

    /** Always selects case 20; the argument is not used. */
    constructor(unused: Int) : this(0, 20)

    /**
     * A caseIndex not matched below, including negatives and values above 28, falls through to the
     * else branch with the "y" sample.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Only casts, so a wrong argument type throws ClassCastException; the result is
                // Unit either way.
                p1 as Triple<*, *, *>
                p2 as Pair<*, *>
                Unit
            }
            1 -> runComposable(p1, p2) {
                `ComposableSingletons$NestedScrollKt`.`lambda-4`()
            }
            2 -> {
                // p1 is ignored; the list holds the current offset and the value inside
                // maxOffsetState, in that order.
                val state = p2 as NestedScrollViewState
                listOf(state.offset, state.maxOffsetState.value)
            }
            3 -> {
                // A null URL is printed as the text null by the string template.
                val url = p2 as String?
                println("Page finished loading: $url")
            }
            // Cases 4 and 5 draw the same message, with its fixed suffix, centred on the theme
            // background in the tertiary text colour.
            4 -> runComposable(p1, p2) {
                Box(
                    modifier = Modifier.fillMaxSize().background(LocalOsColorScheme.current.background),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.tip_blocked_content) + " (#23487)",
                        modifier = Modifier.padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = LocalOsColorScheme.current.textTertiary)
                    )
                }
            }
            5 -> runComposable(p1, p2) {
                Box(
                    modifier = Modifier.fillMaxSize().background(LocalOsColorScheme.current.background),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.tip_blocked_content) + " (#23487)",
                        modifier = Modifier.padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = LocalOsColorScheme.current.textTertiary)
                    )
                }
            }
            6 -> {
                // Saves every registry; empty results drop the stored entry.
                val holder = p2 as h2.d_2
                // Writes go straight into holder.a, so the map returned below is that same object
                // and not a copy.
                val savedStates = holder.a
                holder.b.forEach { key, registry ->
                    val saved = registry.d()
                    if (saved.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = saved
                    }
                }
                // Gives null instead of an empty map, for example when every registry returned an
                // empty result.
                if (savedStates.isEmpty()) null else savedStates
            }
            // Returns p2 unchanged and ignores p1.
            7 -> p2
            8 -> {
                if (p2 is ThreadContextElement<*>) {
                    // A non-Int p1 counts as 1. Folding from 0: the first element returns the
                    // element itself, the second sees a non-Int and returns 2, the third returns
                    // 3; values that are not elements pass p1 through.
                    val count = p1 as? Int ?: 1
                    if (count == 0) p2 else count + 1
                } else {
                    p1
                }
            }
            // A non-null p1 wins; otherwise p2 if it is an element, else null. A p1 that is
            // neither null nor an element throws on the cast.
            9 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            10 -> {
                val state = p1 as jr.v_2
                if (p2 is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element = p2 as ThreadContextElement<Any?>
                    // state.a is the context handed to updateThreadContext; the returned value and
                    // the element share slot d of state.b and state.c, and d advances once, so
                    // slots past the arrays' size would throw.
                    val value = element.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = value
                    state.d = index + 1
                    state.c[index] = element
                }
                state
            }
            // p2 is ignored, and a non-Boolean p1 throws.
            11 -> p1 as Boolean
            // Cases 12 and 13 are identical; plus replaces any element of p1 that has the same key
            // as p2.
            12 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            13 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            // Uses equals, so two nulls compare true.
            14 -> p1 == p2
            15 -> SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
            16 -> CombinedContext.c(p1 as String, p2 as CoroutineContext.Element)
            17 -> {
                // Adds the element while keeping the continuation interceptor last.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Dropping the element's key first makes a re-added element replace the old one
                // rather than appear twice.
                val removed = acc.minusKey(element.key)
                // Example: adding an element to a context that holds only the same key gives just
                // the new element.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            // Example: with Job left over and interceptor D, adding a name element
                            // gives CombinedContext(CombinedContext(Job, name), D).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            // WebView callbacks that do nothing.
            18 -> Unit
            19 -> Unit
            20 -> {
                // p2 is ignored; a_2.a gets the composer and updateChangedFlags(1) rather than the
                // caller's flags.
                org.jetbrains.compose.resources.a_2.a(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            // From here cases alternate: 21, 23, 25, 27 and else render an AutoSizeText sample
            // filling its space, while 22, 24, 26 and 28 put a singleton lambda on a Surface in
            // primary, secondary, tertiary or error colour.
            21 -> runComposable(p1, p2) {
                AutoSizeText(
                    text = "This is a bunch of text that will be auto sized",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.CenterStart,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            22 -> runComposable(p1, p2) {
                Surface(
                    color = MaterialTheme.colorScheme.primary,
                    content = `ComposableSingletons$AutoSizeTextKt`.`lambda-1`
                )
            }
            // Same text as case 21, plus Ellipsis overflow and a 14.sp minTextSize.
            23 -> runComposable(p1, p2) {
                AutoSizeText(
                    text = "This is a bunch of text that will be auto sized",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.CenterStart,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                    minTextSize = 14.sp
                )
            }
            24 -> runComposable(p1, p2) {
                Surface(
                    color = MaterialTheme.colorScheme.secondary,
                    content = `ComposableSingletons$AutoSizeTextKt`.`lambda-3`
                )
            }
            // Differs from case 21 by centred alignment and maxLines = 1.
            25 -> runComposable(p1, p2) {
                AutoSizeText(
                    text = "This is a bunch of text that will be auto sized",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            26 -> runComposable(p1, p2) {
                Surface(
                    color = MaterialTheme.colorScheme.tertiary,
                    content = `ComposableSingletons$AutoSizeTextKt`.`lambda-5`
                )
            }
            // A one-character text with lineSpacingRatio 1.0f.
            27 -> runComposable(p1, p2) {
                AutoSizeText(
                    text = "m",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    style = MaterialTheme.typography.bodyMedium,
                    lineSpacingRatio = 1.0f
                )
            }
            28 -> runComposable(p1, p2) {
                Surface(
                    color = MaterialTheme.colorScheme.error,
                    content = `ComposableSingletons$AutoSizeTextKt`.`lambda-7`
                )
            }
            else -> runComposable(p1, p2) {
                // LineHeightStyle centres the line inside its line height and trims the extra
                // space above the first line and below the last.
                AutoSizeText(
                    text = "y",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                )
            }
        }
    }

}
