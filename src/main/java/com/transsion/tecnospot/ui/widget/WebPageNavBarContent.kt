/*
 * Builds the leading part of a web page's navigation row as a composable and runs it at once with
 * the row scope, composer and change flags passed as p1 to p3. Both kinds lay out the same thing:
 * a 32 dp centered box holding an animated indicator, then an 8 dp gap. They differ in web view
 * library, so each has its own state, navigator, transition variant and icon variant. Each variant
 * remembers a checkTitle flag that starts at true and hands it to a one-time effect.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class WebPageNavBarContent(
    private val kind: Int,
    private val initialState: Any?,
    private val navHandler: Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content: @Composable RowScope.() -> Unit = when (kind) {
            0 -> {
                {
                    val state = initialState as com.quanonia.composewebview.g0_2
                    val navigator = navHandler as com.quanonia.composewebview.d0
                    // remember keeps the flag across recompositions, so it starts as true only
                    // when this content first enters composition.
                    val checkTitle = remember { mutableStateOf(true) }
                    // Keyed on Unit, the effect starts once on entering composition and
                    // recomposition never restarts it; it is only cancelled when the content
                    // leaves.
                    LaunchedEffect(
                        Unit,
                        remember { `WebPage2Kt$WebPage2$6$1$3$1$1`(checkTitle, null) }
                            as suspend CoroutineScope.() -> Unit
                    )
                    Box(Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                        // false once loading finished, true while the indicator is hidden, null otherwise
                        AnimatedContent(
                            targetState = if (state.c.value is com.quanonia.composewebview.o_2) false
                            else if (!checkTitle.value) true else null,
                            transitionSpec = remember { AnimatedContentTransitions(1) }
                                as AnimatedContentTransitionScope<Boolean?>.() -> ContentTransform,
                            content = WebPageNavIcon(navigator, 1)
                                as @Composable AnimatedContentScope.(Boolean?) -> Unit,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                }
            }
            else -> {
                {
                    // Same layout as kind 0, using this library's types, transition variant 5 and
                    // icon variant 2.
                    val state = initialState as com.multiplatform.webview.web.g0_2
                    val navigator = navHandler as com.multiplatform.webview.web.f0_2
                    val checkTitle = remember { mutableStateOf(true) }
                    LaunchedEffect(
                        Unit,
                        remember { `WebPageKt$WebViewPage$7$1$3$1$1`(checkTitle, null) }
                            as suspend CoroutineScope.() -> Unit
                    )
                    Box(Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                        // false once loading finished, true while the indicator is hidden, null otherwise
                        AnimatedContent(
                            targetState = if (state.c.value is com.multiplatform.webview.web.j_2) false
                            else if (!checkTitle.value) true else null,
                            transitionSpec = remember { AnimatedContentTransitions(5) }
                                as AnimatedContentTransitionScope<Boolean?>.() -> ContentTransform,
                            content = WebPageNavIcon(navigator, 2)
                                as @Composable AnimatedContentScope.(Boolean?) -> Unit,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                }
            }
        }
        // Runs the composable body with the composer and change flags handed in.
        (content as (RowScope, Composer, Int) -> Unit).invoke(p1 as RowScope, p2 as Composer, p3 as Int)
        return Unit
    }
}
