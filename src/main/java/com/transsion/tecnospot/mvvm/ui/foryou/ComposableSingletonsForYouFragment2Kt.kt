/*
 * Holds two reusable composable content lambdas, each taking a ComponentActivity, a Composer and a
 * change mask, which render AskPage and ActivityHomePage. Each body brackets its page call with
 * trace start and end events that reuse the key given to composableLambdaInstance. The activity
 * argument is not read by either body.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.transsion.tecnospot.ui.activity.ActivityHomePage
import com.transsion.tecnospot.ui.ask.AskPage

object `ComposableSingletons$ForYouFragment2Kt` {

	// Content lambda that shows the ask page
	@JvmField
	public var `lambda-1`: (ComponentActivity, Composer, Int) -> Any? =
		composableLambdaInstance(1084498234, false) { it: ComponentActivity, composer: Composer, changed: Int ->
			if (isTraceInProgress()) {
				// Tracing runs only while a trace is active, and the caller's changed mask is
				// passed along with the key.
				traceEventStart(1084498234, changed, -1, "com.transsion.tecnospot.mvvm.ui.foryou.ComposableSingletons\$ForYouFragment2Kt.lambda-1.<anonymous> (ForYouFragment2.kt:599)")
			}

			// Passes 0 as the page's change flags instead of forwarding changed.
			AskPage(composer, 0)

			if (isTraceInProgress()) {
				// The same check guards the end event, so every traced start gets a matching end.
				traceEventEnd()
			}

		};

	// Content lambda that shows the activity home page
	@JvmField
	public var `lambda-2`: (ComponentActivity, Composer, Int) -> Any? =
		composableLambdaInstance(-1186969511, false) { it: ComponentActivity, composer: Composer, changed: Int ->
			if (isTraceInProgress()) {
				traceEventStart(-1186969511, changed, -1, "com.transsion.tecnospot.mvvm.ui.foryou.ComposableSingletons\$ForYouFragment2Kt.lambda-2.<anonymous> (ForYouFragment2.kt:605)")
			}

			ActivityHomePage(composer, 0)

			if (isTraceInProgress()) {
				traceEventEnd()
			}

		};

}
